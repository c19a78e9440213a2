/*
 * Builds the home screen from six signed POST requests: five ad blocks, each read from
 * getAdList.html under its own ad_category_id, and a product list paged from getProductList.html.
 * Each response either fills an adapter or view, or hides its block. Ad clicks share one to_type
 * routing: 1 opens a web page in AdH5Activity or through AlibcTrade, and 2 opens AdClassActivity.
 * currentPage is shared by the first load, swipe refresh, load-more and the error path. Requests
 * are tagged with the fragment so onPause cancels them, and a background thread posts a message
 * every two seconds that shakes the popup image until it is stopped.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.quavidor.sywl.baseperject.AppBarOnffsetChangedListener;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.AddScrollRecycleViewListener;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.HorizontalRecycleView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.imageLoader.GlideImageLoader;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.home.adapter.HorAdAdapter;
import com.quavidor.sywl.syd.home.adapter.HotCommodityAdapter;
import com.quavidor.sywl.syd.home.adapter.RecommendCommodityAdapter;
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
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页Fragment
 */

public class HomePageFragment extends BaseFragment  {

    /**
     * Keys of the string maps passed to other screens through AppActivitySkipUtil. AD_H5_URL and
     * AD_NAME_TITLE go to AdH5Activity, and AD_NAME_TITLE, AD_ID and AD_IMAGE_URL go to
     * AdClassActivity.
     */
    public static final String AD_H5_URL = "ad_h5_url";
    /**
     * Page name reported to MobclickAgent in onStart and onPause.
     */
    private static final String TAG = HomePageFragment.class.getSimpleName();
    private static final String AD_H5_TITLE_NAME = "ad_titlename";
    public static final String AD_NAME_TITLE = "ad_name";
    public static final String AD_ID = "ad_id";
    public static final String AD_IMAGE_URL = "image_url";
    /**
     * Keys of the product detail map that the item click in initRlv builds for
     * CommodityParticularsActivity.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    /**
     * Set by ButterKnife.bind in onCreateView and nulled again by ButterKnife.unbind in
     * onDestroyView, so these view fields are only usable between those two calls.
     */
    @Bind(R.id.homepage_banner)
    Banner homepageBanner;
    @Bind(R.id.plmrlv_commodity)
    PullLoadMoreRecyclerView plmrlvCommodity;
    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;
    @Bind(R.id.rlv_ad_commodity)
    RecyclerView rlvAdCommodity;
    @Bind(R.id.srefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.ll_line)
    LinearLayout llLine;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_ad_command)
    LinearLayout llAdCommand;
    @Bind(R.id.ll_ad_line)
    LinearLayout llAdLine;
    @Bind(R.id.ll_line_two)
    LinearLayout llLineTwo;
    @Bind(R.id.tv_hot_recommend_title)
    TextView tvHotRecommendTitle;
    @Bind(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @Bind(R.id.ll_top_search)
    LinearLayout llTopSearch;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;
    @Bind(R.id.rlv_horizontal_list)
    HorizontalRecycleView rlvHorizontalList;
    @Bind(R.id.ll_scroll_horizontal_list)
    RelativeLayout llScrollHorizontalList;
    @Bind(R.id.ll_ad_hor_list_line)
    LinearLayout llAdHorListLine;
    @Bind(R.id.netscrollview)
    NestedScrollView netscrollview;
    @Bind(R.id.iv_left_activityone)
    ImageView ivLeftActivityone;
    @Bind(R.id.iv_right_activitytwo)
    ImageView ivRightActivitytwo;
    @Bind(R.id.iv_right_there)
    ImageView ivRightThere;
    @Bind(R.id.activity_layout)
    RelativeLayout activityLayout;
    @Bind(R.id.iv_scroll_indicator)
    ImageView ivScrollIndicator;
    @Bind(R.id.ll_ad_activity_list_line)
    LinearLayout llAdActivityListLine;
    @Bind(R.id.iv_activity_popwindow)
    ImageView ivActivityPopwindow;
    @Bind(R.id.activity_popwindow)
    LinearLayout activityPopwindow;
    @Bind(R.id.tv_delete_activity)
    TextView tvDeleteActivity;
    @Bind(R.id.collapsingToolbarlayout)
    CollapsingToolbarLayout collapsingToolbarlayout;
    @Bind(R.id.tv_hot_search_title)
    TextView tvHotSearchTitle;
    /**
     * This is the same list object that initRlv hands to RecommendCommodityAdapter. Load-more
     * appends to it, and item clicks index into it by adapter position.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    private RecommendCommodityAdapter recommendCommodityAdatper;
    /**
     * Number of the last product page requested. It is set to 1 by the first load and by swipe
     * refresh, raised by one before each load-more, and lowered again if that load-more fails. The
     * scroll indicator in onClick only acts while it is not 1.
     */
    private int currentPage = 1;
    /**
     * Null until the first non-empty product page reaches initRlv. The idle-scroll listener in
     * initView reads it.
     */
    private LinearLayoutManager linearLayoutManager;
    private HotCommodityAdapter hotCommodityAdapter;
    private List<AdListJson.DataBean.Data> mHotCommodityList;
    /**
     * Assigned only from a response with at least one entry, so toAdRedActivity(0) is in range
     * whenever this is non-null.
     */
    private List<AdListJson.DataBean.Data> mActivityRedAdList;
    /**
     * Assigned only from a response with at least three entries, so indexes 0 to 2 used by onClick
     * are in range whenever this is non-null.
     */
    private List<AdListJson.DataBean.Data> mActivityAdList;
    private HorAdAdapter mHorAdAdapter;
    private List<AdListJson.DataBean.Data> mhorizontalAdList;
    /**
     * Holds the shake thread while one exists. startShakeAnimation fills it, and
     * stopShakeAnimation interrupts the thread and resets this to null, so the next start builds a
     * new Thread.
     */
    private WeakReference<Thread> shakeAnimationThread;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.homepage_fragment_layout;
    }

    /**
     * Registers the scroll and refresh listeners before any request is sent, then starts all six
     * loads. Only this first load shows the loading view and asks for the popup ad.
     */
    @Override
    protected void initView() {
        //滑动监听事件
        plmrlvCommodity.setOnScrollRlvOrAppbarListener(new PullLoadMoreRecyclerView.OnScrollRlvOrAppbarListener() {
            @Override
            public void onscrolled(RecyclerView recyclerView, int newState) {
                // Acts only once the list stops scrolling. If the first completely visible item is
                // position 0, the list is back at its top and the app bar is expanded with
                // animation. This relies on linearLayoutManager having been set by initRlv.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        appbarLayout.setExpanded(true, true);
                    }
                }
            }
        });
        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //滑动，上啦加载监听
        appbarLayout.addOnOffsetChangedListener(new AppBarOnffsetChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Couples list scrolling to the app bar. The list's own scrolling is off while the
                // bar is fully expanded and turned back on once the bar is fully collapsed.
                if (state == State.EXPANDED) {
                    plmrlvCommodity.setScrollEnable(false);

                } else if (state == State.COLLAPSED) {
                    plmrlvCommodity.setScrollEnable(true);

                } else {
                    // Any state between expanded and collapsed hides the back-to-top indicator.
                    // The list's scroll listener shows it again from item 8 on.
                    llScrollIndicator.setVisibility(View.GONE);

                }
            }
        });
        //scroll添加滑动监听
        netscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                AppLogMessageMgr.i(getTag(), "scrollview滑动：" + (scrollY - oldScrollY));
                // A drop in scrollY of more than 10 between two callbacks means a scroll back
                // toward the top: 500 to 480 gives -20 and clears the list's load-more flag if it
                // is set, while 500 to 495 gives -5 and leaves the flag alone.
                if (scrollY - oldScrollY < -10) {
                    if (plmrlvCommodity.isLoadMore()) {
                        plmrlvCommodity.setIsLoadMore(false);
                    }
                }
            }
        });
        // Called before the requests below so the swipe refresh is wired, and gated by the app bar
        // offset, from the start.
        initListener();
        //获取广告推广图片
        getADImages();
        //获取推荐热门商品信息
        getRecommendCommodity();
        //获取横向滚动广告信息
        getHorizontalAdList();
        //获取活动ad信息
        getActivityAd();
        //获取活动广告信息
        getActivityPopwindow();
        //加载全部商品推广数据
        currentPage = 1;
        // First page: isMore false and isRefsh true make the response replace the list through
        // initRlv, and isShowLoadd true shows the loading view. Swipe refresh sends the same call
        // with false as the last argument.
        getCommodityList(currentPage, false, true, true);

    }

    /**
     * 监听事件
     */

    private void initListener() {
        // A refresh reloads four ad blocks and product page 1. The popup ad is not requested
        // again, so a popup that was closed stays hidden.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取广告推广图片
                getADImages();
                //获取推荐热门商品信息
                getRecommendCommodity();
                //获取横向滚动广告信息
                getHorizontalAdList();
                //获取活动ad信息
                getActivityAd();
                //加载全部商品推广数据
                currentPage = 1;
                getCommodityList(currentPage, false, true, false);
            }
        });
        //防止在滑动过程中，触发下拉刷新事件
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //显示顶部刷新,当appbar偏移量为0时，允许下拉刷新
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);//这边设置刷新可用
                } else {
                    swipeRefreshLayout.setEnabled(false);//这边设置刷新不可用
                }
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        // Messages from mBaseHandler: what 1 ends the list's load-more state, and what 2, posted
        // every two seconds by the shake thread, plays one shake on the popup image.
        switch (msg.what) {
            case 1:
                plmrlvCommodity.setPullLoadMoreCompleted();
                break;
            case 2:
                // Scales the popup between 0.9 and 1.1 and rocks it by 10 degrees over 1000 ms.
                // That leaves about one still second before the thread's next 2000 ms tick.
                startShakeByPropertyAnim(ivActivityPopwindow, 0.9f, 1.1f, 10, 1000);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Leaving the screen ends the Umeng page timing, cancels every request tagged with this
     * fragment, calls setLoadMoreOrGone(false) on the list and stops the shake thread. Apart from
     * a new popup image load, only onResstart starts the shake again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // All six requests use tag(this), so this one call covers every load this fragment sent.
        OkGo.getInstance().cancelTag(this);
        if (plmrlvCommodity != null) {
            plmrlvCommodity.setLoadMoreOrGone(false);
        }
        stopShakeAnimation();
    }

    /**
     * 全部商品推广列表适配器
     *
     * @param cds
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> cds) {
        // Builds a new adapter and layout manager over cds each time a first page arrives, so a
        // refresh replaces the list instead of appending to it. cds becomes mCommodityList, which
        // load-more later extends.
        this.mCommodityList = cds;
        recommendCommodityAdatper = new RecommendCommodityAdapter(getActivity(), cds, R.layout.item_commodity_layout);
        plmrlvCommodity.setAdapter(recommendCommodityAdatper);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        plmrlvCommodity.setRecyclerViewLayoutManager(linearLayoutManager);
        //设置上啦加载更多，去掉刷新
        plmrlvCommodity.setPullRefreshEnable(false);
        //上啦加载更多
        plmrlvCommodity.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request and lowered again in onError. After pages
                // 1 and 2, a failed load of page 3 leaves currentPage at 2, so the next pull asks
                // for 3 again.
                currentPage++;
                getCommodityList(currentPage, true, false, false);
            }
        });

        //item点击事件
        recommendCommodityAdatper.setOnItemClickListener(new RecommendCommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is an index into mCommodityList, the list the adapter was built over.
                CommodityListJson.DataBean.Data commodity = mCommodityList.get(position);
                if (commodity != null) {
                    String commodityUrl = commodity.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // Without a url the map stays empty and CommodityParticularsActivity still
                    // opens. With a url, the share url, title, description, image and product_id
                    // are passed along with it.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, commodity.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, commodity.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, commodity.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, commodity.getImg());
                        parms.put("product_id",commodity.getProduct_id());
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });
        plmrlvCommodity.addScrollListener(new AddScrollRecycleViewListener() {
            @Override
            public void onScroll(int firstItemPositon) {
                // Shows the back-to-top indicator once the first visible item is 8 or later:
                // position 7 hides it and position 8 shows it.
                if (firstItemPositon < 8) {
                    llScrollIndicator.setVisibility(View.GONE);
                } else {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
        // Nested scrolling is off for the list's wrapper only: the inner RecyclerView keeps it, so
        // a finger's drag collapses the app bar and then scrolls the list.
        plmrlvCommodity.setNestedScrollingEnabled(false);
    }

    /**
     * 热门商品推荐适配器
     *
     * @param dataList
     */
    private void initHotRlv(List<AdListJson.DataBean.Data> dataList) {
        // Two-column grid over the ads. getRecommendCommodity only passes lists of even size, so
        // every row is full.
        this.mHotCommodityList = dataList;
        hotCommodityAdapter = new HotCommodityAdapter(getActivity(), this.mHotCommodityList, R.layout.item_hotsearch_layout);
        rlvAdCommodity.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rlvAdCommodity.setAdapter(hotCommodityAdapter);
        hotCommodityAdapter.setOnCommodityItemClickListener(new HotCommodityAdapter.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdListJson.DataBean.Data ad = dataList.get(position);
                // to_type 0 表示没有任何动作  1表示打开一个H5页面  2表示跳转到二级列表界面
                if (ad != null) {
                    // to_type defaults to 0 when empty. 0, or any value other than 1 and 2,
                    // matches no case, so the click does nothing.
                    int toType = 0;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        // to_type must be a decimal integer string here, because Integer.parseInt
                        // throws NumberFormatException for anything else.
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    switch (toType) {
                        case 1:
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                            }
                            h5Parms.put(AD_NAME_TITLE, ad.getName());
                            // The Alibc page and the native open type are set up for every type-1
                            // ad, but they are used only when url_open_method is "1".
                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);
                            if (ad != null) {
                                // url_open_method "1" opens the url through AlibcTrade.show with
                                // empty callbacks. "0", any other value or an empty field opens
                                // AdH5Activity with h5Parms.
                                if (StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                    String opentype = ad.getUrl_open_method();
                                    switch (opentype) {
                                        case "0"://native
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                        case "1"://alibc
                                            AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {

                                                }
                                            });

                                            break;
                                        default:
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                    }

                                } else {
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);

                                }

                            }

                            break;
                        // Second-level list: AdClassActivity receives the ad's name and id under
                        // AD_NAME_TITLE and AD_ID.
                        case 2:
                            //跳转到二级列表界面放传递参数，二级列表页面获取
                            HashMap<String, String> parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                parms.put(AD_IMAGE_URL, ad.getImg_url());
                            }
                            parms.put(AD_NAME_TITLE, ad.getName());
                            parms.put(AD_ID, ad.getId());
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 横向列表数据广告
     *
     * @param dataList
     */
    private void initHorizontalAdListRlv(List<AdListJson.DataBean.Data> dataList) {
        // Horizontal strip over the ad list. dataList is captured by the click listener and
        // indexed by adapter position.
        this.mhorizontalAdList = dataList;
        mHorAdAdapter = new HorAdAdapter(getActivity(), this.mhorizontalAdList, R.layout.item_hor_list_layout);
        LinearLayoutManager layoutManagerTow = new LinearLayoutManager(getActivity());
        layoutManagerTow.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvHorizontalList.setLayoutManager(layoutManagerTow);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the view's own
        // size, so it need not ask its parent for a new layout on each change.
        rlvHorizontalList.setHasFixedSize(true);
        rlvHorizontalList.setAdapter(mHorAdAdapter);
        mHorAdAdapter.setOnCommodityItemClickListener(new HorAdAdapter.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdListJson.DataBean.Data ad = dataList.get(position);
                if (ad != null) {
                    // An empty to_type gives 0, which falls to the default case and does nothing,
                    // the same as in the hot grid.
                    int toType = 0;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    switch (toType) {
                        //0表示没有任何动作   1表示打开一个H5页面   2表示跳转到二级列表界面
                        case 1:
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                            }
                            h5Parms.put(AD_NAME_TITLE, ad.getName());
                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);
                            if (ad != null) {
                                if (StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                    String opentype = ad.getUrl_open_method();
                                    switch (opentype) {
                                        case "0"://native
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                        case "1"://alibc
                                            AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {

                                                }
                                            });

                                            break;
                                        default:
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                    }

                                } else {
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);

                                }

                            }
                            break;
                        case 2:
                            //跳转到二级列表界面放传递参数，二级列表页面获取
                            HashMap<String, String> parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                parms.put(AD_IMAGE_URL, ad.getImg_url());
                            }
                            parms.put(AD_NAME_TITLE, ad.getName());
                            parms.put(AD_ID, ad.getId());
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * 获取横向列表数据
     */
    private void getHorizontalAdList() {
        // ad_category_id 6 selects this strip's ads. The timestamp and the shared
        // getCommHttpParmas values are added before signing.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "6");
        params.putAll(getCommHttpParmas());
        // The sign is computed from the map as filled so far, so any new parameter must be put
        // before this line to be covered. sign itself is not part of the input, and the other
        // request builders follow the same order.
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        // cacheKey saves the response under homepage_horlist, so onCacheSuccess can fill the strip
        // from a stored copy. tag(this) lets onPause cancel the call.
        OkGo.post(url).tag(this).cacheKey("homepage_horlist").params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                // The strip is shown before the answer arrives. It is hidden only on a non-success
                // code, missing data or an empty list, so a null response leaves it shown.
                super.onBefore(request);
                //始化没有数据时设置为linear的可见性
                setInVisableAdHorList(true);
            }

            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            if (dataList != null && dataList.size() > 0) {
                                //初始化横向列表数据
                                initHorizontalAdListRlv(dataList);
                            } else {
                                setInVisableAdHorList(false);
                            }
                        } else {
                            setInVisableAdHorList(false);
                        }
                    } else {
                        setInVisableAdHorList(false);
                    }
                }
            }

            @Override
            public void onCacheSuccess(AdListJson adListJson, Call call) {
                // A cached copy is parsed exactly like a fresh response. Whichever arrives fills
                // or hides the strip, and a later one replaces it.
                super.onCacheSuccess(adListJson, call);
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + dataBean);
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            if (dataList != null && dataList.size() > 0) {
                                //初始化横向列表数据
                                initHorizontalAdListRlv(dataList);
                            } else {
                                setInVisableAdHorList(false);
                            }
                        } else {
                            setInVisableAdHorList(false);
                        }
                    } else {
                        setInVisableAdHorList(false);
                    }
                }
            }


        });
    }

    /**
     * 推荐热门商品
     */
    private void getRecommendCommodity() {
        // ad_category_id 2 selects the hot-commodity grid. Its category name, when present,
        // becomes the section title.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "2");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.post(url).tag(this).cacheKey("homepage_recommend").params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Shows the grid's block before loading. getActivityAd and getActivityPopwindow
                // show the same block in their onBefore, and only this request's callbacks hide
                // it.
                setInVisableAdCommand(true);
            }

            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + response.toString());
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            String category_name = dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            if (StringUtils.isNotEmpty(category_name)) {
                                tvHotSearchTitle.setText(category_name);
                            }
                            if (dataList != null && dataList.size() > 0) {

                                // The grid needs an even count. 5 items drop the last one to give
                                // 4, which is two full rows, and 4 items stay as they are. A
                                // single item hides the block rather than leave a half row.
                                if (dataList.size() % 2 == 1) {
                                    if (dataList.size() != 1) {
                                        // remove changes the parsed response's own list, which
                                        // initHotRlv then keeps as mHotCommodityList.
                                        dataList.remove(dataList.size() - 1);
                                        initHotRlv(dataList);
                                    } else {
                                        setInVisableAdCommand(false);
                                    }
                                } else {
                                    initHotRlv(dataList);
                                }
                            } else {
                                setInVisableAdCommand(false);
                            }
                        } else {
                            setInVisableAdCommand(false);
                        }
                    } else {
                        setInVisableAdCommand(false);
                    }
                }

            }

            @Override
            public void onCacheSuccess(AdListJson adListJson, Call call) {
                // Applies the same title and even-count trimming as onSuccess, to the copy cached
                // under homepage_recommend.
                super.onCacheSuccess(adListJson, call);
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + dataBean);
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            String category_name = dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            if (StringUtils.isNotEmpty(category_name)) {
                                tvHotSearchTitle.setText(category_name);
                            }
                            if (dataList != null && dataList.size() > 0) {

                                if (dataList.size() % 2 == 1) {
                                    if (dataList.size() != 1) {
                                        dataList.remove(dataList.size() - 1);
                                        initHotRlv(dataList);
                                    } else {
                                        setInVisableAdCommand(false);
                                    }
                                } else {
                                    initHotRlv(dataList);
                                }
                            } else {
                                setInVisableAdCommand(false);
                            }
                        } else {
                            setInVisableAdCommand(false);
                        }
                    } else {
                        setInVisableAdCommand(false);
                    }
                }
            }

        });
    }

    /**
     * 获取活动ad
     */
    private void getActivityAd() {
        // ad_category_id 7 selects the three activity images.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "7");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.post(url).tag(this).cacheKey("homepage_activity").params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                setInVisableAdCommand(true);
            }

            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + response.toString());
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            //显示广告图片区域
                            setInVisableActivityAd(true);
                            // The block was just shown above, and it is hidden again unless there
                            // are at least three ads. Only the first three are drawn, into the
                            // left, right and third images; later entries are not shown.
                            if (dataList != null && dataList.size() >= 3) {
                                mActivityAdList = dataList;
                                //使用glide框架加载图片
                                Glide.with(getActivity()).load(dataList.get(0).getPic_path()).placeholder(R.drawable.default_img).into(ivLeftActivityone);
                                Glide.with(getActivity()).load(dataList.get(1).getPic_path()).placeholder(R.drawable.default_img).into(ivRightActivitytwo);
                                Glide.with(getActivity()).load(dataList.get(2).getPic_path()).placeholder(R.drawable.default_img).into(ivRightThere);
                            } else {
                                setInVisableActivityAd(false);
                            }
                        } else {
                            setInVisableActivityAd(false);
                        }
                    } else {
                        setInVisableActivityAd(false);
                    }

                }
            }

            @Override
            public void onCacheSuccess(AdListJson adListJson, Call call) {
                super.onCacheSuccess(adListJson, call);
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + dataBean);
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            // Unlike onSuccess, the cached path does not show the block first. It
                            // only fills the images into the block as it stands, or hides it.
                            if (dataList != null && dataList.size() >= 3) {
                                mActivityAdList = dataList;
                                //使用glide框架加载图片
                                Glide.with(getActivity()).load(dataList.get(0).getPic_path()).placeholder(R.drawable.default_img).into(ivLeftActivityone);
                                Glide.with(getActivity()).load(dataList.get(1).getPic_path()).placeholder(R.drawable.default_img).into(ivRightActivitytwo);
                                Glide.with(getActivity()).load(dataList.get(2).getPic_path()).placeholder(R.drawable.default_img).into(ivRightThere);
                            } else {
                                setInVisableActivityAd(false);
                            }
                        } else {
                            setInVisableActivityAd(false);
                        }
                    } else {
                        setInVisableActivityAd(false);
                    }

                }

            }
        });

    }

    /**
     * 获取活动广告信息
     */
    private void getActivityPopwindow() {
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "8");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        // There is no cacheKey here, so the popup comes only from the network and has no
        // onCacheSuccess path. ad_category_id 8 selects it.
        OkGo.post(url).tag(this).params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                setInVisableAdCommand(true);
            }

            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {

                        AdListJson.DataBean dataBean = adListJson.getData();
                        AppLogMessageMgr.i("----------------------ad" + response.toString());
                        if (dataBean != null) {
                            dataBean.getCategory_id();
                            dataBean.getCategory_name();
                            List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                            // One entry is enough. Only its image is used, and clicks route
                            // through toAdRedActivity(0).
                            if (dataList != null && dataList.size() >= 1) {
                                mActivityRedAdList = dataList;
                                //使用glide框架加载图片
                                //动画加载使用的回调
                                Glide.with(getActivity())
                                        .load(dataList.get(0).getPic_path())
                                        .into(new GlideDrawableImageViewTarget(ivActivityPopwindow) {
                                            @Override
                                            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {

                                                // super draws the image first. The shake thread
                                                // starts and the popup shows only after Glide has
                                                // delivered the image, so a failed load does not
                                                // show the popup.
                                                super.onResourceReady(drawable, anim);
                                                //加载好之后开始闪烁
                                                startShakeAnimation();
                                                //获取红包图片成功，显示红包
                                                setAdPopWindowVisable(true);

                                            }
                                        });

                            } else {
                                // Too few entries, missing data or a non-success code hides the
                                // popup and stops any running shake.
                                setAdPopWindowVisable(false);
                            }
                        } else {
                            setAdPopWindowVisable(false);
                        }
                    } else {
                        setAdPopWindowVisable(false);
                    }

                }
            }
        });

    }

    /**
     * 配置商品广告区域的可见性
     *
     * @param isVisable
     */
    private void setInVisableAdCommand(boolean isVisable) {

        // Toggles the whole hot-commodity block together: its title row, container, divider and
        // grid.
        if (isVisable) {
            rlTitle.setVisibility(View.VISIBLE);
            llAdCommand.setVisibility(View.VISIBLE);
            llAdLine.setVisibility(View.VISIBLE);
            rlvAdCommodity.setVisibility(View.VISIBLE);
        } else {
            rlTitle.setVisibility(View.GONE);
            llAdCommand.setVisibility(View.GONE);
            llAdLine.setVisibility(View.GONE);
            rlvAdCommodity.setVisibility(View.GONE);
        }
    }

    /**
     * 活动图片的出现
     *
     * @param isVisable
     */
    private void setInVisableActivityAd(boolean isVisable) {
        // Toggles the three-image activity block together with its divider.
        if (isVisable) {
            activityLayout.setVisibility(View.VISIBLE);
            llAdActivityListLine.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
            llAdActivityListLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置广告红包窗的出现和消失
     *
     * @param isVisable
     */
    private void setAdPopWindowVisable(boolean isVisable) {
        // Showing does not start the shake, because the Glide callback does that. Hiding also
        // stops the shake thread, whether the close text or a bad response triggers it.
        if (isVisable) {
            activityPopwindow.setVisibility(View.VISIBLE);
            tvDeleteActivity.setVisibility(View.VISIBLE);
        } else {
            activityPopwindow.setVisibility(View.GONE);
            tvDeleteActivity.setVisibility(View.GONE);
            stopShakeAnimation();
        }
    }

    /**
     * 设置横向列表的显示和消失
     *
     * @param isVisable
     */
    private void setInVisableAdHorList(boolean isVisable) {
        // Toggles the horizontal strip, its wrapper and its divider together.
        if (isVisable) {
            llScrollHorizontalList.setVisibility(View.VISIBLE);
            rlvHorizontalList.setVisibility(View.VISIBLE);
            llAdHorListLine.setVisibility(View.VISIBLE);
        } else {
            llScrollHorizontalList.setVisibility(View.GONE);
            rlvHorizontalList.setVisibility(View.GONE);
            llAdHorListLine.setVisibility(View.GONE);

        }
    }

    /**
     * 首页轮播图
     */
    private void getADImages() {
        // ad_category_id 1 selects the banner. There is no onBefore, so the banner keeps its
        // previous visibility until the answer arrives.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "1");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.post(url).tag(this).cacheKey("homepage_banner").params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {
                        // A success code shows the banner even if the list turns out empty; in
                        // that case only a log line is written and the earlier images stay. A
                        // non-success code hides the banner.
                        homepageBanner.setVisibility(View.VISIBLE);
                        AdListJson.DataBean data = adListJson.getData();
                        if (data != null) {
                            List<AdListJson.DataBean.Data> dataList = data.getList();
                            if (dataList != null && dataList.size() > 0) {
                                List<String> images = new ArrayList<>();
                                // Adds one picture path per entry, in order, so banner position i
                                // matches dataList entry i in the click handler.
                                for (int i = 0; i < dataList.size(); i++) {
                                    images.add(dataList.get(i).getPic_path());
                                }
                                if (images != null && images.size() > 0) {
                                    initBanner(images, dataList);
                                }

                            } else {
                                AppLogMessageMgr.i("轮播图片datalist数据为null");
                            }
                        } else {
                            AppLogMessageMgr.i("轮播图片data数据为null");
                        }
                    } else {
                        homepageBanner.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onCacheSuccess(AdListJson adListJson, Call call) {
                super.onCacheSuccess(adListJson, call);
                if (adListJson != null) {
                    String code = adListJson.getCode();
                    adListJson.getMessage();
                    if ("00000".equals(code)) {
                        homepageBanner.setVisibility(View.VISIBLE);
                        AdListJson.DataBean data = adListJson.getData();
                        if (data != null) {
                            List<AdListJson.DataBean.Data> dataList = data.getList();
                            if (dataList != null && dataList.size() > 0) {
                                List<String> images = new ArrayList<>();
                                for (int i = 0; i < dataList.size(); i++) {
                                    images.add(dataList.get(i).getPic_path());
                                }
                                if (images != null && images.size() > 0) {
                                    initBanner(images, dataList);
                                }

                            } else {
                                AppLogMessageMgr.i("轮播图片datalist数据为null");
                            }
                        } else {
                            AppLogMessageMgr.i("轮播图片data数据为null");
                        }
                    } else {
                        homepageBanner.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * 获取全部商品推广数据
     *
     * @param page
     * @param isMore      上啦加载更多
     * @param isRefsh     刷新
     * @param isShowLoadd 是否显示加载页面
     */
    private void getCommodityList(int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoadd) {
        // isRefsh replaces the list and isMore appends to it, so with both false a success changes
        // nothing. isShowLoadd only decides whether onBefore shows the loading view. Each request
        // asks for 20 products of the given page.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.putAll(getCommHttpParmas());
        params.put("page", page + "");
        params.put("limit", "20");
        // user_id is sent only when a non-empty value is stored under that key in
        // SharedPreferences, and it is signed along with the rest.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Product/getProductList.html");
        // There is no cacheKey, so product pages come only from the network.
        OkGo.post(url).tag(this).params(params).execute(new JsonCallback<CommodityListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (isShowLoadd) {
                    showLoadingView(true);
                }
            }
            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    String message = commodityListJson.getMessage();
                    if ("00000".equals(code)) {
                        if (isRefsh) {
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                // An empty or missing first page only logs the message and leaves
                                // whatever list was shown before.
                                if (dataList != null && dataList.size() > 0) {
                                    initRlv(dataList);
                                } else {
                                    AppLogMessageMgr.i(message);
                                }
                            } else {
                                AppLogMessageMgr.i(message);
                            }
                        } else {
                            // A load-more success with an empty list shows the no-more-data toast,
                            // and currentPage keeps its raised value.
                            if (isMore) {
                                CommodityListJson.DataBean data = commodityListJson.getData();
                                if (data != null) {
                                    List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                    if (dataList != null && dataList.size() > 0) {
                                        // Covers a load-more result with no list yet. The new list
                                        // gets the items, and because no adapter exists, initRlv
                                        // below then builds one over dataList.
                                        if (mCommodityList == null) {
                                            mCommodityList = new ArrayList<CommodityListJson.DataBean.Data>();
                                        }
                                        //添加数据到数据源中
                                        mCommodityList.addAll(mCommodityList.size(), dataList);
                                        if (recommendCommodityAdatper != null) {
                                            recommendCommodityAdatper.notifyDataSetChanged();
                                        } else {
                                            initRlv(dataList);
                                        }
                                    } else {
                                        //上啦加载没有数据，直接显示toast 没有更多数据
                                        ToastUtils.show(getActivity(), getString(R.string.no_data_null));
                                    }
                                } else {
                                    AppLogMessageMgr.i(message);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                // Runs after both success and failure, so the loading view, the list's load-more
                // state and the swipe spinner all stop however the call ends.
                super.onAfter(commodityListJson, e);
                //加载更多后退出动画
                dismissLoadingView(true);
                plmrlvCommodity.setPullLoadMoreCompleted();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (isMore) {
                    currentPage--;
                }
                // The offline hint appears only when there is no connection. Other errors show
                // nothing to the user.
                if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                    ToastUtils.show(getActivity(),getString(R.string.not_network_hint));
                }
            }
        });


    }

    /***
     * 加载图片轮播图
     *
     * @param banImages 轮播图的内容
     * @param dataList  传过来的二级列表数据，每个对应不同条目的属性，点击跳转时使用
     */
    private void initBanner(List<String> banImages, final List<AdListJson.DataBean.Data> dataList) {

        //Glide 图片加载
        homepageBanner.setBannerStyle(1);
        homepageBanner.setImageLoader(new GlideImageLoader());
        homepageBanner.setImages(banImages);
        homepageBanner.setBannerAnimation(Transformer.ZoomIn);
        homepageBanner.isAutoPlay(true);
        // 10000 ms, so each picture stays for ten seconds.
        homepageBanner.setDelayTime(10000);//设置轮播间隔时间
        homepageBanner.setIndicatorGravity(6);
        homepageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the banner index, which matches dataList because images was built
                // from it in the same order.
                AdListJson.DataBean.Data ad = dataList.get(position);
                // to_type 0 表示没有任何动作  1表示打开一个H5页面  2表示跳转到二级列表界面
                if (ad != null) {
                    // Unlike the other ad lists, an empty to_type defaults to 2 here, so such a
                    // banner opens AdClassActivity.
                    int toType = 2;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    switch (toType) {
                        case 1:
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                                // Here the title is sent only together with a url, so an ad
                                // without a url opens with an empty map.
                                h5Parms.put(AD_NAME_TITLE, ad.getName());
                            }
                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);
                            if (ad != null) {
                                if (StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                    String opentype = ad.getUrl_open_method();
                                    switch (opentype) {
                                        case "0"://native
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                        case "1"://alibc
                                            AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {

                                                }
                                            });

                                            break;
                                        default:
                                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                            break;
                                    }

                                } else {
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);

                                }

                            }

                            break;
                        case 2:
                            //跳转到二级列表界面放传递参数，二级列表页面获取
                            HashMap<String, String> parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                parms.put(AD_IMAGE_URL, ad.getImg_url());
                            }
                            parms.put(AD_NAME_TITLE, ad.getName());
                            parms.put(AD_ID, ad.getId());
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                            break;
                    }
                }
            }
        });
        // start runs last, after every setting above, and runs again on each refresh with the new
        // images.
        homepageBanner.start();
    }


    /**
     * Starts the Umeng page timing and the banner's auto-play each time the fragment starts.
     * onStop stops the auto-play again.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始计时统计
        MobclickAgent.onPageStart(TAG);
        homepageBanner.startAutoPlay();
    }

    /**
     * Stops the banner's auto-play while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        homepageBanner.stopAutoPlay();
    }

    /**
     * Starts the shake again. Apart from a new popup image load, this is the only way the shake
     * restarts after onPause stopped it, and it does nothing while the thread is alive.
     */
    public void onResstart() {
        startShakeAnimation();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super returns the root view. Binding must follow it so that every @Bind id is looked up
        // in rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 1.使用Butterknife框架绑定Fragment
        ButterKnife.bind(this, rootView);
        // 2.返回根视图
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field once the base class has handled the view's destruction.
        ButterKnife.unbind(this);
    }

    /**
     * These ids match the six listeners registered in the ViewBinder. Each case reads the view id
     * to pick its action.
     */
    @OnClick({R.id.iv_left_activityone, R.id.iv_right_activitytwo, R.id.iv_right_there, R.id.iv_activity_popwindow, R.id.tv_delete_activity, R.id.ll_scroll_indicator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_activityone:
                // The null checks skip taps made before a response with enough ads has arrived.
                if (mActivityAdList != null) {
                    toAdActivity(0);
                }
                break;
            case R.id.iv_right_activitytwo:
                if (mActivityAdList != null) {
                    toAdActivity(1);
                }

                break;
            case R.id.iv_right_there:
                if (mActivityAdList != null) {
                    toAdActivity(2);
                }
                break;
            case R.id.iv_activity_popwindow:
                if (mActivityRedAdList != null) {
                    toAdRedActivity(0);
                }
                break;
            case R.id.tv_delete_activity:
                // Closing hides the popup for the rest of this view's life, because swipe refresh
                // does not request it again.
                setAdPopWindowVisable(false);
                break;
            case R.id.ll_scroll_indicator:
                // The indicator scrolls to the top only after at least one load-more, when
                // currentPage is 2 or more. On page 1 the tap does nothing.
                if (currentPage != 1) {
                    scrollOnePosition();
                }
                break;
        }
    }

    /**
     * 滑动到第一条数据
     */
    private void scrollOnePosition() {
        // Asks the list to go back to item 0.
        plmrlvCommodity.setScrollPosition(0);
    }

    /**
     * 跳转到活动页面
     *
     * @param position
     */
    private void toAdActivity(int position) {
        // Routes the chosen activity image by its ad's to_type, the same way as the grid: an empty
        // to_type gives 0, which does nothing.
        final AdListJson.DataBean.Data ad = mActivityAdList.get(position);
        if (ad != null) {
            int toType = 0;
            if (StringUtils.isNotEmpty(ad.getTo_type())) {
                toType = Integer.parseInt(ad.getTo_type());
            }
            switch (toType) {
                case 1:
                    HashMap<String, String> h5Parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getUrl())) {
                        h5Parms.put(AD_H5_URL, ad.getUrl());
                    }
                    h5Parms.put(AD_NAME_TITLE, ad.getName());
                    AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);
                    if (ad != null) {
                        if (StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                            String opentype = ad.getUrl_open_method();
                            switch (opentype) {
                                case "0"://native
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                    break;
                                case "1"://alibc
                                    AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                                        @Override
                                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {

                                        }
                                    });

                                    break;
                                default:
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                    break;
                            }

                        } else {
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);

                        }

                    }
                    break;
                case 2:
                    //跳转到二级列表界面放传递参数，二级列表页面获取
                    HashMap<String, String> parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getPic_path())) {
                        parms.put(AD_IMAGE_URL, ad.getImg_url());
                    }
                    parms.put(AD_NAME_TITLE, ad.getName());
                    parms.put(AD_ID, ad.getId());
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                    break;
            }

        }


    }

    /**
     * Uses the same routing for the popup ad, reading from mActivityRedAdList.
     */
    private void toAdRedActivity(int position) {
        final AdListJson.DataBean.Data ad = mActivityRedAdList.get(position);
        if (ad != null) {
            int toType = 0;
            if (StringUtils.isNotEmpty(ad.getTo_type())) {
                toType = Integer.parseInt(ad.getTo_type());
            }
            switch (toType) {
                case 1:
                    final HashMap<String, String> h5Parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getUrl())) {
                        h5Parms.put(AD_H5_URL, ad.getUrl());
                    }
                    h5Parms.put(AD_NAME_TITLE, ad.getName());
                    AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);
                    if (ad != null) {
                        if (StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                            String opentype = ad.getUrl_open_method();
                            switch (opentype) {
                                case "0"://native
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                    break;
                                case "1"://alibc
                                    AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                                        @Override
                                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {

                                        }
                                    });
                                    break;
                                default:
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                    break;
                            }

                        } else {
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);

                        }

                    }
                    break;
                case 2:
                    //跳转到二级列表界面放传递参数，二级列表页面获取
                    HashMap<String, String> parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getPic_path())) {
                        parms.put(AD_IMAGE_URL, ad.getImg_url());
                    }
                    parms.put(AD_NAME_TITLE, ad.getName());
                    parms.put(AD_ID, ad.getId());
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                    break;
            }
        }
    }
    /**
     * 开始摆动的动画
     */
    private void startShakeAnimation() {
        // A new thread is made only when none is held. After stopShakeAnimation the reference is
        // null, so a fresh Thread is built, because a finished one cannot be started again.
        if (shakeAnimationThread == null) {
            shakeAnimationThread = new WeakReference<Thread>(new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Loops until interrupted: it sleeps 2000 ms and then posts message 2, so the
                    // popup shakes once every two seconds.
                    while (true) {
                        try {
                            Thread.sleep(2000);
                            mBaseHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt during sleep lands here and ends the loop. An interrupt
                            // that arrives while posting leaves the interrupt flag set, so the
                            // next sleep throws at once and ends the loop too.
                            break;
                        }
                    }
                }
            });
        }
        Thread mShakeAnimationThread = shakeAnimationThread.get();
        // isAlive prevents a second start while the thread runs, so repeated calls, such as one
        // per popup image load, share one thread.
        if (mShakeAnimationThread != null && !mShakeAnimationThread.isAlive()) {
            try {
                // start throws IllegalThreadStateException for a thread that was started before.
                // The exception is caught and printed here.
                mShakeAnimationThread.start();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * 停止摆动的动画
     */
    private void stopShakeAnimation() {
        // Interrupting ends the loop at its next sleep. Clearing the field lets
        // startShakeAnimation build a new thread later.
        if (shakeAnimationThread != null) {
            Thread mShakeAnimationThread = shakeAnimationThread.get();
            if (mShakeAnimationThread != null) {
                mShakeAnimationThread.interrupt();
            }
            shakeAnimationThread = null;
        }
    }

    /**
     * @param view
     * @param scaleSmall 缩小倍数
     * @param scaleLarge 放大倍数
     * @param shakeDegrees 旋转角度
     * @param duration 动画时间
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // A null view plays nothing. With the handleMessage values 0.9, 1.1, 10 and 1000, the view
        // shrinks to 0.9 by 250 ms, grows to 1.1 by 500 ms, holds until 750 ms and is back at 1 by
        // 1000 ms, while its rotation flips between -10 and 10 degrees every 100 ms.
        if (view != null) {
            // X轴方向缩放，0f为起点，0.25f,0.5f,0.75f为关键帧,1f为终点。
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.25f, scaleSmall), Keyframe.ofFloat(.5f, scaleLarge),
                    Keyframe.ofFloat(.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));
            // Y轴方向缩放，0f为起点，0.25f,0.5f,0.75f为关键帧,1f为终点。
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.25f,
                            scaleSmall), Keyframe.ofFloat(.5f, scaleLarge),
                    Keyframe.ofFloat(.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));
            // 从0度开始，按shakeDegrees左右来回旋转，最后回到0度。
            PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -shakeDegrees),
                    Keyframe.ofFloat(.2f, shakeDegrees), Keyframe.ofFloat(.3f, -shakeDegrees),
                    Keyframe.ofFloat(.4f, shakeDegrees), Keyframe.ofFloat(.5f, -shakeDegrees),
                    Keyframe.ofFloat(.6f, shakeDegrees), Keyframe.ofFloat(.7f, -shakeDegrees), Keyframe.ofFloat(.8f, shakeDegrees),
                    Keyframe.ofFloat(.9f, -shakeDegrees), Keyframe.ofFloat(1f, 0f));
            // One animator drives scale X, scale Y and rotation together, so all three share the
            // duration and end at scale 1 and 0 degrees.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate);
            animator.setDuration(duration);
            animator.start();
        }
    }


}
