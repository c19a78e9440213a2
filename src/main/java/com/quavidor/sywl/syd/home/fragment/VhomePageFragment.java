/*
 * Builds the shop home page as one RecyclerView split into stacked vlayout sections: banner,
 * activity block, horizontal ad strip, ad grid, sticky header and product list. Each section is
 * filled from its own signed POST request. initView first creates every adapter, then fires five
 * ad requests and the first product page; each ad callback either feeds its adapter or hides that
 * section. Pull-to-refresh reloads product page 1 and the banner, and load-more asks for the next
 * page, both through the shared currentPage. A floating popup ad, once its image loads, starts a
 * background timer whose messages make handleMessage shake the image, and taps on any ad are
 * routed by its to_type to a category page, an H5 page or the Alibaba trade page.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.GlidAdListAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.OnePlusNAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.ScrollFixLayoutAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.StickyLayoutAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.VhomeBannerAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.VhomeCommodityAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.VhorAdListAdapter;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */

public class VhomePageFragment extends BaseFragment {

    /**
     * Key names for the parameter maps handed to AppActivitySkipUtil.skipAnotherActivity. The
     * COMMODITY_ keys fill the product-detail map built in setCommodityList, and the AD_ keys fill
     * the maps built by the ad click routers.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    public static final String AD_ID = "ad_id";
    private static final String AD_H5_TITLE_NAME = "ad_titlename";
    public static final String AD_H5_URL = "ad_h5_url";
    public static final String AD_IMAGE_URL = "image_url";
    public static final String AD_NAME_TITLE = "ad_name";
    /**
     * The six bound view fields are filled by the generated ViewBinder in onCreateView and set
     * back to null in onDestroyView. They hold views only between those two calls.
     */
    @Bind(R.id.tv_delete_activity)
    TextView tvDeleteActivity;
    @Bind(R.id.activity_popwindow)
    LinearLayout activityPopwindow;
    @Bind(R.id.iv_activity_popwindow)
    ImageView ivActivityPopwindow;
    @Bind(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @Bind(R.id.srfl_refreshorloademore)
    SmartRefreshLayout srflRefreshorloademore;
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;
    private ArrayList<HashMap<String, Object>> mBannerList;
    private List bannerlistItem;
    List<DelegateAdapter.Adapter> adapters;
    VirtualLayoutManager layoutManager;
    private VirtualLayoutManager virtualLayoutManager;
    private VhomeBannerAdapter vhomeBannerAdapter;
    private OnePlusNLayoutHelper onePlusNLayoutHelper;
    private OnePlusNAdapter onePlusNAdapter;
    private VhorAdListAdapter mVhorAdListAdapter;
    private LinearLayoutHelper bannerLinearLayoutHelper;
    private RecyclerView.RecycledViewPool viewPool;
    private DelegateAdapter delegateAdapter;
    private VhomeCommodityAdapter mVhomeCommodityAdapter;
    /**
     * Page number of the latest product request. initView and pull-to-refresh set it to 1,
     * load-more raises it before asking, and a failed load-more lowers it again.
     */
    private int currentPage = 0;
    /**
     * Total product count parsed from data.count of the latest product response, whatever the
     * response code was.
     */
    private int commodityCount;
    /**
     * Running sum of product items received; every non-empty page adds its size, whether it came
     * from a refresh or a load-more.
     */
    private int currentNumber;
    private List<AdListJson.DataBean.Data> mOnPlusList;
    /**
     * Ads for the floating popup. The list is stored only when a response carries at least one ad,
     * so index 0 exists whenever this is non-null.
     */
    private List<AdListJson.DataBean.Data> mActivityRedAdList;
    private StickyLayoutAdapter mStickyLayoutAdapter;
    private GlidAdListAdapter mGlidAdListAdapter;
    /**
     * Timer thread that drives the popup shake; null means no thread has been created since the
     * last stop. Because it is held through a WeakReference, get() can return null for a thread
     * that has not been started yet.
     */
    private WeakReference<Thread> shakeAnimationThread;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.v_home_page_fragment_layout;
    }

    /**
     * Order matters here. initVlayoutView creates every adapter that the request callbacks below
     * touch in onBefore, so it must run first. The ad requests and the first product page then run
     * concurrently.
     */
    @Override
    protected void initView() {
        initVlayoutView();
        getActivityPopwindow();
        getADImages();
        getActivityAd();
        getHorizontalAdList();
        getRecommendCommodity();
        // currentPage is set to 1 before the first product call, so the first load-more continues
        // from page 2.
        currentPage = 1;
        // Only this first load passes true for the loading view; the pull-to-refresh call passes
        // false.
        getCommodityList(currentPage, false, true, true);
    }

    /**
     * Creates the VirtualLayoutManager, a shared view pool and the six section adapters. It then
     * attaches the refresh, load-more, scroll and back-to-top listeners.
     */
    private void initVlayoutView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(layoutManager);

        // The shared pool caps recycled holders per view type: 5 each for types 0 to 2 and 10 each
        // for types 3 and 4. Types not listed keep the pool's default cap.
        viewPool = new RecyclerView.RecycledViewPool();
        //默认每种view type 的 viewpool大小为5
        viewPool.setMaxRecycledViews(0, 5);
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        myRecyclerView.setRecycledViewPool(viewPool);
        // This local list is separate from the adapters field. Its order is the top-to-bottom
        // order of the sections, because DelegateAdapter lays out its adapters one after another.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

        //设置头部View
        setHeader(adapters);
        //设置包含图片的activity样式
        setOnePlusAd(adapters);
        //设置横滑ListView
        setHorAdList(adapters);
        //设置广告图片
        setGlidAdList(adapters);
        //设置动态头部
        setScrollSkiLayout(adapters);
        //设置商品列表样式
        setCommodityList(adapters);
        // The DelegateAdapter is built and attached only after every section adapter has been
        // added to the list.
        bind(layoutManager, adapters);
        // Pull-to-refresh asks for product page 1 so that it replaces the list, and it reloads the
        // banner. The activity block, strip, grid and popup are not requested again here.
        srflRefreshorloademore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getCommodityList(currentPage, false, true, false);
                getADImages();
            }
        });
        // Load-more raises currentPage first and asks for that page to be appended. If the request
        // fails, onError lowers currentPage back so the same page is asked for next time.
        srflRefreshorloademore.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                currentPage++;
                getCommodityList(currentPage, true, false, false);
            }
        });

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because VirtualLayoutManager is a LinearLayoutManager subclass.
                // It is the manager set in initVlayoutView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) myRecyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // When item 13 or later is the first completely visible one, the back-to-top
                    // button shows. At 12 or less, or at -1 when no item is completely visible,
                    // the button hides.
                    if (firstVisibleItem > 12) {
                        //显示快速滑动至顶部
                        setScrollVisable(true);
                    } else {
                        setScrollVisable(false);
                    }
                }

            }
        });

        // Jumps straight to position 0 without a smooth scroll animation.
        llScrollIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myRecyclerView.scrollToPosition(0);
            }
        });
    }


    /**
     * 头部滑动view
     *
     * @param mAdapters
     */
    private void setHeader(List<DelegateAdapter.Adapter> mAdapters) {
        // Builds the banner section and routes banner taps by the ad's to_type.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);
        vhomeBannerAdapter = new VhomeBannerAdapter(getActivity(), linearLayoutHelper, 0);
        mAdapters.add(vhomeBannerAdapter);
        vhomeBannerAdapter.setOnItemClickListener(new VhomeBannerAdapter.BannerItemOnClickListener() {
            @Override
            public void onItemClickListener(AdListJson.DataBean.Data ad) {
                if (ad != null) {
                    // Here an empty to_type defaults to 2, so a banner ad with no type opens the
                    // category page; the other routers leave it at 0 and ignore the tap. A
                    // non-empty to_type must be a decimal integer string for parseInt to accept
                    // it.
                    int toType = 2;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    // Only the values 1 and 2 lead anywhere. Any other number makes the tap do
                    // nothing.
                    switch (toType) {
                        case 1:
                            // In this router the URL and the title go into the map only when the
                            // URL is non-empty; otherwise the H5 page receives an empty map.
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                                h5Parms.put(AD_NAME_TITLE, ad.getName());
                            }

                            // The trade page objects are built before the switch, but only
                            // url_open_method "1" uses them.
                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);

                            // url_open_method picks the opener. "1" opens the ad URL through
                            // AlibcTrade with the native open type. "0", any other value, or an
                            // empty value opens AdH5Activity with h5Parms.
                            if (ad != null && StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                String opentype = ad.getUrl_open_method();
                                switch (opentype) {
                                    case "0":
                                        AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                        break;
                                    case "1":
                                        // Both trade callbacks are empty, so the result of the
                                        // trade page does not come back into this fragment.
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
                            break;
                        case 2:
                            // For the category page, the image URL is read from img_url but added
                            // only when pic_path is non-empty. The name and the id are always
                            // passed.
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
     * 包含图片的activities
     *
     * @param mAdapters
     */
    private void setOnePlusAd(List<DelegateAdapter.Adapter> mAdapters) {
        // Builds the activity block section. Its tap routing matches the banner's, except for the
        // to_type default and the title handling noted below.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);

        onePlusNAdapter = new OnePlusNAdapter(getActivity(), linearLayoutHelper, 1);
        mAdapters.add(onePlusNAdapter);

        onePlusNAdapter.setOnItemOnClickListener(new OnePlusNAdapter.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(AdListJson.DataBean.Data data) {
                        AdListJson.DataBean.Data ad = data;
                        if (ad != null) {
                            // An empty to_type stays 0, which matches no case, so the tap is
                            // ignored. For example, to_type "" does nothing, while "2" opens
                            // AdClassActivity.
                            int toType = 0;
                            if (StringUtils.isNotEmpty(ad.getTo_type())) {
                                toType = Integer.parseInt(ad.getTo_type());
                            }
                            switch (toType) {
                                case 2:
                                    HashMap<String, String> parms = new HashMap<>();
                                    if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                        parms.put(AD_IMAGE_URL, ad.getImg_url());
                                    }
                                    parms.put(AD_NAME_TITLE, ad.getName());
                                    parms.put(AD_ID, ad.getId());
                                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                                    break;
                                case 1:
                                    HashMap<String, String> h5Parms = new HashMap<>();
                                    if (StringUtils.isNotEmpty(ad.getUrl())) {
                                        h5Parms.put(AD_H5_URL, ad.getUrl());
                                    }
                                    // The title goes into the H5 map even when the URL is empty,
                                    // unlike in the banner router.
                                    h5Parms.put(AD_NAME_TITLE, ad.getName());

                                    AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                                    alibcShowParams.setOpenType(OpenType.Native);

                                    if (ad != null && StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                        String opentype = ad.getUrl_open_method();
                                        switch (opentype) {
                                            case "0":
                                                AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                                break;
                                            case "1":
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
                                    break;
                            }
                        }
                    }
                }

        );
    }

    /**
     * 横滑ListView
     *
     * @param mAdatapters
     */
    private void setHorAdList(List<DelegateAdapter.Adapter> mAdatapters) {
        // Horizontal ad strip section. Its taps use the activity block's routing: an empty to_type
        // is ignored, 1 goes to the H5 or trade page, and 2 goes to the category page.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);

        mVhorAdListAdapter = new VhorAdListAdapter(getActivity(), linearLayoutHelper, 1);
        mAdatapters.add(mVhorAdListAdapter);
        mVhorAdListAdapter.setOnItemOnClickListener(new VhorAdListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(AdListJson.DataBean.Data data) {
                AdListJson.DataBean.Data ad = data;
                if (ad != null) {
                    int toType = 0;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    switch (toType) {
                        case 2:
                            HashMap<String, String> parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                parms.put(AD_IMAGE_URL, ad.getImg_url());
                            }
                            parms.put(AD_NAME_TITLE, ad.getName());
                            parms.put(AD_ID, ad.getId());
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                            break;
                        case 1:
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                            }
                            h5Parms.put(AD_NAME_TITLE, ad.getName());

                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);

                            if (ad != null && StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                String opentype = ad.getUrl_open_method();
                                switch (opentype) {
                                    case "0":
                                        AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                        break;
                                    case "1":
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
                            break;
                    }
                }
            }
        });
    }

    /**
     * 广告图片列表
     *
     * @param mAdapters
     */
    private void setGlidAdList(List<DelegateAdapter.Adapter> mAdapters) {
        // Ad grid section, with a bottom margin of 5 where the sections above use 0. It reuses
        // VhorAdListAdapter's listener interface and routes taps the same way the strip does.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(5);

        mGlidAdListAdapter = new GlidAdListAdapter(getActivity(), linearLayoutHelper, 1);
        mAdapters.add(mGlidAdListAdapter);
        mGlidAdListAdapter.setOnItemOnClickListener(new VhorAdListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(AdListJson.DataBean.Data data) {
                AdListJson.DataBean.Data ad = data;
                if (ad != null) {
                    int toType = 0;
                    if (StringUtils.isNotEmpty(ad.getTo_type())) {
                        toType = Integer.parseInt(ad.getTo_type());
                    }
                    switch (toType) {
                        case 2:
                            HashMap<String, String> parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getPic_path())) {
                                parms.put(AD_IMAGE_URL, ad.getImg_url());
                            }
                            parms.put(AD_NAME_TITLE, ad.getName());
                            parms.put(AD_ID, ad.getId());
                            AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                            break;
                        case 1:
                            HashMap<String, String> h5Parms = new HashMap<>();
                            if (StringUtils.isNotEmpty(ad.getUrl())) {
                                h5Parms.put(AD_H5_URL, ad.getUrl());
                            }
                            h5Parms.put(AD_NAME_TITLE, ad.getName());

                            AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);

                            if (ad != null && StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                                String opentype = ad.getUrl_open_method();
                                switch (opentype) {
                                    case "0":
                                        AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                        break;
                                    case "1":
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
                            break;
                    }
                }
            }
        });
    }

    /**
     * 悬停布局
     *
     * @param mAdapters
     */
    private void setScrollSkiLayout(List<DelegateAdapter.Adapter> mAdapters) {
        // StickyLayoutHelper pins this one-item section to the top once the list scrolls past it.
        // Because it sits between the ad grid and the product list, it stays above the products
        // while they scroll.
        StickyLayoutHelper layoutHelper = new StickyLayoutHelper();
        mStickyLayoutAdapter = new StickyLayoutAdapter(getActivity(), layoutHelper, 1);
        mAdapters.add(mStickyLayoutAdapter);
    }

    /**
     * 商品列表
     *
     * @param mAdapters
     */
    private void setCommodityList(List<DelegateAdapter.Adapter> mAdapters) {
        // Product list section, added last. Refresh replaces its items and load-more appends to
        // them.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(10);
        mVhomeCommodityAdapter = new VhomeCommodityAdapter(getActivity(), linearLayoutHelper);
        mAdapters.add(mVhomeCommodityAdapter);
        mVhomeCommodityAdapter.setOnItemClickListener(new VhomeCommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommodityListJson.DataBean.Data data) {
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // All six keys are filled only when the product has a URL. With an empty URL
                    // the detail page still opens, but with an empty map.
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
     * 额外的空闲view
     *
     * @param mAdapters
     */
    private void setScrollView(List<DelegateAdapter.Adapter> mAdapters) {
        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(3, 100, 100);
        scrollFixLayoutHelper.setShowType(2);
        ScrollFixLayoutAdapter scrollFixLayoutAdapter = new ScrollFixLayoutAdapter(getActivity(), scrollFixLayoutHelper, 1);
        mAdapters.add(scrollFixLayoutAdapter);
    }

    /**
     * The DelegateAdapter is built on the same layout manager the RecyclerView uses. vlayout needs
     * that single instance to map each adapter onto its layout helper.
     */
    private void bind(VirtualLayoutManager mLayoutManager, List<DelegateAdapter.Adapter> mAdapters) {
        delegateAdapter = new DelegateAdapter(mLayoutManager);
        delegateAdapter.setAdapters(mAdapters);
        myRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 获取首页推荐内容
     */
    private void getRecommendCommodity() {
        // Loads the ad grid from the shared ad-list endpoint, with ad_category_id "2" and cache
        // key "homepage_recommend". The other ad requests follow the same shape and differ in
        // category, cache key and the section they feed.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "2");
        params.putAll(getCommHttpParmas());
        // sign is computed from the map as it stands at this point, so it is added after every
        // other parameter. A parameter put afterwards would be sent without being part of the
        // signature.
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        // tag(this) lets onPause cancel all of this fragment's requests at once. cacheKey lets
        // OkGo return the last stored response through onCacheSuccess.
        OkGo.<AdListJson>post(url)
                .tag(this)
                .cacheKey("homepage_recommend")
                .params(params)
                .execute(new JsonCallback<AdListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The section is shown again before each request, so a grid hidden by an
                        // earlier empty reply can reappear.
                        mGlidAdListAdapter.setVisableView(true);
                    }

                    @Override
                    public void onSuccess(AdListJson adListJson, Call call, Response response) {
                        if (adListJson != null) {
                            String code = adListJson.getCode();
                            adListJson.getMessage();
                            // Only the code "00000" can fill the grid. Any other code, a null data
                            // object or an empty list hides the section.
                            if ("00000".equals(code)) {
                                AdListJson.DataBean dataBean = adListJson.getData();
                                AppLogMessageMgr.i("----------------------ad" + response.toString());
                                if (dataBean != null) {
                                    dataBean.getCategory_id();
                                    String categoryName = dataBean.getCategory_name();
                                    List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                                    if (StringUtils.isNotEmpty(categoryName)) {
                                    }
                                    if (dataList != null && dataList.size() > 0) {
                                        // The grid is kept at an even count. With 1 item the
                                        // section is hidden, with 5 items the last is dropped and
                                        // 4 are shown, and with 4 items all 4 are shown.
                                        if (dataList.size() % 2 == 1) {
                                            //当数据为单数时，需要减去一个剩余的
                                            if (dataList.size() == 1) {
                                                //当数据中就只有一条广告时，隐藏视图不刷新数据
                                                mGlidAdListAdapter.setVisableView(false);
                                            } else {
                                                dataList.remove(dataList.size() - 1);
                                                mGlidAdListAdapter.setGridAdlistData(dataList);
                                            }
                                        } else {
                                            mGlidAdListAdapter.setGridAdlistData(dataList);
                                        }
                                    } else {
                                        mGlidAdListAdapter.setVisableView(false);
                                    }
                                } else {
                                    mGlidAdListAdapter.setVisableView(false);
                                }
                            } else {
                                mGlidAdListAdapter.setVisableView(false);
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
                                    String categoryName = dataBean.getCategory_name();
                                    List<AdListJson.DataBean.Data> dataList = dataBean.getList();
                                    if (StringUtils.isNotEmpty(categoryName)) {
                                    }
                                    if (dataList != null && dataList.size() > 0) {
                                        if (dataList.size() % 2 == 1) {
                                            //当数据为单数时，需要减去一个剩余的
                                            if (dataList.size() == 1) {
                                                //当数据中就只有一条广告时，隐藏视图不刷新数据
                                                mGlidAdListAdapter.setVisableView(false);
                                            } else {
                                                dataList.remove(dataList.size() - 1);
                                                mGlidAdListAdapter.setGridAdlistData(dataList);
                                            }
                                        } else {
                                            mGlidAdListAdapter.setGridAdlistData(dataList);
                                        }
                                    } else {
                                        mGlidAdListAdapter.setVisableView(false);
                                    }
                                } else {
                                    mGlidAdListAdapter.setVisableView(false);
                                }
                            } else {
                                mGlidAdListAdapter.setVisableView(false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取首页活动广告数据
     */
    private void getActivityAd() {
        // Activity block request, with category "7" and cache key "homepage_activity".
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "7");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.<AdListJson>post(url)
                .tag(this)
                .cacheKey("homepage_activity")
                .params(params)
                .execute(new JsonCallback<AdListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        onePlusNAdapter.setViewVisable(true);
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
                                    // The block needs at least three ads. With 2 or fewer it is
                                    // hidden; with 3 or more the whole list goes to the adapter.
                                    if (dataList != null && dataList.size() >= 3) {
                                        onePlusNAdapter.setAdData(dataList);
                                    } else {
                                        onePlusNAdapter.setViewVisable(false);
                                    }
                                } else {
                                    onePlusNAdapter.setViewVisable(false);
                                }
                            } else {
                                onePlusNAdapter.setViewVisable(false);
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
                                    if (dataList != null && dataList.size() >= 3) {
                                        onePlusNAdapter.setAdData(dataList);
                                    } else {
                                        onePlusNAdapter.setViewVisable(false);
                                    }
                                } else {
                                    onePlusNAdapter.setViewVisable(false);
                                }
                            } else {
                                onePlusNAdapter.setViewVisable(false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取首页广告轮播图
     */
    private void getADImages() {
        // Banner request, with category "1" and cache key "homepage_banner". Unlike the other ad
        // requests it never hides its section: on a bad reply it only logs, and the banner keeps
        // whatever it showed before.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "1");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.<AdListJson>post(url)
                .tag(this)
                .cacheKey("homepage_banner")
                .params(params)
                .execute(new JsonCallback<AdListJson>() {
                    @Override
                    public void onSuccess(AdListJson adListJson, Call call, Response response) {
                        if (adListJson != null) {
                            String code = adListJson.getCode();
                            adListJson.getMessage();
                            if ("00000".equals(code)) {
                                AdListJson.DataBean data = adListJson.getData();
                                if (data != null) {
                                    List<AdListJson.DataBean.Data> dataList = data.getList();
                                    if (dataList != null && dataList.size() > 0) {
                                        // pic_path is collected per ad in list order, so
                                        // images.get(i) and dataList.get(i) describe the same ad
                                        // when the adapter receives both.
                                        List<String> images = new ArrayList<>();
                                        for (int i = 0; i < dataList.size(); i++) {
                                            images.add(dataList.get(i).getPic_path());
                                        }
                                        if (images != null && images.size() > 0) {
                                            vhomeBannerAdapter.setBannerData(images, dataList);
                                        }
                                    } else {
                                        AppLogMessageMgr.i("轮播图片datalist数据为null");
                                    }
                                } else {
                                    AppLogMessageMgr.i("轮播图片data数据为null");
                                }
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
                                AdListJson.DataBean data = adListJson.getData();
                                if (data != null) {
                                    List<AdListJson.DataBean.Data> dataList = data.getList();
                                    if (dataList != null && dataList.size() > 0) {
                                        List<String> images = new ArrayList<>();
                                        for (int i = 0; i < dataList.size(); i++) {
                                            images.add(dataList.get(i).getPic_path());
                                        }
                                        if (images != null && images.size() > 0) {
                                            vhomeBannerAdapter.setBannerData(images, dataList);
                                        }
                                    } else {
                                        AppLogMessageMgr.i("轮播图片datalist数据为null");
                                    }
                                } else {
                                    AppLogMessageMgr.i("轮播图片data数据为null");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取横向ListView数据
     */
    private void getHorizontalAdList() {
        // Horizontal strip request, with category "6" and cache key "homepage_horlist". Any
        // non-empty list is shown as it is, and a bad or empty reply hides the strip.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "6");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.<AdListJson>post(url)
                .tag(this)
                .cacheKey("homepage_horlist")
                .params(params)
                .execute(new JsonCallback<AdListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The strip is shown again before each request, so a strip hidden by an
                        // earlier empty reply can come back.
                        mVhorAdListAdapter.setViewVisable(true);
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
                                        if (mVhorAdListAdapter != null) {
                                            mVhorAdListAdapter.setHorAdListData(dataList);
                                        }
                                    } else {
                                        mVhorAdListAdapter.setViewVisable(false);
                                    }
                                } else {
                                    mVhorAdListAdapter.setViewVisable(false);
                                }
                            } else {
                                mVhorAdListAdapter.setViewVisable(false);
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
                                    if (dataList != null && dataList.size() > 0) {
                                        if (mVhorAdListAdapter != null) {
                                            mVhorAdListAdapter.setHorAdListData(dataList);
                                        }
                                    } else {
                                        mVhorAdListAdapter.setViewVisable(false);
                                    }
                                } else {
                                    mVhorAdListAdapter.setViewVisable(false);
                                }
                            } else {
                                mVhorAdListAdapter.setViewVisable(false);
                            }
                        }

                    }
                });
    }

    /**
     * 获取商品列表
     *
     * @param isMore
     * @param isRefsh
     */
    private void getCommodityList(final int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoading) {
        // Fetches one page of products and either replaces or extends the list. Callers pass
        // (page, isMore, isRefsh, isShowLoading). initView uses (1, false, true, true),
        // pull-to-refresh uses (1, false, true, false), and load-more uses (n, true, false,
        // false).
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.putAll(getCommHttpParmas());
        params.put("page", "" + page);
        // Twenty items are asked for per page.
        params.put("limit", "20");
        // user_id is read from shared preferences with "" as the default. It is sent only when a
        // non-empty id was stored; otherwise the page is requested without it.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }
        // The signature is added last, after the optional user_id, so it covers that parameter
        // too.
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Product/getProductList.html");
        OkGo.<CommodityListJson>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<CommodityListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The loading view appears only when isShowLoading is true, which is the
                        // first load from initView.
                        if (isShowLoading) {
                            showLoadingView(true);
                        }
                    }


                    @Override
                    public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                        if (commodityListJson != null) {
                            String code = commodityListJson.getCode();
                            String message = commodityListJson.getMessage();
                            if (commodityListJson.getData() != null) {
                                // data.count is parsed before the code is checked, and it must be
                                // a decimal integer string.
                                commodityCount = Integer.parseInt(commodityListJson.getData().getCount());
                            }
                            if ("00000".equals(code)) {
                                // isRefsh takes precedence. A refresh replaces the whole list
                                // through setList, and only when isRefsh is false does isMore
                                // append through addList. With both flags false the response
                                // changes nothing.
                                if (isRefsh) {
                                    //刷新时，重置商品列表
                                    CommodityListJson.DataBean data = commodityListJson.getData();
                                    if (data != null) {
                                        List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                        if (dataList != null && dataList.size() > 0) {
                                            currentNumber = currentNumber + dataList.size();
                                            mVhomeCommodityAdapter.setList(dataList);
                                        } else {
                                            AppLogMessageMgr.i(message);
                                        }
                                    } else {
                                        AppLogMessageMgr.i(message);
                                    }
                                } else {
                                    if (isMore) {
                                        //当且仅当仅仅是加载更多时
                                        CommodityListJson.DataBean data = commodityListJson.getData();
                                        if (data != null) {
                                            List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                            if (dataList != null && dataList.size() > 0) {
                                                currentNumber = currentNumber + dataList.size();
                                                mVhomeCommodityAdapter.addList(dataList);
                                            } else {
                                                // An empty load-more page leaves the list as it is
                                                // and shows the no_data_null string as a toast.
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
                        super.onAfter(commodityListJson, e);
                        dismissLoadingView(true);
                        if (isRefsh) {
                            srflRefreshorloademore.finishRefresh();
                        }
                        if (isMore) {
                            srflRefreshorloademore.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (isMore) {
                            currentPage--;
                        }
                        // The toast appears only when the device reports no network connection;
                        // other failures show nothing to the user.
                        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                            ToastUtils.show(getActivity(), "亲请稍等，网络有问题");
                        }
                    }
                });
    }

    private void getActivityPopwindow() {
        // Popup ad request, with category "8" and no cache key. The popup is shown before the
        // request and hidden on any bad reply or error. Once the first ad's image has loaded, it
        // is shown again and the shake starts.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.put("ad_category_id", "8");
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Ad/getAdList.html");
        OkGo.<AdListJson>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<AdListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        setAdPopWindowVisable(true);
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
                                    // Only the first ad's image is displayed, and tapping it opens
                                    // that same first ad through toAdRedActivity(0).
                                    if (dataList != null && dataList.size() >= 1) {
                                        mActivityRedAdList = dataList;
                                        Glide.with(getActivity())
                                                .load(dataList.get(0).getPic_path())
                                                .into(new GlideDrawableImageViewTarget(ivActivityPopwindow) {
                                                    @Override
                                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                        super.onResourceReady(resource, animation);
                                                        // The shake starts only after Glide has delivered
                                                        // the image, so the timer does not animate an empty
                                                        // view.
                                                        startShakeAnimation();
                                                        setAdPopWindowVisable(true);
                                                    }
                                                });
                                    } else {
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

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setAdPopWindowVisable(false);
                    }
                });
    }

    /**
     * 显示或隐藏活动弹窗
     *
     * @param isVisable
     */
    private void setAdPopWindowVisable(boolean isVisable) {
        // The popup and its close text always change visibility together. Hiding also stops the
        // shake timer, so a hidden popup is not animated in the background.
        if (isVisable) {
            activityPopwindow.setVisibility(View.VISIBLE);

            tvDeleteActivity.setVisibility(View.VISIBLE);
        } else {
            activityPopwindow.setVisibility(View.GONE);

            tvDeleteActivity.setVisibility(View.GONE);

            stopShakeAnimation();
        }
    }

    private void startShakeAnimation() {
        // A new timer thread is created only when none exists since the last stop; repeated calls
        // reuse the same one.
        if (shakeAnimationThread == null) {
            shakeAnimationThread = new WeakReference<Thread>(new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        while (true) {
                            // Every 2000 ms the thread posts message 2 through mBaseHandler, which
                            // handleMessage turns into a one-second shake. The loop ends only on
                            // an interrupt, which stopShakeAnimation sends. A pending interrupt
                            // makes sleep throw, and the catch then leaves run.
                            Thread.sleep(2000);
                            mBaseHandler.sendEmptyMessage(2);
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        Thread thread = shakeAnimationThread.get();
        // The thread is started only if it is not already running. A finished thread cannot be
        // started again; start then throws IllegalThreadStateException, which the catch prints. If
        // the weak reference has been cleared, nothing starts until stopShakeAnimation resets it.
        if (thread != null && !thread.isAlive()) {
            try {
                thread.start();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

    }

    private void stopShakeAnimation() {
        // Interrupts the timer and drops the reference. The next startShakeAnimation then builds a
        // fresh thread instead of trying to restart the finished one.
        if (shakeAnimationThread != null) {
            Thread thread = shakeAnimationThread.get();
            if (thread != null) {
                thread.interrupt();
            }
            shakeAnimationThread = null;
        }

    }

    /**
     * 图片抖动动画效果实现 利用属性动画代替帧动画
     *
     * @param view
     * @param scaleSmall    缩小比例
     * @param scaleLarge    放大比例
     * @param shakeDegrees  震动角度
     * @param duration      震动的时间（毫秒）
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge,
                                          float shakeDegrees, long duration) {
        // With the values handleMessage passes (0.9, 1.1, 10 degrees, 1000 ms), the scale goes
        // from 1.0 to 0.9 by 250 ms and up to 1.1 by 500 ms. It holds 1.1 until 750 ms and returns
        // to 1.0 at 1000 ms. Meanwhile the rotation flips between -10 and +10 degrees every 100 ms
        // and ends at 0. A null view is ignored.
        if (view != null) {
            //第一步：组合动画 先放大缩小，再旋转
            //第二步：属性动画集合ObjectAnimator的组合 PropertyValuesHolder
            // 用来装不同的ObjectAnimator

            //========================= 放大缩小=====================================
            PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder
                    .ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1.0f),
                            //开始
                            Keyframe.ofFloat(.25f, scaleSmall),
                            //先缩小
                            Keyframe.ofFloat(.5f, scaleLarge),
                            //放大
                            Keyframe.ofFloat(.75f, scaleLarge),
                            //保持最大
                            Keyframe.ofFloat(1f, 1.0f)
                    );
            PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder
                    .ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1.0f),
                            Keyframe.ofFloat(.25f, scaleSmall),
                            Keyframe.ofFloat(.5f, scaleLarge),
                            Keyframe.ofFloat(.75f, scaleLarge),
                            Keyframe.ofFloat(1f, 1.0f)
                    );
            //====================== 晃动效果 ==========================================
            PropertyValuesHolder rotateValuesHolder = PropertyValuesHolder
                    .ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(.1f, -shakeDegrees),
                            Keyframe.ofFloat(.2f, shakeDegrees),
                            Keyframe.ofFloat(.3f, -shakeDegrees),
                            Keyframe.ofFloat(.4f, shakeDegrees),
                            Keyframe.ofFloat(.5f, -shakeDegrees),
                            Keyframe.ofFloat(.6f, shakeDegrees),
                            Keyframe.ofFloat(.7f, -shakeDegrees),
                            Keyframe.ofFloat(.8f, shakeDegrees),
                            Keyframe.ofFloat(.9f, -shakeDegrees),
                            //最后要回到原点
                            Keyframe.ofFloat(1f, 0)
                    );

            // All three holders run in one ObjectAnimator, so scale and rotation share the same
            // duration and timeline.
            ObjectAnimator objectAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder, rotateValuesHolder);
            objectAnimator.setDuration(duration);
            objectAnimator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every request tagged with this fragment, which covers all the ad requests and
        // the product request above.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press; this page consumes none.
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 2 is the shake tick that the timer thread posts every two seconds; other message
        // codes are ignored.
        switch (msg.what) {
            case 2:
                startShakeByPropertyAnim(ivActivityPopwindow, 0.9f, 1.1f, 10, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the popup shake timer again. If stopShakeAnimation ran before, a new thread is
     * created.
     */
    public void onResstart() {
        startShakeAnimation();
    }

    /**
     * 跳转到活动详情
     *
     * @param index
     */
    private void toAdRedActivity(int index) {
        // mActivityRedAdList must be non-null and index must be a valid position in it. onClick
        // passes 0, which exists because the list is stored only when it holds at least one ad.
        // Routing matches the activity block: an empty to_type does nothing, 1 opens the H5 or
        // trade page, and 2 opens the category page.
        AdListJson.DataBean.Data ad = mActivityRedAdList.get(index);
        if (ad != null) {
            int toType = 0;
            if (StringUtils.isNotEmpty(ad.getTo_type())) {
                toType = Integer.parseInt(ad.getTo_type());
            }
            switch (toType) {
                case 2:
                    HashMap<String, String> parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getPic_path())) {
                        parms.put(AD_IMAGE_URL, ad.getImg_url());
                    }
                    parms.put(AD_NAME_TITLE, ad.getName());
                    parms.put(AD_ID, ad.getId());
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdClassActivity.class, parms);
                    break;
                case 1:
                    HashMap<String, String> h5Parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(ad.getUrl())) {
                        h5Parms.put(AD_H5_URL, ad.getUrl());
                    }
                    h5Parms.put(AD_NAME_TITLE, ad.getName());

                    AlibcBasePage alibcBasePage = new AlibcPage(ad.getUrl());
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);

                    if (ad != null && StringUtils.isNotEmpty(ad.getUrl_open_method())) {
                        String opentype = ad.getUrl_open_method();
                        switch (opentype) {
                            case "0":
                                AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
                                break;
                            case "1":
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
                    break;
            }
        }
    }

    /**
     * 显示和隐藏置顶
     *
     * @param isVisable
     */
    private void setScrollVisable(boolean isVisable) {
        // Runs on every scroll callback. GONE removes the button from layout entirely rather than
        // leaving an invisible gap.
        if (isVisable) {
            llScrollIndicator.setVisibility(View.VISIBLE);
        } else {
            llScrollIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come after super.onCreateView returns the inflated root, because the
        // ViewBinder looks up each required view in it. A layout that lacks one of the bound ids
        // fails at this call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the six bound view fields. They hold views only between onCreateView and
        // this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_activity_popwindow, R.id.tv_delete_activity})
    public void onClick(View view) {
        // Receives clicks from both bound views through the ViewBinder's debounced listeners. The
        // image opens the first popup ad once the ad list has arrived, and the close text hides
        // the popup and stops its shake.
        switch (view.getId()) {
            case R.id.iv_activity_popwindow:
                if (mActivityRedAdList != null) {
                    toAdRedActivity(0);
                }
                break;
            case R.id.tv_delete_activity:
                setAdPopWindowVisable(false);
                break;
        }
    }
}
