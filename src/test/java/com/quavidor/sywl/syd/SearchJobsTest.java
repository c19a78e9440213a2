/*
 * Robolectric tests drive the product search screen and the keyword results screen against the
 * test API that setUp starts through AppHost. Each test builds its activities directly, types into
 * or clicks their views, and then waits on AppHost helpers until lists, toasts or dialogs reach
 * the expected state. The saved search history is removed before each test so history counts start
 * from nothing. The main looper is drained after each test so queued work does not carry into the
 * next one.
 */
package com.quavidor.sywl.syd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fensato.abrahamcaijin.commonutil.AppACache;
import com.quavidor.sywl.syd.home.activity.SearchCommodityActivity;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.SearchKeyWordsCommodityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.count;
import static com.quavidor.sywl.syd.AppHost.nextStarted;
import static com.quavidor.sywl.syd.AppHost.prices;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static com.quavidor.sywl.syd.AppHost.text;
import static com.quavidor.sywl.syd.AppHost.waitForCount;
import static com.quavidor.sywl.syd.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SearchJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startApi(0);
        // Clears the saved history under its cache key; without this, searches from an earlier
        // test would change the deduplication count asserted later.
        AppACache.get(RuntimeEnvironment.getApplication()).remove("histroy_search");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh search screen, types the word and presses search, then returns the activity
     * so callers can inspect what it started; it does not wait for any result.
     */
    private SearchCommodityActivity search(String word) throws Exception {
        SearchCommodityActivity search = Robolectric.buildActivity(SearchCommodityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        return search;
    }

    @Test
    public void searchEntryShowsHotWordsSuggestsAndKeepsHistory() throws Exception {
        SearchCommodityActivity search = Robolectric.buildActivity(SearchCommodityActivity.class).setup().get();
        // The hot word list fills asynchronously, so the test waits until it holds eight items
        // before typing.
        waitForCount(search.findViewById(R.id.rlv_hot_search), 8);
        ((EditText) search.findViewById(R.id.search_input)).setText("连衣");
        final View suggestions = search.findViewById(R.id.plmrlv_keywordlist);
        // Typing a partial word is expected to show two suggestions; isShown then checks that the
        // list is visible, not just filled.
        waitForCount(suggestions, 2);
        assertTrue(suggestions.isShown());

        search.findViewById(R.id.tv_search).performClick();
        // Pressing search must open the results screen with the word in the kewords extra and
        // finish the search screen.
        Intent results = nextStarted(search);
        assertEquals(SearchKeyWordsCommodityActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("连衣", results.getStringExtra("kewords"));
        assertTrue(search.isFinishing());

        // With the earlier search, this makes three searches, one of them repeated, so two
        // distinct words are saved; the settle calls let each save finish before the next screen
        // is built.
        search("面膜");
        AppHost.settle(50);
        search("连衣");
        AppHost.settle(50);
        // A new screen reads the saved history, expected as two entries with the latest search
        // first.
        search = Robolectric.buildActivity(SearchCommodityActivity.class).setup().get();
        RecyclerView history = (RecyclerView) search.findViewById(R.id.rlv_history_search);
        AppHost.settle(100);
        assertEquals("deduplicated", 2, history.getAdapter().getItemCount());
        assertEquals("newest first", "连衣", text(history.getChildAt(0).findViewById(R.id.tv_search_keyword)));

        // Deleting history asks for confirmation; the negative button is the one the test expects
        // to clear, after which both the adapter and the cache entry must be empty.
        search.findViewById(R.id.btn_delete_history).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getItemCount());
        assertNull(AppACache.get(search).getAsString("histroy_search"));
    }

    @Test
    public void emptySearchAsksForWords() throws Exception {
        // An empty word must show the prompt toast and start no activity.
        SearchCommodityActivity search = search("");
        assertEquals("亲,请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void resultsSortFilterSwitchAndLoadMore() throws Exception {
        // The results screen is built with the same extra the search screen sends, so it loads
        // results for that word.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchKeyWordsCommodityActivity.class)
                .putExtra("kewords", "领券");
        final SearchKeyWordsCommodityActivity results = Robolectric.buildActivity(SearchKeyWordsCommodityActivity.class, intent)
                .setup().get();
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.plmrlv_commoditylist);
        // The first page is expected to hold 20 items; their prices are kept as the default order
        // for the comparison after switching sorts.
        waitForCount(list, 20);
        final List<Float> unsorted = prices(list);
        String base = WrapUrl.baseUrl;
        // One load-more is sent while the base URL points elsewhere, then the URL is restored; the
        // list only has to reach 25 after the next load-more, so a failed page must not block
        // later paging.
        WrapUrl.baseUrl = "http://127.0.0.1:1";
        AppHost.loadMore(results.findViewById(R.id.srfl_refresh));
        AppHost.settle(1000);
        WrapUrl.baseUrl = base;
        // With the base URL restored, one load-more must grow the list from 20 to 25, and the
        // following one must report that there is no more data.
        AppHost.loadMore(results.findViewById(R.id.srfl_refresh));
        waitForCount(list, 25);
        AppHost.loadMore(results.findViewById(R.id.srfl_refresh));
        waitForToast("没有更多数据了");
        // Opening the filter panel by itself must not reload or drop the 25 loaded items.
        results.findViewById(R.id.rb_screen).performClick();
        AppHost.settle(300);
        assertEquals("opening the filter keeps the loaded pages", 25, count(list));

        // Sorting by price reloads from the first page: the condition waits for 20 items with the
        // first price at least the second, so descending order is expected, at least for the first
        // two items.
        results.findViewById(R.id.rb_price).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 20 && list.getChildCount() > 1 && prices(list).get(0) >= prices(list).get(1);
            }
        }, 10000);
        // Switching back to the default sort must restore exactly the price order recorded from
        // the first page.
        results.findViewById(R.id.rb_synthesize).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prices(list).equals(unsorted);
            }
        }, 10000);

        // Ticking the filter checkbox and submitting must reload the list to ten items.
        results.findViewById(R.id.rb_screen).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.cb_baoyou).performClick();
        filter.getContentView().findViewById(R.id.tv_sumbit).performClick();
        waitForCount(list, 10);

        // The layout manager type is read before and after the toggle, so the test holds whichever
        // layout the screen starts with.
        boolean grid = list.getLayoutManager() instanceof GridLayoutManager;
        results.findViewById(R.id.check_list_grid).performClick();
        AppHost.settle(100);
        assertTrue(grid != list.getLayoutManager() instanceof GridLayoutManager);
    }
}
