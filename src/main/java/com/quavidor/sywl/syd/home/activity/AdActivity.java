/*
 * Shows an ad's banner image and title taken from the launching intent, followed by a two-column
 * staggered grid of recommended commodities loaded page by page with a signed POST request.
 * initView starts the first fetch with a loading dialog. initRlv builds the grid and installs
 * listeners: pull-to-refresh resets the page to 1 and rebuilds the grid, and load-more advances
 * the page and appends. The page counter, the commodity list and the adapter are shared fields
 * that the response callbacks change. Tapping an item opens CommodityParticularsActivity with that
 * item's link and share data. Requests are tagged with the activity and cancelled in onPause.
 */
package com.quavidor.sywl.syd.home.activity;

import android.app.Activity;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.adapter.AdCommodityAdatper;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdActivity extends ImmersionBaseActivity {
    private static final String TAG = AdActivity.class.getSimpleName();

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_ad_image)
    ImageView ivAdImage;
    @Bind(R.id.tv_hot_recommend_title)
    TextView tvHotRecommendTitle;
    @Bind(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @Bind(R.id.ll_top_search)
    LinearLayout llTopSearch;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.plmrlv_commodity)
    PullLoadMoreRecyclerView plmrlvCommodity;

    /**
     * Page to request next; onRefresh sets it to 1, onLoadMore increments it before fetching, and
     * a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Items behind the grid and item clicks; a refresh replaces it with the response list, and a
     * load-more appends to it.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    private AdCommodityAdatper mAdCommodityAdatper;
    /**
     * Read from the "ad_id" extra in initView, and sent with each list request only when
     * non-empty.
     */
    private String mAdId;
    /**
     * 获取商品URL的key
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    /**
     * 商品分享URL的参数
     */
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    /**
     * 商品标题参数
     */
    public static final String COMMODITY_PARMS_TITLE = "title";
    /**
     * 商品描述参数
     */
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    /**
     * 商品图片Url
     */
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";

    /**
     * 设置Activity对应的layout的id
     *
     * @return layout的id
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_ad;
    }

    /**
     * 获取当前Activity对象
     *
     * @return Activity
     */
    @Override
    public Activity getActivity() {
        // Returns this activity, used as the context for preferences, network checks and
        // navigation.
        return AdActivity.this;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics page tracking keyed by the class's simple name; the matching page end is sent
        // in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // A missing or empty "image_url" extra leaves the banner unloaded; otherwise the
        // placeholder shows until Glide finishes.
        String imageUrl = getIntent().getStringExtra("image_url");
        if (StringUtils.isNotEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).placeholder(R.mipmap.banner_ing).into(ivAdImage);
        }

        String titleName = getIntent().getStringExtra("ad_name");
        if (StringUtils.isNotEmpty(titleName)) {
            // Without an "ad_name" extra the title keeps whatever text the layout gives it.
            tvTitleName.setText(titleName);
        }

        mAdId = getIntent().getStringExtra("ad_id");

        // First load: page 1, isRefsh true so a non-empty result builds the grid, and a loading
        // dialog is shown.
        getCommodityList(page, false, true, true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化展示商品列表的RlV
     *
     * @param dataList 展示数据的list数据
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        // Each call replaces the list, creates a new adapter and re-registers both listeners, so
        // every successful refresh rebuilds the grid from scratch.
        mCommodityList = dataList;
        mAdCommodityAdatper = new AdCommodityAdatper(this, mCommodityList, R.layout.item_adcommodity_layout);
        plmrlvCommodity.setAdapter(mAdCommodityAdatper);
        plmrlvCommodity.setStaggeredGridLayout(2);
        plmrlvCommodity.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page must be reset before the call, because the request reads the page argument
                // passed here.
                page = 1;
                getCommodityList(page, false, true, false);
            }

            @Override
            public void onLoadMore() {
                // After page 2 has loaded, this makes page 3 and requests page=3.
                page++;
                getCommodityList(page, true, false, false);
            }
        });

        mAdCommodityAdatper.setOnCommodityItemClickListener(new AdCommodityAdatper.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mCommodityList, so the list must match what the adapter
                // shows.
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // With an empty url the map stays empty, but the detail screen still opens
                    // with no parameters.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                        parms.put("product_id", data.getProduct_id());
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });
    }

    /**
     * 获取热卖推荐数据item数据
     *
     * @param page          加载第几页数据
     * @param isMore        是否加载更多
     * @param isRefsh       是否刷新
     * @param isShowLoading 是否显示进度条dialog
     */
    private void getCommodityList(int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoading) {
        // Timestamp is the current epoch time in milliseconds as text.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        // Common parameters are merged after mch_id and timestamp, so a matching key from them
        // would overwrite those two.
        params.putAll(getCommHttpParmas());

        params.put("page", page + "");
        // Each page holds up to 20 items.
        params.put("limit", "20");
        params.put("recommend", "1");

        if (StringUtils.isNotEmpty(mAdId)) {
            params.put("ad_id", mAdId);
        }
        // The user id comes from shared preferences with "" as the default, and is added only when
        // a non-empty id is stored.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }

        // The sign is computed from the map as it stands here, so every other parameter must be
        // put before this line; anything added later would not be covered by it.
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Product/getProductList.html");
        // Tagging the request with the activity lets onPause cancel it through cancelTag(this).
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<CommodityListJson>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the initial load shows the dialog; refresh and load-more rely on
                        // the list's own indicator.
                        if (isShowLoading) {
                            showLoadingView(true);
                        }
                    }

                    @Override
                    public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                        if (commodityListJson != null) {
                            String code = commodityListJson.getCode();
                            String message = commodityListJson.getMessage();
                            // Only this response code is handled; a null body or any other code
                            // changes nothing, and onAfter still ends the loading state.
                            if ("00000".equals(code)) {
                                // Every caller passes exactly one of isRefsh and isMore as true,
                                // so only one branch runs.
                                if (isRefsh) {
                                    CommodityListJson.DataBean data = commodityListJson.getData();
                                    if (data != null) {
                                        List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                        // An empty refresh result leaves the grid as it was and
                                        // only logs the server message.
                                        if (dataList != null && dataList.size() > 0) {
                                            initRlv(dataList);
                                        } else {
                                            AppLogMessageMgr.i(message);
                                        }
                                    } else {
                                        AppLogMessageMgr.i(message);
                                    }

                                } else if (isMore) {
                                    CommodityListJson.DataBean data = commodityListJson.getData();
                                    if (data != null) {
                                        List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                        if (dataList != null && dataList.size() > 0) {
                                            // The list is still null if no refresh has succeeded
                                            // before this load-more.
                                            if (mCommodityList == null) {
                                                mCommodityList = new ArrayList<CommodityListJson.DataBean.Data>();
                                            }
                                            // Inserting at the current size appends, so new items
                                            // follow the existing ones.
                                            mCommodityList.addAll(mCommodityList.size(), dataList);
                                            if (mAdCommodityAdatper != null) {
                                                mAdCommodityAdatper.notifyDataSetChanged();
                                            } else {
                                                // With no adapter yet, the list was just created
                                                // empty and holds only this page, so initRlv
                                                // replacing it with dataList keeps the same items.
                                                initRlv(dataList);
                                            }
                                        } else {
                                            AppLogMessageMgr.i(message);
                                        }
                                    } else {
                                        AppLogMessageMgr.i(message);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter(CommodityListJson commodityListJson, Exception e) {
                        super.onAfter(commodityListJson, e);
                        // Dismissed unconditionally, even on calls that never showed the dialog.
                        dismissLoadingView(true);
                        // Ends the refresh or load-more indicator, whether the request succeeded
                        // or failed.
                        plmrlvCommodity.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (isMore) {
                            AdActivity.this.page--;
                        }
                        // Only a missing connection produces a toast; other errors end silently.
                        if (!AppNetworkMgr.isNetworkConnecteds(AdActivity.this)) {
                            ToastUtils.show(AdActivity.this, getString(R.string.not_network_hint));
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels this activity's pending list requests so their callbacks do not run while it is
        // paused.
        OkGo.getInstance().cancelTag(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
