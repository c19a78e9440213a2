/*
 * Exercises the base module's widgets in a plain Activity under Robolectric: the pull-to-refresh
 * list, bottom tabs tied to a ViewPager, the drawn progress bar, the dialog builders, a list
 * inside a ScrollView, the popup builder and the loading view. setUp gives each test a resumed,
 * themed activity. idle() advances the main looper two seconds so posted layout and delayed work
 * finish before assertions. Touch and pull gestures come from AppHost. The progress test switches
 * to native graphics so drawn pixels can be read back.
 */
package com.quavidor.sywl.baseperject;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavidor.sywl.baseperject.bottom.BottomTabView;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.loadview.UserInterface;
import com.quavidor.sywl.baseperject.mydialog.AccedCommonDialog;
import com.quavidor.sywl.baseperject.mydialog.ClockSettingDialog;
import com.quavidor.sywl.baseperject.mydialog.DeleteCacheCommonDialog;
import com.quavidor.sywl.baseperject.mydialog.DeleteVisitRecordCommonDialog;
import com.quavidor.sywl.baseperject.mydialog.InstallNewVersionDialog;
import com.quavidor.sywl.baseperject.mydialog.MessageConfirmDialog;
import com.quavidor.sywl.baseperject.mydialog.NumberProgressDialog;
import com.quavidor.sywl.baseperject.mydialog.OpenSettingCommonDialog;
import com.quavidor.sywl.baseperject.mydialog.VersionDialog;
import com.quavidor.sywl.baseperject.popwindow.CommonPopWindow;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomListView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.AppHost;
import com.quavidor.sywl.syd.common.custom.CommonDialog;
import com.quavidor.sywl.syd.common.custom.CommonEditDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWidgetsTest {

    private Activity activity;

    /**
     * setup() drives the activity through create, start and resume. The AppCompat theme is applied
     * afterwards so views built in the tests resolve AppCompat attributes.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    /**
     * idleFor moves the looper clock forward and runs everything due within two seconds, so
     * delayed posts complete as well as queued ones.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Thirty rows of 100 pixels in an 800-pixel-high list give 3000 pixels of content. The list
     * can scroll 2200 pixels, so a 100-pixel scroll stays far from the end.
     */
    @Test
    public void pullListRefreshesAndLoadsMoreThenResets() throws Exception {
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(480, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // calls[0] counts refreshes and calls[1] counts load-more requests. An array lets the
        // anonymous listener update them.
        final int[] calls = new int[2];
        list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        idle();
        SwipeRefreshLayout swipe = AppHost.find(list, SwipeRefreshLayout.class);
        // A downward drag from y=50 to y=700 must put the layout into refreshing. AppHost.pull
        // then fires the layout's own listener, which must reach onRefresh exactly once.
        AppHost.drag(swipe, 50, 700);
        assertTrue(swipe.isRefreshing());
        AppHost.pull(swipe);
        assertEquals(1, calls[0]);
        // Ends the refresh so the scroll checks below start from an idle list.
        list.setPullLoadMoreCompleted();

        RecyclerView recyclerView = AppHost.find(list, RecyclerView.class);
        recyclerView.scrollBy(0, 100);
        assertEquals(0, calls[1]);
        // Scrolling 5000 pixels stops at the end of the 2200-pixel range and must request exactly
        // one more page.
        recyclerView.scrollBy(0, 5000);
        assertEquals(1, calls[1]);
        assertTrue(list.isLoadMore());
        // A small scroll up and back reaches the end again while the first load is still marked
        // running. That must not send a second request.
        recyclerView.scrollBy(0, -10);
        recyclerView.scrollBy(0, 10);
        assertEquals("no second load while one runs", 1, calls[1]);
        list.setPullLoadMoreCompleted();
        assertFalse(list.isLoadMore());
        // Once setPullLoadMoreCompleted clears the flag, the same small scroll at the end asks for
        // the next page.
        recyclerView.scrollBy(0, -10);
        recyclerView.scrollBy(0, 10);
        assertEquals(2, calls[1]);
    }

    /**
     * Three empty pages with finger paging turned off. A tab tap must still move the pager, and
     * setCurrentItem must move the selection.
     */
    @Test
    public void bottomTabsFollowThePagerAndThePagerFollowsATap() {
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }
        });
        // setNoScroll blocks only swiping. The tap below still changes pages.
        pager.setNoScroll(true);
        BottomTabView tabs = new BottomTabView(activity);
        List<BottomTabView.TabItemView> items = new ArrayList<>();
        for (String title : Arrays.asList("首页", "购物车", "我的")) {
            // Each tab gets an unselected and a selected color and icon. The selected color is
            // compared at the end.
            items.add(new BottomTabView.TabItemView(activity, title, android.R.color.darker_gray,
                    android.R.color.holo_red_light, android.R.drawable.star_off, android.R.drawable.star_on));
        }
        tabs.setTabItemViews(items);
        tabs.setUpWithViewPager(pager);
        // setUpWithViewPager selects the tab of the pager's current page, which starts at 0.
        assertTrue(items.get(0).isSelected());

        items.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(items.get(2).isSelected());
        assertFalse(items.get(0).isSelected());

        pager.setCurrentItem(1);
        assertTrue(items.get(1).isSelected());
        assertFalse(items.get(2).isSelected());
        // The resolved holo_red_light color. The selected tab's text must use it and an unselected
        // tab's text must not.
        int selected = activity.getResources().getColor(android.R.color.holo_red_light);
        assertEquals(selected, AppHost.find(items.get(1), TextView.class).getCurrentTextColor());
        assertNotEquals(selected, AppHost.find(items.get(0), TextView.class).getCurrentTextColor());
    }

    /**
     * On a 200-by-20 view, a scale of 0.5 fills up to x=100, so x=60 is filled and x=140 is empty.
     * Scales above 1, infinity included, must draw a full bar (x=190 filled). Negative and NaN
     * scales must draw an empty bar (x=10 empty). Native graphics mode makes the canvas produce
     * real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressBarFillsToItsFractionAndClampsAtTheEnds() {
        CustomProgressView view = new CustomProgressView(activity);
        // The view is never attached to a window, so it is laid out by hand to the 200-by-20 size
        // the pixel checks rely on.
        view.layout(0, 0, 200, 20);
        view.setScales(0.5f, "");
        int filled = pixel(view, 60);
        int empty = pixel(view, 140);
        assertNotEquals(filled, empty);
        view.setScales(3f, "");
        assertEquals(filled, pixel(view, 190));
        view.setScales(Float.POSITIVE_INFINITY, "");
        assertEquals(filled, pixel(view, 190));
        view.setScales(-1f, "");
        assertEquals(empty, pixel(view, 10));
        view.setScales(Float.NaN, "");
        assertEquals(empty, pixel(view, 10));
    }

    /**
     * Draws the whole view into a fresh ARGB bitmap and reads one pixel at row 3, inside the
     * 20-pixel height. Each call redraws, so it reflects the latest setScales.
     */
    private static int pixel(View view, int x) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, 3);
    }

    /**
     * Each builder gets a title, one custom view and no buttons. Every dialog must show the title,
     * hold exactly one child in its custom frame, and hide its button container.
     * NumberProgressDialog is left out of the button check. CommonEditDialog also takes an input
     * text.
     */
    @Test
    public void dialogsShowTheirTitleAndCustomViewAndHideTheirButtons() {
        List<Dialog> dialogs = Arrays.asList(
                new AccedCommonDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new ClockSettingDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new DeleteCacheCommonDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new DeleteVisitRecordCommonDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new InstallNewVersionDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new MessageConfirmDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new NumberProgressDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new OpenSettingCommonDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new VersionDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new CommonDialog.Builder(activity, false).title("标题").customView(new TextView(activity)).build(),
                new CommonEditDialog.Builder(activity, false).title("标题").customView(new TextView(activity))
                        .inputContentText("abc").build());
        for (Dialog dialog : dialogs) {
            TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            assertEquals(View.VISIBLE, title.getVisibility());
            assertEquals("标题", title.getText().toString());
            assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.fl_custom_content)).getChildCount());
            if (!(dialog instanceof NumberProgressDialog)) {
                assertEquals(View.GONE, dialog.findViewById(R.id.rl_button_container).getVisibility());
            }
        }
    }

    /**
     * A ScrollView measures its child with unbounded height. The list must still measure tall
     * enough to lay out all five rows as children.
     */
    @Test
    public void wrapContentListInsideAScrollViewShowsEveryRow() {
        ScrollView scroll = new ScrollView(activity);
        CustomListView list = new CustomListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("1", "2", "3", "4", "5")));
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(scroll, new ViewGroup.LayoutParams(480, 800));
        idle();
        assertEquals(5, list.getChildCount());
    }

    /**
     * create must call getChildView once, with the inflated view and its layout id. That same view
     * must become the popup's content, and finding tv_search_result in it proves
     * item_search_listlayout was inflated.
     */
    @Test
    public void popupBuilderInflatesOnceAndHandsTheViewOver() {
        final List<View> handed = new ArrayList<>();
        CommonPopWindow pop = new CommonPopWindow.Builder(activity)
                .setView(R.layout.item_search_listlayout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopWindowstyle)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        assertEquals(R.layout.item_search_listlayout, layoutResId);
                        handed.add(view);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        assertEquals(1, handed.size());
        assertSame(handed.get(0), pop.getContentView());
        assertTrue(handed.get(0).findViewById(R.id.tv_search_result) != null);
    }

    /**
     * A click does nothing until setLoadError installs the error state. The next click must call
     * showLoadingView on the given UserInterface and then onReload, in that order. A further click
     * must not reload, so one error allows one reload.
     */
    @Test
    public void loadingViewErrorStateCallsBackReload() {
        LoadingView loadingView = new LoadingView(activity);
        final List<String> events = new ArrayList<>();
        loadingView.setOnLoadingViewCallBack(new LoadingView.LoadingViewCallBack() {
            @Override
            public void onReload(LoadingView view) {
                events.add("reload");
            }

            @Override
            public void onGoToHomePage() {
            }

            @Override
            public void onContactService() {
            }
        });
        loadingView.performClick();
        assertTrue("no reload before an error", events.isEmpty());
        loadingView.setLoadError(new UserInterface() {
            public void showContentView(boolean withAnim) {
            }

            public void showLoadingView(boolean withAnim) {
                events.add("loading");
            }

            public void showEmptyView(boolean withAnim) {
            }

            public void showLoadingErrorView() {
            }

            public boolean showContentViewWhenFirstEnter() {
                return false;
            }

            public boolean showLoadingViewWhenFirstEnter() {
                return false;
            }

            public void dismissLoadingView(boolean withAnim) {
            }
        });
        loadingView.performClick();
        assertEquals(Arrays.asList("loading", "reload"), events);
        loadingView.performClick();
        assertEquals("one error, one reload", 2, events.size());
    }
}
