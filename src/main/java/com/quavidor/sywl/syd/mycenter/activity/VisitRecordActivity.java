/*
 * Shows the user's browsing history as an expandable grouped list, loads it page by page through a
 * signed POST request, and lets the user clear it. initView wires pull-to-refresh (page reset to
 * 1) and load-more (page raised by one) to getVisitRecordData, then makes the first request with
 * the loading view shown. currentPage is shared state: it advances before a load-more request and
 * steps back when that page comes back empty or fails. A refresh that returns data rebuilds the
 * adapter in initRlv, while load-more appends to the list the adapter was built with. Clearing
 * goes through a confirmation dialog and a second signed request, and on success empties that held
 * list in place; both requests carry the "visit" tag, which onPause cancels.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.mydialog.DeleteVisitRecordCommonDialog;
import com.quavidor.sywl.baseperject.pullLoadMoreExpandListView.PullableExpandableListView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.NetRequestJson;
import com.quavidor.sywl.syd.bean.VisitRecordJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.custom.LoadMoreFooter;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.mycenter.adapter.MyCollectAdapter;
import com.quavidor.sywl.syd.mycenter.adapter.VisitRecordAdapter;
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

/**
 * 类描述：我的浏览记录界面<br>
 */

public class VisitRecordActivity extends ImmersionBaseActivity {
    /**
     * Page name sent to MobclickAgent in onStart and onPause.
     */
    private static final String TAG = VisitRecordActivity.class.getSimpleName();
    @Bind(R.id.pmrv_visit_reco)
    PullableExpandableListView pmrvVisitReco;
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
    @Bind(R.id.footer_fixed)
    LoadMoreFooter footerFixed;
    private View mFooterView;
    /**
     * True until the first history request finishes; only initView passes it as isfirst, and
     * onAfter clears it.
     */
    private boolean mIsFirst = true;
    /*加载对话框*/
    private ProgressDialog mProgressDialog;

    /**
     * 页数
     */
    private int currentPage = 1;
    /**
     * Rebuilt by initRlv on each refresh that returns data; load-more pages reuse it and only
     * notify it.
     */
    private VisitRecordAdapter mVisitRecordAdapter;
    /**
     * The list the adapter was built with, kept so load-more can append to it and refreshRlv can
     * empty it, each followed by notifyDataSetChanged.
     */
    private List<VisitRecordJson.CommodData.DataList> mVisitRecordList;
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_visit_record;
    }

    @Override
    public Activity getActivity() {
        return VisitRecordActivity.this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both gestures call getVisitRecordData and differ only in their flags: load-more passes
        // isMore alone, refresh passes isRefresh alone, so neither shows the loading view.
        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                AppLogMessageMgr.i(tag, "滑动到底部，进行加载更多");
                // The page is raised before the request; an empty result or an error steps it
                // back, so a page that yields nothing is asked for again next time.
                currentPage++;
                getVisitRecordData(currentPage, true, false, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and when data arrives the whole list and adapter are
                // replaced.
                currentPage = 1;
                getVisitRecordData(currentPage, false, true, false, false);
            }
        });
        tvTitleName.setText("浏览历史");
        mFooterView = findViewById(R.id.footerView);
        // First load: isRefresh so the result builds the list, isLoading to show and later hide
        // the loading view, and mIsFirst, which is true here.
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
        // Cancels any request still running with the "visit" tag; the history fetch and the clear
        // request both use that tag.
        OkGo.getInstance().cancelTag("visit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initRlv(List<VisitRecordJson.CommodData.DataList> visitRecordList) {
        // Stores the received list itself and hands the same reference to the adapter; later
        // appends and clears in this class act on it before notifying the adapter.
        mVisitRecordList = visitRecordList;
        mVisitRecordAdapter = new VisitRecordAdapter(mVisitRecordList,this);
        pmrvVisitReco.setAdapter(mVisitRecordAdapter);
        // The count is read once, right after setAdapter while every group is still collapsed, and
        // each index below it is expanded so all children show; groups appended later by load-more
        // are not expanded by this loop.
        int count = pmrvVisitReco.getCount();
        for (int i = 0; i < count; i++) {
            pmrvVisitReco.expandGroup(i);
        }
        //添加item点击事件监听
        mVisitRecordAdapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // The held list, the group, its child list and the child are each checked for
                // null, and nothing happens if any is missing.
                if (mVisitRecordList != null &&mVisitRecordList.get(groupPosition) != null
                        && mVisitRecordList.get(groupPosition).getListdata() != null
                        && mVisitRecordList.get(groupPosition).getListdata().get(childPosition) != null) {
                    VisitRecordJson.CommodData.DataList.DataBean commdity =
                            mVisitRecordList.get(groupPosition).getListdata().get(childPosition);
                    // The coupon count arrives as a string; a count above zero opens the product
                    // detail page, while zero or a negative count opens SimilarityActivity with
                    // only the product id. For example "3" goes to details and "0" to similar
                    // items.
                    int nums = Integer.valueOf(commdity.getCoupon_nums());
                    //优惠券张数
                    if (nums != 0 && nums >= 0) {
                        // The url key is added only when the item has a non-empty url; share url
                        // and description are put as null, while title, image and product_id come
                        // from the item.
                        String commodityUrl = commdity.getUrl();
                        HashMap<String, String> parms = new HashMap<>();
                        if (StringUtils.isNotEmpty(commodityUrl)) {
                            parms.put(COMMODITY_URL_KEY, commodityUrl);
                        }
                        parms.put(COMMODITY_PARMS_SHARE_URL,null);
                        parms.put(COMMODITY_PARMS_TITLE,commdity.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION,null);
                        parms.put(COMMODITY_PARMS_IMG_URL,commdity.getImg());
                        parms.put("product_id", commdity.getProduct_id());
                        //商品详情页跳转
                        AppActivitySkipUtil.skipAnotherActivity(getActivity(),CommodityParticularsActivity.class,parms);
                    } else {
                        HashMap<String, Object> parms = new HashMap<>();
                        parms.put("product_id", commdity.getProduct_id());
                        //相似商品跳转
                        AppActivitySkipUtil.skipAnotherActivity(VisitRecordActivity.this, SimilarityActivity.class, parms);
                    }


                }
            }
        });
    }

    //联网获取浏览记录
    private void getVisitRecordData(int page,final boolean isMore, final boolean isRefresh, final boolean isLoading, final boolean isfirst) {
        // Builds the history request from the fixed mch_id, the shared params from
        // getCommHttpParmas, the stored login token when there is one, a millisecond timestamp,
        // the page number and a page size of 20.
        String url = WrapUrl.wrap("/Api/Person/getProductBrowseHistory.html");
        HashMap parms = new HashMap();
        String currentTime = String.valueOf(System.currentTimeMillis());
        parms.put("mch_id","100001");
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(VisitRecordActivity.this,"login_token","");
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token",token);
        }
        parms.put("timestamp",currentTime);
        parms.put("page",page+"");
        parms.put("limit","20");
        // sign is computed by ParamsSortUtils.keySort over every entry already in the map, so it
        // must stay the last put; a value added after it would not be part of the signed string.
        parms.put("sign",ParamsSortUtils.keySort(parms));
        OkGo.post(url)
                .params(parms)
                .tag("visit")
                .execute(new JsonCallback<VisitRecordJson>() {

                    @Override
                    public void onAfter(VisitRecordJson visitRecordJson, Exception e) {
                        super.onAfter(visitRecordJson, e);
                        // onAfter runs after success or failure alike, so the loading view shown
                        // in onBefore is hidden for the calls that showed it.
                        if (isLoading) {
                            //关闭view加载框
                            dismissLoadingView(true);
                        }

                        if (isfirst) {
                            mIsFirst = false;
                        }

                        //结束加载更多和下拉刷新
                        srflRefresh.finishLoadmore();
                        srflRefresh.finishRefresh();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                            if (isLoading) {
                                showLoadingView(true);
                            }

                        if (isRefresh) {
                            // On a refresh or the first load, the footer's ball-pulse animation is
                            // set visible before the request goes out.
                            footerFixed.setBallPulseViewVisible(true);
                        }

                    }

                    @Override
                    public void onSuccess(VisitRecordJson visitRecordJson, Call call, Response response) {
                        if (visitRecordJson != null) {
                            String code = visitRecordJson.getCode();
                            String message = visitRecordJson.getMessage();
                            // Only code "00000" counts as success; any other code, or missing
                            // data, shows the server's message as a toast.
                            if ("00000".equals(code)) {
                                VisitRecordJson.CommodData data = visitRecordJson.getData();
                                if (data != null) {
                                   List<VisitRecordJson.CommodData.DataList> list = data.getList();
                                    // A non-empty page either replaces the list (refresh or first
                                    // load) or is appended after its last element (load-more); the
                                    // append is skipped when no list is held yet or the held one
                                    // is empty.
                                    if (list != null && list.size() > 0) {
                                        if (isRefresh) {
                                            initRlv(list);
                                        }
                                        if (isMore  && mVisitRecordList != null && mVisitRecordList.size() > 0) {
                                            mVisitRecordList.addAll(mVisitRecordList.size(),list);
                                            if (mVisitRecordAdapter != null) {
                                                mVisitRecordAdapter.notifyDataSetChanged();
                                            }

                                        }

                                    } else {
                                        // An empty page on load-more marks the footer finished and
                                        // moves the page counter back one unless it is already 1;
                                        // for example, asking for page 3 and getting nothing
                                        // leaves currentPage at 2.
                                        if (isMore) {
                                            ToastUtils.show(VisitRecordActivity.this, R.string.no_more_data);
                                            footerFixed.setLoadmoreFinished(true);
                                            if (currentPage != 1) {
                                                currentPage--;
                                            }

                                        } else if (list != null && isRefresh) {
                                            // An empty but non-null list on refresh means there is
                                            // no history; a null list falls through to the server
                                            // message.
                                            ToastUtils.show(VisitRecordActivity.this, "亲！没有游览历史，快去首页逛逛吧");
                                        } else {
                                            ToastUtils.show(VisitRecordActivity.this, message);
                                        }


                                    }
                                } else {
                                    ToastUtils.show(VisitRecordActivity.this, message);
                                }
                            } else {
                                ToastUtils.show(VisitRecordActivity.this, message);
                            }
                        }
                    }

                    //请求错误回调该方法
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

    @OnClick({R.id.rl_title, R.id.tv_delete_visitdecord})
    public void onClick(View view ) {
        // The title row closes the screen, and the delete label asks for confirmation before
        // anything is cleared.
        switch (view.getId()) {
            case R.id.rl_title:
                finish();
                break;
            case R.id.tv_delete_visitdecord:
                showDeleVisitRecordDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 清除浏览历史
     */
    private void showDeleVisitRecordDialog() {
        DeleteVisitRecordCommonDialog deleteVisitRecordDialog = new DeleteVisitRecordCommonDialog
                .Builder(getActivity())
                .dialogClickListener(new DeleteVisitRecordCommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, Object data) {
                        switch (view.getId()) {
                            // Only the dialog's tv_sumbit button starts the delete; other clicks
                            // the dialog reports do nothing here.
                            case R.id.tv_sumbit:
                                deleteVisitRecordData();
                                break;
                        }
                    }
                }).build();
        deleteVisitRecordDialog.show();

    }

    private void showDeleteLoading() {
        // A new dialog is created on each call; mProgressDialog keeps only the latest, which is
        // the one dissDeleteLoading dismisses.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在清除历史，请稍等...");
        mProgressDialog.setTitle("清除游览历史");
        mProgressDialog.show();
    }

    private void dissDeleteLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

    }


    /**
     * 请求网络，执行删除
     */
    private void deleteVisitRecordData() {
        // Same signing scheme as the history request, without paging and with api_version set to
        // 1; sign again goes in last.
        String url = WrapUrl.wrap("/Api/Person/delProductBrowseHistory.html");
        String current = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id","100001");
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(VisitRecordActivity.this,"login_token","");
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token",token);
        }
        parms.put("timestamp",current);
        parms.put("api_version","1");
        parms.put("sign",ParamsSortUtils.keySort(parms));

        OkGo.post(url)
                .params(parms)
                .tag("visit")
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onAfter(NetRequestJson netRequestJson, Exception e) {
                        super.onAfter(netRequestJson, e);
                        // Paired with showDeleteLoading in onBefore, so the progress dialog closes
                        // whether the delete succeeded or failed.
                        dissDeleteLoading();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showDeleteLoading();
                    }

                    @Override
                    public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                        // A null body gets a fixed failure text; otherwise the server message is
                        // shown, and only code "00000" clears the on-screen list.
                        if (netRequestJson == null) {
                            ToastUtils.show(VisitRecordActivity.this, "清除历史失败，请联系开发者");
                        } else {
                            String message = netRequestJson.getMessage();
                            String code = netRequestJson.getCode();
                            ToastUtils.show(VisitRecordActivity.this, message);
                            if ("00000".equals(code)) {
                                refreshRlv();
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure text depends on connectivity at the time of the error: no
                        // network gives the weak-network toast, otherwise the generic failure
                        // text.
                        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                            ToastUtils.show(VisitRecordActivity.this, "亲,您的网络不给力");
                        } else {
                            ToastUtils.show(VisitRecordActivity.this, "清除历史失败，请联系开发者");
                        }
                    }
                });

    }


    /**
     * 清除历史，刷新rlv
     */
    private void refreshRlv(){
        // Empties the held list in place and notifies the adapter without a new request;
        // currentPage is left unchanged.
        if (mVisitRecordList != null && mVisitRecordList.size() > 0) {
            mVisitRecordList.clear();
            if (mVisitRecordAdapter != null) {
                mVisitRecordAdapter.notifyDataSetChanged();
            }

        }

    }
}
