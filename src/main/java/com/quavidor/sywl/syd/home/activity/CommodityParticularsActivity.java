/*
 * Shows one product's details in a single RecyclerView whose sections come from vlayout adapters
 * appended in a fixed order. initView builds those sections first and then, using the product_id
 * extra, requests the product detail and a recommendation list. A successful detail response
 * stores mData and fills the banner, detail, image-list and bottom-price views. The click handlers
 * for the coupon price, collect toggle, share, shop and recommendations all read mData. Every
 * request is tagged with the activity, so onPause cancels whatever is still pending. Scroll offset
 * drives the top bar's fade and selected tab, and tab taps scroll back to the matching list
 * positions.
 */
package com.quavidor.sywl.syd.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.quavidor.sywl.baseperject.ImmersionBar.ImmersionBar;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityParticula;
import com.quavidor.sywl.syd.bean.NetRequestJson;
import com.quavidor.sywl.syd.bean.RecommendListJson;
import com.quavidor.sywl.syd.common.BaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.quavidor.sywl.syd.constant.ApiConstant;
import com.quavidor.sywl.syd.constant.AppConstant;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsBannerAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsBottomAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsCAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsRecommendAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsTopAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsTuenAdapter;
import com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter.CommodityParticularsTuenListAdapter;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.AppSystemBarMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情
 */
public class CommodityParticularsActivity extends BaseActivity implements AppConstant, ApiConstant {
    /**
     * Serves as the page name for MobclickAgent, so onPageStart and onPageEnd report the same
     * page.
     */
    private static final String TAG = CommodityParticularsActivity.class.getSimpleName();

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * A single recycled view pool for the whole list, with a per-view-type cap set in initVlayout.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private CommodityParticularsTopAdapter cTopAdapter;
    private CommodityParticularsBannerAdapter cBannerAdapter;
    private CommodityParticularsAdapter cAdapter;
    private CommodityParticularsTuenAdapter cTuenAdapter;
    private CommodityParticularsTuenListAdapter cTuenListAdapter;
    private CommodityParticularsCAdapter cCAdapter;
    private CommodityParticularsRecommendAdapter cRecomendAdapter;
    /**
     * The last product detail returned with code "00000" and non-null data. It stays null until
     * then, and every handler that reads it checks for null first or is reached only after such a
     * check.
     */
    CommodityParticula.Data mData;

    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.cb_collects)
    CheckBox cbCollects;
    @Bind(R.id.rl_goto)
    RelativeLayout rlGoto;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.tv_go_hint)
    TextView tvGoHint;
    @Bind(R.id.crlv_commodity_particulars)
    CustomRecycleView crlvCommodityParticulars;


    // 显示的title
    public static final String COMMODITY_PARMS_TITLE = "title";
    // 描述
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    // 商品图片
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    // 分享链接
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    // 商品链接
    public static final String COMMODITY_URL_KEY = "commodity_key";
    // 商品id
    public static final String COMMODITYS_ID = "cid";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_commodity_particulars;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns false so no title bar is requested; the top adapter and tvBack draw this page's own
     * header instead.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onPause under the same TAG, so each visible span is counted
        // once.
        MobclickAgent.onPageStart(TAG); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels every request issued from this page with .tag(this), including the detail,
        // recommendation, collect and visit-record calls.
        OkGo.getInstance().cancelTag(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run before the fetches below, because their success callbacks write into the
        // adapters created here.
        initVlayout();

        // When the extra is missing or empty nothing is requested, and the list keeps its empty
        // sections.
        final String pid = getIntent().getStringExtra("product_id");
        if (StringUtils.isNotEmpty(pid)) {
            getCommodityParticulars(pid, true);
            getRecommendList(pid);
        }

        // The bottom price view either opens the coupon page or explains why it can't. Once a
        // detail load has failed, this view's text has already been replaced by setCommodityNull
        // or showNotNetWrok.
        tvCouponPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no detail loaded, the toast depends on connectivity at the moment of the
                // tap: offline shows the no-network hint, online shows the off-shelf text.
                if (mData == null) {
                    if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                        ToastUtils.show(getActivity(), getString(R.string.not_network_hint));
                    } else {
                        Toast.makeText(CommodityParticularsActivity.this, "产品已下架", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String commodityUrl = mData.getUrl();
                    HashMap<String, String> parms = new HashMap<String, String>();
                    // An empty product url still opens DiscountCouponActivity, just with an empty
                    // parameter map.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, mData.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, mData.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, mData.getDescription());
                        // Uses the first image as the share thumbnail, so the images list is read
                        // at index 0.
                        parms.put(COMMODITY_PARMS_IMG_URL, mData.getImages().get(0));
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), DiscountCouponActivity.class, parms);
                }
            }
        });

        // Collect toggle: the request sent depends on the checkbox state, and the server reply
        // sets the final state.
        cbCollects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty saved login token is the test for being logged in, and the same
                // token is sent with the collect request.
                String logintoken = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                if (StringUtils.isNotEmpty(logintoken)) {
                    // A CheckBox flips its checked state before onClick runs, so checked here
                    // means the user just asked to collect and unchecked means un-collect.
                    if (cbCollects.isChecked()) {
                        if (mData != null) {
                            collectCommodity(mData.getProduct_id(), logintoken);
                        }
                    } else {
                        if (mData != null) {
                            dissmissCollectCommodity(mData.getProduct_id(), logintoken);
                        }
                    }
                } else {
                    // Undoes the flip the tap just made, because an unlogged user cannot collect,
                    // then opens the login page.
                    cbCollects.setChecked(false);
                    AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
                }
            }
        });

        // Ignores share taps until detail data has arrived, since share() reads mData directly.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    shareText();
                }
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the vlayout list. Adapters go in the order they are appended, which fixes the item
     * positions the scroll and tab logic below rely on.
     */
    private void initVlayout() {
        layoutManager = new VirtualLayoutManager(getActivity());
        crlvCommodityParticulars.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        // Caps how many recycled views are kept for view types 0 to 5. Types 3 and 5 keep 10 each,
        // the rest keep 5.
        viewPool.setMaxRecycledViews(0, 5);
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(5, 10);
        crlvCommodityParticulars.setRecycledViewPool(viewPool);
        // Append order is banner, detail, image header, image list, the section from setCAdapter,
        // recommendations, top bar. Reordering these calls changes the positions used in
        // onScrolled and onTab.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        setHeader(adapters);
        setCommodityPar(adapters);
        setTuenAdapter(adapters);
        setTuenListAdapter(adapters);
        setCAdapter(adapters);
        setRecommendAdapter(adapters);
        setTopTitleAdapter(adapters);
        // The DelegateAdapter is built only after every section is in the list, then attached to
        // the RecyclerView.
        bind(layoutManager, adapters);

        crlvCommodityParticulars.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动执行
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) crlvCommodityParticulars.getLayoutManager();
                float height = getResources().getDisplayMetrics().heightPixels;
                float scrollDy = recyclerView.computeVerticalScrollOffset();//滚动了多少距离
                // Scroll progress measured in thirds of the screen height. For example, with a
                // 1920 px screen each third is 640 px, and an offset of 320 px gives 0.5.
                float distance = scrollDy / (height / 3);
                // At the very top, tab 0 is set with false and no fade is applied.
                if (distance == 0) {
                    cTopAdapter.setTabScrollPosition(0, false);
                } else if (distance > 0 && distance < 1.0) {
                    cTopAdapter.setTabScrollPosition(0, true);
                    cTopAdapter.setTopTitleAlpha(distance);
                    tvBack.setAlpha(1 - distance);
                }

                // These checks are independent ifs rather than else-ifs, so a later match can
                // override an earlier one for the same position.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition == 0) {
                    tvBack.setVisibility(View.VISIBLE);
                }
                if (firstPosition == 1) {
                    tvBack.setVisibility(View.GONE);
                    cTopAdapter.setTopTitleAlpha(1);
                }
                if (firstPosition == 2) {
                    tvBack.setVisibility(View.GONE);
                    cTopAdapter.setTabScrollPosition(1, true);
                }
                // Index of the first item after the detail image list. For example, with 3 detail
                // images c is 7: position 7 selects tab 2, positions 3 and 4 (above 2 and below c
                // - 2 = 5) select tab 1, and positions 5 and 6 change nothing.
                int c = cTuenListAdapter.getItemCount() + 4;
                if (firstPosition == c) {
                    tvBack.setVisibility(View.GONE);
                    cTopAdapter.setTabScrollPosition(2, true);
                }
                if (firstPosition < c - 2 && firstPosition > 2) {
                    tvBack.setVisibility(View.GONE);
                    cTopAdapter.setTabScrollPosition(1, true);
                }
            }
        });
    }

    /**
     * Banner section at position 0, with no bottom margin.
     */
    private void setHeader(List<DelegateAdapter.Adapter> mAdapters) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);
        cBannerAdapter = new CommodityParticularsBannerAdapter(getActivity(), linearLayoutHelper, 0);
        mAdapters.add(cBannerAdapter);
    }

    /**
     * Product detail section. Its 6 dp bottom margin separates it from the image-list header.
     */
    private void setCommodityPar(List<DelegateAdapter.Adapter> mAdapters) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        int top = DensityUtil.dp2px(6);
        linearLayoutHelper.setMarginBottom(top);
        cAdapter = new CommodityParticularsAdapter(getActivity(), linearLayoutHelper, 0);
        mAdapters.add(cAdapter);

        // Same coupon navigation as the bottom price view, minus the no-data toasts: without mData
        // a tap does nothing.
        cAdapter.setOnClickCouponPriceListener(new CommodityParticularsAdapter.OnClickCouponPriceListener() {
            @Override
            public void onClick() {
                if (mData != null) {
                    String commodityUrl = mData.getUrl();
                    HashMap<String, String> parms = new HashMap<String, String>();
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, mData.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, mData.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, mData.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, mData.getImages().get(0));
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), DiscountCouponActivity.class, parms);
                }
            }
        });

        // Opens ShopPtActivity. The evaluations go in as a parcelable list, and the seller plus
        // seller id go in as extras.
        cAdapter.setOnClickShopListener(new CommodityParticularsAdapter.OnClickShopListener() {
            @Override
            public void onClick() {
                if (mData != null) {
                    HashMap<String, Object> hash = new HashMap<String, Object>();
                    hash.put("list", mData.getEvaluates());
                    hash.put("seller", mData.getSeller());
                    // getSeller() is dereferenced here, so a detail with no seller object would
                    // throw on this tap.
                    hash.put("seller_id", mData.getSeller().getSeller_id());
                    Intent intent = new Intent(CommodityParticularsActivity.this, ShopPtActivity.class);
                    intent.putParcelableArrayListExtra("list", mData.getEvaluates());
                    intent.putExtra("seller_id", mData.getSeller().getSeller_id());
                    intent.putExtra("seller", mData.getSeller());
                    startActivity(intent);
                }
            }
        });
    }


    private void setTuenAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);
        cTuenAdapter = new CommodityParticularsTuenAdapter(getActivity(), linearLayoutHelper, 0);
        mAdapters.add(cTuenAdapter);
    }

    /**
     * Detail image list. Its item count feeds the position arithmetic in onScrolled and onTab.
     */
    private void setTuenListAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);
        cTuenListAdapter = new CommodityParticularsTuenListAdapter(this, linearLayoutHelper);
        mAdapters.add(cTuenListAdapter);
    }


    /**
     * A section with a 6 dp top margin, set apart from the image list above it.
     */
    private void setCAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom(0);
        int top = DensityUtil.dp2px(6);
        linearLayoutHelper.setMarginTop(top);
        cCAdapter = new CommodityParticularsCAdapter(this, linearLayoutHelper, 1);
        mAdapters.add(cCAdapter);
    }


    /**
     * Recommendations in a two-column grid with 4 dp gaps in both directions. Auto-expand is off,
     * so a last row with a single item is not stretched across both columns.
     */
    private void setRecommendAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setMarginBottom(0);
        int gap = DensityUtil.dp2px(4);
        gridLayoutHelper.setVGap(gap);
        gridLayoutHelper.setHGap(gap);
        cRecomendAdapter = new CommodityParticularsRecommendAdapter(this, gridLayoutHelper);
        mAdapters.add(cRecomendAdapter);
        // Opening a recommendation starts another instance of this activity for the tapped
        // product.
        cRecomendAdapter.setOnItemOnClickListener(new CommodityParticularsRecommendAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(RecommendListJson.Data data) {
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<String, String>();
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                        // Put under the same key that initView reads, so the new page loads the
                        // tapped product. It is only added when the url is non-empty.
                        parms.put("product_id", data.getProduct_id());
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });
    }

    /**
     * Pinned top bar with back and tab controls, plus the position of the standalone back view.
     */
    private void setTopTitleAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        int statusBarHeight = AppSystemBarMgr.getStatusBarHeight(getActivity());
        int top = DensityUtil.dp2px(5);
        int left = DensityUtil.dp2px(5);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Puts tvBack 5 dp below the status bar and 5 dp from the left.
        layoutParams.setMargins(left, statusBarHeight + top, 0, 0);

        // Applied only on M and above. onCreate uses a transparent bar with
        // fitsSystemWindows(false) there, so content starts under the status bar and needs this
        // offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvBack.setLayoutParams(layoutParams);
        }

        // ScrollFixLayoutHelper keeps this section fixed on screen instead of scrolling with the
        // list. It is appended last, so it takes the final adapter slot.
        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(0, 0, 0);
        cTopAdapter = new CommodityParticularsTopAdapter(this, scrollFixLayoutHelper, 1);
        mAdapters.add(cTopAdapter);

        cTopAdapter.setOnBackListener(new CommodityParticularsTopAdapter.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        // Maps a tab tap to a list position: tab 0 goes to the banner, tab 1 to position 2, and
        // tab 2 to the item just after the image list.
        cTopAdapter.setOnTabPositionListener(new CommodityParticularsTopAdapter.OnTabClickListener() {
            @Override
            public void onTab(int position) {
                if (position == 0) {
                    crlvCommodityParticulars.scrollToPosition(0);
                }
                if (position == 1) {
                    crlvCommodityParticulars.scrollToPosition(2);
                }
                if (position == 2 && cTuenListAdapter != null) {
                    // Computes the same index c that onScrolled uses to select tab 2, so a tap
                    // lands where scrolling would highlight that tab. With 3 detail images this is
                    // 7.
                    int c = cTuenListAdapter.getItemCount() + 2 + 2;
                    crlvCommodityParticulars.scrollToPosition(c);
                }
            }
        });
    }

    /**
     * Builds a fixed bottom-bar section with ScrollFixLayoutHelper(2, 0, 0) and appends it to the
     * given list, in the same way as the top bar.
     */
    private void setBottomTitleAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(2, 0, 0);
        CommodityParticularsBottomAdapter commodityParticularsBottomAdapter = new CommodityParticularsBottomAdapter(this, scrollFixLayoutHelper, 1);
        mAdapters.add(commodityParticularsBottomAdapter);
    }

    private void bind(VirtualLayoutManager mLayoutManager, List<DelegateAdapter.Adapter> mAdapters) {
        delegateAdapter = new DelegateAdapter(mLayoutManager);
        delegateAdapter.setAdapters(mAdapters);
        crlvCommodityParticulars.setAdapter(delegateAdapter);
    }

    /**
     * Loads the product detail and fills every section from it. When showloding is true, a loading
     * view is shown and then hidden around the call.
     */
    private void getCommodityParticulars(String pId, boolean showloding) {
        // Millisecond timestamp sent as a parameter and included in the signed map.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        // Common request parameters from the base class are merged in. A key put later with the
        // same name overwrites a value from that merge.
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pId);
        // The signature is computed from the map as it stands here, so any new parameter must be
        // put before this line.
        parms.put("sign", ParamsSortUtils.keySort(parms));
        String url = WrapUrl.wrap("/Api/Product/getProductDetail.html");
        OkGo.post(url)
                .params(parms)
                .tag(this)
                .execute(new JsonCallback<CommodityParticula>() {
                    @Override
                    public void onSuccess(CommodityParticula commodityParticula, Call call, Response response) {
                        // A null parsed body is ignored, leaving the page as it was.
                        if (commodityParticula != null) {
                            String code = commodityParticula.getCode();
                            if ("00000".equals(code)) {
                                CommodityParticula.Data data = commodityParticula.getData();
                                if (data != null) {
                                    // Set before the adapters are filled, so handlers see data as
                                    // soon as any section shows it.
                                    mData = data;
                                    cBannerAdapter.setBannerData(mData.getImages());
                                    cAdapter.setData(mData);
                                    cTuenListAdapter.setData(mData.getDetail_img());
                                    // The image header gets one item only once details exist, so
                                    // it stays empty when the load fails.
                                    cTuenAdapter.setCount(1);
                                    tvCouponPrice.setText(mData.getCoupon_price());
                                    String token = (String) AppSharePreferenceMgr.get(getActivity(), "login_token", "");
                                    if (StringUtils.isNotEmpty(token)) {
                                        // Records the visit only for a logged-in user, using the
                                        // same stored token check as the collect toggle.
                                        addVisitRecord(mData.getProduct_id(), token);
                                    }
                                    // Only checks the box. A value other than "1" leaves the
                                    // checkbox as it was.
                                    if ("1".equals(mData.getIs_collect())) {
                                        cbCollects.setChecked(true);
                                    }
                                } else {
                                    // A "00000" reply without data only updates the bottom bar,
                                    // and the empty sections stay in place.
                                    setCommodityNull();
                                }
                            } else {
                                // Any other code also removes the banner, detail and image-header
                                // sections. The image list, the section from setCAdapter,
                                // recommendations and top bar remain.
                                setCommodityNull();
                                delegateAdapter.removeAdapter(cBannerAdapter);
                                delegateAdapter.removeAdapter(cAdapter);
                                delegateAdapter.removeAdapter(cTuenAdapter);
                                delegateAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                    @Override
                    public void onAfter(CommodityParticula commodityParticula, Exception e) {
                        super.onAfter(commodityParticula, e);
                        if (showloding) {
                            dismissLoadingView(true);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (showloding) {
                            showLoadingView(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Connectivity is checked when the error arrives: offline gives a toast
                        // plus the no-network bottom bar, online marks the product as off-shelf.
                        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                            ToastUtils.show(getActivity(), getString(R.string.not_network_hint));
                            showNotNetWrok();
                        } else {
                            setCommodityNull();
                        }
                    }
                });
    }

    /**
     * Loads recommendations for the same product. Failures are silent and leave the grid empty.
     */
    private void getRecommendList(String pid) {
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pid);
        parms.put("sign", ParamsSortUtils.keySort(parms));
        String url = WrapUrl.wrap("/Api/Product/getRecommendProduct.html");
        OkGo.post(url)
                .params(parms)
                .tag(this)
                .execute(new JsonCallback<RecommendListJson>() {
                    @Override
                    public void onSuccess(RecommendListJson recommendListJson, Call call, Response response) {
                        if (recommendListJson != null) {
                            if ("00000".equals(recommendListJson.getCode())) {
                                // Reached only on code "00000". getData() is dereferenced without
                                // a null check.
                                List<RecommendListJson.Data> data = recommendListJson.getData().getList();
                                cRecomendAdapter.setRecommendList(data);
                            }
                        }
                    }
                });
    }

    //收藏
    private void collectCommodity(String pid, String token) {
        // Adds the product to the user's collection, signed the same way as the detail request
        // plus the login token.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pid);
        parms.put("token", token);
        parms.put("sign", ParamsSortUtils.keySort(parms));
        String url = WrapUrl.wrap("/Api/ProductCollect/addCollect.html");
        OkGo.post(url)
                .params(parms)
                .tag(this)
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                        if (netRequestJson != null) {
                            String code = netRequestJson.getCode();
                            String message = netRequestJson.getMessage();
                            // The box is set from the result: checked on "00000", unchecked
                            // otherwise, undoing the tap's flip on failure.
                            if ("00000".equals(code)) {
                                cbCollects.setChecked(true);
                            } else {
                                cbCollects.setChecked(false);
                            }
                            // Shows the server's message whatever the outcome.
                            Toast.makeText(CommodityParticularsActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the checkbox keeps the state the tap gave it.
                        showNetWorkMessage();
                    }
                });
    }

    // 浏览记录
    private void addVisitRecord(String pid, String token) {
        // Reports a product view for the logged-in user. Only the response code is read, and
        // nothing on the page changes.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pid);
        parms.put("token", token);
        parms.put("sign", ParamsSortUtils.keySort(parms));
        String url = WrapUrl.wrap("/Api/BrowseHistory/addBrowseHistory.html");
        OkGo.post(url)
                .params(parms)
                .tag(this)
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                        if (netRequestJson != null) {
                            String code = netRequestJson.getCode();
                            if ("00000".equals(code)) {
                            }
                        }
                    }
                });
    }

    //取消收藏
    private void dissmissCollectCommodity(String pid, String token) {
        // Removes the product from the collection. It mirrors collectCommodity with the checkbox
        // outcomes reversed.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap parms = new HashMap();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        parms.putAll(getCommHttpParmas());
        parms.put("api_version", 1);
        parms.put("product_id", pid);
        parms.put("token", token);
        parms.put("sign", ParamsSortUtils.keySort(parms));
        String url = WrapUrl.wrap("/Api/ProductCollect/delCollect.html");
        OkGo.post(url)
                .params(parms)
                .tag(this)
                .execute(new JsonCallback<NetRequestJson>() {
                    @Override
                    public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
                        if (netRequestJson != null) {
                            String code = netRequestJson.getCode();
                            String message = netRequestJson.getMessage();
                            // Unchecked on "00000". Otherwise it is set back to checked, because
                            // the un-collect did not take effect.
                            if ("00000".equals(code)) {
                                cbCollects.setChecked(false);
                            } else {
                                cbCollects.setChecked(true);
                            }
                            Toast.makeText(CommodityParticularsActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showNetWorkMessage();
                    }
                });
    }

    /**
     * Clears the icon and hint and shows the off-shelf text in the price view.
     */
    private void setCommodityNull() {
        tvIcon.setText("");
        tvCouponPrice.setText("产品已下架");
        tvGoHint.setText("");
    }

    /**
     * Same layout as setCommodityNull, but the price view reads no network.
     */
    private void showNotNetWrok() {
        tvIcon.setText("");
        tvCouponPrice.setText("无网络");
        tvGoHint.setText("");
    }

    /**
     * Requests the listed runtime permissions and only shares once all are granted.
     */
    private void shareText() {
        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS};
        requestRuntimePermission(mPermissionList, new PermissionListener() {
            @Override
            public void geanted() {
                AppLogMessageMgr.i("所有权限都通过");
                share();
            }

            @Override
            public void denied(List<String> deniedPermission) {
                AppLogMessageMgr.i("还有权限没有通过");
                ToastUtils.show(CommodityParticularsActivity.this, "请设置应用使用权限");
            }
        });

    }

    /**
     * Shares the product page: share url, title, description, and the first image as a thumbnail.
     */
    private void share() {
        String url = mData.getShare_url();
        String title = mData.getTitle();
        String decription = mData.getDescription();
        String imagUrl = mData.getImages().get(0);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(decription);
        // The thumbnail is attached only when isUrl accepts the first image, so the share can go
        // out without one.
        if (isUrl(imagUrl)) {
            UMImage umImage = new UMImage(this, imagUrl);
            umWeb.setThumb(umImage);
        }
        UMShareListener umShareListener = new UMShareListener() {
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
        // Opens the share panel limited to the four listed SHARE_MEDIA targets, with
        // umShareListener logging start, result, error and cancel.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so the share SDK can complete its flow after another app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
        //初始化沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initTransparentImmersionBar();
        } else {
            // Before M, a translucent status bar with fitsSystemWindows(true) keeps content below
            // the bar, which is why setTopTitleAdapter skips the back-view margin there.
            initTranslucentImmersionBar();
        }
    }

    /**
     * Fully transparent status bar with fitsSystemWindows(false), so the banner draws behind the
     * bar on M and above.
     */
    private void initTransparentImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarAlpha(0.0f)  //状态栏透明度
                .navigationBarAlpha(1.0f)  //导航栏透明度
                .statusBarDarkFont(true)  //状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.text_blank)  //修改flymeOS状态栏字体颜色
                .fullScreen(false)
                .fitsSystemWindows(false)
                .removeSupportView()
                .removeSupportAllView()
                .init();             //必须调用方可应用以上配置

    }

    /**
     * Status bar at 0.2 alpha with fitsSystemWindows(true). Used below M, where this method is the
     * only immersion setup.
     */
    private void initTranslucentImmersionBar() {
        ImmersionBar.with(getActivity())
                .transparentStatusBar()  //透明状态栏
                .statusBarAlpha(0.2f)  //状态栏透明度
                .navigationBarAlpha(1.0f)  //导航栏透明度
                .statusBarDarkFont(true)  //状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.text_blank)  //修改flymeOS状态栏字体颜色
                .fullScreen(false)
                .fitsSystemWindows(true)
                .removeSupportView()
                .removeSupportAllView()
                .init();             //必须调用方可应用以上配置

    }
}
