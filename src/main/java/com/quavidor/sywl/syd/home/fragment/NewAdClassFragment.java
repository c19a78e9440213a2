/*
 * Shows a paged list of commodities that can be sorted and filtered, and opens a commodity's
 * details when a row is tapped. Every load goes through getCommodityList. It builds a signed
 * parameter map from the shared sort code, page counter and filter fields, then posts it. Its
 * callback either rebuilds the list through initRlv, for refresh-mode loads, or appends to the
 * shared list, for load-more. The sort buttons, the synthesise drop-down and the filter drop-down
 * only change mSort, the filter fields and the button icons, then reload from page 1. Switching
 * between grid and linear layout recreates the adapter over the current mCommodityList each time.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavidor.sywl.baseperject.CommRadioButton;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.popwindow.CommonPopWindow;
import com.quavidor.sywl.baseperject.popwindow.PopWindowController;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.custom.LoadMoreFooter;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.ListViewOrGridViewListener;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.home.adapter.NewAdCommodityAdatper;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewAdClassFragment extends BaseFragment {

    /**
     * Number of columns in grid mode. Both layout-setting methods read it.
     */
    private int SPAN_COUNT = 2;


    /**
     * 当前布局的类型
     */
    protected LayoutManagerType mCurrentLayoutManagerType;

    /**
     * 布局管理
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * 视图适配器
     */
    private NewAdCommodityAdatper mAdCommodityAdatper;

    /**
     * 推荐 数据适配器
     */
    private RecommendCommodityAdapter mCommodityAdapter;

    //需要加载数据集合
    private List<CommodityListJson.DataBean.Data> mCommodityList;

    /**
     * Keywords handed to getCommodityList by most reloads. A non-empty value is sent as the title
     * parameter.
     */
    private String mKeyWrods;

    /**
     * Pull-to-refresh and load-more container. initView attaches the listener that drives paging.
     */
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;

    @Bind(R.id.iv_scroll_indicator)
    ImageView ivScrollIndicator;

    /**
     * Footer whose ball animation onBefore turns on for refresh-mode loads, and whose load-more is
     * marked finished when a page comes back empty.
     */
    @Bind(R.id.footer_fixed)
    LoadMoreFooter footerFixed;

    /**
     * Layout toggle. The view binder routes its click to onClick.
     */
    @Bind(R.id.tv_check)
    TextView tvCheck;

    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;

    @Bind(R.id.ll_not_network)
    LinearLayout llNotNetwork;

    @Bind(R.id.iv_no_network)
    ImageView ivNoNetwork;

    /**
     * Retry button on the no-network panel. It reloads page 1.
     */
    @Bind(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;

    /**
     * Back-to-top control. The scroll listener shows it once position 8 or later is the first
     * fully visible item.
     */
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;

    /**
     * Panel that onError shows in place of the list when offline. Each new request hides it again.
     */
    @Bind(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;


    public LayoutManagerType getmCurrentLayoutManagerType() {
        return mCurrentLayoutManagerType;
    }

    public void setmCurrentLayoutManagerType(LayoutManagerType mCurrentLayoutManagerType) {
        this.mCurrentLayoutManagerType = mCurrentLayoutManagerType;
    }

    /**
     * One-shot flag. When it is false, the next time synthesize is checked the reload is skipped
     * and the flag is set back to true. Only the rb_screen restore clears it.
     */
    private boolean isGet = true;

    /**
     * Sets which sort the next tap on a checked price button sends. True gives 7 with the drop
     * icon; false gives 2. setDrawableDefult sets it back to true.
     */
    private boolean isLitre = true;

    /**
     * The same toggle for the coupon button: true gives 3 and false gives 4. It starts false, but
     * initView's setCouponValueDrawableDefult makes it true before any tap.
     */
    private boolean isCouponValueLitre = false;

    /**
     * Sort code sent as the sort parameter in every request. The values this class assigns are 1
     * to 7, and it starts at 1.
     */
    private int mSort = 1;

    /**
     * Page number, counted from 1. Refresh and every sort or filter change reset it to 1.
     * Load-more adds 1 before the request, and a failed load-more takes that 1 back.
     */
    private int currentPage = 1;

    /**
     * Tracks whether the filter popup is open. Its button shows the rb_sj_pre icon while this is
     * true and rb_sj while it is false.
     */
    private boolean isShowPopupWindow = false;

    /**
     * Tracks whether the synthesise popup is open. The synthesize button's click listener toggles
     * it, and the popup's dismiss listener clears it.
     */
    private boolean isShowSynthesise = false;

    /**
     * Each popup is built anew every time it opens. These fields hold the latest one so the
     * dismiss helpers can close it. They stay null until the first open.
     */
    private CommonPopWindow commonPopWindow;
    private CommonPopWindow synthesiseWindow;

    /**
     * Gates the filter parameters in getCommodityList. The filter checkboxes set it from the three
     * filter fields, and a tap on a checked price or coupon button also sets it to true.
     */
    private boolean isShaiXuan = false;

    /**
     * Filter codes sent in source: 2 while the Taobao box is ticked, 3 for the Tianmao box, and 0
     * when a box is unticked. With both ticked, source is sent as 2,3.
     */
    private int networkBussnessTaobao = 0;
    private int networkBussnessTianmao = 0;
    /**
     * 1 while the Baoyou box is ticked, in which case it is sent as free_shipping. 0 sends
     * nothing.
     */
    private int isBaoyou = 0;

    /**
     * Which synthesise option is chosen, from 1 to 3. The popup reads it to restore the ticked
     * option and the button label when it reopens.
     */
    private int currentCheckedCount = 1;

    @Bind(R.id.rb_synthesize)
    CommRadioButton rbSynthesize;

    @Bind(R.id.rb_coupon_value)
    CommRadioButton rbCouponValue;

    @Bind(R.id.rb_price)
    CommRadioButton rbPrice;

    @Bind(R.id.rb_screen)
    CommRadioButton rbScreen;

    @Bind(R.id.rg_search_check)
    RadioGroup rgSearchCheck;

    @Bind(R.id.rl_search_check)
    RelativeLayout rlSearchCheck;

    @Bind(R.id.plmrlv_commoditylist)
    CustomRecycleView plmrlvCommoditylist;

    /**
     * Page name for MobclickAgent, and the tag for the log lines in this class.
     */
    private static final String TAG = NewAdClassFragment.class.getSimpleName();

    /**
     * Host activity, cast in initView. initRlv registers the layout-toggle listener on it when it
     * is not null.
     */
    private AdClassActivity adClassActivity;
    /**
     * 商品详情的key
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    /**
     * 商品分享的key
     */
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    /**
     * 商品title
     */
    public static final String COMMODITY_PARMS_TITLE = "title";
    /**
     * 商品描述
     */
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    /**
     * 商品图片
     */
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";

    /**
     * Key for the product id, in the same extras map that the item click handlers pass to
     * CommodityParticularsActivity.
     */
    public static final String COMMODITY_ID = "product_id";

    /**
     * True once the grid item decoration is on the list. setInitRecyclerViewLayoutManager checks
     * it so that repeated refreshes in grid mode add the decoration only once.
     */
    private boolean isInitRlv = false;

    /**
     * The two list layouts that the toggles switch between.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public NewAdClassFragment() {
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.new_ad_commodity_class_layout;
    }

    /**
     * Starts MobclickAgent page timing under TAG. onPause ends it under the same name, so the two
     * calls pair up each time the page is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onStart began.
        MobclickAgent.onPageEnd(TAG);
        // Cancels every request tagged with this fragment, and getCommodityList puts that tag on
        // each of its posts.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void initView() {
        //滑动监听
        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves the page forward before requesting it. onError takes the step
                // back if the request fails; an empty reply leaves the page forward and closes
                // load-more.
                currentPage++;
                getCommodityList(currentPage, true, false, false, mKeyWrods);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // Pull-to-refresh restarts at page 1 with isShowLoading false, unlike the sort and
                // filter changes, which pass true.
                getCommodityList(currentPage, false, true, false, mKeyWrods);
            }
        });

        rgSearchCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Keeps indexMenu on the last sort button checked: 1 for synthesize, 2 for coupon,
                // 3 for price. Each case resets the icons of the other buttons. Only the
                // synthesize case reloads here; coupon and price reload from their click
                // listeners, which also pick the sort direction.
                switch (checkedId) {
                    case R.id.rb_synthesize:
                        // Synthesize reloads with sort 1 unless the rb_screen restore has cleared
                        // isGet. Either way isGet ends up true, so only one check is ever skipped.
                        indexMenu = 1;
                        setDrawableDefult();
                        // setRbScreenDefult, called here and in the next two cases, clears
                        // isShowPopupWindow and closes the filter popup.
                        setRbScreenDefult();
                        setCouponValueDrawableDefult();
                        if (isGet) {
                            mSort = 1;
                            currentPage = 1;
                            getCommodityList(currentPage, false, true, true, mKeyWrods);
                        }
                        isGet = true;
                        break;
                    case R.id.rb_coupon_value:
                        indexMenu = 2;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRbSynthsize();
                        break;
                    case R.id.rb_price:
                        indexMenu = 3;
                        setRbScreenDefult();
                        setRbSynthsize();
                        setCouponValueDrawableDefult();
                        break;
                    case R.id.rb_screen:
                        // Tapping screen checks it in the group, so the sort button recorded in
                        // indexMenu is checked again. setChecked runs this listener at once, so
                        // isGet is cleared first: restoring synthesize keeps the sort, the page
                        // and the list.
                        if (indexMenu == 1) {
                            isGet = false;
                            rbSynthesize.setChecked(true);
                        } else if (indexMenu == 2) {
                            rbCouponValue.setChecked(true);
                        } else if (indexMenu == 3) {
                            rbPrice.setChecked(true);
                        }
                        break;
                }
            }
        });

        rbPrice.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Runs on every tap but acts only while price is checked, which includes the tap
                // that checks it. The first tap after coming from synthesize or coupon sends 7
                // with the drop icon. The next tap sends 2 with the litire icon, then 7 again,
                // each time from page 1.
                if (rbPrice.isChecked()) {
                    // Setting isShaiXuan makes the stored filter fields go out with this request
                    // and later ones.
                    isShaiXuan = true;
                    if (isLitre) {
                        mSort = 7;
                        isLitre = false;
                        Drawable drawable;
                        // Context.getDrawable(int) exists only from Lollipop. Older versions go
                        // through ResourcesCompat with no theme. The same split recurs for every
                        // icon in this class.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_drop, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    } else {
                        mSort = 2;
                        isLitre = true;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_litire, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    }
                }
            }
        });

        rbCouponValue.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // The same flip for the coupon button. With isCouponValueLitre true it sends 3
                // with the drop icon and sets the flag to false, so the next tap sends 4. Choosing
                // synthesize or price sets the flag back to true.
                if (rbCouponValue.isChecked()) {
                    isShaiXuan = true;
                    if (isCouponValueLitre) {
                        mSort = 3;
                        isCouponValueLitre = false;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_drop, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    } else {
                        mSort = 4;
                        isCouponValueLitre = true;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_litire, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    }
                }
            }
        });

        // Puts the price, filter and coupon icons at their defaults and sets both direction flags
        // to true before any tap.
        setDrawableDefult();
        setRbScreenDefult();
        setCouponValueDrawableDefult();

        // If the layout starts with synthesize checked, that button gets the rb_sj_pre icon.
        // setRbSynthsize, called on a choice or dismiss of the synthesise popup, puts rb_sj back.
        if (rbSynthesize.isChecked()) {
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, 20, 12);
                rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

        rbScreen.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Toggles the filter popup and its icon. setRbScreenDefult also clears the flag
                // when a sort button is checked or the popup is dismissed, so the flag follows the
                // window when it closes some other way.
                if (isShowPopupWindow) {
                    isShowPopupWindow = false;
                    Drawable drawable;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getActivity().getDrawable(R.drawable.rb_sj);
                    } else {
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
                    }
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 20, 12);
                        rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    dismissPopupWindow();
                } else {
                    //下拉列表收起切换到展开
                    isShowPopupWindow = true;
                    Drawable drawable;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
                    } else {
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
                    }
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 20, 12);
                        rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    showPopupWindow();
                }
            }
        });

        rbSynthesize.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Acts only while synthesize is checked. Each tap toggles the synthesise popup and
                // its icon; choosing an option there, or dismissing the popup, closes it and
                // resets the icon and flag.
                if (rbSynthesize.isChecked()) {
                    if (isShowSynthesise) {
                        isShowSynthesise = false;
                        setRbSynthsize();
                        dismissSynthesise();
                    } else {
                        //下拉列表收起切换到展开
                        isShowSynthesise = true;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 12);
                            rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        showPopupSynthesiseWindow();
                    }
                }
            }
        });

        tvRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads page 1 with the loading view and no keywords. getCommodityList
                // hides the no-network panel before posting.
                currentPage = 1;
                getCommodityList(currentPage, false, true, true, null);
            }
        });

        // Assigned before the first load is posted, so it is in place by the time the response
        // reaches initRlv. A host of any other class throws ClassCastException here.
        adClassActivity = (AdClassActivity) getActivity();

        // The first load runs in refresh mode, so a successful non-empty reply goes to initRlv and
        // builds the list.
        currentPage = 1;
        getCommodityList(currentPage, false, true, true, null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 设置筛选按钮为默认
     */
    private void setRbScreenDefult() {
        // Resets the filter button to closed: flag false, rb_sj icon, and the popup closed when
        // the icon loads. Every sort case and the filter popup's dismiss listener use it.
        isShowPopupWindow = false;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_sj);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 12);
            rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            dismissPopupWindow();
        }
    }

    /**
     * 设置综合为默认
     */
    private void setRbSynthsize() {
        // Puts only the synthesize icon back to rb_sj. Unlike setRbScreenDefult, it leaves the
        // open flag and the popup to the caller.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_sj);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 12);
            rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Last sort button checked: 1 for synthesize, 2 for coupon, 3 for price. The rb_screen case
     * checks that button again. Starts at 1.
     */
    private int indexMenu = 1;

    /**
     * 显示综合选择
     */
    private void showPopupSynthesiseWindow() {
        // Builds a new drop-down under the sort bar each time it opens. The ticked option and the
        // button label are restored from currentCheckedCount before the group listener is
        // attached, so the restore itself does not reload.
        synthesiseWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_synthesise_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_synthesise);
                        RadioButton rbOne = (RadioButton) view.findViewById(R.id.rb_one);
                        RadioButton rbTwo = (RadioButton) view.findViewById(R.id.rb_two);
                        RadioButton rbThere = (RadioButton) view.findViewById(R.id.rb_there);
                        // Any value other than 2 or 3 restores the first option and its label.
                        switch (currentCheckedCount) {
                            case 1:
                                rbSynthesize.setText("综合");
                                rbOne.setChecked(true);
                                break;
                            case 2:
                                rbSynthesize.setText("价格");
                                rbTwo.setChecked(true);
                                break;
                            case 3:
                                rbSynthesize.setText("价格");
                                rbThere.setChecked(true);
                                break;
                            default:
                                rbSynthesize.setText("综合");
                                rbOne.setChecked(true);
                                break;
                        }
                        if (rg != null) {
                            // Each choice relabels the button, closes the popup, records the
                            // choice and reloads page 1 with its sort: option one sends 1, option
                            // two 5, option three 6. For example, choosing option three sets mSort
                            // 6 and currentCheckedCount 3.
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rb_one:
                                            rbSynthesize.setText("综合");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            // Option one reloads with no keywords, while the other
                                            // options pass mKeyWrods.
                                            getCommodityList(currentPage, false, true, true, null);
                                            break;
                                        case R.id.rb_two:
                                            rbSynthesize.setText("价格");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 5;
                                            currentPage = 1;
                                            currentCheckedCount = 2;
                                            getCommodityList(currentPage, false, true, true, mKeyWrods);
                                            break;
                                        case R.id.rb_there:
                                            rbSynthesize.setText("价格");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 6;
                                            currentPage = 1;
                                            currentCheckedCount = 3;
                                            getCommodityList(currentPage, false, true, true, mKeyWrods);
                                            break;
                                        default:
                                            rbSynthesize.setText("综合");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true, mKeyWrods);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                })
                .setOnDismissListener(new PopWindowController.OnDismissListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onDismiss() {
                        AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                        setRbSynthsize();
                        isShowSynthesise = false;

                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchored under rlSearchCheck, the same view the filter popup drops from.
        synthesiseWindow.showAsDropDown(rlSearchCheck);
    }

    /**
     * 筛选弹框
     */
    private void showPopupWindow() {
        // Builds the filter drop-down anew each time. The checkboxes are ticked from the stored
        // fields before their listeners are attached, so reopening shows the last state without
        // running the listeners.
        commonPopWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final CheckBox cbTianmao = (CheckBox) view.findViewById(R.id.cb_tianmao);
                        final CheckBox cbTaobao = (CheckBox) view.findViewById(R.id.cb_taobao);
                        final CheckBox cbBaoyou = (CheckBox) view.findViewById(R.id.cb_baoyou);
                        TextView tvReSet = (TextView) view.findViewById(R.id.tv_reset);
                        TextView tvSumbit = (TextView) view.findViewById(R.id.tv_sumbit);
                        if (networkBussnessTaobao == 2) {
                            cbTaobao.setChecked(true);
                        }
                        if (networkBussnessTianmao == 3) {
                            cbTianmao.setChecked(true);
                        }
                        if (isBaoyou == 1) {
                            cbBaoyou.setChecked(true);
                        }
                        // Each box writes its field the moment it changes, not on Submit. Closing
                        // the popup without submitting still leaves the choice in effect for the
                        // next request. isShaiXuan and the label colour follow: #666666 when all
                        // three fields are 0, #FF4943 when any is set.
                        cbTaobao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    networkBussnessTaobao = 2;
                                } else {
                                    networkBussnessTaobao = 0;
                                }
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                    rbScreen.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    isShaiXuan = true;
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                }
                            }
                        });

                        cbTianmao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    networkBussnessTianmao = 3;
                                } else {
                                    networkBussnessTianmao = 0;
                                }
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                    rbScreen.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    isShaiXuan = true;
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                }
                            }
                        });

                        cbBaoyou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    isBaoyou = 1;
                                } else {
                                    isBaoyou = 0;
                                }
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                    rbScreen.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    isShaiXuan = true;
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                }
                            }
                        });
                        // Reset unticks all three boxes, whose listeners zero the fields and set
                        // the #666666 colour, then zeroes the fields again and clears isShaiXuan.
                        // It neither reloads nor closes the popup.
                        tvReSet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cbTaobao.setChecked(false);
                                cbTianmao.setChecked(false);
                                cbBaoyou.setChecked(false);
                                networkBussnessTaobao = 0;
                                networkBussnessTianmao = 0;
                                isBaoyou = 0;
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                } else {
                                    isShaiXuan = true;
                                }
                            }
                        });

                        // Submit recomputes the flag and colour, reloads page 1 with the loading
                        // view and then closes the popup.
                        tvSumbit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                    rbScreen.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    isShaiXuan = true;
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                }
                                currentPage = 1;
                                getCommodityList(currentPage, false, true, true, mKeyWrods);
                                dismissPopupWindow();
                            }
                        });
                    }
                })
                .setOnDismissListener(new PopWindowController.OnDismissListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onDismiss() {
                        AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                        setRbScreenDefult();
                    }
                })
                .setOutsideTouchable(true)
                .create();
        commonPopWindow.showAsDropDown(rlSearchCheck);
    }

    /**
     * Does nothing before the popup's first open, while the field is still null.
     */
    private void dismissPopupWindow() {
        if (commonPopWindow != null) {
            commonPopWindow.dismiss();
        }
    }

    /**
     * Does nothing until the synthesise popup has been opened once.
     */
    private void dismissSynthesise() {
        if (synthesiseWindow != null) {
            synthesiseWindow.dismiss();
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Puts the price icon back to its default and sets isLitre to true, so the next price tap
     * sends 7. getActivity() must not be null here.
     */
    private void setDrawableDefult() {
        isLitre = true;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Puts the coupon icon back to its default and sets isCouponValueLitre to true, so the next
     * coupon tap sends 3.
     */
    private void setCouponValueDrawableDefult() {
        isCouponValueLitre = true;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 初始化RecycleView
     *
     * @param dataList
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        // dataList becomes the shared list: the new adapter and the click handler read it, and
        // load-more appends to it.
        mCommodityList = dataList;
        // Falls back to an activity-wide lookup when the bound field is null.
        if (plmrlvCommoditylist == null) {
            plmrlvCommoditylist = (CustomRecycleView) getActivity().findViewById(R.id.plmrlv_commoditylist);
        }
        // Keeps the current layout across refreshes. Before the first build the type is null,
        // which gives grid.
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {//如果为线性布局
            setInitRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        } else {
            setInitRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);//如果为网格布局
        }

        // A tap opens the commodity's details with an extras map, indexing the same list the
        // adapter shows. The six values go in only when the url is non-empty; otherwise the
        // activity gets an empty map.
        mAdCommodityAdatper.setOnCommodityItemClickListener(new NewAdCommodityAdatper.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                        parms.put(COMMODITY_ID, data.getProduct_id());
                    }

                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });

        /**
         * RecyclerView滑动监听
         */
        plmrlvCommoditylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first fully visible position decides the back-to-top control: 8 and above
                // show it, 0 to 7 hide it, and -1, when no item is fully visible, leaves it as it
                // is. GridLayoutManager extends LinearLayoutManager, so grids already match the
                // first branch.
                int firstItemPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                if (firstItemPosition > 8 || firstItemPosition == 8) {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                } else if ((firstItemPosition > 0 && firstItemPosition < 8) || firstItemPosition == 0) {
                    llScrollIndicator.setVisibility(View.GONE);
                }
            }
        });

        // Lets the host activity toggle the layout the same way tv_check does. It is registered
        // again on each initRlv.
        if (adClassActivity != null) {
            adClassActivity.setmListViewOrGridViewListener(new ListViewOrGridViewListener() {
                @Override
                public void onClickListViewOrGridView(boolean isCheck) {
                    AppLogMessageMgr.i(TAG, "接到通知，切换布局");
                    if (mCurrentLayoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
                        setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);//线性布局
                    } else {
                        setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);// 网格布局
                    }
                }
            });
        }
    }

    /**
     * 获取商品数据的方法
     *
     * @param keywrods
     */
    private void getCommodityList(final int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoading, String keywrods) {
        // Every request starts by showing the list and hiding the no-network panel. onError may
        // swap them back.
        plmrlvCommoditylist.setVisibility(View.VISIBLE);
        rlNoNetwork.setVisibility(View.GONE);
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap params = new HashMap();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        // The getCommHttpParmas() entries are merged after mch_id and timestamp, so any entry with
        // the same key replaces those two.
        params.putAll(getCommHttpParmas());
        // Both values go in as strings, and limit asks for 20 items per page.
        params.put("page", "" + page);
        params.put("limit", "20");

        // Filters go out only while isShaiXuan is set, and fields at 0 add nothing even then. For
        // example, Taobao 2 and Tianmao 3 give source 2,3, Tianmao alone gives 3, and isBaoyou 1
        // adds free_shipping 1.
        if (isShaiXuan) {
            if (isBaoyou != 0) {
                params.put("free_shipping", "" + isBaoyou);
            }
            StringBuffer sb = new StringBuffer();
            if (networkBussnessTaobao != 0) {
                sb.append(networkBussnessTaobao);
            }
            if (networkBussnessTianmao != 0) {
                if (networkBussnessTaobao != 0) {
                    sb.append(",").append(networkBussnessTianmao);
                } else {
                    sb.append(networkBussnessTianmao);
                }
            }
            if (sb != null && sb.length() > 0) {
                params.put("source", sb.toString());
            }
        }

        // user_id is read from shared preferences and sent only when it is non-empty.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }

        // The category id and the ad slot id each go out only when non-empty, and keywords only
        // when not null and non-empty.
        String catetoryId = getAdCatetoryId();

        if (StringUtils.isNotEmpty(catetoryId)) {
            //分类页面
            params.put("category_id", catetoryId);
        }

        if (keywrods != null && StringUtils.isNotEmpty(keywrods)) {
            //搜索的key
            params.put("title", keywrods);
        }

        String adId = getAdId();

        if (StringUtils.isNotEmpty(adId)) {
            //广告位id
            params.put("ad_id", adId);
        }


        // sort has to be in the map before signing.
        params.put("sort", "" + mSort);

        // keySort derives sign from the map as it stands at this point, so a parameter added after
        // this line is not covered by it. New entries belong above this line.
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Product/getProductList.html");

        // Tagged with this fragment so that onPause can cancel it.
        OkGo.<CommodityListJson>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<CommodityListJson>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (isShowLoading) {
                            showLoadingView(true);
                        }
                        if (isRefsh) {
                            footerFixed.setBallPulseViewVisible(true);
                        }
                    }

                    @Override
                    public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                        // Only code 00000 is handled. Any other code, or a null body, leaves the
                        // list unchanged.
                        if (commodityListJson != null) {
                            String code = commodityListJson.getCode();
                            commodityListJson.getMessage();
                            if ("00000".equals(code)) {
                                // A refresh with a non-empty page rebuilds everything through
                                // initRlv. An empty page empties the list; a missing one keeps
                                // it. Either only shows a toast when offline.
                                if (isRefsh) {
                                    CommodityListJson.DataBean dataBean = commodityListJson.getData();
                                    if (dataBean != null) {
                                        List<CommodityListJson.DataBean.Data> dataList = dataBean.getList();
                                        if (dataList != null && dataList.size() > 0) {
                                            initRlv(dataList);
                                        } else {
                                            // Nothing matches: the old rows go too.
                                            if (mCommodityList != null && mAdCommodityAdatper != null) {
                                                mCommodityList.clear();
                                                mAdCommodityAdatper.notifyDataSetChanged();
                                            }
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
                                    CommodityListJson.DataBean dataBean = commodityListJson.getData();
                                    if (dataBean != null) {
                                        List<CommodityListJson.DataBean.Data> dataList = dataBean.getList();
                                        if (dataList != null && dataList.size() > 0) {
                                            // Appends after the current rows of the shared list,
                                            // which the adapter reads, so notifyDataSetChanged is
                                            // enough. With no adapter yet, initRlv builds one and
                                            // replaces the shared list with this page.
                                            if (mCommodityList == null) {
                                                mCommodityList = new ArrayList<>();
                                            }
                                            mCommodityList.addAll(mCommodityList.size(), dataList);
                                            if (mAdCommodityAdatper != null) {
                                                mAdCommodityAdatper.notifyDataSetChanged();
                                            } else {
                                                initRlv(dataList);
                                            }
                                        } else {
                                            // An empty page ends paging: a no-data toast, and
                                            // load-more is marked finished. currentPage stays on
                                            // the empty page.
                                            ToastUtils.show(getActivity(), getString(R.string.no_data_null));
                                            footerFixed.setLoadmoreFinished(true);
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
                    public void onAfter(CommodityListJson commodityListJson, Exception e) {
                        // Runs after success or failure. It hides the loading view and closes
                        // whichever of load-more or refresh this request was. Every call in this
                        // class sets exactly one of isMore and isRefsh.
                        super.onAfter(commodityListJson, e);
                        dismissLoadingView(true);
                        if (isMore) {
                            srflRefresh.finishLoadmore();
                        } else if (isRefsh) {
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
                        // Online, the list stays. Offline, the shared list is emptied and the
                        // no-network panel takes its place; the panel's button retries.
                        if (AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                            plmrlvCommoditylist.setVisibility(View.VISIBLE);
                        } else {
                            if (mCommodityList != null && mAdCommodityAdatper != null) {
                                mCommodityList.clear();
                                mAdCommodityAdatper.notifyDataSetChanged();
                            }
                            plmrlvCommoditylist.setVisibility(View.GONE);
                            rlNoNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view and wires onClick through the view binder. The
        // fields stay null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every @Bind field, so nothing may touch them after this line.
        ButterKnife.unbind(this);
    }


    /**
     * The view binder routes ll_scroll_indicator and tv_check here through a debouncing listener.
     */
    @OnClick({R.id.ll_scroll_indicator, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scroll_indicator://回到顶部
                if (plmrlvCommoditylist != null) {
                    plmrlvCommoditylist.scrollToPosition(0);
                }
                break;
            case R.id.tv_check://切换布局
                // When the type is still null, this toggle switches to grid.
                if (mCurrentLayoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);//线性布局

                } else {
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);// 网格布局
                }

                break;
        }
    }

    /**
     * 设置切换布局的方法
     *
     * @param layoutManagerType 布局管理类型
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // Keeps the first fully visible position across the switch. The cast holds for both
        // managers, since GridLayoutManager extends LinearLayoutManager. For example, in a grid
        // with item 12 first fully visible, switching to linear scrolls the new list to 12.
        int scrollPosition = 0;

        if (plmrlvCommoditylist.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        // Each switch builds a new adapter over mCommodityList: type 0 with the grid item layout,
        // type 1 with the linear one. Every switch to grid adds the grid decoration, and every
        // switch to linear removes it.
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isInitRlv = true;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_adlcommodity_layout);
                mAdCommodityAdatper.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isInitRlv = true;
                break;
        }

        // A fresh adapter has no click handler, so one is set here.
        // setInitRecyclerViewLayoutManager leaves that step to initRlv.
        mAdCommodityAdatper.setOnCommodityItemClickListener(new NewAdCommodityAdatper.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                        parms.put(COMMODITY_ID, data.getProduct_id());
                    }

                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });


        // The adapter and manager go in first, then the list scrolls to the saved position.
        plmrlvCommoditylist.setAdapter(mAdCommodityAdatper);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        plmrlvCommoditylist.scrollToPosition(scrollPosition);
    }


    /**
     * 设置切换布局的方法
     *
     * @param layoutManagerType 布局管理类型
     */
    public void setInitRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // Works like setRecyclerViewLayoutManager, with two differences. The grid decoration is
        // added only while isInitRlv is false, and no click handler is set, because initRlv adds
        // one after this returns.
        int scrollPosition = 0;

        if (plmrlvCommoditylist.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                if (!isInitRlv) {
                    plmrlvCommoditylist.addItemDecortion();
                    isInitRlv = true;
                }
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_adlcommodity_layout);
                mAdCommodityAdatper.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new NewAdCommodityAdatper(getActivity(), mCommodityList, R.layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                if (!isInitRlv) {
                    plmrlvCommoditylist.addItemDecortion();
                    isInitRlv = true;
                }
                break;
        }

        plmrlvCommoditylist.setAdapter(mAdCommodityAdatper);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        plmrlvCommoditylist.scrollToPosition(scrollPosition);
    }

    @Override
    public void onClickCheck() {
        super.onClickCheck();
        // Toggle requested through the overridden onClickCheck. Unlike onClick, a null type here
        // switches to linear.
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {//如果为线性布局
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);// 网格布局
        } else {
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);//线性布局
        }
    }
}
