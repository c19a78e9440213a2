/*
 * Shows the Alibaba Baichuan shopping-cart page inside an embedded web view, gated by an
 * "accredit_key" flag stored in shared preferences. initView wires the buttons and uses that flag
 * to choose between the web view and the authorization panel, but does not load the page. When the
 * main activity reports a tab click through onClicks, the page loads if the flag is set or the SDK
 * already reports a login; otherwise the panel stays. The authorize button runs the SDK login,
 * whose callbacks rewrite the flag and swap the views, and load the page on success. Both web
 * clients drive the base fragment's loading view.
 */
package com.quavidor.sywl.syd.shoppingcart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.baseperject.ImmersionBar.ImmersionBar;
import com.quavidor.sywl.syd.MainActivity;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseFragment;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 类描述：购物车Fragment
 */
public class ShoppingCartFragment extends ImmersionBaseFragment implements
        MainActivity.OnClickChartTabViewListener {
    /**
     * The simple class name serves both as the analytics page name and as the log tag.
     */
    private static final String TAG = ShoppingCartFragment.class
            .getSimpleName();
    /**
     * These fields are filled by ShoppingCartFragment$$ViewBinder and nulled by its unbind. They
     * stay package-private so the binder can assign them.
     */
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_line)
    LinearLayout llLine;
    @Bind(R.id.iv_no_network)
    ImageView ivNoNetwork;
    @Bind(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @Bind(R.id.ll_not_network)
    LinearLayout llNotNetwork;
    @Bind(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @Bind(R.id.iv_no_accredit)
    ImageView ivNoAccredit;
    @Bind(R.id.tv_accredit_btn)
    TextView tvAccreditBtn;
    @Bind(R.id.ll_not_accredit)
    LinearLayout llNotAccredit;
    @Bind(R.id.rl_no_accredit)
    RelativeLayout rlNoAccredit;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_hint_layout)
    RelativeLayout rlHintLayout;
    @Bind(R.id.wv_goucart)
    CustomWebView wvGoucart;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.tv_back)
    TextView tvBack;
    private Map<String, String> exParams;
    /**
     * Rebuilt on every initShoppingCart call with OpenType.H5, so the cart opens as a web page in
     * wvGoucart.
     */
    private AlibcShowParams alibcShowParams;
    private int orderType = 0;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.shopping_cart_pagelayout;
    }

    /**
     * The null check covers the case where the fragment is not attached. The cast still fails if
     * the host is an activity other than MainActivity.
     */
    @Override
    protected void initView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setOnClickChartTabViewListener(this);
        }
        // Only steps back within the web view's history; on the first page the click does nothing.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wvGoucart.canGoBack()) {
                    wvGoucart.goBack();
                }
            }
        });
        // Login is offered only while the flag is false; once it is set, this button does nothing.
        tvAccreditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get returns an Object that is unboxed here. Its default of false means a fresh
                // install counts as not authorized.
                boolean isAccredId = (boolean) AppSharePreferenceMgr.get(getActivity(), "accredit_key", false);
                if (!isAccredId) {
                    login();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlHintLayout.getVisibility() == View.VISIBLE) {
                    rlHintLayout.setVisibility(View.GONE);
                }
            }
        });
        // Any scroll dismisses the loading view, even while a page is still loading.
        wvGoucart.setOnScrollChangeListener(new CustomWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                dismissLoadingView(true);
            }
        });

        // Only visibility is decided here. The cart page itself loads later, in onClicks or after
        // a successful login.
        boolean isAccred = (boolean) AppSharePreferenceMgr.get(getActivity(), "accredit_key", false);
        if(isAccred){
            wvGoucart.setVisibility(View.VISIBLE);
            rlNoAccredit.setVisibility(View.GONE);
        }else{
            wvGoucart.setVisibility(View.GONE);
            rlNoAccredit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Returns true when the press was used to go back in the web history. False tells the caller
     * the fragment did not handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (wvGoucart.canGoBack()) {
            wvGoucart.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Called on every tab click while authorized and after each successful login, so both clients
     * are replaced and the cart page reloads each time.
     */
    private void initShoppingCart() {
        alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        // The loading view is dismissed on commit, finish and error alike, so it clears whichever
        // way the page ends.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                dismissLoadingView(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingView(true);
            }

            // Android only calls this overload from API 23; on older devices a failed load is
            // covered by the progress and finish callbacks.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoadingView(true);
            }
        };
        wvGoucart.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 0 shows the loading view and 100 dismisses it; any value in between,
                // such as 45, leaves it unchanged.
                if (newProgress == 100) {
                    dismissLoadingView(true);
                } else if (newProgress == 0) {
                    showLoadingView(true);
                }
            }
        };
        wvGoucart.setWebChromeClient(webChromeClient);

        AlibcBasePage alibcBasePage = new AlibcMyCartsPage();
        // The same two clients are passed to the SDK so it renders the cart page into wvGoucart.
        // Its callback only logs the result.
        AlibcTrade.show(getActivity(), wvGoucart, webViewClient, webChromeClient, alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AppLogMessageMgr.i(alibcTradeResult.toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogMessageMgr.i(TAG, "回调失败" + msg);
            }
        });
    }

    /**
     * Both outcomes write the flag. Success sets it to true, shows the web view and loads the
     * cart; failure forces it back to false and shows the authorization panel.
     */
    private void login() {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                ToastUtils.show(getActivity(), "授权登录成功");
                AppLogMessageMgr.i(TAG, "登录成功");
                wvGoucart.setVisibility(View.VISIBLE);
                rlNoAccredit.setVisibility(View.GONE);
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", true);

                initShoppingCart();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogMessageMgr.i(TAG, "登录失败");
                ToastUtils.show(getActivity(), "授权登录失败");
                wvGoucart.setVisibility(View.GONE);
                rlNoAccredit.setVisibility(View.VISIBLE);
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", false);
            }
        });
    }

    /**
     * Asks the SDK session directly, without looking at the stored flag.
     */
    private boolean isLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        return alibcLogin.isLogin();
    }

    /**
     * The stored flag is checked first, and the SDK session is consulted only when the flag is
     * false. For example, with the flag false but the SDK logged in, the flag becomes true and the
     * page loads; the next click then takes the first branch.
     */
    @Override
    public void onClicks() {
        boolean isAccred = (boolean) AppSharePreferenceMgr.get(getActivity(), "accredit_key", false);
        if (isAccred) {
            wvGoucart.setVisibility(View.VISIBLE);
            rlNoAccredit.setVisibility(View.GONE);

            initShoppingCart();
        } else {
            boolean isLogin = isLogin();
            if (isLogin) {
                wvGoucart.setVisibility(View.VISIBLE);
                rlNoAccredit.setVisibility(View.GONE);
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", true);

                initShoppingCart();
            } else {
                wvGoucart.setVisibility(View.GONE);
                rlNoAccredit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the SDK, so the login flow started from this fragment receives
        // its activity result.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From API 23 onward, the status bar gets white color at alpha 0 with dark font; Android
     * honours dark status-bar icons only from that level. Older devices get a plain transparent
     * bar at alpha 0.2 instead.
     */
    @Override
    protected void immersionInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initImmersionBar();
        } else {
            initTranslucentImmersionBar();
        }
    }

    private void initImmersionBar() {
        ImmersionBar.with(getActivity()).
                transparentStatusBar().statusBarColor(R.color.white).statusBarAlpha(0f).
                navigationBarAlpha(1f).statusBarDarkFont(true).
                flymeOSStatusBarFontColor(R.color.text_blank).fullScreen(false).fitsSystemWindows(true).
                removeSupportView().
                removeSupportAllView().
                init();
    }

    private void initTranslucentImmersionBar() {
        ImmersionBar.with(getActivity()).
                transparentStatusBar().statusBarAlpha(0.2f).
                navigationBarAlpha(1f).statusBarDarkFont(true).
                flymeOSStatusBarFontColor(R.color.text_blank).fullScreen(false).fitsSystemWindows(true).
                removeSupportView().
                removeSupportAllView().
                init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for the host activity once the fragment is
        // destroyed.
        ImmersionBar.with(getActivity()).destroy();
    }
}
