/*
 * Shows the signed-in user's collected items in an expandable list grouped as the server groups
 * them, with pull-to-refresh and load-more paging. getVisitRecordData posts a signed, paged
 * request and, depending on its flags, either rebuilds the list through initRlv or appends to it.
 * currentPage is the shared page cursor: load-more raises it before the request, and it is lowered
 * again when that page comes back empty or fails. initRlv attaches the delete and item-click
 * handlers; a delete goes through dissmissCollectCommodity and removes the child locally only
 * after the server answers 00000. The delete text opens a confirm dialog that runs
 * deleteVisitRecordData and then empties the local list, and every request carries the "visit" tag
 * so onPause cancels any still running.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.mydialog.DeleteVisitRecordCommonDialog;
import com.quavidor.sywl.baseperject.pullLoadMoreExpandListView.listview.SwipeExpandableListView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.NetRequestJson;
import com.quavidor.sywl.syd.bean.VisitRecordJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.mycenter.adapter.MyCollectAdapter;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectActivity extends ImmersionBaseActivity {

    public static final String TAG = MyCollectActivity.class.getSimpleName();
    /**
     * Keys of the extras map sent to CommodityParticularsActivity when an item with coupons left
     * is opened; share_url and decription are always put with null values.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    /**
     * These six fields are filled by the generated view binder when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null.
     */
    @Bind(R.id.pmrv_visit_reco)
    SwipeExpandableListView pmrvVisitReco;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_delete_visitdecord)
    TextView tvDeleteVisitdecord;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;
    /**
     * Created anew by each refresh in initRlv, so it stays null until the first non-empty
     * refreshed page arrives.
     */
    private MyCollectAdapter mVisitRecordAdapter;
    /**
     * Read only as the isFirstOpen argument of the initial load; onAfter sets it false once that
     * load ends, whether it succeeded or failed.
     */
    private boolean mIsFirst = true;
    /**
     * Page cursor for the list endpoint, starting at 1; refresh resets it to 1 and load-more
     * raises it before asking.
     */
    private int currentPage = 1;
    /**
     * Holds only the most recent clear-history dialog, because showDeleteLoading replaces it each
     * time.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The list currently shown. Load-more appends into it, a confirmed delete removes one child
     * from it, and clearing empties it in place, each followed by notifyDataSetChanged.
     */
    private List<VisitRecordJson.CommodData.DataList> mVisitRecordList;
    private View mFooterView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        // 上拉加载更多，下拉刷新
        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                AppLogMessageMgr.i(tag, "滑动到底部，进行加载更多");
                // Raised before the request so the call asks for the next page; if that page comes
                // back empty, the success path steps it back again.
                currentPage++;
                // Only isMore is set, so the result is appended; neither the loading view nor the
                // first-open flag is touched.
                getVisitRecordData(currentPage, true, false, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, and with isRefresh set the result replaces
                // the adapter instead of being appended.
                currentPage = 1;
                getVisitRecordData(currentPage, false, true, false, false);
            }
        });

        tvTitleName.setText("我的收藏");
        mFooterView = findViewById(R.id.footerView);
        //加载数据
        getVisitRecordData(currentPage,false, true, true, mIsFirst);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Every request in this screen carries the "visit" tag (list, clear and single delete), so
        // all of them still in flight are cancelled when the screen pauses.
        OkGo.getInstance().cancelTag("visit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Keeps the given list as mVisitRecordList, builds a new adapter over it and expands every
     * group. Later appends, removals and clears all act on this same list object.
     */
    private void initRlv(List<VisitRecordJson.CommodData.DataList> visitRecordList) {
        mVisitRecordList = visitRecordList;
        mVisitRecordAdapter = new MyCollectAdapter(mVisitRecordList, this);
        pmrvVisitReco.setAdapter(mVisitRecordAdapter);
        // 展开所有group
        int count = pmrvVisitReco.getCount();
        for (int i = 0; i < count; i++) {
            pmrvVisitReco.expandGroup(i);
        }
        //点击删除收藏
        mVisitRecordAdapter.setOnDeleteClickListener(new MyCollectAdapter.OnDeleteClickListener() {
            @Override
            public void delete(int gPosition, int cPosition) {
                // The child is looked up at the positions the adapter reported. The same positions
                // are passed on so the success callback removes that child.
                VisitRecordJson.CommodData.DataList.DataBean commdity = mVisitRecordList.get(gPosition).getListdata().get(cPosition);
                // An empty stored token means not signed in; the delete then opens the login
                // screen instead of calling the server.
                String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (StringUtils.isNotEmpty(token)) {
                    dissmissCollectCommodity(commdity.getProduct_id(), token, gPosition, cPosition);
                } else {
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                }
            }
        });
        //条目点击
        mVisitRecordAdapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Nothing happens unless the list, the group, its child list and the child are all
                // non-null.
                if (mVisitRecordList != null && mVisitRecordList.get(groupPosition) != null
                        && mVisitRecordList.get(groupPosition).getListdata() != null && mVisitRecordList.get(groupPosition).getListdata().get(childPosition) != null) {
                    VisitRecordJson.CommodData.DataList.DataBean commdity = mVisitRecordList.get(groupPosition).getListdata().get(childPosition);
                    // coupon_nums arrives as a string and is parsed here. For example, "0" or "-2"
                    // opens SimilarityActivity with only the product id, while "3" opens the
                    // commodity detail page with the full extras.
                    int nums = Integer.valueOf(commdity.getCoupon_nums());
                    if (nums == 0 || nums < 0) {
                        HashMap<String, Object> parms = new HashMap<>();
                        parms.put("product_id", commdity.getProduct_id());
                        AppActivitySkipUtil.skipAnotherActivity(MyCollectActivity.this, SimilarityActivity.class, parms);
                    } else {
                        // The url key is left out when the url is empty, while the title, image,
                        // product id and the two null entries are always put.
                        String commodityUrl = commdity.getUrl();
                        HashMap<String, String> parms = new HashMap<>();
                        if (StringUtils.isNotEmpty(commodityUrl)) {
                            parms.put(COMMODITY_URL_KEY, commodityUrl);
                        }
                        parms.put(COMMODITY_PARMS_SHARE_URL, null);
                        parms.put(COMMODITY_PARMS_TITLE, commdity.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, null);
                        parms.put(COMMODITY_PARMS_IMG_URL, commdity.getImg());
                        parms.put("product_id", commdity.getProduct_id());
                        AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                    }
                }
            }
        });
    }

    /**
     * @param page        第几页
     * @param isMore      是否是加载更多
     * @param isRefresh   是否是刷新初始化
     * @param isLoading   是否是界面loading 控件,只有第一次 使用
     * @param isFirstOpen 进入界面，加载数据
     */
    private void getVisitRecordData(int page, final boolean isMore, final boolean isRefresh, final boolean isLoading, final boolean isFirstOpen) {
        String url = WrapUrl.wrap("/Api/ProductCollect/getCollectList.html");
        // Parameters are the fixed mch_id, the base class's common parameters, the token when
        // signed in, a millisecond timestamp, the page and a page size of 20.
        HashMap<String, String> parms = new HashMap<>();
        String currentTime = String.valueOf(System.currentTimeMillis());
        parms.put("mch_id", "100001");
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token", token);
        }
        parms.put("timestamp", currentTime);//当前时间，时间戳 毫秒
        parms.put("page", page + "");//页数
        parms.put("limit", 20 + "");//每页数量
        // sign is put last, so keySort covers every other parameter; a key added after this line
        // would not be part of the signature.
        parms.put("sign", ParamsSortUtils.keySort(parms));

        OkGo.post(url)//
                .params(parms)
                .tag("visit")
                .execute(new JsonCallback<VisitRecordJson>() {

                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        // Only the initial load drives the LoadingView; refresh and load-more rely
                        // on the SmartRefreshLayout's own indicators.
                        if (isLoading)
                            showLoadingView(true);
                    }

                    @Override
                    public void onAfter(VisitRecordJson visitRecordJson, Exception e) {
                        super.onAfter(visitRecordJson, e);
                        if (isLoading)
                            dismissLoadingView(true);
                        // Clearing the flag here rather than in onSuccess means a failed first
                        // load also counts as done.
                        if (isFirstOpen)
                            mIsFirst = false;
                        // Both finish calls run after each outcome, success or error, so whichever
                        // indicator the user started is closed.
                        srflRefresh.finishLoadmore();//结束加载更多
                        srflRefresh.finishRefresh();//结束刷新
                    }

                    @Override
                    public void onSuccess(VisitRecordJson visitRecordJson, Call call, Response response) {
                        if (visitRecordJson != null) {
                            String code = visitRecordJson.getCode();
                            String message = visitRecordJson.getMessage();
                            // Only code 00000 counts as success; any other code, and a missing
                            // data object, just shows the server's message.
                            if ("00000".equals(code)) {
                                VisitRecordJson.CommodData data = visitRecordJson.getData();
                                if (data != null) {
                                    List<VisitRecordJson.CommodData.DataList> list = data.getList();
                                    if (list != null && list.size() > 0) {
                                        // With isRefresh the page becomes the whole list. With
                                        // isMore it is appended, but only when a non-empty list is
                                        // already shown, so a load-more page that arrives before
                                        // any data is dropped.
                                        if (isRefresh) //刷新适配
                                            initRlv(list);
                                        if (isMore && mVisitRecordList != null && mVisitRecordList.size() > 0) {//加载更多
                                            mVisitRecordList.addAll(mVisitRecordList.size(), list);
                                            if (mVisitRecordAdapter != null) {
                                                mVisitRecordAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else if (isMore) { //加载更多，没有数据提醒
                                        ToastUtils.show(MyCollectActivity.this, R.string.no_more_data);
                                        if (currentPage != 1) {
                                            currentPage--;
                                        }
                                    } else if (list != null && isRefresh) {//第一次进入界面,没有数据提醒
                                        ToastUtils.show(MyCollectActivity.this, "亲！没有收藏宝贝，快去首页逛逛吧");
                                    } else {
                                        ToastUtils.show(MyCollectActivity.this, message);
                                    }
                                } else {
                                    ToastUtils.show(MyCollectActivity.this, message);
                                }
                            } else {
                                ToastUtils.show(MyCollectActivity.this, message);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (isMore) {
                            currentPage--;
                        }
                        showNetWorkMessage();
                    }
                });
    }

    /**
     * Shared handler for both views the binder wires: the delete text opens the confirm dialog,
     * and the title bar closes the screen.
     */
    @OnClick({R.id.tv_delete_visitdecord, R.id.rl_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_visitdecord:
                showDeleVisitRecordDialog();
                break;
            case R.id.rl_title:
                finish();
                break;
        }
    }

    /**
     * 显示清除记录确认对话框
     */
    private void showDeleVisitRecordDialog() {
        DeleteVisitRecordCommonDialog deleteVisitRecordDialog = new DeleteVisitRecordCommonDialog.Builder(getActivity())//
                .dialogClickListener(new DeleteVisitRecordCommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, Object object) {
                        switch (view.getId()) {
                            // Only the submit button starts the clearing request; any other button
                            // reported to this listener does nothing here.
                            case R.id.tv_sumbit:
                                deleteVisitRecordData();
                                break;
                        }
                    }
                })//
                .build();
        deleteVisitRecordDialog.show();

    }

    private void showDeleteLoading() {
        // A new dialog is made on every call, so dissDeleteLoading can dismiss only the one shown
        // last.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在清除历史，请稍等...");
        mProgressDialog.setTitle("清除游览历史");
        mProgressDialog.show();
    }

    /**
     * 关闭清除加载框
     */
    private void dissDeleteLoading() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 删除访问记录操作
     */
    private void deleteVisitRecordData() {
        // Uses the same signing scheme as the list call, with api_version 1 and no paging. The
        // progress dialog opens in onBefore and closes in onAfter whatever the outcome.
        String url = WrapUrl.wrap("/Api/Person/delProductBrowseHistory.html");
        String current = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> parms = new HashMap<>();
        parms.put("mch_id", "100001");
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token", token);
        }
        parms.put("timestamp", current);
        parms.put("api_version", "1");
        parms.put("sign", ParamsSortUtils.keySort(parms));

        OkGo.post(url)//
                .params(parms)
                .tag("visit")
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        showDeleteLoading();
                    }

                    @Override
                    public void onAfter(NetRequestJson netRequestJson, Exception e) {
                        super.onAfter(netRequestJson, e);
                        dissDeleteLoading();
                    }

                    @Override
                    public void onSuccess(NetRequestJson commodityDecriptionJson, Call call, Response response) {
                        if (commodityDecriptionJson == null) {
                            ToastUtils.show(MyCollectActivity.this, "清除失败，请联系开发者");
                        } else {
                            String message = commodityDecriptionJson.getMessage();
                            String code = commodityDecriptionJson.getCode();
                            // The server's message is shown for any code; only 00000 also empties
                            // the local list through refreshRlv.
                            ToastUtils.show(MyCollectActivity.this, message);
                            if ("00000".equals(code)) {
                                refreshRlv();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure, the toast tells a missing network connection apart from any
                        // other error.
                        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                            ToastUtils.show(MyCollectActivity.this, "亲,您的网络不给力");
                        } else {
                            ToastUtils.show(MyCollectActivity.this, "清除失败，请联系开发者");
                        }
                    }
                });
    }

    /**
     * Empties mVisitRecordList in place and tells the adapter to redraw; with no list or an empty
     * one, it does nothing.
     */
    private void refreshRlv() {
        if (mVisitRecordList != null && mVisitRecordList.size() > 0) {
            mVisitRecordList.clear();
            if (mVisitRecordAdapter != null) {
                mVisitRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the server to drop one product from the collection. On code 00000 it removes the child
     * at gPosition and cPosition from the shared list, so those positions must still point at that
     * child when the response arrives. api_version goes into this raw map as an int rather than a
     * string.
     */
    private void dissmissCollectCommodity(String pid, String token, final int gPosition, final int cPosition) {
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap<>();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pid);
        parms.put("token", token);
        parms.put("sign", ParamsSortUtils.keySort(parms));

        String url = WrapUrl.wrap("/Api/ProductCollect/delCollect.html");

        OkGo.post(url)//
                .params(parms)
                .tag("visit")
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onSuccess(NetRequestJson commodityCollectJson, Call call, Response response) {
                        if (commodityCollectJson != null) {
                            String code = commodityCollectJson.getCode();
                            if ("00000".equals(code)) {
                                mVisitRecordList.get(gPosition).getListdata().remove(cPosition);
                                mVisitRecordAdapter.notifyDataSetChanged();
                            } else {
                                // Only a non-success code shows the failure toast; a null body and
                                // a request error give no feedback here.
                                Toast.makeText(MyCollectActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }
}
