/*
 * Shows a paged product list filtered by the category and ad ids that the base fragment supplies,
 * with sort tabs, a filter popup and a switch between a two-column grid and a single-column list.
 * Every load goes through getCommodityList. It builds a signed POST from the shared state (mSort,
 * isShaiXuan, the three filter flags and currentPage), and its callback either rebuilds the list
 * through initRlv, appends a page, or swaps in the no-network layout. The two layout-manager
 * setters build a new adapter over mCommodityList each time and keep the first fully visible row.
 * Every handler assumes ButterKnife has bound the views in onCreateView and has not yet cleared
 * them in onDestroyView.
 */
package com.quavidor.sywl.syd.home.fragment;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavidor.sywl.baseperject.CommRadioButton;
import com.quavidor.sywl.baseperject.ObservableScrollView;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.popwindow.CommonPopWindow;
import com.quavidor.sywl.baseperject.popwindow.PopWindowController;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.AddScrollRecycleViewListener;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.ListViewOrGridViewListener;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.home.adapter.AdCommodityAdatper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdClassFragment extends BaseFragment {

    /**
     * Used as the analytics page name in onStart and onPause and as the log tag.
     */
    private static final String TAG = AdClassFragment.class.getSimpleName();
    /**
     * These keys name the extras map handed to the detail screen when an item is tapped.
     * "product_id" is written as a literal at the call sites instead.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";


    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    @Bind(R.id.tv_check)
    TextView tvCheck;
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
    PullLoadMoreRecyclerView plmrlvCommoditylist;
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
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;

    /**
     * Number of columns in grid mode.
     */
    private int SPAN_COUNT = 2;
    /**
     * Filled in initView from the host activity and used only to register the layout toggle
     * listener in initRlv.
     */
    private AdClassActivity adClassActivity;
    private RecommendCommodityAdapter mCommodityAdapter;
    /**
     * The list the adapter shows. initRlv makes it the response list itself, load-more appends to
     * it in place, and an empty refresh or an offline error clears it.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    /**
     * When true, the next price click sends sort 5 and sets this to false, and the click after
     * that sends 6. setDrawableDefult puts it back to true.
     */
    private boolean isLitre = true;
    /**
     * Same role for the coupon tab, with sort 3 when true and 4 when false. It starts false, but
     * initView calls setCouponValueDrawableDefult before any click is possible, so the first
     * coupon click sends 3.
     */
    private boolean isCouponValueLitre = false;
    /**
     * Sort code sent with every request: 1 from the synthesize tab, 3 or 4 from the coupon tab, 5
     * or 6 from the price tab. The filter tab leaves it unchanged.
     */
    private int mSort = 1;
    /**
     * Page number of the next request. Reloads set it to 1, load-more raises it first, and a
     * failed load-more lowers it again in onError.
     */
    private int currentPage = 1;
    /**
     * Whether the filter popup is open, so the next filter-tab click closes it instead of opening
     * it. setRbScreenDefult clears it.
     */
    private boolean isShowPopupWindow = false;
    private CommonPopWindow commonPopWindow;
    /**
     * Only while this is true does getCommodityList send the free_shipping and source filters. The
     * filter tab and clicks on price or coupon set it; a checked change to synthesize, price or
     * coupon clears it.
     */
    private boolean isShaiXuan = false;
    private AdCommodityAdatper mAdCommodityAdatper;
    private String mKeyWrods;
    /**
     * Filter flags where 0 means off. Otherwise each holds the value sent to the server: 2 or 3
     * inside source, and 1 for free_shipping.
     */
    private int networkBussnessTaobao = 0;
    private int networkBussnessTianmao = 0;
    private int isBaoyou = 0;

    /**
     * Returns null until one of the layout-manager setters has run.
     */
    public LayoutManagerType getmCurrentLayoutManagerType() {
        return mCurrentLayoutManagerType;
    }

    public void setmCurrentLayoutManagerType(LayoutManagerType mCurrentLayoutManagerType) {
        this.mCurrentLayoutManagerType = mCurrentLayoutManagerType;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        // The base fragment inflates this layout, and it must contain every id the binder
        // requires.
        return R.layout.ad_commodity_class_layout;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onStart.
        MobclickAgent.onPageEnd(TAG);
        // Cancels every request tagged with this fragment, so callbacks from in-flight list loads
        // do not run while the fragment is paused.
        OkGo.getInstance().cancelTag(this);
        if (plmrlvCommoditylist != null) {
            plmrlvCommoditylist.setLoadMoreOrGone(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void initView() {
        // Watches the outer scroll view. A jump back up of more than 10 pixels in one event turns
        // off the list's load-more flag. For example, oldy 300 and y 280 give -20, which is below
        // -10, while a move from 300 to 295 gives -5 and is ignored.
        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
                                        int oldy) {
                if (y - oldy < -10) {
                    if (plmrlvCommoditylist != null) {
                        if (plmrlvCommoditylist.isLoadMore()) {
                            plmrlvCommoditylist.setIsLoadMore(false);
                        }
                    }
                }
            }
        });

        // Runs when a different tab becomes checked. Each case resets the icons of the other tabs,
        // and only synthesize reloads here. The price and coupon reloads come from their click
        // listeners, which run after this because CompoundButton toggles its check before
        // dispatching the click.
        rgSearchCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    //综合
                    case R.id.rb_synthesize:
                        // Synthesize uses sort 1 and turns filters off. It resets both price
                        // toggles to true and closes the filter popup through setRbScreenDefult,
                        // then reloads page 1.
                        isShaiXuan = false;
                        mSort = 1;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setCouponValueDrawableDefult();
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                        break;
                    //价格
                    case R.id.rb_price:
                        // Leaves isLitre as it was. Every other case has already reset it to true,
                        // so the first price click after switching here sends sort 5.
                        isShaiXuan = false;
                        setRbScreenDefult();
                        setRbSynthsize();
                        setCouponValueDrawableDefult();
                        break;
                    //筛选
                    case R.id.rb_screen:
                        // Switching here sends no request; the filter tab's click listener opens
                        // the popup, and the popup's submit triggers the reload with filters.
                        isShaiXuan = true;
                        setDrawableDefult();
                        setRbSynthsize();
                        setCouponValueDrawableDefult();
                        break;
                    //券后价
                    case R.id.rb_coupon_value:
                        isShaiXuan = false;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRbSynthsize();
                        break;
                }
            }
        });

        //价格升降序切换
        rbPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbPrice.isChecked()) {
                    isShaiXuan = true;
                    Drawable drawable = null;
                    // Trace: after switching to price, isLitre is true, so the first click sends
                    // sort 5 with the drop icon. The second click finds false, sends 6 and sets
                    // true again.
                    if (isLitre) {
                        mSort = 5;
                        isLitre = false;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                                .LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                    .rb_price_drop, null);
                        }
                        if (drawable != null) {
                            // Fixed bounds of 20 by 28 for the arrow icon, the same size that
                            // setDrawableDefult uses for the neutral icon.
                            drawable.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                                    null);
                        }
                        //降序价格
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    } else {
                        mSort = 6;
                        isLitre = true;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                                .LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                    .rb_price_litire, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                                    null);
                        }
                        //升序价格
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    }
                }
            }
        });

        // Same pattern as price, but for the coupon tab, alternating sort 3 and 4 with its own
        // flag isCouponValueLitre.
        rbCouponValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbCouponValue.isChecked()) {
                    isShaiXuan = true;
                    Drawable drawable = null;
                    // Trace: once setCouponValueDrawableDefult has set the flag to true, the first
                    // click sends 3 and clears it, and the next click sends 4 and sets it again.
                    if (isCouponValueLitre) {
                        mSort = 3;
                        isCouponValueLitre = false;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                                .LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                    .rb_price_drop, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    drawable, null);
                        }
                        //降序价格
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    } else {
                        mSort = 4;
                        isCouponValueLitre = true;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                                .LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                    .rb_price_litire, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    drawable, null);
                        }
                        //升序价格
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                    }
                }
            }
        });


        // Sets the starting icons before any load. As side effects, it sets both order flags to
        // true and calls dismissPopupWindow, which does nothing because no popup exists yet.
        setDrawableDefult();
        setRbScreenDefult();
        setCouponValueDrawableDefult();

        // If the layout starts with synthesize checked, its icon is switched to the highlighted
        // one here, because the checked-change listener does not fire for a state that is already
        // set.
        if (rbSynthesize.isChecked()) {
            Drawable drawable = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre,
                        null);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, 20, 12);
                rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

        }

        // Opens or closes the filter popup based on isShowPopupWindow, and swaps the arrow icon to
        // match. A popup closed by an outside tap also resets the flag through its dismiss
        // listener.
        rbScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbScreen.isChecked()) {
                    if (isShowPopupWindow) {
                        isShowPopupWindow = false;
                        Drawable drawable = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_sj);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj,
                                    null);
                        }
                        drawable.setBounds(0, 0, 20, 12);
                        rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        dismissPopupWindow();
                    } else {
                        isShowPopupWindow = true;
                        Drawable drawable = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                    .rb_sj_pre, null);
                        }
                        drawable.setBounds(0, 0, 20, 12);
                        rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        showPopupWindow();
                    }
                }
            }
        });

        // Only restores the highlighted icon. The reload for synthesize happens in the
        // checked-change listener, so clicking synthesize while it is already checked sends no
        // request.
        rbSynthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbSynthesize.isChecked()) {
                    Drawable drawable = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getActivity().getDrawable(R.drawable.rb_sj_pre);
                    } else {
                        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable
                                .rb_sj_pre, null);
                    }
                    drawable.setBounds(0, 0, 20, 12);
                    rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
        });

        // Retry button on the no-network layout. It reloads page 1 with the loading view and no
        // keyword; getCommodityList itself swaps the list back into view.
        tvRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                currentPage = 1;
                getCommodityList(currentPage, false, true, true, null);
            }
        });

        // The cast assumes the host is an AdClassActivity; any other host throws a
        // ClassCastException here.
        adClassActivity = (AdClassActivity) getActivity();
        currentPage = 1;
        // First load: page 1, replacing the list, with the loading view, and no keyword.
        getCommodityList(currentPage, false, true, true, null);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Returns the filter tab to its unselected icon, clears isShowPopupWindow and closes the
     * popup. The popup's dismiss listener also calls this, so the icon matches however the popup
     * was closed.
     */
    private void setRbScreenDefult() {
        isShowPopupWindow = false;
        Drawable drawable = null;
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
     * Only changes the synthesize icon to unselected; it leaves mSort alone.
     */
    private void setRbSynthsize() {
        Drawable drawable = null;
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
     * Builds a new popup each time it opens and stores it in commonPopWindow, which
     * dismissPopupWindow uses later.
     */
    private void showPopupWindow() {
        commonPopWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown).setViewOnclickListener(new CommonPopWindow
                .ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {
                final CheckBox cbTianmao = (CheckBox) view.findViewById(R.id.cb_tianmao);
                final CheckBox cbTaobao = (CheckBox) view.findViewById(R.id.cb_taobao);
                final CheckBox cbBaoyou = (CheckBox) view.findViewById(R.id.cb_baoyou);
                TextView tvReSet = (TextView) view.findViewById(R.id.tv_reset);
                TextView tvSumbit = (TextView) view.findViewById(R.id.tv_sumbit);

                // Pre-checks the boxes from the current filter fields, so a reopened popup shows
                // earlier choices. This happens before the listeners are attached, so it does not
                // run them.
                if (networkBussnessTaobao == 2) {
                    cbTaobao.setChecked(true);
                }
                if (networkBussnessTianmao == 3) {
                    cbTianmao.setChecked(true);
                }
                if (isBaoyou == 1) {
                    cbBaoyou.setChecked(true);
                }

                // Each box writes its field as soon as it changes, without waiting for submit.
                // Closing the popup without submitting keeps those values, and the next reload
                // that has filters on will use them.
                cbTaobao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            networkBussnessTaobao = 2;
                        } else {
                            networkBussnessTaobao = 0;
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
                    }
                });

                // Unchecks all three boxes, which already zeroes the fields through their
                // listeners; the explicit assignments cover the same state.
                tvReSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cbTaobao.setChecked(false);
                        cbTianmao.setChecked(false);
                        cbBaoyou.setChecked(false);
                        networkBussnessTaobao = 0;
                        networkBussnessTianmao = 0;
                        isBaoyou = 0;
                    }
                });


                // Reloads page 1 with the filters. isShaiXuan is true here because the filter tab
                // is checked, and dismissing the popup then resets the tab icon through the
                // dismiss listener.
                tvSumbit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提交
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);
                        dismissPopupWindow();
                    }
                });


            }
        }).setOnDismissListener(new PopWindowController.OnDismissListener() {
            // Runs for outside taps and for calls to dismiss alike.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onDismiss() {
                AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                setRbScreenDefult();
            }
        }).setOutsideTouchable(true).create();
        // Drops the popup down below the bar of sort tabs.
        commonPopWindow.showAsDropDown(rlSearchCheck);
    }

    //消除popwindow
    private void dismissPopupWindow() {
        // commonPopWindow is null until the popup has been shown once, so the check keeps early
        // calls harmless.
        if (commonPopWindow != null) {
            commonPopWindow.dismiss();
        }
    }

    /**
     * Puts the price tab back to its neutral icon and sets the flag so that the next price click
     * starts at sort 5.
     */
    private void setDrawableDefult() {
        isLitre = true;
        Drawable drawable = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable
                    .rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }


    /**
     * Coupon counterpart of setDrawableDefult: neutral icon, and the flag set so the next coupon
     * click sends sort 3.
     */
    private void setCouponValueDrawableDefult() {
        isCouponValueLitre = true;
        Drawable drawable = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable
                    .rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbCouponValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Called with a non-empty first page. It adopts the list as mCommodityList, rebuilds the
     * adapter in the current mode, and registers the tap, pull, scroll and activity-toggle
     * listeners again.
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        mCommodityList = dataList;
        // If the field has been cleared, the list view is looked up again in the activity's view
        // tree.
        if (plmrlvCommoditylist == null) {
            plmrlvCommoditylist = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.plmrlv_commoditylist);
        }
        // The type is null on the first load, so that case falls to grid mode.
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            setInitRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        } else {
            setInitRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        }
        // setInitRecyclerViewLayoutManager attaches no tap listener, so it is attached here to the
        // adapter just created.
        mAdCommodityAdatper.setOnCommodityItemClickListener(new AdCommodityAdatper
                .OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到商品详情页面
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
                    // The map is filled only when the item has a non-empty url; otherwise the
                    // detail screen still opens, with an empty map.
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(COMMODITY_URL_KEY, commodityUrl);
                        parms.put(COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                        parms.put(COMMODITY_PARMS_TITLE, data.getTitle());
                        parms.put(COMMODITY_PARMS_DECRIPTION, data.getDescription());
                        parms.put(COMMODITY_PARMS_IMG_URL, data.getImg());
                        parms.put("product_id", data.getProduct_id());
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(),
                            CommodityParticularsActivity.class, parms);
                }
            }
        });

        // Pull-to-refresh reloads page 1 without the full-screen loading view. Load-more raises
        // currentPage before the request and appends the result.
        plmrlvCommoditylist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView
                .PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getCommodityList(currentPage, false, true, false, mKeyWrods);
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                getCommodityList(currentPage, true, false, false, mKeyWrods);
            }
        });

        plmrlvCommoditylist.addScrollListener(new AddScrollRecycleViewListener() {
            @Override
            public void onScroll(int firstPosition) {
                // A first visible position of 8 or more shows the back-to-top indicator, and 0 to
                // 7 hides it. For example, 12 shows it and 3 hides it, while a negative value
                // changes nothing.
                if (firstPosition > 8 || firstPosition == 8) {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                } else if (firstPosition > 0 && firstPosition < 8 || firstPosition == 0) {
                    llScrollIndicator.setVisibility(View.GONE);
                }
            }
        });

        if (adClassActivity != null) {
            // Lets the host activity switch between grid and list. Grid becomes list, and anything
            // else, including a null type, becomes grid.
            adClassActivity.setmListViewOrGridViewListener(new ListViewOrGridViewListener() {
                @Override
                public void onClickListViewOrGridView(boolean isCheck) {
                    AppLogMessageMgr.i(TAG, "接到通知，切换布局");
                    if (mCurrentLayoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
                        setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
                    } else {
                        setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
                    }

                }
            });
        }

    }


    /**
     * 获取商品列表
     */
    private void getCommodityList(int currentPage, final boolean isMore, final boolean isRefsh,
                                  final boolean isShowLoading, String keywrods) {
        // isMore appends the page and isRefsh replaces the list. isShowLoading shows the full
        // loading view. Callers pass (false, true, true) for tab, popup and retry loads, (false,
        // true, false) for pull refresh, and (true, false, false) for load-more. The list is shown
        // again at the start, so a retry clears the no-network layout.
        plmrlvCommoditylist.setVisibility(View.VISIBLE);
        rlNoNetwork.setVisibility(View.GONE);

        // Current time in milliseconds, sent as text.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        // Shared parameters from the base fragment are merged in after the first two entries.
        params.putAll(getCommHttpParmas());

        //分页页数
        params.put("page", "" + currentPage);
        //每页查询条数
        params.put("limit", "20");
        //来源 2 淘宝 3天猫
        if (isShaiXuan) {
            // free_shipping is sent only when the box is on, with the value 1.
            if (isBaoyou != 0) {
                //包邮
                params.put("free_shipping", "" + isBaoyou);
            }
            // Joins the source values with a comma: both boxes give "2,3", one box gives "2" or
            // "3", and none leaves source out entirely.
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
        String adCatetoryId = getAdCatetoryId();
        if (StringUtils.isNotEmpty(adCatetoryId)) {
            params.put("category_id", adCatetoryId);
        }
        // The title filter is added only for a non-empty keyword. Callers that pass null, such as
        // the first load and retry, send no title.
        if (keywrods != null && StringUtils.isNotEmpty(keywrods)) {
            params.put("title", keywrods);
        }
        String adId = getAdId();
        if (StringUtils.isNotEmpty(adId)) {
            params.put("ad_id", adId);
        }
        params.put("sort", "" + mSort);
        // The signature covers every parameter put before this line, so any new parameter has to
        // be added above it to be included.
        params.put("sign", ParamsSortUtils.keySort(params));
        String url = WrapUrl.wrap("/Api/Product/getProductList.html");
        // Tagging the request with this fragment is what lets onPause cancel it through
        // cancelTag(this).
        OkGo.post(url).tag(this).params(params).execute(new JsonCallback<CommodityListJson>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (isShowLoading) {
                    showLoadingView(true);
                }
            }

            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response
                    response) {
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    commodityListJson.getMessage();
                    // Only the code "00000" updates the list. For any other code, or a null body,
                    // this callback does nothing, and onAfter still hides the spinners.
                    if ("00000".equals(code)) {
                        if (isRefsh) {
                            //刷新
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> list = data.getList();
                                // An empty first page empties the list on screen. A toast
                                // appears only when the device is offline.
                                if (list != null && list.size() > 0) {
                                    // A non-empty page goes through initRlv, which rebuilds the
                                    // adapter and its listeners around the new list.
                                    initRlv(list);
                                } else {
                                    // Nothing matches: the old rows go too.
                                    if (mCommodityList != null && mAdCommodityAdatper != null) {
                                        mCommodityList.clear();
                                        mAdCommodityAdatper.notifyDataSetChanged();
                                    }
                                    boolean isNetworkCall = AppNetworkMgr.isNetworkConnecteds
                                            (getActivity());
                                    if (!isNetworkCall) {
                                        ToastUtils.show(getActivity(), getString(R.string
                                                .no_network_text));
                                    }
                                }
                            } else {
                                boolean isNetworkCall = AppNetworkMgr.isNetworkConnecteds
                                        (getActivity());
                                if (!isNetworkCall) {
                                    ToastUtils.show(getActivity(), getString(R.string
                                            .no_network_text));
                                }
                            }

                        } else {
                            if (isMore) {
                                // The load-more path. It only runs when isRefsh is false, which
                                // among the shown callers is only onLoadMore.
                                CommodityListJson.DataBean data = commodityListJson.getData();
                                if (data != null) {
                                    List<CommodityListJson.DataBean.Data> list = data.getList();
                                    if (list != null && list.size() > 0) {
                                        // Covers a load-more that arrives before any first page
                                        // has created the list.
                                        if (mCommodityList == null) {
                                            mCommodityList = new ArrayList<CommodityListJson
                                                    .DataBean.Data>();
                                        }
                                        // Inserting at the current size appends the page to the
                                        // end of the shared list.
                                        mCommodityList.addAll(mCommodityList.size(), list);
                                        if (mAdCommodityAdatper != null) {
                                            mAdCommodityAdatper.notifyDataSetChanged();
                                        } else {
                                            initRlv(list);
                                        }
                                    } else {
                                        // An empty later page shows a "no data" toast and keeps
                                        // the rows already shown. currentPage stays raised in this
                                        // case.
                                        ToastUtils.show(getActivity(), getString(R.string
                                            .no_data_null));
                                    }
                                } else {
                                    boolean isNetworkCall = AppNetworkMgr.isNetworkConnecteds
                                            (getActivity());
                                    if (!isNetworkCall) {
                                        ToastUtils.show(getActivity(), getString(R.string
                                                .no_network_text));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                super.onAfter(commodityListJson, e);
                // Runs after both success and error. It hides the loading view and ends the
                // refresh or load-more state, so the list accepts the next pull.
                dismissLoadingView(true);
                plmrlvCommoditylist.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (isMore) {
                    AdClassFragment.this.currentPage--;
                }
                // If the device is online, the list stays visible with whatever it already shows.
                // If offline, the rows are cleared and the no-network layout replaces the list,
                // until the retry button reloads.
                boolean isNetworkCall = AppNetworkMgr.isNetworkConnecteds(getActivity());
                if (isNetworkCall) {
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
        // The base fragment inflates the layout; binding comes next so that initView and every
        // handler see non-null fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super has finished, ButterKnife nulls the bound fields, so callbacks that arrive
        // later find null views.
        ButterKnife.unbind(this);
    }

    /**
     * The binder routes the debounced clicks of these two views here.
     */
    @OnClick({R.id.tv_check, R.id.ll_scroll_indicator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                // Grid becomes list, and anything else, including a null type before the first
                // load, becomes grid.
                if (mCurrentLayoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
                } else {
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
                }
                break;
            case R.id.ll_scroll_indicator:
                if (plmrlvCommoditylist != null) {
                    // Jumps back to the first row; the scroll listener then hides the indicator
                    // once position 0 is reported.
                    plmrlvCommoditylist.setScrollPosition(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null until one of the setters runs, which happens on the first non-empty load in initRlv.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;
    protected RecyclerView.LayoutManager mLayoutManager;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER;
    }

    /**
     * Switches modes by building a new layout manager and a new adapter over the same
     * mCommodityList. It then restores the first fully visible row from before the switch.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        if (plmrlvCommoditylist.getLayoutManager() != null) {
            // The cast also works for grid mode, because GridLayoutManager extends
            // LinearLayoutManager. The result is -1 when no row is fully visible.
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                // Grid mode uses the grid item layout and adapter type 0 and adds the item
                // decoration. List mode uses the list item layout and type 1 and removes the
                // decoration.
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isInitRlv = true;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_adlcommodity_layout);
                mAdCommodityAdatper.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isInitRlv = true;
                break;
        }
        // The new adapter starts with no tap listener, so the detail-screen listener is attached
        // again here.
        mAdCommodityAdatper.setOnCommodityItemClickListener(new AdCommodityAdatper
                .OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到商品详情页面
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
                        parms.put("product_id", data.getProduct_id());
                    }
                    AppActivitySkipUtil.skipAnotherActivity(getActivity(),
                            CommodityParticularsActivity.class, parms);
                }
            }
        });

        // Attaches the adapter, then the manager, then restores the remembered row.
        plmrlvCommoditylist.setAdapter(mAdCommodityAdatper);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        plmrlvCommoditylist.setScrollPosition(scrollPosition);
    }

    /**
     * Set once the grid decoration has been added, so that setInitRecyclerViewLayoutManager adds
     * it only once across repeated refreshes.
     */
    private boolean isInitRlv;

    /**
     * Used by initRlv on each first-page load. It works like setRecyclerViewLayoutManager, but
     * adds the grid decoration only when isInitRlv is false and leaves the tap listener to the
     * caller.
     */
    public void setInitRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        if (plmrlvCommoditylist.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                if (!isInitRlv) {
                    plmrlvCommoditylist.addItemDecortion();
                    isInitRlv = true;
                }
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_adlcommodity_layout);
                mAdCommodityAdatper.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mAdCommodityAdatper = new AdCommodityAdatper(getActivity(), mCommodityList, R
                        .layout.item_new_adcommodity_layout);
                mAdCommodityAdatper.setType(0);
                if (!isInitRlv) {
                    plmrlvCommoditylist.addItemDecortion();
                    isInitRlv = true;
                }
                break;
        }
        plmrlvCommoditylist.setAdapter(mAdCommodityAdatper);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        plmrlvCommoditylist.setScrollPosition(scrollPosition);
    }

    @Override
    public void onClickCheck() {
        super.onClickCheck();
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        } else {
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        }
    }
}
