/*
 * Robolectric tests that drive the home screen of MainActivity on a fixed 360x720dp screen. They
 * cover the product feed with its paging, end-of-data and pull-to-refresh, and a category tab's
 * sorting, filters and offline retry. They also cover the ad tiles that start other screens, and
 * AdClassActivity and AdH5Activity built straight from intents. setUp starts the API through
 * AppHost and blocks until the first feed page and the activity popup are on screen, so every test
 * begins from a loaded home page. Waits go through AppHost's polling helpers (runUntil,
 * waitForCount, waitForToast), each with its own timeout, not fixed sleeps.
 */
package com.quavidor.sywl.syd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.count;
import static com.quavidor.sywl.syd.AppHost.find;
import static com.quavidor.sywl.syd.AppHost.nextStarted;
import static com.quavidor.sywl.syd.AppHost.prices;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static com.quavidor.sywl.syd.AppHost.text;
import static com.quavidor.sywl.syd.AppHost.waitForCount;
import static com.quavidor.sywl.syd.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed screen qualifiers keep the drag distances and page offsets, which are computed from
 * view widths and heights, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeJobsTest {

    /**
     * Built fresh in setUp for each test, so state such as a dismissed popup or a scrolled list
     * never carries over.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The API is started before the activity is built, because setup() runs create, start and
        // resume, and the readiness check below expects the feed to load from it.
        AppHost.startApi(0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 10000 ms until four things hold at once: the feed has its first page of
        // 20 rows, the horizontal strip has rows, and both the activity popup and its inner layout
        // are visible.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(main.findViewById(R.id.plmrlv_commodity)) == 20
                        && count(main.findViewById(R.id.rlv_horizontal_list)) > 0
                        && main.findViewById(R.id.activity_popwindow).isShown()
                        && main.findViewById(R.id.activity_layout).isShown();
            }
        }, 10000);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-arm before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFeedShowsItsSectionsPagesAndRefreshes() throws Exception {
        assertTrue(main.findViewById(R.id.homepage_banner).isShown());
        assertEquals("热门推荐", text(main.findViewById(R.id.tv_hot_search_title)));
        assertEquals(4, count(main.findViewById(R.id.rlv_ad_commodity)));
        assertEquals(4, count(main.findViewById(R.id.rlv_horizontal_list)));
        assertTrue(main.findViewById(R.id.activity_layout).isShown());
        // The delete view closes the whole popup container, not just the inner layout asserted
        // visible just above.
        main.findViewById(R.id.tv_delete_activity).performClick();
        assertFalse(main.findViewById(R.id.activity_popwindow).isShown());

        View products = main.findViewById(R.id.plmrlv_commodity);
        RecyclerView list = find(products, RecyclerView.class);
        View screen = main.getWindow().getDecorView();
        // Up to 25 drags, each from 75% to 25% of the window height with a 100 ms settle, stopping
        // as soon as the feed passes 20. The cap ends the loop if page 2 never loads, and the
        // assertion below then reports it.
        for (int i = 0; i < 25 && count(products) < 25; i++) {
            AppHost.drag(screen, screen.getHeight() * 0.75f, screen.getHeight() * 0.25f);
            AppHost.settle(100);
        }
        // 25 is page one's 20 rows plus 5 from page two.
        assertEquals("a finger's swipes load page 2", 25, count(products));
        // A short upward scroll and then a very long downward one bring the list to its end again;
        // the feed must answer with the no-more-data toast and keep its 25 rows.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        waitForToast("没有更多数据了");
        assertEquals(25, count(products));
        // The scroll indicator sends the list back to the top; the 200 ms settle lets that scroll
        // finish before the first visible position is read.
        main.findViewById(R.id.ll_scroll_indicator).performClick();
        AppHost.settle(200);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Pulling to refresh reloads from page one, so the count falls from 25 back to 20.
        AppHost.pull((SwipeRefreshLayout) main.findViewById(R.id.srefresh));
        waitForCount(products, 20);
    }

    /**
     * Selects the tab, then searches the pager's children for a category page (one holding
     * rg_search_check) whose left edge equals tab times the pager width. The pager keeps
     * neighbouring pages attached, so the left-edge check picks the page that is actually at that
     * index; with a pager 1080 px wide, tab 1's page has left 1080.
     */
    private View categoryPage(int tab) throws Exception {
        ((TabLayout) main.findViewById(R.id.tablayout_home)).getTabAt(tab).select();
        AppHost.settle(300);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.rg_search_check) != null && page.getLeft() == pager.getWidth() * tab) {
                return page;
            }
        }
        throw new AssertionError("no category page shown");
    }

    @Test
    public void categoryTabSortsFiltersAndRetriesOffline() throws Exception {
        // The category list's first load shows five products.
        final View page = categoryPage(1);
        final View list = page.findViewById(R.id.plmrlv_commoditylist);
        waitForCount(list, 5);
        page.findViewById(R.id.rb_screen).performClick();
        page.findViewById(R.id.rb_price).performClick();
        // After the price sort the first three prices must be in non-increasing order, e.g. 89.0,
        // 59.9, 12.5; fewer than three prices keeps the wait going.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Float> p = prices(page.findViewById(R.id.plmrlv_commoditylist));
                return p.size() >= 3 && p.get(0) >= p.get(1) && p.get(1) >= p.get(2);
            }
        }, 10000);

        // The filter is a PopupWindow, not a child of the page, so it is taken from the shadow
        // application as the latest popup shown.
        page.findViewById(R.id.rb_screen).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.cb_taobao).performClick();
        filter.getContentView().findViewById(R.id.tv_sumbit).performClick();
        // Ticking cb_taobao and submitting narrows the list to two products.
        waitForCount(list, 2);

        // The current network info is saved so it can be put back. With no active network and the
        // base URL pointing at port 1 on loopback, any reload, even one that still goes out,
        // cannot succeed, and the page must show its no-network panel.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        String base = WrapUrl.baseUrl;
        WrapUrl.baseUrl = "http://127.0.0.1:1";
        page.findViewById(R.id.rb_synthesize).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.rl_no_network).isShown();
            }
        }, 10000);
        // Both are restored before tapping refresh; left as they were, the retry would fail again
        // and the wait below would time out.
        WrapUrl.baseUrl = base;
        shadowOf(cm).setActiveNetworkInfo(online);
        page.findViewById(R.id.tv_refresh_btn).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isShown() && count(list) > 0 && !page.findViewById(R.id.rl_no_network).isShown();
            }
        }, 10000);

        // A second filter, cb_baoyou, leaves no matching products, so the list is waited down to
        // zero rows.
        page.findViewById(R.id.rb_screen).performClick();
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.cb_baoyou).performClick();
        filter.getContentView().findViewById(R.id.tv_sumbit).performClick();
        waitForCount(list, 0);
    }

    @Test
    public void adTilesOpenTheirPages() throws Exception {
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.rlv_ad_commodity);
        // The first hot tile opens AdClassActivity and passes the ad's name and id as string
        // extras.
        hot.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(AdClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("美食节", intent.getStringExtra("ad_name"));
        assertEquals("24", intent.getStringExtra("ad_id"));

        RecyclerView strip = (RecyclerView) main.findViewById(R.id.rlv_horizontal_list);
        // The second strip tile opens the in-app web screen with that ad's URL.
        strip.getChildAt(1).performClick();
        intent = nextStarted(main);
        assertEquals(AdH5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://brand.example.com/b", intent.getStringExtra("ad_h5_url"));

        // This image starts a plain ACTION_VIEW intent with the URL as its data, not an in-app
        // activity.
        main.findViewById(R.id.iv_left_activityone).performClick();
        intent = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://act.example.com/new", intent.getDataString());
    }

    @Test
    public void adClassShowsItsCategoryTabsAndSwitchesGrid() throws Exception {
        // Built directly with the same extras the hot tile passes, since Robolectric records
        // started activities without running them.
        Intent intent = new Intent(main, AdClassActivity.class).putExtra("ad_name", "女装专场").putExtra("ad_id", "22");
        final AdClassActivity ad = Robolectric.buildActivity(AdClassActivity.class, intent).setup().get();
        final TabLayout tabs = (TabLayout) ad.findViewById(R.id.tablayout_class);
        // Waits for the two category tabs loaded for ad id 22: an all tab followed by the category
        // itself.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 2;
            }
        }, 10000);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("女装", tabs.getTabAt(1).getText());
        assertEquals("女装专场", text(ad.findViewById(R.id.tv_title_name)));
        final RecyclerView list = (RecyclerView) ad.findViewById(R.id.plmrlv_commoditylist);
        waitForCount(list, 5);
        final View page = ad.getWindow().getDecorView();
        // The default order is saved so the test can tell that the price sort changed it and that
        // the composite sort brings it back exactly.
        final List<Float> unsorted = prices(page.findViewById(R.id.plmrlv_commoditylist));
        ad.findViewById(R.id.rb_screen).performClick();
        ad.findViewById(R.id.rb_price).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !prices(page.findViewById(R.id.plmrlv_commoditylist)).equals(unsorted);
            }
        }, 10000);
        ad.findViewById(R.id.rb_synthesize).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prices(page.findViewById(R.id.plmrlv_commoditylist)).equals(unsorted);
            }
        }, 10000);
        // Records the current layout type so the toggle is checked for flipping it in either
        // direction, whatever the screen starts with.
        boolean grid = list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager;
        ad.findViewById(R.id.rb_check_list_grid).performClick();
        AppHost.settle(200);
        // instanceof binds tighter than !=, so this compares the old and new grid flags as
        // booleans.
        assertTrue(grid != list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
    }

    @Test
    public void webPageShowsItsTitleAndWalksBack() throws Exception {
        Intent intent = new Intent(main, AdH5Activity.class).putExtra("ad_name", "双十二狂欢")
                .putExtra("ad_h5_url", "https://act.example.com/1212");
        AdH5Activity h5 = Robolectric.buildActivity(AdH5Activity.class, intent).setup().get();
        assertEquals("双十二狂欢", text(h5.findViewById(R.id.tv_title_name)));
        android.webkit.WebView web = (android.webkit.WebView) h5.findViewById(R.id.wv_ad_h5);
        // The activity loads the ad_h5_url extra into its WebView while it is created.
        assertEquals("https://act.example.com/1212", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("https://act.example.com/1212/detail");
        // With web history to go back to, the cancel view steps back in the page and the activity
        // must stay open; once history is empty, the back key finishes it.
        shadowOf(web).setCanGoBack(true);
        h5.findViewById(R.id.tv_cancel).performClick();
        assertFalse(h5.isFinishing());
        shadowOf(web).setCanGoBack(false);
        h5.onBackPressed();
        assertTrue(h5.isFinishing());
    }
}
