/*
 * Shows the user's account page. On every resume it checks the stored login token with the server
 * and switches between the logged-in panel (rlLogin) and the logged-out panel (rlNoLogin), and it
 * refreshes the cache-size label and the AlibcLogin authorization label. Taps on the bound rows go
 * through one onClick switch: most rows open an activity, some of them only after a non-empty
 * "login_token" is found in shared preferences, while others show a CommonDialog whose submit
 * button runs the action. Server calls are OkGo POSTs that carry a "sign" computed from the other
 * params and are tagged with the fragment, so onPause cancels them together. Views are bound in
 * onCreateView and unbound in onDestroyView, so code that touches view fields depends on that
 * window.
 */
package com.quavidor.sywl.syd.mycenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.quavidor.sywl.baseperject.ImmersionBar.ImmersionBar;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntergralShopingJson;
import com.quavidor.sywl.syd.bean.NetRequestJson;
import com.quavidor.sywl.syd.common.ImmersionBaseFragment;
import com.quavidor.sywl.syd.common.custom.CommonDialog;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.mycenter.activity.FeedBackActivity;
import com.quavidor.sywl.syd.mycenter.activity.IntegralActivity;
import com.quavidor.sywl.syd.mycenter.activity.MyCollectActivity;
import com.quavidor.sywl.syd.mycenter.activity.MyOrderActivity;
import com.quavidor.sywl.syd.mycenter.activity.VisitRecordActivity;
import com.quavidor.sywl.syd.test.TestActivity;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppCleanMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Inherits the loading-view helpers showLoadingView and dismissLoadingView and the common request
 * params from getCommHttpParmas, all used below.
 */
public class MyFragment extends ImmersionBaseFragment {
    /**
     * The page name sent to MobclickAgent; onPageStart and onPageEnd must receive the same string
     * for the page to pair up.
     */
    private static final String TAG = "MyFragment";
    /**
     * The bound fields are package-private because MyFragment$$ViewBinder, in the same package,
     * assigns them directly; making them private would stop the binder from compiling.
     */
    @Bind(R.id.user_header_image)
    ImageView userHeaderImage;
    @Bind(R.id.tv_current_id_hint)
    TextView tvCurrentIdHint;
    @Bind(R.id.tv_current_number)
    TextView tvCurrentNumber;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.login_hint)
    TextView loginHint;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @Bind(R.id.rl_view_tab)
    LinearLayout rlViewTab;
    @Bind(R.id.account_number)
    RelativeLayout accountNumber;
    @Bind(R.id.taobao_accredit)
    RelativeLayout taobaoAccredit;
    @Bind(R.id.feedback)
    RelativeLayout feedback;
    @Bind(R.id.clear_ram)
    RelativeLayout clearRam;
    @Bind(R.id.clock)
    RelativeLayout clock;
    @Bind(R.id.tv_go_unlogin)
    TextView tvGoUnlogin;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;
    @Bind(R.id.tv_goaccred)
    TextView tvGoaccred;
    @Bind(R.id.rl_signin)
    RelativeLayout rlSignin;
    @Bind(R.id.rl_collect)
    RelativeLayout rlCollect;
    @Bind(R.id.rl_visit)
    RelativeLayout rlVisit;
    @Bind(R.id.rl_intergral)
    RelativeLayout rlIntergral;
    @Bind(R.id.share)
    RelativeLayout share;
    @Bind(R.id.test)
    RelativeLayout test;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.pzv_my)
    ScrollView pzvMy;
    /**
     * Cached copy of the "accredit_key" preference. getAccred refreshes it on each resume and
     * after every AlibcLogin callback, and the taobao_accredit click reads it to choose between
     * the cancel dialog and a fresh login.
     */
    private boolean isAccred;

    /**
     * Keys for the map passed to AdH5Activity through skipAnotherActivity; the receiving screen
     * has to read the same keys.
     */
    public static final String AD_H5_URL = "ad_h5_url";
    public static final String AD_NAME_TITLE = "ad_name";
    public static final String AD_H5_TITLE_NAME = "ad_titlename";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        // This layout must contain every id that MyFragment$$ViewBinder requires, or bind throws.
        return R.layout.my_pagelayout;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }


    /**
     * One handler for every id in the list. The binder attaches it to each of those views and the
     * switch dispatches by id; an id with no case falls to default and does nothing.
     */
    @OnClick({R.id.tv_login, R.id.rl_no_login, R.id.rl_signin, R.id.rl_collect, R.id.rl_visit, R.id.rl_intergral, R.id.test, R.id.share, R.id.tv_go_unlogin, R.id.taobao_accredit, R.id.account_number, R.id.clock, R.id.clear_ram, R.id.feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Opens the login screen directly, with no token check.
                AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                break;
            case R.id.rl_intergral:
                // Token gate, repeated for several rows. It reads "login_token" with "" as the
                // default; a missing or empty token sends the user to LoginToActivity and returns
                // before the feature opens.
                String integralToken = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (!StringUtils.isNotEmpty(integralToken)) {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                    return;
                }
                // The exchange page URL comes from the server, so this row opens a page only after
                // goToGetIntergral's request succeeds.
                goToGetIntergral();
                break;
            case R.id.rl_signin:
                String signInToken = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (!StringUtils.isNotEmpty(signInToken)) {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                    return;
                }
                AppActivitySkipUtil.skipToActivity(getActivity(), IntegralActivity.class);
                break;
            case R.id.rl_collect:
                String collectToken = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (!StringUtils.isNotEmpty(collectToken)) {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                    return;
                }
                AppActivitySkipUtil.skipToActivity(getActivity(), MyCollectActivity.class);
                break;
            case R.id.rl_visit:
                String visitToken = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (!StringUtils.isNotEmpty(visitToken)) {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                    return;
                }
                AppActivitySkipUtil.skipToActivity(getActivity(), VisitRecordActivity.class);
                break;
            case R.id.tv_go_unlogin:
                outLogin();
                break;
            case R.id.taobao_accredit:
                // Reflects the preference as of the last getAccred call, not a live query to
                // AlibcLogin.
                if (isAccred) {
                    // Already authorized: asks for confirmation first. Only the tv_sumbit button
                    // calls taobaoLogout, and any other button id reaches default and does nothing
                    // here.
                    CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                            .negButtonText("确认取消授权")
                            .posButtonText("暂不取消授权")
                            .ivImageRes(R.drawable.katon_shouquan)
                            .dialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(View view, Object data) {
                                    switch (view.getId()) {
                                        case R.id.tv_sumbit:
                                            taobaoLogout();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .build();
                    commonDialog.show();
                } else {
                    // Not authorized: starts the AlibcLogin flow straight away, with no dialog.
                    taobaoLogin();
                }
                break;
            case R.id.account_number:
                // Opens MyOrderActivity with no token check, unlike the gated rows.
                AppActivitySkipUtil.skipToActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.clock:
                CommonDialog openSettingCommonDialog = new CommonDialog.Builder(getActivity())
                        .negButtonText("去设置中打开")
                        .posButtonText("暂不打开推送")
                        .ivImageRes(R.drawable.open_setting_dialog)
                        .dialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View view, Object data) {
                                switch (view.getId()) {
                                    case R.id.tv_sumbit:
                                        // On API 21 and above this opens the per-app notification
                                        // settings, passing the package name and uid as extras. On
                                        // exactly API 19 (KITKAT) it opens the app details page
                                        // instead. At any other API level no intent is started.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            intent.putExtra("app_package", getActivity().getPackageName());
                                            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                            startActivity(intent);
                                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                            startActivity(intent);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .build();
                openSettingCommonDialog.show();
                break;
            case R.id.clear_ram:
                CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                        .negButtonText("立即清理缓存")
                        .posButtonText("暂不清理缓存")
                        .ivImageRes(R.drawable.delete_cache)
                        .dialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View view, Object data) {
                                switch (view.getId()) {
                                    case R.id.tv_sumbit:
                                        // Only a return value of 1 refreshes the label through
                                        // getRamSize; any other value leaves the old cache text in
                                        // place.
                                        int code = AppCleanMgr.cleanApplicationData(getActivity());
                                        if (code == 1) {
                                            getRamSize();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .build();
                commonDialog.show();
                break;
            case R.id.feedback:
                // Same token gate as the other rows; feedback opens only with a non-empty token.
                String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (!StringUtils.isNotEmpty(token)) {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                    return;
                }
                AppActivitySkipUtil.skipToActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.share:
                // Opens the share panel; it needs no login.
                shareApp();
                break;

            case R.id.test:
                // Starts TestActivity with an explicit intent and no token check.
                Intent intent = new Intent();
                intent.setClass(getActivity(), TestActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 获取积分兑换页面地址并打开
     */

    private void goToGetIntergral() {
        // Asks the server for the points-exchange page URL. Only a "00000" code with a non-empty
        // data URL opens AdH5Activity, with that URL under AD_H5_URL and a fixed title under
        // AD_NAME_TITLE; every other outcome shows a toast or switches to the logged-out state.
        String current = String.valueOf(System.currentTimeMillis());
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", current);
        params.put("token", token);
        // The common params are merged before signing, so they are part of the input to the sign.
        params.putAll(getCommHttpParmas());
        // The sign is computed from the map as it stands and then stored under "sign" last, so its
        // own value is not part of its input, and any entry added afterwards would not be covered
        // by it.
        String pramasSign = ParamsSortUtils.keySort(params);
        params.put("sign", pramasSign);
        String url = WrapUrl.wrap("/Api/Score/exchange.html");
        // Tagging with this fragment lets onPause cancel the request through
        // OkGo.getInstance().cancelTag(this).
        PostRequest postRequest = OkGo.post(url).tag(this);
        postRequest.params(params)
                .execute(new JsonCallback<IntergralShopingJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Paired with dismissLoadingView in onAfter, which runs after both success
                        // and error, so the loading view is hidden either way.
                        showLoadingView(true);
                    }

                    @Override
                    public void onSuccess(IntergralShopingJson intergralShopingJson, Call call, Response response) {
                        // A null body changes nothing on screen apart from onAfter hiding the
                        // loading view.
                        if (intergralShopingJson != null) {
                            String code = intergralShopingJson.getCode();
                            String message = intergralShopingJson.getMessage();
                            if ("00000".equals(code)) {
                                IntergralShopingJson.Data data = intergralShopingJson.getData();
                                if (data == null) {
                                    ToastUtils.show(getActivity(), "网络错误，请检查网络连接情况");
                                } else {
                                    String url = data.getUrl();
                                    if (StringUtils.isEmpty(url)) {
                                        ToastUtils.show(getActivity(), "网络错误，请检查网络连接情况");
                                    } else {
                                        HashMap<String, String> h5Parms = new HashMap<String, String>();
                                        if (StringUtils.isNotEmpty(data.getUrl())) {
                                            h5Parms.put(AD_H5_URL, data.getUrl());
                                            h5Parms.put(AD_NAME_TITLE, "积分兑换");
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                        } else {
                                            ToastUtils.show(getActivity(), "服务器错误");
                                        }
                                    }
                                }
                            } else if ("10011".equals(code)) {
                                // Code "10011" shows the server's message, switches to the
                                // logged-out panel and blanks the stored token. Any other
                                // non-success code does the same without a toast. A blank token
                                // makes every later token gate send the user to login.
                                ToastUtils.show(getActivity(), message);
                                rlLogin.setVisibility(View.GONE);
                                rlNoLogin.setVisibility(View.VISIBLE);
                                AppSharePreferenceMgr.put(getActivity(), "login_token", "");
                            } else {
                                rlLogin.setVisibility(View.GONE);
                                rlNoLogin.setVisibility(View.VISIBLE);
                                AppSharePreferenceMgr.put(getActivity(), "login_token", "");
                            }
                        }
                    }

                    @Override
                    public void onAfter(IntergralShopingJson intergralShopingJson, Exception e) {
                        super.onAfter(intergralShopingJson, e);
                        dismissLoadingView(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows a toast only when the device is offline; while online, a failure
                        // shows nothing beyond what the superclass does.
                        boolean connecteds = AppNetworkMgr.isNetworkConnecteds(getActivity());
                        if (!connecteds) {
                            ToastUtils.show(getActivity(), getString(R.string.no_network_text));
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with MobclickAgent.onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    private void outLogin() {
        // Only the submit button (tv_sumbit) goes on to requestServerOutLogin; the other button
        // does nothing here.
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .negButtonText("退出当前账号")
                .posButtonText("再考虑一下下")
                .ivImageRes(R.drawable.dialog_image)
                .dialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, Object data) {
                        switch (view.getId()) {
                            case R.id.tv_sumbit:
                                requestServerOutLogin();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build();
        commonDialog.show();
    }

    private void requestServerOutLogin() {
        // With no stored user_id it only switches the panels locally and sends no request.
        // Otherwise it POSTs to the logout endpoint with mch_id, timestamp and user_id, signed;
        // unlike the other requests it sends neither the token nor the common params.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isEmpty(userId)) {
            rlLogin.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("mch_id", "100001");
            params.put("timestamp", currentTimes);
            params.put("user_id", userId);
            String paramsSign = ParamsSortUtils.keySort(params);
            params.put("sign", paramsSign);
            String url = WrapUrl.wrap("/Api/User/logout.html");
            PostRequest postRequest = OkGo.post(url).tag(this);
            postRequest.params(params)
                    .execute(new JsonCallback<NetRequestJson>() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            showLoadingView(true);
                        }

                        @Override
                        public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                            if (netRequestJson != null) {
                                String code = netRequestJson.getCode();
                                String message = netRequestJson.getMessage();
                                if ("00000".equals(code)) {
                                    // Removing all three keys means the next verifyLogin finds an
                                    // empty user_id and token and shows the logged-out panel
                                    // without sending a request.
                                    AppSharePreferenceMgr.remove(getActivity(), "login_token");
                                    AppSharePreferenceMgr.remove(getActivity(), "phone_number");
                                    AppSharePreferenceMgr.remove(getActivity(), "user_id");
                                    rlNoLogin.setVisibility(View.VISIBLE);
                                    rlLogin.setVisibility(View.GONE);
                                } else {
                                    // A failure code only shows the server's message; the stored
                                    // prefs and the visible panel stay as they were.
                                    ToastUtils.show(getActivity(), message);
                                }
                            }
                        }

                        @Override
                        public void onAfter(NetRequestJson netRequestJson, Exception e) {
                            super.onAfter(netRequestJson, e);
                            dismissLoadingView(true);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Chooses between two toasts: one for no network and one asking the
                            // user to retry while connected.
                            boolean connecteds = AppNetworkMgr.isNetworkConnecteds(getActivity());
                            if (!connecteds) {
                                ToastUtils.show(getActivity(), "亲请稍等，网络有问题");
                            } else {
                                ToastUtils.show(getActivity(), "退出登录失败，请重试");
                            }
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must happen here, before onResume and the
        // click handlers touch any bound field.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or from another screen refreshes the
        // panels. verifyLogin completes asynchronously, while getRamSize and getAccred update
        // their labels at once.
        verifyLogin();
        getRamSize();
        getAccred();
    }

    @Override
    protected void immersionInit() {
        initImmersionBar();
    }


    private void initImmersionBar() {
        // The builder is given the host activity, so these status-bar and navigation-bar settings
        // apply to that activity's window, not only to this fragment's views.
        ImmersionBar.with(getActivity())
                .transparentStatusBar()//透明状态栏
                .statusBarAlpha(0.0f)//状态栏透明度
                .navigationBarAlpha(1.0f)//导航栏透明度
                .statusBarDarkFont(false)//状态栏字体为亮色
                .flymeOSStatusBarFontColor(R.color.text_blank)  //修改flyme OS状态栏字体颜色
                .fullScreen(false)      //非全屏
                .fitsSystemWindows(false)
                .removeSupportView()
                .removeSupportAllView()
                .init();   //初始化
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for the host activity in initImmersionBar.
        ImmersionBar.with(getActivity()).destroy();
    }

    private void getAccred() {
        // The preference is stored as a boolean and read with false as the default, so a fresh
        // install shows the "not yet authorized" label.
        isAccred = (boolean) AppSharePreferenceMgr.get(getActivity(), "accredit_key", false);
        if (isAccred) {
            tvGoaccred.setText("取消授权");
        } else {
            tvGoaccred.setText("即刻去授权");
        }
    }

    /**
     * Shows the AlibcLogin UI. On success it stores true and on failure it stores false; both then
     * call getAccred so the label and isAccred match the stored value.
     */
    public void taobaoLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                ToastUtils.show(getActivity(), "登录成功 ");
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", true);
                getAccred();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(getActivity(), "登录失败 ");
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", false);
                getAccred();
            }
        });
    }

    /**
     * Success stores false. Failure leaves the preference untouched but still calls getAccred, so
     * the label keeps showing the authorized state.
     */
    public void taobaoLogout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                ToastUtils.show(getActivity(), "登出成功 ");
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", false);
                getAccred();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(getActivity(), "登出失败 ");
                getAccred();
            }
        });
    }

    private void getRamSize() {
        // The size string from AppCleanMgr is embedded in the label as is, for example "2.5M"
        // gives 已产生2.5M缓存. An empty or null result falls back to the fixed 0M text.
        String cacheSize = AppCleanMgr.getAppClearSize(getActivity());
        if (StringUtils.isNotEmpty(cacheSize)) {
            tvCacheSize.setText("已产生" + cacheSize + "缓存");
        } else {
            tvCacheSize.setText("已产生0M缓存");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels every OkGo request tagged with this fragment: goToGetIntergral,
        // requestServerOutLogin, verifyLogin and shareUpIntegral. test() does not tag its request,
        // so that one is not cancelled here.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 这里校验登录
     */
    private void verifyLogin() {
        // Sends a check only when both user_id and token are non-empty; otherwise the else branch
        // shows the logged-out panel straight away.
        String times = String.valueOf(System.currentTimeMillis());
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(token)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mch_id", "100001");
            params.put("timestamp", times);
            // user_id and token are put after the merge, so they replace any entries of the same
            // name from getCommHttpParmas before the sign is computed.
            params.putAll(getCommHttpParmas());
            params.put("user_id", userId);
            params.put("token", token);
            String paramsSign = ParamsSortUtils.keySort(params);
            params.put("sign", paramsSign);
            String url = WrapUrl.wrap("/Api/User/checkLogin.html");
            PostRequest postRequest = OkGo.post(url).tag(this);
            postRequest.params(params)
                    .execute(new JsonCallback<NetRequestJson>() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            showLoadingView(true);
                        }

                        @Override
                        public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                            if (netRequestJson != null) {
                                String code = netRequestJson.getCode();
                                String message = netRequestJson.getMessage();
                                if ("00000".equals(code)) {
                                    rlLogin.setVisibility(View.VISIBLE);
                                    rlNoLogin.setVisibility(View.GONE);
                                    String phoneNumber = (String) AppSharePreferenceMgr.get(getActivity(), "phone_number", "");
                                    String result = null;
                                    if (StringUtils.isNotEmpty(phoneNumber)) {
                                        // Keeps characters 0–2 and everything from index 7 on, and
                                        // puts "****" in place of indices 3–6. For example
                                        // "13812345678" becomes "138****5678".
                                        result = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
                                    }
                                    // With no stored phone number, result stays null and the
                                    // TextView shows empty text.
                                    tvCurrentNumber.setText(result);
                                } else if ("10011".equals(code)) {
                                    ToastUtils.show(getActivity(), message);
                                    rlLogin.setVisibility(View.GONE);
                                    rlNoLogin.setVisibility(View.VISIBLE);
                                    // Same handling as in goToGetIntergral: the server's message,
                                    // then the logged-out panel and a blanked token.
                                    AppSharePreferenceMgr.put(getActivity(), "login_token", "");
                                } else {
                                    rlLogin.setVisibility(View.GONE);
                                    rlNoLogin.setVisibility(View.VISIBLE);
                                    AppSharePreferenceMgr.put(getActivity(), "login_token", "");
                                }
                            }
                        }

                        @Override
                        public void onAfter(NetRequestJson netRequestJson, Exception e) {
                            super.onAfter(netRequestJson, e);
                            dismissLoadingView(true);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            boolean connecteds = AppNetworkMgr.isNetworkConnecteds(getActivity());
                            if (!connecteds) {
                                ToastUtils.show(getActivity(), getString(R.string.no_network_text));
                            }
                        }
                    });
        } else {
            rlNoLogin.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
        }
    }


    private void test() {
        // Posts fixed title, source, mch_id and timestamp values to the checkRule endpoint and
        // only logs a marker line when it succeeds. The request is not tagged, so onPause leaves
        // it running.
        String current = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", "女装");
        params.put("source", "2,3");
        params.put("mch_id", "100001");
        params.put("timestamp", "1499652606626");
        // The sign covers the four params above and is added last, as in the other requests.
        String paramsSign = ParamsSortUtils.keySort(params);
        params.put("sign", paramsSign);

        String url = WrapUrl.wrap("/api/Index/checkRule");
        PostRequest postRequest = OkGo.post(url).params(params);
        postRequest.execute(new JsonCallback<NetRequestJson>() {
            @Override
            public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                Log.i("test", "---------------------------");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView binds them again, the bound fields are null.
        ButterKnife.unbind(this);
    }

    private void shareApp() {
        // Builds a UMWeb link card with a fixed title, description and a thumbnail loaded from a
        // remote image URL. It then opens the Umeng share panel limited to the four SHARE_MEDIA
        // targets listed below; the listener only writes log lines.
        String url = "http://coupon.vendor.example/index/Common/downapp";

        String imageUrl = "http://www.vendor.example/app/logo/logo.png";//分享的图片地址URL地址

        String title = "省一点";

        String decription = "会买，还会省";

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(decription);
        UMImage image = new UMImage(getActivity(), imageUrl);
        web.setThumb(image);  //缩略图

        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享结果" + share_media.toString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                AppLogMessageMgr.i("分享错误" + share_media.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享取消" + share_media.toString());
            }
        };
        // open() shows the picker. The outcome arrives through shareListener, which relies on
        // onActivityResult forwarding results to UMShareAPI.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    private void shareUpIntegral() {
        // POSTs a "share" type entry to the addScore endpoint, and only when a non-empty token is
        // stored. The success branch takes no further action.
        String url = WrapUrl.wrap("/Api/Score/addScore.html");
        String current = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> parms = new HashMap<>();
        parms.put("mch_id", "100001");
        // The common params go in first, so the token, timestamp, api_version and type put after
        // them take precedence for those keys.
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token", token);
            parms.put("timestamp", current);
            parms.put("api_version", "1");
            parms.put("type", "share");
            // The sign covers every entry above, including the common params, and is added last.
            String sign = ParamsSortUtils.keySort(parms);
            parms.put("sign", sign);
            PostRequest postRequest = OkGo.post(url).params(parms).tag(this);
            postRequest.execute(new JsonCallback<NetRequestJson>() {

                @Override
                public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                    if (netRequestJson != null) {
                        String code = netRequestJson.getCode();
                        String message = netRequestJson.getMessage();
                        if ("00000".equals(code)) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which the share SDK needs to receive the
        // result coming back from the target app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


}
