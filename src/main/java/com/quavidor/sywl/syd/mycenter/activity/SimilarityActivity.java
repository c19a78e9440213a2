/*
 * Lists products similar to the one whose id arrives in the intent extra product_id. They are
 * loaded twenty at a time from a signed POST request into a pull-to-refresh list. The first load
 * and each pull-down refresh fetch page 1 and rebuild the adapter through initRlv, while each
 * load-more fetches the next page and appends it to the shared list. currentPage, mCommodityList
 * and mCommodityAdapter are shared between these callbacks and the error handler, which rolls back
 * a failed load-more page. Requests carry the tag similarity so onPause can cancel any still
 * running, and tapping a row opens CommodityParticularsActivity with that product's details.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.mycenter.adapter.SimilartyAdapter;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 相似优惠券
 */
public class SimilarityActivity extends ImmersionBaseActivity {
    /**
     * Used as the page name for the analytics span opened in onResume and closed in onPause.
     */
    public final static String TAG = SimilarityActivity.class.getSimpleName();
    /**
     * Keys of the extras map handed to CommodityParticularsActivity when a row is tapped.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.plmrlv_commoditylist)
    CustomRecycleView plmrlvCommoditylist;
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;

    /**
     * Created by initRlv and replaced on every refresh that returns rows; null until the first
     * non-empty page arrives.
     */
    private SimilartyAdapter mCommodityAdapter;
    /**
     * Shares its reference with the adapter, so appending here and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    /**
     * One-based page number. Refresh resets it to 1, load-more increments it before the request,
     * and onError decrements it again when that load-more fails.
     */
    private int currentPage = 1;
    /**
     * Product id from the intent; the first load and each refresh send no request when it is null
     * or empty.
     */
    private String mCid;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_similarity;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels any request still running under the similarity tag set in getSimilarityList.
        OkGo.getInstance().cancelTag("similarity");
    }

    @Override
    protected void initView() {
        mCid = getIntent().getStringExtra("product_id");
        tvTitleName.setText("相似优惠券");
        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 1 the first load-more asks for page 2, and if that request
                // fails onError brings currentPage back to 1.
                currentPage++;
                getSimilarityList(currentPage, true, false, false, false, mCid);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                if (StringUtils.isNotEmpty(mCid)) {
                    getSimilarityList(currentPage, false, true, false, false, mCid);
                }
            }
        });
        // The first load is sent as a refresh with isfirst set, so onBefore shows the loading view
        // and a reply with rows builds the list through initRlv.
        if (StringUtils.isNotEmpty(mCid)) {
            getSimilarityList(currentPage, false, true, true, true, mCid);
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化RecycleView数据
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> datalist) {
        // The list from the reply becomes the backing list itself, and a new adapter and layout
        // manager replace any earlier ones, so a refresh drops the pages loaded before it.
        mCommodityList = datalist;
        mCommodityAdapter = new SimilartyAdapter(R.layout.item_home_linear_commoditylayout, mCommodityList);
        plmrlvCommoditylist.setLayoutManager(new LinearLayoutManager(SimilarityActivity.this));
        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        mCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Ignores a tap position past the end of the current list.
                if (mCommodityList != null && mCommodityList.size() > i) {
                    CommodityListJson.DataBean.Data commdity = mCommodityList.get(i);
                    String commodityUrl = commdity.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // The url extra is left out when the product has no url, while share url and
                    // description are always put as null.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                    }
                    parms.put(COMMODITY_PARMS_SHARE_URL, null);
                    parms.put(COMMODITY_PARMS_TITLE, commdity.getTitle());
                    parms.put(COMMODITY_PARMS_DECRIPTION, null);
                    parms.put(COMMODITY_PARMS_IMG_URL, commdity.getImg());
                    // Uses the same extra key this activity reads in initView.
                    parms.put("product_id", commdity.getProduct_id());
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });
    }

    //获取相似优惠券列表
    private void getSimilarityList(int page, final boolean isMore, final boolean isRefresh, final boolean isLoading, final boolean isfirst, String mCommId) {
        String url = WrapUrl.wrap("/Api/Product/getSimilarProduct.html");

        HashMap<String, String> parms = new HashMap<>();
        String currentTime = String.valueOf(System.currentTimeMillis());
        // A fixed merchant id, followed by the common parameters supplied by the base activity.
        parms.put("mch_id", "100001");
        parms.putAll(getCommHttpParmas());
        String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
        // The token is sent only when one has been stored.
        if (StringUtils.isNotEmpty(token)) {
            parms.put("token", token);
        }
        parms.put("timestamp", currentTime);
        parms.put("page", page + "");
        parms.put("limit", "20");
        parms.put("product_id", mCommId);
        // The sign is computed from every entry put above it. Any new parameter must be added
        // before this line, and the sign is not part of its own input.
        parms.put("sign", ParamsSortUtils.keySort(parms));
        // The tag matches the cancelTag call in onPause.
        PostRequest request = OkGo.post(url).tag("similarity").params(parms);
        request.execute(new JsonCallback<CommodityListJson>() {
            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    String message = commodityListJson.getMessage();
                    // Only the code 00000 is acted on; any other code leaves the list as it is and
                    // shows nothing.
                    if ("00000".equals(code)) {
                        // A refresh with rows rebuilds the list through initRlv. An empty or
                        // missing page keeps the current rows and shows the no-network toast only
                        // when the device is offline.
                        if (isRefresh) {
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    initRlv(dataList);
                                } else {
                                    if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                                        ToastUtils.show(getActivity(), getString(R.string.no_network_text));
                                    }
                                }
                            } else {
                                if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                                    ToastUtils.show(getActivity(), getString(R.string.no_network_text));
                                }
                            }
                        } else if (isMore) {
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    // A load-more can arrive before any refresh has produced rows,
                                    // which leaves the list null.
                                    if (mCommodityList == null) {
                                        mCommodityList = new ArrayList<>();
                                    }
                                    // Appends at the end: with 20 rows from page 1 and 20 from
                                    // page 2, the list holds 40 and the shared adapter is told to
                                    // redraw.
                                    mCommodityList.addAll(mCommodityList.size(), dataList);
                                    if (mCommodityAdapter != null) {
                                        mCommodityAdapter.notifyDataSetChanged();
                                    } else {
                                        // With no adapter yet, initRlv builds one and makes
                                        // dataList the backing list, replacing the list created
                                        // just above.
                                        initRlv(dataList);
                                    }
                                } else {
                                    // An empty page shows the no-data toast but leaves currentPage
                                    // advanced, so the next load-more asks for the page after it.
                                    ToastUtils.show(getActivity(), getString(R.string.no_data_null));
                                }
                            } else {
                                if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                                    ToastUtils.show(getActivity(), getString(R.string.no_network_text));
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load shows the loading view; refresh and load-more use the
                // refresh layout's own indicators.
                if (isfirst) {
                    showLoadingView(true);
                }
            }

            @Override
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                super.onAfter(commodityListJson, e);
                // Runs after both success and error, so the loading view and whichever refresh or
                // load-more indicator was started are stopped.
                dismissLoadingView(true);
                if (isMore) {
                    srflRefresh.finishLoadmore();
                }
                if (isRefresh) {
                    srflRefresh.finishRefresh();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (isMore) {
                    currentPage--;
                }
                // Errors while online keep the list visible. Errors while offline empty the rows,
                // update the adapter and hide the list view.
                if (AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                    plmrlvCommoditylist.setVisibility(View.VISIBLE);
                } else {
                    if (mCommodityList != null && mCommodityAdapter != null) {
                        mCommodityList.clear();
                        mCommodityAdapter.notifyDataSetChanged();
                    }
                    plmrlvCommoditylist.setVisibility(View.GONE);
                }
            }
        });
    }

}
