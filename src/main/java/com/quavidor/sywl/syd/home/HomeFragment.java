/*
 * Builds the home tab. Tapping the search bar opens the product search screen, and a ViewPager
 * with a tab strip shows the home feed first, then one CommodityClassFragment for each entry of
 * the categories array. Titles and fragments are filled in the same order, so tab i shows page i.
 * The home feed fragment is kept in a field so onRestart can pass the call on to it. immersionInit
 * applies this tab's status bar style.
 */
package com.quavidor.sywl.syd.home;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.quavidor.sywl.baseperject.ImmersionBar.ImmersionBar;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.ImmersionBaseFragment;
import com.quavidor.sywl.syd.home.activity.SearchCommodityActivity;
import com.quavidor.sywl.syd.home.adapter.AdFragmentPagerAdapter;
import com.quavidor.sywl.syd.home.fragment.CommodityClassFragment;
import com.quavidor.sywl.syd.home.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab: a search bar, then a tab strip over the home feed and one page per product category
 * (the string array product_categories, "id,name" each).
 */
public class HomeFragment extends ImmersionBaseFragment {

    private HomePageFragment homePageFragment;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void initView() {
        View root = getView();
        root.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivitySkipUtil.skipToActivity(getActivity(), SearchCommodityActivity.class);
            }
        });
        String[] categories = getResources().getStringArray(R.array.product_categories);
        // One extra slot at index 0 is kept for the home feed. With 5 categories there are 6
        // titles and 6 pages.
        String[] titles = new String[categories.length + 1];
        List<BaseFragment> fragments = new ArrayList<>();
        titles[0] = getString(R.string.home_feed_title);
        homePageFragment = new HomePageFragment();
        fragments.add(homePageFragment);
        for (int i = 0; i < categories.length; i++) {
            // Splits on the first comma only: "3,Shoes, bags" gives the id "3" and the name
            // "Shoes, bags". An entry with no comma makes idAndName[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] idAndName = categories[i].split(",", 2);
            titles[i + 1] = idAndName[1];
            CommodityClassFragment fragment = new CommodityClassFragment();
            fragment.setCatetoryId(idAndName[0]);
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) root.findViewById(R.id.vp_home);
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new AdFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        ((TabLayout) root.findViewById(R.id.tablayout_home)).setupWithViewPager(viewPager);
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(getActivity()).transparentStatusBar().statusBarAlpha(0f).navigationBarAlpha(1f)
                .statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.text_blank).fullScreen(false)
                .fitsSystemWindows(true).removeSupportView().removeSupportAllView().init();
    }

    /** 回到前台时重新开始首页弹窗的动画 */
    public void onRestart() {
        // Skipped while the home feed fragment is not attached, for example before the pager has
        // added it.
        if (homePageFragment != null && homePageFragment.isAdded()) {
            homePageFragment.onResstart();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
    }
}
