/*
 * Shows one category's product list with pull-to-refresh and paging, and lets the user change the
 * sort order and filters. A RadioGroup of four tabs, plus a separate click listener on each tab,
 * writes the shared fields mSort, indexMenu and the filter values. Each change resets currentPage
 * to 1 and calls getCommodityList. That method builds a signed POST from those fields and then
 * either replaces the list through initRlv or appends a page to mCommodityList. Two dropdowns, one
 * holding the rbSynthesize tab's three orders and one holding the source and free-shipping
 * filters, are rebuilt on every open and write back into the same fields. The click listeners
 * depend on the group listener having run first, because it resets the toggle flags they read.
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
import android.view.Gravity;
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
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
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

public class CommodityClassFragment extends BaseFragment {

    private static final String TAG = CommodityClassFragment.class.getSimpleName();

    @Bind(R.id.rb_synthesize)
    CommRadioButton rbSynthesize;
    @Bind(R.id.rb_coupon_value)
    RadioButton rbCouponValue;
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
    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;
    @Bind(R.id.iv_no_network)
    ImageView ivNoNetwork;
    @Bind(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @Bind(R.id.ll_not_network)
    LinearLayout llNotNetwork;
    @Bind(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;

    /**
     * True while the synthesise dropdown is open. The rbSynthesize click listener toggles it, and
     * the dropdown's dismiss listener sets it back to false.
     */
    private boolean isShowSynthesise = false;

    /**
     * Which of the synthesise dropdown's three options is selected (1 to 3). It sets
     * rbSynthesize's label and the option pre-checked when the dropdown reopens.
     */
    private int currentCheckedCount = 1;

    /**
     * Direction of the next price click: true gives sort 5, false gives sort 6. setDrawableDefult
     * puts it back to true.
     */
    private boolean isLitre = true;
    /**
     * Direction of the next coupon click: true gives sort 3, false gives sort 4. It starts false,
     * but initView calls setCouponValueDrawableDefult before any click, so the first coupon click
     * sends 3.
     */
    private boolean isCouponValueLitre = false;

    /**
     * Sent as the "sort" parameter. The code here sets it to 1, 3, 4, 5 or 6.
     */
    private int mSort = 1;

    /**
     * Rows shown by mCommodityAdapter. initRlv replaces it on refresh, and load-more appends to
     * it.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    private RecommendCommodityAdapter mCommodityAdapter;

    /**
     * Page sent with the next request. It is reset to 1 before every reload, raised by load-more,
     * and lowered again when a load-more request fails.
     */
    private int currentPage = 1;

    /**
     * Keys of the map passed to CommodityParticularsActivity when a row is tapped.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";

    /**
     * True while the filter dropdown is shown. setRbScreenDefult clears it.
     */
    private boolean isShowPopupWindow = false;

    /**
     * Filter dropdown. showPopupWindow builds a new instance on every open.
     */
    private CommonPopWindow commonPopWindow;

    /**
     * Synthesise dropdown. showPopupSynthesiseWindow builds a new instance on every open.
     */
    private CommonPopWindow synthesiseWindow;
    private CommonPopWindow scrollRecycleViewPopWindow;
    //关键字
    private String mKeyWrods;
    /**
     * When true, getCommodityList adds the free_shipping and source parameters built from the
     * three fields below.
     */
    private boolean isShaiXuan = false;
    /**
     * 0 when its box is off, otherwise 2. The value is sent as part of "source".
     */
    private int networkBussnessTaobao = 0;
    /**
     * 0 when its box is off, otherwise 3. The value is sent as part of "source".
     */
    private int networkBussnessTianmao = 0;
    /**
     * 0 or 1. It is sent as "free_shipping" only when it is 1 and isShaiXuan is true.
     */
    private int isBaoyou = 0;

    //判断当前点击的是什么 1：综合 2:券后价 3：价格
    private int indexMenu = 1;

    /**
     * Lets the rb_screen case restore rbSynthesize without reloading the list.
     */
    private boolean isGet = true;

    /**
     * No title bar from the base fragment; the layout from setContentViewId fills the whole
     * screen.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.commodity_class_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onPageEnd in onPause under the same TAG, so each visible period is reported
        // as one page view.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels every list request still running that getCommodityList tagged with this
        // fragment.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Wires every listener, resets the sort icons, then loads page 1 with the loading view shown.
     */
    @Override
    protected void initView() {

        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onError lowers it again if the
                // request fails.
                currentPage++;
                getCommodityList(currentPage, true, false, false,mKeyWrods);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 without the full-screen loading view and
                // replaces the list.
                currentPage = 1;
                getCommodityList(currentPage, false, true, false,mKeyWrods);
            }
        });

        rgSearchCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Tapping a radio button checks it before its click listener runs, so this
                // listener always sees the change first. It resets flags and icons, and the
                // button's own click listener then picks the sort and reloads.
                switch (checkedId) {
                    case R.id.rb_synthesize:
                        //综合
                        //重置价格
                        indexMenu = 1;
                        // Leaving the price or coupon tab resets their direction flags, so the
                        // next click on either one starts at sort 5 or sort 3.
                        setDrawableDefult();
                        setRbScreenDefult();
                        setCouponValueDrawableDefult();
                        // isGet is false only right after the screen case has restored
                        // rbSynthesize. That one check keeps the sort, the page and the list, and
                        // isGet is set back to true.
                        if (isGet) {
                            mSort = 1;
                            currentPage = 1;
                            getCommodityList(currentPage, false, true, true,mKeyWrods);
                        }
                        isGet = true;

                        break;
                    // No request is sent here. rbPrice's click listener, which runs right after,
                    // sets mSort and reloads.
                    case R.id.rb_price:
                        //价格
                        indexMenu = 3;
                        isShaiXuan = false;
                        setRbScreenDefult();
                        setRbSynthsize();
                        setCouponValueDrawableDefult();
                        break;
                    // rbScreen never stays checked. The check is moved back to the sort tab
                    // recorded in indexMenu, so the filter tab only opens its dropdown. Restoring
                    // rbCouponValue or rbPrice does not reload, because their cases send no
                    // request; rbSynthesize is kept from reloading by isGet.
                    case R.id.rb_screen:
                        //筛选：恢复之前选中的排序项

                        if (indexMenu == 1) {
                            isGet = false;
                            rbSynthesize.setChecked(true);
                        } else if (indexMenu == 2) {
                            rbCouponValue.setChecked(true);
                        } else if (indexMenu == 3) {
                            rbPrice.setChecked(true);
                        }
                        break;

                    // Like the price case, this only resets icons. rbCouponValue's click listener
                    // sets the sort and reloads.
                    case R.id.rb_coupon_value:
                        //券后价
                        indexMenu = 2;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRbSynthsize();
                        break;
                }
            }
        });

        //设置价格
        rbPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click on the already checked price tab flips the direction. Example: the
                // first click after switching here sends sort 5 with the drop icon, and the next
                // sends sort 6 with the litire icon.
                if (rbPrice.isChecked()) {
                    isShaiXuan = true;
                    if (isLitre) {
                        mSort = 5;
                        isLitre = false;
                        Drawable drawable;
                        // Drawables are loaded through the Activity on API 21 and later and
                        // through ResourcesCompat below that. A null result only skips the icon
                        // change; the reload still happens.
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
                        getCommodityList(currentPage, false, true, true,mKeyWrods);
                    } else {
                        mSort = 6;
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
                        getCommodityList(currentPage, false, true, true,mKeyWrods);
                    }
                }
            }
        });

        //设置券后价
        rbCouponValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as price, with sort 3 (drop icon) first and then sort 4 (litire
                // icon).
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
                        getCommodityList(currentPage, false, true, true,mKeyWrods);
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
                        getCommodityList(currentPage, false, true, true,mKeyWrods);
                    }
                }
            }
        });

        //恢复默认图标
        setDrawableDefult();
        setRbScreenDefult();
        setCouponValueDrawableDefult();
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

        //筛选
        rbScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the filter dropdown and its arrow icon. setRbScreenDefult also clears
                // isShowPopupWindow, so both close paths leave the flag false.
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

        //综合
        rbSynthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while rbSynthesize is checked. When this click is the one that moved
                // the check here, the group listener has already reloaded with sort 1 before the
                // dropdown opens.
                if (rbSynthesize.isChecked()) {
                    if (isShowSynthesise) {
                        isShowSynthesise = false;
                        setRbSynthsize();
                        dismissSynthesise();
                    } else {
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

        // Button in the no-network layout that onError shows. It reloads page 1 with the loading
        // view and no keyword.
        tvRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                getCommodityList(currentPage, false, true, true,null);
            }
        });

        AppLogMessageMgr.i(TAG, "产品分类Id：----------->" + getCatetoryId());

        // First load for the category, with the loading view shown and the result replacing any
        // list.
        currentPage = 1;
        getCommodityList(currentPage, false, true, true,null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Puts the filter tab back to its closed state: flag cleared, plain arrow, dropdown dismissed.
     * The synthesise, price and coupon cases call it, and so does the filter dropdown's dismiss
     * listener.
     */
    private void setRbScreenDefult() {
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
     * Restores only rbSynthesize's plain arrow. It does not change isShowSynthesise or close the
     * dropdown.
     */
    private void setRbSynthsize() {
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
     * Builds a new dropdown on each call and shows it below rlSearchCheck. Dismissing it through
     * its own option handlers or by an outside tap ends in onDismiss.
     */
    private void showPopupSynthesiseWindow() {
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
                        // The label and the pre-checked option are set before rg's listener is
                        // attached, so opening the dropdown does not trigger a reload.
                        switch (currentCheckedCount) {
                            case 1:
                                rbOne.setChecked(true);
                                rbSynthesize.setText("综合");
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
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    // Each option closes the dropdown and reloads page 1 with its
                                    // own sort. Example: picking rb_two sets the label to "价格",
                                    // currentCheckedCount to 2 and mSort to 5, and the next open
                                    // pre-checks rbTwo. indexMenu is left unchanged.
                                    switch (checkedId) {
                                        case R.id.rb_one:
                                            rbSynthesize.setText("综合");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true,null);
                                            break;
                                        case R.id.rb_two:
                                            rbSynthesize.setText("价格");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 5;
                                            currentPage = 1;
                                            currentCheckedCount = 2;
                                            getCommodityList(currentPage, false, true, true,mKeyWrods);
                                            break;
                                        case R.id.rb_there:
                                            rbSynthesize.setText("价格");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 6;
                                            currentPage = 1;
                                            currentCheckedCount = 3;
                                            getCommodityList(currentPage, false, true, true,mKeyWrods);
                                            break;
                                        default:
                                            rbSynthesize.setText("综合");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true,mKeyWrods);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }).setOnDismissListener(new PopWindowController.OnDismissListener() {
                    // Also runs after an outside tap, so the arrow and isShowSynthesise are reset
                    // however the dropdown closes, and the next click opens it again.
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onDismiss() {
                        AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                        setRbSynthsize();
                        isShowSynthesise = false;
                    }
                })
                .setOutsideTouchable(true)
                .create();
        synthesiseWindow.showAsDropDown(rlSearchCheck);
    }

    /**
     * Null-safe, because it can be called before the dropdown has ever been shown.
     */
    private void dismissSynthesise() {
        if (synthesiseWindow != null) {
            synthesiseWindow.dismiss();
        }
    }


    /**
     * Builds a new filter dropdown on each call from the current filter fields and shows it below
     * rlSearchCheck. Only the submit button reloads the list.
     */
    private void showPopupWindow() {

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

                        //如果选中则选中
                        if (networkBussnessTaobao == 2) {
                            cbTaobao.setChecked(true);
                        }
                        if (networkBussnessTianmao == 3) {
                            cbTianmao.setChecked(true);
                        }
                        if (isBaoyou == 1) {
                            cbBaoyou.setChecked(true);
                        }
                        // Each box writes its value, then sets isShaiXuan and the tab colour from
                        // all three. Example: with only this box checked, networkBussnessTaobao is
                        // 2, isShaiXuan is true and the text turns #FF4943; unchecking it with the
                        // others off turns the text back to #666666.
                        cbTaobao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    //选中淘宝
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

                        // Clears the boxes and fields without reloading. The list keeps its
                        // current filter until submit is pressed.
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

                        // Reloads page 1 with the chosen filters before closing. The dismiss
                        // listener then restores the tab's icon and flag.
                        tvSumbit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentPage = 1;
                                getCommodityList(currentPage, false, true, true,mKeyWrods);
                                dismissPopupWindow();
                            }
                        });
                    }
                }).setOnDismissListener(
                        new PopWindowController.OnDismissListener() {
                            // Runs for every dismissal, including an outside tap, so the filter
                            // tab always returns to its closed state.
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            public void onDismiss() {
                                AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                                setRbScreenDefult();
                            }
                        }
                )
                .setOutsideTouchable(true)
                .create();

        commonPopWindow.showAsDropDown(rlSearchCheck);
    }

    private void dismissPopupWindow() {
        if (commonPopWindow != null) {
            commonPopWindow.dismiss();
        }
    }

    /**
     * Resets the price tab to its neutral icon and sets isLitre so its next click sends sort 5.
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
     * Resets the coupon tab to its neutral icon and sets isCouponValueLitre so its next click
     * sends sort 3.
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
     * Called on each successful refresh. It makes dataList the shared mCommodityList and builds a
     * new adapter over it. Load-more then appends to mCommodityList and notifies this adapter.
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        mCommodityList = dataList;
        mCommodityAdapter = new RecommendCommodityAdapter(getActivity(), mCommodityList, R.layout.item_commodity_class_layout);
        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        plmrlvCommoditylist.setLayoutManager(new LinearLayoutManager(getActivity()));


        mCommodityAdapter.setOnItemClickListener(new RecommendCommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mCommodityList, the list this adapter was built with.
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // The url is put only when non-empty; the other values are put as the row
                    // returns them.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                    }
                    parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                    parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                    parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                    parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                    parms.put("product_id", data.getProduct_id());
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(), CommodityParticularsActivity.class, parms);
                }
            }
        });

        plmrlvCommoditylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no row is fully visible. None of the branches below match -1, so the
                // indicator keeps its current visibility. Example: 10 shows it, 3 hides it.
                int firstItemPosition = 0;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }

                //滑过第8项后显示回到顶部指示
                if (firstItemPosition > 8 || firstItemPosition == 8) {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                } else if (firstItemPosition > 0 && firstItemPosition < 8) {
                    llScrollIndicator.setVisibility(View.GONE);
                } else if (firstItemPosition == 0) {
                    llScrollIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends one page request for the current category. isRefsh replaces the list and stops
     * pull-to-refresh, isMore appends and stops load-more, and isShowLoading shows the full-screen
     * loading view. All callers pass exactly one of isRefsh and isMore as true. Every caller sets
     * currentPage first and passes it as page.
     */
    private void getCommodityList(int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoading, final String keywrods) {
        // Each call starts by showing the list and hiding the no-network layout; onError may
        // switch them back.
        plmrlvCommoditylist.setVisibility(View.VISIBLE);
        rlNoNetwork.setVisibility(View.GONE);
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        // Common parameters from the base fragment are merged into the same map, so they are
        // covered by the signature.
        params.putAll(getCommHttpParmas());
        params.put("page", "" + page);
        params.put("limit", "20");


        // Filter parameters are added only when isShaiXuan is true. Example: with both source
        // boxes checked and free shipping checked, this adds free_shipping=1 and source="2,3";
        // with only networkBussnessTianmao set, source is "3".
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

        // Stored user id, read with "" as the default; the parameter is left out when it is empty.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");

        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }

        // Without a category id the method returns before building any request, so none of the
        // callbacks below run.
        String catetoryId = getCatetoryId();
        if (StringUtils.isNotEmpty(catetoryId)) {
            params.put("category_id", getCatetoryId());
        } else {
            return;
        }

        if (keywrods != null && StringUtils.isNotEmpty(keywrods)) {
            params.put("title", keywrods);
        }

        // sign is computed by ParamsSortUtils.keySort from the whole map, so it must come after
        // every other parameter. A parameter added later would not be covered by the signature.
        params.put("sort", "" + mSort);
        params.put("sign", ParamsSortUtils.keySort(params));

        String url = WrapUrl.wrap("/Api/Product/getProductList.html");

        // Tagged with this fragment so that onPause can cancel it.
        PostRequest request = OkGo.post(url).tag(this);
        request.params(params).execute(new JsonCallback<CommodityListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (isShowLoading) {
                    showLoadingView(true);
                }
            }

            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {

                // Only code "00000" updates the list. Any other code leaves the rows as they are,
                // and onAfter still ends the loading state.
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    commodityListJson.getMessage();
                    if ("00000".equals(code)) {
                        if (isRefsh) {
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                // An empty refresh empties the list. A toast appears only when
                                // offline.
                                if (dataList != null && dataList.size() > 0) {
                                    initRlv(dataList);
                                } else {
                                    // Nothing matches: the old rows go too.
                                    if (mCommodityList != null && mCommodityAdapter != null) {
                                        mCommodityList.clear();
                                        mCommodityAdapter.notifyDataSetChanged();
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
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    if (mCommodityList == null) {
                                        mCommodityList = new ArrayList<>();
                                    }
                                    // The new page is appended after the rows already loaded. If
                                    // no adapter exists yet, initRlv builds one over dataList
                                    // instead.
                                    mCommodityList.addAll(mCommodityList.size(), dataList);
                                    if (mCommodityAdapter != null) {
                                        mCommodityAdapter.notifyDataSetChanged();
                                    } else {

                                        initRlv(dataList);
                                    }
                                } else {
                                    // An empty page on load-more shows the no-data toast and
                                    // leaves the list unchanged.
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
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                // Hides the loading view even when it was not shown, then stops whichever of
                // load-more or refresh this call's flags started.
                super.onAfter(commodityListJson, e);
                dismissLoadingView(true);
                if (isMore) {
                    srflRefresh.finishLoadmore();
                }

                if (isRefsh) {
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

                // When online, the list stays visible with its old rows. When offline, the rows
                // are cleared and the no-network layout with tvRefreshBtn replaces the list.
                if (AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                    plmrlvCommoditylist.setVisibility(View.VISIBLE);
                } else {
                    if (mCommodityList != null && mCommodityAdapter != null) {
                        mCommodityList.clear();
                        mCommodityAdapter.notifyDataSetChanged();
                    }
                    plmrlvCommoditylist.setVisibility(View.GONE);
                    rlNoNetwork.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the inflated root view, and ButterKnife fills every @Bind field
        // from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null, which is why the handler below checks the list
        // for null.
        ButterKnife.unbind(this);
    }

    /**
     * Bound to the scroll indicator through ButterKnife. The indicator is shown once the first
     * fully visible row is 8 or later, and this jumps the list straight back to the first row.
     */
    @OnClick(R.id.ll_scroll_indicator)
    public void onClick() {
        if (plmrlvCommoditylist != null) {
            plmrlvCommoditylist.scrollToPosition(0);
        }
    }

    private void showScrollRecyclePopWindow() {
        if (scrollRecycleViewPopWindow == null) {
            scrollRecycleViewPopWindow = new CommonPopWindow.Builder(getActivity())
                    .setView(R.layout.scroll_indicator_layout)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.Animup)
                    .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_scroll_indicator);
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (plmrlvCommoditylist != null) {
                                        plmrlvCommoditylist.scrollToPosition(0);
                                    }
                                }
                            });
                        }
                    }).setOutsideTouchable(false).create();
        }

        if (!scrollRecycleViewPopWindow.isShowing()) {
            scrollRecycleViewPopWindow.showAsDropDown(plmrlvCommoditylist, 12, 300, Gravity.RIGHT);
        }
    }

    private void dissmissScrollRecycleViewPopWindoow() {
        if (scrollRecycleViewPopWindow != null) {
            scrollRecycleViewPopWindow.dismiss();
        }
    }

}
