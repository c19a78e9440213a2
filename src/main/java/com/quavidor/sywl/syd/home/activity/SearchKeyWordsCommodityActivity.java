/*
 * Shows the product results for one search keyword as a paged list that switches between a
 * two-column grid and a single-column list, with sort tabs, a sort dropdown and a filter dropdown.
 * initView wires the tabs and popups and fires the first request. Every action that starts a new
 * query resets currentPage to 1 and calls getCommodityList with the replace flags, while load-more
 * advances the page and appends. getCommodityList signs and posts parameters taken from shared
 * fields (mSort, the three filter ints, isShaiXuan, the keyword); on success it either rebuilds
 * the adapter through initRlv or appends to mCommodityList. Both layout-manager methods build a
 * fresh adapter and layout manager each time and keep the scroll position.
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
import com.quavidor.sywl.baseperject.popwindow.CommonPopWindow;
import com.quavidor.sywl.baseperject.popwindow.PopWindowController;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.adapter.AdCommodityAdatper;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppDavikActivityMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页=========搜索商品------->商品列表界面
 */

public class SearchKeyWordsCommodityActivity extends ImmersionBaseActivity {


    /**
     * Extra key for the product url when opening the detail screen; it is put only when the url is
     * non-empty.
     */
    public static final String COMMODITY_URL_KEY = "commodity_key";

    /**
     * These four extra keys, and product_id, are put on every item click even when the getter
     * returns null, unlike the url key.
     */
    public static final String COMMODITY_PARMS_SHARE_URL = "share_url";
    public static final String COMMODITY_PARMS_IMG_URL = "img_url";
    public static final String COMMODITY_PARMS_TITLE = "title";
    public static final String COMMODITY_PARMS_DECRIPTION = "decription";

    /**
     * Key under which the current search text goes to SearchCommodityActivity when the search box
     * is tapped.
     */
    public static final String SEARCH_KEYWORDS = "searchkeyword";

    /**
     * Tag on every list request, so onPause can cancel all of them in flight with one cancelTag
     * call.
     */
    private static final String SEARCH_RESULT_TAG = "search_result";
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @Bind(R.id.iv_scroll_indicator)
    ImageView ivScrollIndicator;
    @Bind(R.id.check_list_grid)
    CheckBox checkListGrid;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.search_input)
    TextView searchInput;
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
    /**
     * initRlv looks this view up again with findViewById if the field is still null.
     */
    @Bind(R.id.plmrlv_commoditylist)
    CustomRecycleView plmrlvCommoditylist;
    @Bind(R.id.ll_scroll_indicator)
    LinearLayout llScrollIndicator;

    private static final String TAG = SearchKeyWordsCommodityActivity.class.getSimpleName();

    /**
     * Backing list shared with the adapter: initRlv replaces it with each new first page,
     * load-more appends to it, and item clicks read from it by position.
     */
    private List<CommodityListJson.DataBean.Data> mCommodityList;
    /**
     * Rebuilt on every layout switch and every new first page; it stays null until the first
     * non-empty result.
     */
    private AdCommodityAdatper mCommodityAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * Null until the first layout is set. initRlv treats null as grid because it is not LINEAR,
     * and onClick switches null to grid because it is not GRID.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;

    /**
     * Column count of the grid mode.
     */
    private int SPAN_COUNT = 2;

    private boolean isGet = true;
    /**
     * Direction toggle for rbPrice: true makes the next tap send sort 7, false makes it send 2.
     * setDrawableDefult resets it to true.
     */
    private boolean isLitre = true;
    /**
     * Direction toggle for rbCommodityPrice: false makes the next tap send sort 4, true makes it
     * send 3. setRpriceDrawableDefult resets it to false.
     */
    private boolean isPriceLitre = false;
    /**
     * Whether the filter dropdown counts as open; rbScreen's click branches on it and
     * setRbScreenDefult clears it.
     */
    private boolean isShowPopupWindow = false;
    /**
     * Whether the sort dropdown counts as open; rbSynthesize's click branches on it and the
     * dropdown's dismiss listener clears it.
     */
    private boolean isShowSynthesise = false;

    private CommonPopWindow commonPopWindow;
    private CommonPopWindow synthesiseWindow;
    /**
     * Built once on first use and reused afterwards, unlike the other two popups, which are
     * rebuilt each time they open.
     */
    private CommonPopWindow scrollRecycleViewPopWindow;

    /**
     * Row of the sort dropdown last picked, from 1 to 3; when the dropdown opens again it presets
     * that row and the tab text.
     */
    private int currentCheckedCount = 1;
    /**
     * When false, getCommodityList sends none of the filter parameters, whatever the three filter
     * fields hold.
     */
    private boolean isShaiXuan = false;
    /**
     * 0 while cbTaobao is clear and 2 once it is checked; any non-zero value goes into the
     * comma-joined "source" parameter.
     */
    private int networkBussnessTaobao = 0;
    /**
     * 0 while cbTianmao is clear and 3 once it is checked; it is joined after
     * networkBussnessTaobao in "source".
     */
    private int networkBussnessTianmao = 0;
    /**
     * 0 or 1; sent as free_shipping only when it is 1.
     */
    private int isBaoyou = 0;

    /**
     * Value sent as "sort". It is 1 from rb_synthesize or the first dropdown row, 5 or 6 from the
     * other two rows, 7 and 2 alternating on rbPrice, and 4 and 3 alternating on rbCommodityPrice.
     */
    private int mSort = 1;
    /**
     * One-based page number; every new query resets it to 1, and only load-more increments it.
     */
    private int currentPage = 1;

    /**
     * Keyword read from the intent in initView; every request sends it as "title" when it is
     * non-empty.
     */
    private String mKeyWrods;
    /**
     * Last sort tab picked (1 rb_synthesize, 2 rb_commodity_price, 3 rb_price); the rb_screen case
     * uses it to re-check that tab.
     */
    private int indexMenu = 1;

    @Override
    public Activity getActivity() {
        // Serves as the Context for drawables, popups, preferences and navigation throughout the
        // class.
        return SearchKeyWordsCommodityActivity.this;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_key_words_commodity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Analytics page tracking starts here and is paired with onPageEnd in onPause under the
        // same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels every request tagged SEARCH_RESULT_TAG, so a response for this screen is not
        // waited on while it is paused.
        OkGo.getInstance().cancelTag(SEARCH_RESULT_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // Load-more advances the page before the call and passes only isMore, so the result is
        // appended and onError can step the page back.
        srflRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage++;
                getCommodityList(currentPage, true, false, false, mKeyWrods);

            }
        });
        // Pull-down refresh is disabled. The layout drives only load-more; new first pages come
        // from the tabs, the dropdowns and filter submit.
        srflRefresh.setEnableRefresh(false);
        // The keyword arrives under the "kewords" extra. When it is empty, the box keeps its
        // layout text and no title parameter is sent.
        mKeyWrods = getIntent().getStringExtra("kewords");
        if (StringUtils.isNotEmpty(mKeyWrods)) {
            searchInput.setText(mKeyWrods);
        }
        // The search box acts as a button: it opens SearchCommodityActivity and passes the current
        // text when there is any.
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parms = new HashMap<>();
                CharSequence keywords = searchInput.getText();
                if (keywords != null && StringUtils.isNotEmpty(keywords.toString())) {
                    parms.put(SEARCH_KEYWORDS, keywords.toString());
                }
                AppActivitySkipUtil.skipAnotherActivity(SearchKeyWordsCommodityActivity.this, SearchCommodityActivity.class, parms);

            }
        });
        // The back arrow makes the same activity-manager call that onBackPressed makes after the
        // default handling.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDavikActivityMgr.getScreenManager().removeMainToTopActivity();
            }
        });

        // Selection listener for the sort tabs. Checking a tab resets the other tabs' arrows and
        // direction flags. Only rb_synthesize fetches here; the two price tabs fetch in their
        // click listeners, which run after the check because a tap checks a radio button before
        // calling its OnClickListener.
        rgSearchCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_synthesize:
                        indexMenu = 1;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRpriceDrawableDefult();
                        // isGet is false only when rb_screen has just restored this tab, so a tap
                        // on the filter tab keeps the sort, the page and the list. It goes back to
                        // true so the next real selection fetches again.
                        if (isGet) {
                            mSort = 1;
                            currentPage = 1;
                            getCommodityList(currentPage, false, true, true, mKeyWrods);

                        }
                        isGet = true;
                        break;
                    case R.id.rb_commodity_price:
                        // No fetch here; rbCommodityPrice's click listener picks the sort and
                        // loads. A setChecked call from the rb_screen case lands here without a
                        // click, so it only resets the icons.
                        indexMenu = 2;
                        setDrawableDefult();
                        setRbScreenDefult();
                        setRbSynthsize();

                        break;
                    case R.id.rb_price:
                        // rbPrice's own arrow and isLitre were already reset when another tab was
                        // picked; its click listener then chooses the direction and loads.
                        indexMenu = 3;
                        setRbScreenDefult();
                        setRpriceDrawableDefult();
                        setRbSynthsize();
                        break;
                    // rb_screen never stays selected in the group: checking it at once re-checks
                    // the tab stored in indexMenu, and this listener runs again for that tab. For
                    // example, with indexMenu 2, rbCommodityPrice.setChecked(true) runs the
                    // rb_commodity_price case, which resets icons and fetches nothing. The filter
                    // dropdown opens from rbScreen's own click listener.
                    case R.id.rb_screen:
                        if (indexMenu == 1) {
                            isGet = false;
                            rbSynthesize.setChecked(true);
                        } else if (indexMenu == 2) {
                            rbCommodityPrice.setChecked(true);
                        } else if (indexMenu == 3) {
                            rbPrice.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // Acts only while the tab is checked, which a tap ensures first. From a reset state
        // (isLitre true), the first tap sends sort 7 with the drop arrow, the next sends 2 with
        // the other arrow, and then 7 again; each tap restarts at page 1. isShaiXuan becomes true,
        // so the current filter fields are sent too.
        rbPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbPrice.isChecked()) {
                    isShaiXuan = true;
                    if (isLitre) {
                        mSort = 7;
                        isLitre = false;
                        Drawable drawable;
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

        // Mirrors rbPrice but starts the other way round: from a reset state (isPriceLitre false),
        // the first tap sends sort 4 with the litire arrow, and the next sends 3 with the drop
        // arrow.
        rbCommodityPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbCommodityPrice.isChecked()) {
                    isShaiXuan = true;
                    if (isPriceLitre) {
                        mSort = 3;
                        isPriceLitre = false;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_drop);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_drop, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);

                    } else {
                        mSort = 4;
                        isPriceLitre = true;
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getActivity().getDrawable(R.drawable.rb_price_litire);
                        } else {
                            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_litire, null);
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 20, 28);
                            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        currentPage = 1;
                        getCommodityList(currentPage, false, true, true, mKeyWrods);

                    }
                }
            }
        });
        // Initial icon state: both price arrows neutral and the filter tab closed. The sort tab
        // then shows its active arrow if the layout starts with it checked.
        setDrawableDefult();
        setRpriceDrawableDefult();
        setRbScreenDefult();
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
        // Opens the filter dropdown when isShowPopupWindow is false and closes it otherwise,
        // swapping rbScreen's arrow to match before the popup call.
        rbScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Acts only while the tab is checked and toggles the sort dropdown. A tap that moves here
        // from another tab first runs the group listener, which loads sort 1, and then opens the
        // dropdown here.
        rbSynthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // isDrawLine is set before the first load so that the first grid layout adds the item
        // decoration exactly once. The first page then loads with sort 1 and page 1.
        isDrawLine = true;
        getCommodityList(currentPage, false, true, true, mKeyWrods);
    }

    /**
     * Puts the closed arrow on rbSynthesize; it changes no flag.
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
     * Returns the filter tab to closed: flag, arrow, then popup. The filter popup's dismiss
     * listener calls it too, so outside taps end in the same state.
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
        }
        dismissPopupWindow();
    }

    /**
     * Builds a new sort dropdown on every open and shows it below rlSearchCheck. The rows are
     * preset from currentCheckedCount before the row listener is attached.
     */
    private void showPopupSynthesiseWindow() {
        synthesiseWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_synthesise_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_synthesise);
                        RadioButton rbOne = (RadioButton) view.findViewById(R.id.rb_one);
                        RadioButton rbTwo = (RadioButton) view.findViewById(R.id.rb_two);
                        RadioButton rbThere = (RadioButton) view.findViewById(R.id.rb_there);
                        // Presetting before the listener is attached keeps this setChecked from
                        // triggering a fetch. It also restores the tab text for the stored row;
                        // any value outside 1..3 falls back to row one.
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
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    // Each row sets the tab text, closes the dropdown, stores its
                                    // row and sort (rb_one 1, rb_two 5, rb_there 6) and reloads
                                    // from page 1. Tapping the row that is already preset fires
                                    // nothing, because a RadioGroup reports only changes.
                                    switch (checkedId) {
                                        case R.id.rb_one:
                                            rbSynthesize.setText("综合");
                                            setRbSynthsize();
                                            dismissSynthesise();
                                            currentPage = 1;
                                            currentCheckedCount = 1;
                                            mSort = 1;
                                            getCommodityList(currentPage, false, true, true, mKeyWrods);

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
                }).setOnDismissListener(new PopWindowController.OnDismissListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onDismiss() {
                        AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                        setRbSynthsize();
                        isShowSynthesise = false;
                    }
                }).setOutsideTouchable(true)

                .create();
        //指定下拉位置
        synthesiseWindow.showAsDropDown(rlSearchCheck);
    }

    /**
     * Does nothing before the first sort dropdown has been built.
     */
    private void dismissSynthesise() {
        if (synthesiseWindow != null) {
            synthesiseWindow.dismiss();
        }
    }

    /**
     * Builds a new filter dropdown on every open. Checkbox changes write the shared filter fields
     * at once, but the list reloads only on submit. Any later request, load-more included, still
     * sends whatever the fields hold whenever isShaiXuan is true.
     */
    private void showPopupWindow() {
        commonPopWindow = new CommonPopWindow.Builder(getActivity())
                .setView(R.layout.popupdown_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        CheckBox cbTianmao = (CheckBox) view.findViewById(R.id.cb_tianmao);
                        CheckBox cbTaobao = (CheckBox) view.findViewById(R.id.cb_taobao);
                        CheckBox cbBaoyou = (CheckBox) view.findViewById(R.id.cb_baoyou);
                        TextView tvReSet = (TextView) view.findViewById(R.id.tv_reset);
                        TextView tvSumbit = (TextView) view.findViewById(R.id.tv_sumbit);
                        // The presets run before the listeners are attached, so restoring the
                        // boxes does not re-run the field and color updates.
                        if (networkBussnessTaobao == 2) {
                            cbTaobao.setChecked(true);
                        }
                        if (networkBussnessTianmao == 3) {
                            cbTianmao.setChecked(true);
                        }
                        if (isBaoyou == 1) {
                            cbBaoyou.setChecked(true);
                        }
                        // Each checkbox writes its own field, then recomputes isShaiXuan and
                        // rbScreen's text color: the neutral color when all three fields are 0,
                        // the highlight color otherwise.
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
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                    isShaiXuan = true;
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
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                    isShaiXuan = true;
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
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                    isShaiXuan = true;
                                }
                            }
                        });

                        // Unchecking a box that was checked runs its listener, which already
                        // zeroes its field. The fields are also zeroed directly, which covers
                        // boxes that were already clear and whose listeners therefore do not fire.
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
                                    rbScreen.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    rbScreen.setTextColor(Color.parseColor("#FF4943"));
                                    isShaiXuan = true;
                                }
                            }
                        });

                        // Submit recomputes isShaiXuan from the fields, reloads page 1 with them,
                        // then closes the dropdown; closing runs the dismiss listener, which
                        // resets the tab arrow.
                        tvSumbit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (networkBussnessTaobao == 0 && networkBussnessTianmao == 0 && isBaoyou == 0) {
                                    isShaiXuan = false;
                                } else {
                                    isShaiXuan = true;
                                }
                                currentPage = 1;
                                getCommodityList(currentPage, false, true, true, mKeyWrods);
                                dismissPopupWindow();

                            }
                        });

                    }
                }).setOnDismissListener(new PopWindowController.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AppLogMessageMgr.i(TAG, "点击外部消除弹框-----------");
                        // Any dismissal of the filter dropdown goes through setRbScreenDefult,
                        // which keeps isShowPopupWindow and the arrow in step with the popup.
                        setRbScreenDefult();
                    }
                })
                .setOutsideTouchable(true)

                .create();
        //指定下拉位置
        commonPopWindow.showAsDropDown(rlSearchCheck);
    }

    /**
     * Does nothing before the first filter dropdown has been built.
     */
    private void dismissPopupWindow() {
        if (commonPopWindow != null) {
            commonPopWindow.dismiss();
        }
    }

    /**
     * Resets only rbPrice: neutral arrow and isLitre true, so the next tap on it sends sort 7.
     */
    private void setDrawableDefult() {
        isLitre = true;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Resets only rbCommodityPrice: neutral arrow and isPriceLitre false, so the next tap on it
     * sends sort 4.
     */
    private void setRpriceDrawableDefult() {
        isPriceLitre = false;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getActivity().getDrawable(R.drawable.rb_price_defult);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.rb_price_defult, null);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, 20, 28);
            rbCommodityPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Takes a fresh first page and stores it as mCommodityList. It then rebuilds the adapter and
     * layout manager in the current mode (grid when none has been chosen) and attaches the
     * item-click and scroll listeners to the new adapter and view.
     */
    private void initRlv(List<CommodityListJson.DataBean.Data> dataList) {
        mCommodityList = dataList;
        if (plmrlvCommoditylist == null) {
            plmrlvCommoditylist = (CustomRecycleView) findViewById(R.id.plmrlv_commoditylist);
        }
        if (mCurrentLayoutManagerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            setInitRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        } else {
            setInitRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        }
        // setInitRecyclerViewLayoutManager attaches no item listener, so the new adapter gets one
        // here.
        mCommodityAdapter.setOnCommodityItemClickListener(new AdCommodityAdatper.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mCommodityList, the same list that was handed to the
                // adapter.
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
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
        // Shows or hides the back-to-top bar from the first fully visible item after each scroll.
        plmrlvCommoditylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                // If the first fully visible item is at position 8 or later, the bar is shown; at
                // positions 0 to 7 it is hidden. At -1 (RecyclerView.NO_POSITION, no item fully
                // visible) neither branch runs, so the bar keeps its last visibility.
                if (firstItemPosition > 8 || firstItemPosition == 8) {
                    llScrollIndicator.setVisibility(View.VISIBLE);
                } else if ((firstItemPosition > 0 && firstItemPosition < 8) || firstItemPosition == 0) {
                    llScrollIndicator.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * 获取商品列表
     */
    private void getCommodityList(int page, final boolean isMore, final boolean isRefsh, final boolean isShowLoading, String keywrods) {

        // isMore appends, isRefsh replaces, and isShowLoading shows the spinner. Load-more passes
        // (true, false, false); every other caller passes (false, true, true). The timestamp is
        // the current time in milliseconds, as a string.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        // The common parameters are merged after the fixed keys, so a shared key name would take
        // the common value.
        params.putAll(getCommHttpParmas());
        params.put("page", page + "");
        // Each page holds 20 rows.
        params.put("limit", "20");
        StringBuffer sb = new StringBuffer();
        // Filter parameters: free_shipping is "1" when isBaoyou is set. source joins the non-zero
        // store values with a comma: both checked gives "2,3", one checked gives "2" or "3", and
        // none checked sends no source.
        if (isShaiXuan) {
            if (isBaoyou != 0) {
                params.put("free_shipping", isBaoyou + "");
            }
            if (networkBussnessTaobao != 0) {
                sb.append(networkBussnessTaobao);
            }
            if (networkBussnessTianmao != 0) {
                if (networkBussnessTaobao != 0) {
                    sb.append("," + networkBussnessTianmao);
                } else {
                    sb.append(networkBussnessTianmao);
                }
            }
            if (sb != null && sb.length() > 0) {
                params.put("source", sb.toString());
            }
        }
        // user_id comes from shared preferences with an empty default; when it is empty, no
        // user_id is sent.
        String userId = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (StringUtils.isNotEmpty(keywrods)) {
            params.put("title", keywrods);
        }
        params.put("sort", mSort + "");
        // The sign is computed from every entry already in the map, so it must be the last value
        // put; anything added after this line is not part of its input.
        String keySort = ParamsSortUtils.keySort(params);
        params.put("sign", keySort);
        String url = WrapUrl.wrap("/Api/Product/getProductList.html");
        // The tag ties this request to the cancelTag call in onPause.
        OkGo.post(url).
                tag(SEARCH_RESULT_TAG).params(params).execute(new JsonCallback<CommodityListJson>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The spinner appears only when requested; onAfter dismisses it unconditionally.
                if (isShowLoading) {
                    showLoadingView(true);
                }
            }

            @Override
            public void onSuccess(CommodityListJson commodityListJson, Call call, Response response) {
                // Only the code "00000" counts as success. Any other code, or a null body, shows
                // nothing and leaves the list unchanged, while onAfter still stops the spinner.
                if (commodityListJson != null) {
                    String code = commodityListJson.getCode();
                    String message = commodityListJson.getMessage();
                    if ("00000".equals(code)) {
                        // isRefsh is tested first, so a call that set both flags would replace the
                        // list.
                        if (isRefsh) {
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                // A non-empty first page rebuilds the adapter through initRlv; an
                                // empty one clears the old rows and shows the server message.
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
                            CommodityListJson.DataBean data = commodityListJson.getData();
                            if (data != null) {
                                List<CommodityListJson.DataBean.Data> dataList = data.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    // A load-more that arrives before any list exists starts one
                                    // here.
                                    if (mCommodityList == null) {
                                        mCommodityList = new ArrayList<CommodityListJson.DataBean.Data>();
                                    }
                                    // Inserting at index size is the same as appending at the end.
                                    mCommodityList.addAll(mCommodityList.size(), dataList);
                                    if (mCommodityAdapter != null) {
                                        mCommodityAdapter.notifyDataSetChanged();
                                    } else {
                                        // With no adapter yet, the page is shown through initRlv
                                        // instead.
                                        initRlv(dataList);
                                    }
                                } else {
                                    // An empty further page shows the no-data string, and
                                    // currentPage stays advanced.
                                    ToastUtils.show(getActivity(), getString(R.string.no_data_null));
                                }
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        }
                    }
                }
            }

            // OkGo calls onAfter after both success and error, so the spinner and the layout's
            // load-more state end here either way.
            @Override
            public void onAfter(CommodityListJson commodityListJson, Exception e) {
                super.onAfter(commodityListJson, e);
                dismissLoadingView(true);
                if (isMore) {
                    // Only load-more calls stop the load-more footer; new first pages call
                    // finishRefresh instead.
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
                showNetWorkMessage();

            }
        });
    }

    /**
     * Builds the back-to-top popup once; tapping its ll_scroll_indicator scrolls the list to
     * position 0. It is shown at offset 12, 12 with gravity 0 in the list's window, and only when
     * it is not already showing.
     */
    private void showScrollRecyclePopWindow() {
        if (scrollRecycleViewPopWindow == null) {
            scrollRecycleViewPopWindow = new CommonPopWindow.Builder(getActivity())
                    .setView(R.layout.scroll_indicator_layout)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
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
                    }).setOutsideTouchable(false)
                    .create();
        }
        if (!scrollRecycleViewPopWindow.isShowing()) {
            scrollRecycleViewPopWindow.showAtLocation(plmrlvCommoditylist, 0, 12, 12);
        }
    }


    /**
     * Does nothing before the back-to-top popup has been built.
     */
    private void dissmissScrollRecycleViewPopWindoow() {
        if (scrollRecycleViewPopWindow != null) {
            scrollRecycleViewPopWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and wires the @OnClick method through the
        // generated SearchKeyWordsCommodityActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, the same call the back arrow makes.
        AppDavikActivityMgr.getScreenManager().removeMainToTopActivity();
    }

    /**
     * The two display modes; GRID uses SPAN_COUNT columns.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Reaches here through the binder's debounced listeners, for the back-to-top bar and the
     * grid/list checkbox.
     */
    @OnClick({R.id.ll_scroll_indicator, R.id.check_list_grid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scroll_indicator:
                if (plmrlvCommoditylist != null) {
                    plmrlvCommoditylist.scrollToPosition(0);
                }
                break;
            case R.id.check_list_grid:
                // Toggles the mode: grid goes to linear, and linear or no mode yet goes to grid.
                if (mCurrentLayoutManagerType == SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER) {
                    setRecyclerViewLayoutManager(SearchKeyWordsCommodityActivity.LayoutManagerType.LINEAR_LAYOUT_MANAGER);
                } else {
                    setRecyclerViewLayoutManager(SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The user's grid/list toggle. Unlike setInitRecyclerViewLayoutManager, it always adds the
     * item decoration in grid and removes it in linear. It builds an adapter over mCommodityList
     * with the row layout and type of the mode (0 grid, 1 linear), sets the item listener, then
     * swaps adapter and manager.
     */
    public void setRecyclerViewLayoutManager(SearchKeyWordsCommodityActivity.LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        if (plmrlvCommoditylist.getLayoutManager() != null) {
            // The cast works in both modes because GridLayoutManager extends LinearLayoutManager;
            // the position is read before the swap because the new manager starts at the top.
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                // Clearing isDrawLine stops a later first page from adding a second decoration
                // through setInitRecyclerViewLayoutManager.
                isDrawLine = false;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_adlcommodity_layout);
                mCommodityAdapter.setType(1);
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                plmrlvCommoditylist.addItemDecortion();
                isDrawLine = false;
                break;
        }

        // The adapter is new, so it needs the same item-click handler that initRlv attaches.
        mCommodityAdapter.setOnCommodityItemClickListener(new AdCommodityAdatper.OnCommodityItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommodityListJson.DataBean.Data data = mCommodityList.get(position);
                if (data != null) {
                    String commodityUrl = data.getUrl();
                    HashMap<String, String> parms = new HashMap<>();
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
        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        // Brings back the first fully visible item from before the switch; for example, position
        // 10 in grid stays at the top in linear mode.
        plmrlvCommoditylist.scrollToPosition(scrollPosition);
    }

    /**
     * True from initView until a grid decoration has been added; it keeps
     * setInitRecyclerViewLayoutManager from adding the decoration again on every new first page.
     */
    private boolean isDrawLine = false;

    /**
     * Used by initRlv for each new first page. It works like setRecyclerViewLayoutManager but
     * attaches no item listener, because initRlv does that, and adds the grid decoration only
     * while isDrawLine is true.
     */
    public void setInitRecyclerViewLayoutManager(SearchKeyWordsCommodityActivity.LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        if (plmrlvCommoditylist.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) plmrlvCommoditylist.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                if (isDrawLine) {
                    plmrlvCommoditylist.addItemDecortion();
                    isDrawLine = false;
                }
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_adlcommodity_layout);
                mCommodityAdapter.setType(1);
                // Linear mode removes the decoration and leaves isDrawLine as it is; switching
                // back to grid through onClick adds the decoration again.
                plmrlvCommoditylist.removeItemdoction();
                break;
            default:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = SearchKeyWordsCommodityActivity.LayoutManagerType.GRID_LAYOUT_MANAGER;
                mCommodityAdapter = new AdCommodityAdatper(this, mCommodityList, R.layout.item_new_adcommodity_layout);
                mCommodityAdapter.setType(0);
                if (isDrawLine) {
                    plmrlvCommoditylist.addItemDecortion();
                    isDrawLine = false;
                }
                break;
        }
        plmrlvCommoditylist.setAdapter(mCommodityAdapter);
        plmrlvCommoditylist.setLayoutManager(mLayoutManager);
        plmrlvCommoditylist.scrollToPosition(scrollPosition);
    }
}
