/*
 * Shows one seller's shop header and a paged list of that seller's items, with sort and filter
 * controls above the list. initView reads the seller, the evaluation rows and the seller id from
 * the intent, fills the header, wires the radio buttons and popups, then loads page 1. Every sort
 * or filter change resets currentPage to 1 and calls getCommodityList. That method builds a signed
 * POST from the shared fields mSort, isShaiXuan, networkBussnessTaobao, networkBussnessTianmao and
 * isBaoyou. A replace-mode response rebuilds the adapter through initRlv, while load-more appends
 * to mCommodityList. The list can switch between grid and linear layouts while keeping its scroll
 * position, and list requests share a tag that onPause cancels.
 */
package com.quavidor.sywl.syd.home.activity;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.CommRadioButton;
import com.quavidor.sywl.baseperject.popwindow.CommonPopWindow;
import com.quavidor.sywl.baseperject.popwindow.PopWindowController;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.bean.Evaluates;
import com.quavidor.sywl.syd.bean.Seller;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.adapter.AdCommodityAdatper;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺
 */

public class ShopPtActivity extends ImmersionBaseActivity {

    /*****************自定义类型******************/
    private enum LayoutManagerType {
        /**
         * Which layout the list uses. mCurrentLayoutManagerType is null until the first successful
         * load, and initRlv treats null as grid.
         */
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }

    /**
     * Keys of the string map passed to the detail screen when an item is tapped. Both item-click
     * listeners write these keys, plus product_id.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    public static final String SEARCH_KEYWORDS = "searchkeyword";
    /**
     * Log tag and page name passed to MobclickAgent in onStart and onPause.
     */
    private static final String TAG = SearchKeyWordsCommodityActivity.class.getSimpleName();
    /*****************网络请求的Tag*************************/
    private static final String SEARCH_RESULT_TAG = "search_result";
    /*****************控件定义***************************/
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @Bind(R.id.iv_scroll_indicator)
    ImageView ivScrollIndicator;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.rl_shop_go)
    LinearLayout rlShopGo;
    @Bind(R.id.tv_nameone)
    TextView tvNameone;
    @Bind(R.id.tv_one_value)
    TextView tvOneValue;
    @Bind(R.id.iv_one_icon)
    ImageView ivOneIcon;
    @Bind(R.id.tv_nametwo)
    TextView tvNametwo;
    @Bind(R.id.tv_two_value)
    TextView tvTwoValue;
    @Bind(R.id.tv_two_icon)
    ImageView tvTwoIcon;
    @Bind(R.id.tv_there_name)
    TextView tvThereName;
    @Bind(R.id.tv_there_value)
    TextView tvThereValue;
    @Bind(R.id.iv_there_icon)
    ImageView ivThereIcon;
    @Bind(R.id.rl_shop)
    RelativeLayout rlShop;
    @Bind(R.id.check_list_grid)
    CheckBox checkListGrid;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.rb_synthesize)
    CommRadioButton rbSynthesize;
    @Bind(R.id.rb_commodity_price)
    CommRadioButton rbCommodityPrice;
    @Bind(R.id.rb_price)
    CommRadioButton rbPrice;
    @Bind(R.id.rb_screen)
    CommRadioButton rbScreen;
    @Bind(R.id.rg_search_check)
    RadioGroup rgSearchCheck;
    @Bind(R.id.rl_search_check)
    RelativeLayout rlSearchCheck;
    /*****************RecycleView控件**********************/
    @Bind(R.id.plmrlv_commoditylist)
    CustomRecycleView plmrlvCommoditylist;
    /**
     * Back-to-top bar; the list's scroll listener shows it once item index 8 is the first fully
     * visible one.
     */
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;

    /**************辅助变量*************************/
    private int SPAN_COUNT = 2;

    /**********辅助变量*****************/
    private boolean isShowSynthesise = false;
    /**
     * Which option of the synthesize popup is selected, 1 to 3. The popup re-checks it on each
     * open, and any other value falls back to the first option.
     */
    private int currentCheckedCount = 1;
    /**
     * Direction flag for rbPrice: true means the next tap sorts with mSort 7, false means mSort 2.
     * setDrawableDefult puts it back to true.
     */
    private boolean isLitre = true;
    /**
     * Direction flag for rbCommodityPrice: false means the next tap gives mSort 4, true gives 3.
     * setRpriceDrawableDefult resets it to false.
     */
    private boolean isPriceLitre = false;
    /**
     * True while the filter popup opened from rbScreen should be showing. A tap on rbScreen flips
     * it, and both setRbScreenDefult and the popup's dismiss listener clear it.
     */
    private boolean isShowPopupWindow = false;
    /**
     * When true, getCommodityList adds free_shipping and source from the three fields below. The
     * radio group sets it for each selected button, and both price buttons set it to true on every
     * tap.
     */
    private boolean isShaiXuan = false;
    /**
     * 0 when its filter checkbox is unchecked and 2 when checked; a nonzero value is written into
     * the source parameter.
     */
    private int networkBussnessTaobao = 0;
    /**
     * 0 or 3, with the same role as the field above; with both set, source becomes "2,3".
     */
    private int networkBussnessTianmao = 0;
    /**
     * 0 or 1; sent as free_shipping only when nonzero and isShaiXuan is true.
     */
    private int isBaoyou = 0;

    /*****************LayoutManager********************/
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * The layout manager last handed to the list; it is rebuilt on every layout switch and every
     * replace-mode load.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;
    /*****************PopupWindow**************************/
    private CommonPopWindow commonPopWindow;
    /**
     * synthesiseWindow and commonPopWindow are rebuilt on each show, so each field holds only the
     * most recent popup.
     */
    private CommonPopWindow synthesiseWindow;
    /**
     * Built once on first use and then reused.
     */
    private CommonPopWindow scrollRecycleViewPopWindow;
    /***********************适配器**********************/
    private AdCommodityAdatper mCommodityAdapter;     //公共适配器
    /**
     * Sort code sent as the sort parameter. It is 1 by default and for the first synthesize
     * option, 5 and 6 for the other two options, 3 and 4 from rbCommodityPrice, and 7 and 2 from
     * rbPrice.
     */
    private int mSort = 1;

    /**************data*************************/
    private	int currentPage  = 1;
    /**
     * The list that item clicks index into. initRlv replaces it with each new first page, and
     * load-more appends to it.
     */
    private  List<CommodityListJson.DataBean.Data> mCommodityList;

    /**
     * Seller id from the intent extra seller_id; sent as seller_id only when not empty.
     */
    private String mShopId;

    /**
     * Evaluation rows for the shop header; only the first three entries are shown.
     */
    private List<Evaluates> evaluatesList;

    /**
     * Seller from the intent; when it is null, the name, image and badge keep their layout
     * defaults.
     */
    private Seller mSeller;
    /**
     * Set true just before the first load so that setInitRecyclerViewLayoutManager adds the grid
     * item decoration once; it is cleared as soon as the decoration goes on.
     */
    private boolean isDrawLine;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_pt;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Popup builders and drawable lookups use this as their context.
     */
    @Override
    public Activity getActivity() {
        return ShopPtActivity.this;
    }

    @Override
    protected void initData() {
    }

    /**
     * Reads the intent extras, fills the header, wires every control, sets the initial button
     * icons, then starts the first page load in replace mode with the loading view.
     */
    @Override
    protected void initView() {

        // The extras are read by the keys seller_id, seller and list; any that are absent come
        // back null.
        mShopId = getIntent().getStringExtra("seller_id");
        mSeller = getIntent().getParcelableExtra("seller");
        evaluatesList = getIntent().getParcelableArrayListExtra("list");

        // Pull-to-refresh is off, so the refresh layout only drives load-more; sorting and
        // filtering reload page 1 themselves.
        srflRefresh.setEnableRefresh(false);

        // A missing or empty list leaves the three evaluation rows as the layout defines them.
        if(evaluatesList != null && evaluatesList.size() > 0){
            setShopEvaluates(evaluatesList);
        }

        if(mSeller != null){
            tvShopName.setText(mSeller.getShop_name());
            Glide.with(this).load(mSeller.getShop_img()).into(ivShop);

            // shop_type "3" shows the tianmao_icon mipmap and "2" the taobao_icon mipmap, and
            // anything else hides the badge. Calling equals on the literal keeps a null type from
            // throwing.
            if("3".equals(mSeller.getShop_type())){
                ivIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into(ivIcon);
            }else if("2".equals(mSeller.getShop_type())){
                ivIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.taobao_icon).into(ivIcon);
            }else{
                ivIcon.setVisibility(View.GONE);
            }

        }


        // Each load-more asks for the next page in append mode without the loading view. Example:
        // after page 1 is shown, a swipe sets currentPage to 2 and requests page 2; if that fails,
        // onError puts currentPage back to 1.
        srflRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage+=1;
                getCommodityList(currentPage, true, false,false,mShopId);
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /********查询条件提交******************************/
        rgSearchCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Runs when the checked button changes. Each branch resets the icons and direction
                // flags of the buttons not chosen. Only the synthesize branch loads here: the
                // price buttons load from their click listeners, and the screen option waits for
                // the filter popup's submit.
                switch (checkedId) {
                    case R.id.rb_synthesize:         //综合
                        // Choosing synthesize drops the filters from the request and resets both
                        // price directions, then reloads page 1 with mSort 1.
                        isShaiXuan = false;
                        mSort = 1;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRpriceDrawableDefult();
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true,mShopId);
                        break;

                    case R.id.rb_commodity_price:    //价格
                        isShaiXuan = false;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRbSynthsize();
                        break;

                    case R.id.rb_price:
                        isShaiXuan = false;
                        setRbScreenDefult();
                        setRpriceDrawableDefult();
                        setRbSynthsize();
                        break;
                    case R.id.rb_screen:            //筛选
                        // Filters are sent from now on, but nothing is fetched until the popup's
                        // submit button.
                        isShaiXuan = true;
                        setDrawableDefult();
                        setRpriceDrawableDefult();
                        setRbSynthsize();
                        break;

                }
            }
        });

        rbPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the checked rbPrice flips its direction and reloads page 1. Starting
                // from isLitre true, the first tap gives mSort 7 with the drop icon, the second
                // mSort 2 with the litire icon, and the third 7 again.
                if (rbPrice.isChecked()) {
                    // Price sorting also sends the filter parameters, so filters chosen earlier
                    // stay applied.
                    isShaiXuan = true;
                    Drawable image;
                    if (isLitre) {
                        mSort = 7;
                        isLitre = false;
                        // Context.getDrawable(int) exists from API 21; older devices load the
                        // drawable through ResourcesCompat with no theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_drop, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true,mShopId);
                    } else {
                        mSort = 2;
                        isLitre = true;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_litire, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 28);
                            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true,mShopId);

                    }

                }
            }
        });

        rbCommodityPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle for rbCommodityPrice with the opposite start: isPriceLitre
                // begins false, so the first tap sorts with mSort 4 and the litire icon, the next
                // with 3 and the drop icon.
                if (rbCommodityPrice.isChecked()) {
                    isShaiXuan = true;
                    Drawable image;
                    if (isPriceLitre) {
                        mSort = 3;
                        isPriceLitre = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_drop, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 28);
                            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }

                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true,mShopId);
                    } else {
                        mSort = 4;
                        isPriceLitre = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_litire, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 28);
                            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }

                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true,mShopId);
                    }
                }
            }
        });


        //东西默认化
        setDrawableDefult();
        // Initial icon state: both price buttons show the default icon and reset their direction
        // flags. The screen button gets rb_sj, and its dismiss call does nothing because
        // commonPopWindow is still null.
        setRpriceDrawableDefult();
        setRbScreenDefult();
        Drawable image;
        // If the layout starts with synthesize checked, its arrow gets the open rb_sj_pre icon.
        if (rbSynthesize.isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image = getActivity().getDrawable(R.drawable.rb_sj_pre);
            } else {
                image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
            }
            if (image != null) {
                image.setBounds(0, 0, 20, 12);
                rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
            }
        }



        rbScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable image;
                // rbScreen taps toggle the filter popup according to isShowPopupWindow. An outside
                // dismissal clears the flag through the dismiss listener, so the next tap opens
                // the popup again.
                if (rbScreen.isChecked()) {
                    if (isShowPopupWindow) {
                        isShowPopupWindow = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_sj);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 12);
                            rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }

                        dismissPopupWindow();
                    } else {
                        isShowPopupWindow = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_sj_pre);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 12);
                            rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }

                        showPopupWindow();

                    }
                }
            }
        });

        rbSynthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable image;
                if (rbSynthesize.isChecked()) {
                    // The same toggle for the synthesize popup, keyed on isShowSynthesise; the
                    // popup's dismiss listener clears that flag.
                    if (isShowSynthesise) {
                        isShowSynthesise = false;
                        setRbSynthsize();
                        dismissSynthesise();
                    } else {
                        isShowSynthesise = true;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            image = getActivity().getDrawable(R.drawable.rb_sj_pre);
                        } else {
                            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj_pre, null);
                        }
                        if (image != null) {
                            image.setBounds(0, 0, 20, 12);
                            rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
                        }

                        showPopupSynthesiseWindow();

                    }
                }
            }
        });


        // Must be set before the first load so the first grid setup adds the item decoration.
        isDrawLine = true;

        // First load: page 1, replace mode, with the loading view.
        getCommodityList(currentPage, false, true,true,mShopId);
    }


    /**
     * 店铺三角设置
     * @param evaluates
     */
    private void setShopEvaluates(List<Evaluates> evaluates){

        // Walks the whole list, but only indices 0, 1 and 2 fill a row; later entries are ignored.
        // Each level is parsed with Integer.valueOf, so a null or non-numeric level throws
        // NumberFormatException. A negative level colors the score #008800 with the di icon, zero
        // uses #FE4F00 with zhong, and a positive level uses #FE4F00 with gao.
        for(int i = 0;i< evaluates.size(); i++){
            if(i == 0){
                tvNameone.setText(evaluates.get(0).getTitle());
                tvOneValue.setText(evaluates.get(0).getScore());
                int level = Integer.valueOf(evaluates.get(0).getLevel());
                if(level < 0){
                    tvOneValue.setTextColor(Color.parseColor("#008800"));
                    Glide.with(mContext).load(R.mipmap.di).into(ivOneIcon);
                }else if(level > 0){
                    tvOneValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.gao).into(ivOneIcon);
                }else{
                    tvOneValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.zhong).into(ivOneIcon);
                }
            }

            if(i == 1){
                tvNametwo.setText(evaluates.get(1).getTitle());
                tvTwoValue.setText(evaluates.get(1).getScore());
                int level = Integer.valueOf(evaluates.get(1).getLevel());
                if(level < 0){
                    tvTwoValue.setTextColor(Color.parseColor("#008800"));
                    Glide.with(mContext).load(R.mipmap.di).into(tvTwoIcon);
                }else if(level > 0){
                    tvTwoValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.gao).into(tvTwoIcon);
                }else{
                    tvTwoValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.zhong).into(tvTwoIcon);
                }

            }

            if(i == 2){
                tvThereName.setText(evaluates.get(2).getTitle());
                tvThereValue.setText(evaluates.get(2).getScore());
                int level = Integer.valueOf(evaluates.get(2).getLevel());
                if(level < 0){
                    tvThereValue.setTextColor(Color.parseColor("#008800"));
                    Glide.with(mContext).load(R.mipmap.di).into(ivThereIcon);
                }else if(level > 0){
                    tvThereValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.gao).into(ivThereIcon);
                }else{
                    tvThereValue.setTextColor(Color.parseColor("#FE4F00"));
                    Glide.with(mContext).load(R.mipmap.zhong).into(ivThereIcon);
                }

            }
        }

    }

    /**
     * Restores the synthesize button's closed-arrow icon rb_sj. The popup's option handlers, its
     * dismiss listener and the radio group all call this.
     */
    private void setRbSynthsize() {
        Drawable image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image = getActivity().getDrawable(R.drawable.rb_sj);
        } else {
            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
        }
        if (image != null) {
            image.setBounds(0, 0, 20, 12);
            rbSynthesize.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        }
    }


    /**
     * Returns the screen button to its closed state: clears isShowPopupWindow, sets the rb_sj
     * icon, and dismisses the filter popup if one was built.
     */
    private void setRbScreenDefult() {
        isShowPopupWindow = false;
        Drawable image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image = getActivity().getDrawable(R.drawable.rb_sj);
        } else {
            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_sj, null);
        }
        if (image != null) {
            image.setBounds(0, 0, 20, 12);
            rbScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        }

        dismissPopupWindow();
    }

    /**
     * Builds a new dropdown under rlSearchCheck each time it opens; the previous instance is only
     * replaced in the field.
     */
    private void showPopupSynthesiseWindow() {
        synthesiseWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_synthesise_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        /****初始化默认选项*************/
                        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_synthesise);
                        RadioButton rbOne = (RadioButton) view.findViewById(R.id.rb_one);
                        RadioButton rbTwo = (RadioButton) view.findViewById(R.id.rb_two);
                        RadioButton rbThere = (RadioButton) view.findViewById(R.id.rb_there);
                        // Pre-checks the saved option before the change listener is attached, so
                        // restoring the selection does not trigger a reload.
                        switch (currentCheckedCount) {
                            case 1:
                                rbOne.setChecked(true);
                                break;
                            case 2:
                                rbTwo.setChecked(true);
                                break;
                            case 3:
                                rbThere.setChecked(true);
                                break;
                            default:
                                rbOne.setChecked(true);
                                break;

                        }

                        // Only the group is null-checked; the three option buttons must exist in
                        // popupdown_synthesise_layout.
                        if (rg != null) {
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    // Each option closes the popup, stores its number in
                                    // currentCheckedCount and reloads page 1: rb_one gives mSort
                                    // 1, rb_two 5 and rb_there 6. Tapping the option that is
                                    // already checked fires no change, so the popup stays open.
                                    switch (checkedId) {
                                        case R.id.rb_one:
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true,mShopId);
                                            break;
                                        case R.id.rb_two:
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 5;
                                            currentPage = 1;
                                            currentCheckedCount = 2;
                                            getCommodityList(currentPage, false, true, true,mShopId);
                                            break;
                                        case R.id.rb_there:
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            mSort = 6;
                                            currentPage = 1;
                                            currentCheckedCount = 3;
                                            getCommodityList(currentPage, false, true, true,mShopId);
                                            break;
                                        default:
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true,mShopId);
                                            break;
                                    }

                                }
                            });
                        }

                    }
                })
                .setOnDismissListener(new PopWindowController.OnDismissListener() {
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, by outside touch or by code. It restores the
                        // arrow and clears the open flag, so the next tap on rbSynthesize builds a
                        // fresh popup.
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
     * Does nothing until a synthesize popup has been created.
     */
    private void dismissSynthesise() {
        if (synthesiseWindow != null) {
            synthesiseWindow.dismiss();
        }

    }

    /**
     * Builds the filter dropdown anew on each open, seeded from the three filter fields.
     */
    private void showPopupWindow() {
        commonPopWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        CheckBox cbTianmao = (CheckBox) view.findViewById(R.id.cb_tianmao);
                        CheckBox cbTaobao = (CheckBox) view.findViewById(R.id.cb_taobao);
                        CheckBox cbBaoyou = (CheckBox) view.findViewById(R.id.cb_baoyou);

                        TextView tvReSet = (TextView) view.findViewById(R.id.tv_reset);
                        TextView tvSumbit = (TextView) view.findViewById(R.id.tv_sumbit);

                        /****确认被选中的****************************/
                        if (networkBussnessTaobao == 2) {
                            cbTaobao.setChecked(true);
                        }

                        if (networkBussnessTianmao == 3) {
                            cbTianmao.setChecked(true);

                        }

                        if (isBaoyou == 1) {
                            cbBaoyou.setChecked(true);
                        }

                        // Checkbox changes write the fields at once. The new values reach the
                        // server on submit, or on any later request while isShaiXuan is true,
                        // load-more included.
                        cbTaobao.setOnCheckedChangeListener(new CompoundButton.
                                OnCheckedChangeListener() {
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

                        // Reset clears the boxes and fields but does not reload; the list keeps
                        // its current results until submit.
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

                        // Submit reloads page 1 with the current filters, then closes the popup.
                        // Closing runs the dismiss listener, which resets the screen button.
                        tvSumbit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentPage = 1;
                                getCommodityList(currentPage, false, true, true,mShopId);
                                dismissPopupWindow();
                            }
                        });

                    }
                })
                .setOnDismissListener(new PopWindowController.OnDismissListener() {
                    // Every dismissal of this popup restores the screen button through
                    // setRbScreenDefult.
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
     * Does nothing until a filter popup has been created.
     */
    private void dismissPopupWindow() {
        if (commonPopWindow != null) {
            commonPopWindow.dismiss();
        }
    }

    /**
     * 设置按钮上面图片不选中的状态
     */
    private void setDrawableDefult() {
        // Resets rbPrice: direction back to isLitre true, so the next tap gives mSort 7, plus the
        // default icon. mSort itself is not changed.
        isLitre = true;
        Drawable image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_defult, null);
        }
        if (image != null) {
            image.setBounds(0, 0, 20, 28);
            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        }

    }


    private void setRpriceDrawableDefult() {
        // Resets rbCommodityPrice: isPriceLitre back to false, so the next tap gives mSort 4, plus
        // the default icon.
        isPriceLitre = false;
        Drawable image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            image = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_defult, null);
        }
        if (image != null) {
            image.setBounds(0, 0, 20, 28);
            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        }

    }


    //初始化数据
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        // Called for each non-empty replace-mode page. It adopts the response list as the shared
        // list, builds a fresh adapter in the current layout type, attaches the item-click
        // listener to that new adapter and adds a scroll listener.
        this.mCommodityList = dataList;
        // Looks the list view up again if the bound field is null.
        if (plmrlvCommoditylist == null) {
            plmrlvCommoditylist = (CustomRecycleView) findViewById(R.id.plmrlv_commoditylist);
        }


        // Keeps the user's chosen layout across reloads; any value other than linear, including
        // null on the first load, means grid.
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            setInitRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);

        } else {
            setInitRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        }

        mCommodityAdapter.setOnCommodityItemClickListener(new
                                                                  AdCommodityAdatper.OnCommodityItemClickListener() {
                                                              @Override
                                                              public void onItemClick(int position) {
                                                                  // position indexes mCommodityList, the list this
                                                                  // adapter was built with.
                                                                  CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                                                                  //进入详情
                                                                  if (data != null) {

                                                                      String commodityUrl = data.getUrl();
                                                                      HashMap<String, String> parms = new HashMap<String, String>();
                                                                      // The url key is left out when the url is empty; the
                                                                      // other values go in as they are, nulls included.
                                                                      if (StringUtils.isNotEmpty(commodityUrl)) {
                                                                          parms.put(ShopPtActivity.COMMODITY_URL_KEY, commodityUrl);
                                                                      }
                                                                      parms.put(ShopPtActivity.COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                                                                      parms.put(ShopPtActivity.COMMODITY_PARMS_TITLE, data.getTitle());
                                                                      parms.put(ShopPtActivity.COMMODITY_PARMS_DECRIPTION, data.getDescription());
                                                                      parms.put(ShopPtActivity.COMMODITY_PARMS_IMG_URL, data.getImg());
                                                                      parms.put("product_id", data.getProduct_id());
                                                                      AppActivitySkipUtil.skipAnotherActivity(ShopPtActivity.this, CommodityParticularsActivity.class, parms);
                                                                  }
                                                              }
                                                          }
        );


        // Shows the back-to-top bar once the first fully visible item is index 8 or later, and
        // hides it for 0 to 7. A result of -1, when no item is fully visible, matches neither
        // branch and leaves the bar as it was. Example: when item 9 is the first full one, the bar
        // shows.
        plmrlvCommoditylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Stays 0 for any other kind of layout manager, which hides the bar.
                int firstItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }


                if (firstItemPosition > 8 || firstItemPosition == 8) {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                } else if (firstItemPosition > 0 && firstItemPosition < 8 || firstItemPosition == 0) {
                    llScrollIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取优惠券列表
    private void getCommodityList(int page, boolean isMore, boolean isRefsh,boolean isShowLoading,String shopId) {
        //获取当前系统时间
        String currentTimes = String.valueOf(System.currentTimeMillis());
        // Builds one signed POST for a page of this seller's items. isRefsh replaces the list,
        // isMore appends, and isShowLoading only controls the loading view in onBefore. The
        // callbacks use the flags passed to this call, while mSort and the filter fields are read
        // now, as the parameters are built.
        HashMap<String, String> params = new HashMap<String, String>();
        // The fixed mch_id, the millisecond timestamp and the map from getCommHttpParmas go into
        // every request.
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.putAll(getCommHttpParmas());
        params.put("page", "" + page);
        // The page size is 20. page counts from 1, since every reload sets currentPage to 1 before
        // passing it.
        params.put("limit", "20");
        StringBuffer sb = new StringBuffer();

        // Filter parameters go only when isShaiXuan is true, and fields equal to 0 are left out.
        if(isShaiXuan){
            if (isBaoyou != 0) {
                params.put("free_shipping", "" + isBaoyou);
            }

            if (networkBussnessTaobao != 0) {
                sb.append(networkBussnessTaobao);
            }

            // Joins the two source values with a comma: 2 alone gives "2", 3 alone gives "3", and
            // both give "2,3". With neither set, source is left out.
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


        if (StringUtils.isNotEmpty(shopId)) {
            params.put("seller_id", shopId);
        }

        params.put("sort", "" + mSort);
        //增加新的参数
        String sign = ParamsSortUtils.keySort(params);
        // keySort computes the signature over every parameter added above, and sign is then added
        // last. Any parameter put after this line is not covered by the signature.
        params.put("sign", sign);
        String url = WrapUrl.wrap("/Api/Product/getSellerCoupon.html");
        // Tagging with SEARCH_RESULT_TAG lets onPause cancel every list request still running, all
        // at once.
        PostRequest mRequest = OkGo.post(url).tag(SEARCH_RESULT_TAG);
        mRequest.params(params).execute(new JsonCallback<CommodityListJson>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The load-more path passes false, so its requests show no loading view.
                if (isShowLoading) {
                    showLoadingView(true);
                }
            }

            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                // Only the code "00000" changes the list. Any other code, or a null body, leaves
                // the list alone and shows no message.
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    String message = commodityListJson.getMessage();
                    if ("00000".equals(code)) {
                        //请求成功
                        if (isRefsh) {

                            // Replace mode: a non-empty page rebuilds the list through initRlv,
                            // and an empty one clears the shown rows and toasts the server
                            // message.
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList =
                                        data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    initRlv(dataList);
                                } else {
                                    // Nothing matches: the old rows go too.
                                    if (mCommodityList != null && mCommodityAdapter != null) {
                                        mCommodityList.clear();
                                        mCommodityAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtils.show(getActivity(), message);

                                }

                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        } else if (isMore) {
                            // Append mode: a non-empty page is added to the end of mCommodityList
                            // and the adapter redraws; if no adapter exists yet, initRlv builds
                            // one with just this page. An empty page toasts no_data_null, and
                            // currentPage stays at the page it asked for.
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList =
                                        data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    if (mCommodityList == null) {
                                        mCommodityList = new ArrayList<CommodityListJson.DataBean.Data>();
                                    }
                                    // Adding at index size() appends to the end. Creating the list
                                    // here covers a load-more that arrives before any first page.
                                    mCommodityList.addAll(mCommodityList.size(), dataList);
                                    if (mCommodityAdapter != null) {
                                        mCommodityAdapter.notifyDataSetChanged();
                                    } else {
                                        initRlv(dataList);
                                    }

                                } else {
                                    ToastUtils.show(getActivity(), getString(R.string.no_data_null));
                                }
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        }
                    }
                }


            }

            @Override
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                super.onAfter(commodityListJson, e);
                // Runs after both success and error. It hides the loading view, then ends
                // whichever refresh-layout state this call's flags name.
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
                AppLogMessageMgr.i(TAG, call.request().toString());
                // Errors are only logged and toasted.
                ToastUtils.show(getActivity(), getString(R.string.server_excetion));
            }
        });


    }



    /**
     * Builds the back-to-top popup once and reuses it. It is shown over the list at offset 12,12
     * only when it is not already showing, and tapping it scrolls the list to the first item.
     * Outside touches do not close it; dissmissScrollRecycleViewPopWindoow does.
     */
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
                    })

                    .setOutsideTouchable(false)
                    .create();

        }
        if (!scrollRecycleViewPopWindow.isShowing()) {
            scrollRecycleViewPopWindow.showAtLocation(plmrlvCommoditylist, Gravity.NO_GRAVITY, 12, 12);
        }

    }

    /**
     * Does nothing until the back-to-top popup has been built.
     */
    private void dissmissScrollRecycleViewPopWindoow() {
        if (scrollRecycleViewPopWindow != null) {
            scrollRecycleViewPopWindow.dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        // Page start here and page end in onPause are reported to MobclickAgent in pairs.
        super.onStart();
        //统计页面
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels any list request still running when the activity pauses.
        OkGo.getInstance().cancelTag(SEARCH_RESULT_TAG);
    }


    /**
     * 自定义RecycleView的点击方式
     *
     * @param view
     */
    @OnClick({R.id.check_list_grid, R.id.ll_scroll_indicator})
    public void onClick(View view) {
        // Both ids arrive through the binder's debounced listeners. The checkbox switches between
        // grid and linear according to the current type, not its checked state; the indicator
        // sends the list back to the first item.
        switch (view.getId()) {
            case R.id.check_list_grid:
                // Before any data has loaded the type is null, so the first tap selects grid.
                if (mCurrentLayoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
                    setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
                } else {
                    setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);

                }
                break;
            case R.id.ll_scroll_indicator:
                if (plmrlvCommoditylist != null) {
                    plmrlvCommoditylist.scrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Set RecyclerView's LayoutManager
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // Switches layout at the user's request and keeps the scroll position. It reads the first
        // fully visible index from the old manager, builds a new manager and a new adapter over
        // mCommodityList, then scrolls back to that index. Unlike the init variant, it always adds
        // the grid decoration, or removes it for linear.
        int scrollToindex = 0;

        // The cast works for both managers because GridLayoutManager extends LinearLayoutManager.
        if (plmrlvCommoditylist.getLayoutManager() != null) {
            scrollToindex = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

                // Grid rows use item_new_adcommodity_layout with adapter type 0; linear rows use
                // item_adlcommodity_layout with type 1.
                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);

                plmrlvCommoditylist.addItemDecortion();
                isDrawLine = false;


                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_adlcommodity_layout);
                mCommodityAdapter.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isDrawLine = false;
                break;
        }
        // A new adapter needs its own click listener; it opens the detail screen the same way as
        // the one in initRlv.
        mCommodityAdapter.setOnCommodityItemClickListener(new AdCommodityAdatper.
                OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                //进入详情
                if (data != null) {

                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<String, String>();
                    if (StringUtils.isNotEmpty(commodityUrl)) {
                        parms.put(ShopPtActivity.COMMODITY_URL_KEY, commodityUrl);
                    }
                    parms.put(ShopPtActivity.COMMODITY_PARMS_SHARE_URL, data.getShare_url());
                    parms.put(ShopPtActivity.COMMODITY_PARMS_TITLE, data.getTitle());
                    parms.put(ShopPtActivity.COMMODITY_PARMS_DECRIPTION, data.getDescription());
                    parms.put(ShopPtActivity.COMMODITY_PARMS_IMG_URL, data.getImg());
                    parms.put("product_id", data.getProduct_id());
                    AppActivitySkipUtil.skipAnotherActivity(ShopPtActivity.this, CommodityParticularsActivity.class, parms);
                }
            }
        });
        // Adapter and manager are set before scrolling so the saved index applies to the new
        // layout. Example: if item 6 was the first full item in the grid, item 6 is scrolled into
        // view in the linear list.
        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        //设置返回到当前位置
        plmrlvCommoditylist.scrollToPosition(scrollToindex);
    }

    /**
     * 初始化NoRecyclerView's LayoutManager
     */
    public void setInitRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // Used by initRlv for replace-mode loads. It does the same manager and adapter setup, but
        // leaves the click listener to initRlv. It adds the grid decoration only while isDrawLine
        // is true, so repeated reloads in grid mode do not add it again.
        int scrollToindex = 0;

        if (plmrlvCommoditylist.getLayoutManager() != null) {
            // The previous first fully visible index is reused, so a newly loaded page 1 is
            // scrolled to that same index.
            scrollToindex = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                // isDrawLine is true only until the first grid setup, so this adds the decoration
                // once.
                if (isDrawLine) {
                    plmrlvCommoditylist.addItemDecortion();
                    isDrawLine = false;
                }

                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_adlcommodity_layout);
                mCommodityAdapter.setType(1);
                // Linear mode drops the decoration on every reload.
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(ShopPtActivity.this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                if (isDrawLine) {
                    plmrlvCommoditylist.addItemDecortion();
                    isDrawLine = false;
                }

                break;
        }

        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        //设置返回到当前位置
        plmrlvCommoditylist.scrollToPosition(scrollToindex);
    }


}
