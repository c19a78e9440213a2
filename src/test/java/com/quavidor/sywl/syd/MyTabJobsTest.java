/*
 * Robolectric tests of the "my" tab and the screens opened from it. They cover login state and
 * logout, points with sign-in, tasks, history and mall, the collection and browse-history lists,
 * similar products, feedback, Alibc authorisation with cart and orders, and the cache, settings,
 * share and test rows. setUp starts the API, logs out locally, clears accredit_key and logs out of
 * AlibcLogin with empty callbacks, so each test begins signed out of both. Tests that need a user
 * call login(), which keeps the token for direct AppHost.post calls. Those calls set up server
 * state (collections, history, a server-side logout) and check results on the server after the UI
 * acts. On MainActivity, controller.pause().resume() is used to make the tab read the login state
 * again.
 */
package com.quavidor.sywl.syd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.mycenter.activity.FeedBackActivity;
import com.quavidor.sywl.syd.mycenter.activity.IntegralActivity;
import com.quavidor.sywl.syd.mycenter.activity.IntegralTheDetailActivity;
import com.quavidor.sywl.syd.mycenter.activity.MyCollectActivity;
import com.quavidor.sywl.syd.mycenter.activity.MyOrderActivity;
import com.quavidor.sywl.syd.mycenter.activity.SimilarityActivity;
import com.quavidor.sywl.syd.mycenter.activity.VisitRecordActivity;
import com.quavidor.sywl.syd.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.click;
import static com.quavidor.sywl.syd.AppHost.count;
import static com.quavidor.sywl.syd.AppHost.nextStarted;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static com.quavidor.sywl.syd.AppHost.text;
import static com.quavidor.sywl.syd.AppHost.waitForCount;
import static com.quavidor.sywl.syd.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MyTabJobsTest {

    private static final String MOBILE = "13712345678";
    /**
     * Set by login(); stays null in tests that never log in.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppHost.startApi(0);
        AppHost.logout();
        // Clears the stored Alibc authorisation flag that the authorisation test asserts on.
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), "accredit_key", false);
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            public void onSuccess(int loginResult) {
            }

            public void onFailure(int code, String msg) {
            }
        });
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login() throws Exception {
        token = AppHost.login(MOBILE);
    }

    private <A extends android.app.Activity> A start(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Polls for up to 10 s until the view is visible on screen.
     */
    private static void shown(final View view) throws Exception {
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown();
            }
        }, 10000);
    }

    /**
     * Confirms the most recent dialog through its tv_sumbit view; the logout, Alibc logout, cache
     * and notification confirmations all use it.
     */
    private static void clickDialogSubmit() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sumbit));
    }

    @Test
    public void myTabShowsTheLoginStateAndLogsOut() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(R.id.rl_no_login).isShown());
        login();
        // Pausing and resuming makes the tab check the session again after logging in behind its
        // back.
        controller.pause().resume();
        shown(main.findViewById(R.id.rl_login));
        // The number is masked to its first three and last four digits: 13712345678 becomes
        // 137****5678.
        assertEquals("137****5678", text(main.findViewById(R.id.tv_current_number)));

        // Ends the session on the server with the stored user_id, without the app knowing. On the
        // next resume the tab must drop to its not-logged-in panel with the expired-login toast.
        AppHost.post("/Api/User/logout.html", "user_id", (String) AppSharePreferenceMgr.get(main, "user_id", ""));
        controller.pause().resume();
        shown(main.findViewById(R.id.rl_no_login));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        login();
        controller.pause().resume();
        shown(main.findViewById(R.id.rl_login));
        click(main.findViewById(R.id.tv_go_unlogin));
        clickDialogSubmit();
        // The app's own logout, confirmed in its dialog, clears login_token. The server is then
        // asked about the old token and must answer code 10011.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "".equals(AppSharePreferenceMgr.get(RuntimeEnvironment.getApplication(), "login_token", ""));
            }
        }, 10000);
        assertEquals("10011", AppHost.post("/Api/User/getUserInfo.html", "token", token).get("code").getAsString());
    }

    /**
     * Walks only the attached children and returns the nth match, counting from 0; nth-- tests
     * before it decrements, so nth 1 skips the first match (1 becomes 0) and returns the second.
     */
    private static View row(RecyclerView list, int id, int nth) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && nth-- == 0) {
                return view;
            }
        }
        throw new AssertionError("no such row");
    }

    @Test
    public void pointsSignInTasksHistoryAndMall() throws Exception {
        login();
        // A browse record is added before the screen opens, so the browse task counts as done.
        AppHost.post("/Api/BrowseHistory/addBrowseHistory.html", "token", token, "product_id", "1002");
        IntegralActivity points = start(IntegralActivity.class);
        final RecyclerView list = (RecyclerView) points.findViewById(R.id.rlv_intergral);
        // Waits for the header and task rows, with the header showing a score of 0.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 4 && "0".equals(text(row(list, R.id.tv_current_integral_value, 0)));
            }
        }, 10000);
        // The header's mall link opens the points mall in the in-app web screen.
        click(row(list, R.id.tv_go_shopping_mall, 0));
        Intent headerMall = nextStarted(points);
        assertEquals(AdH5Activity.class.getName(), headerMall.getComponent().getClassName());
        assertEquals("积分兑换", headerMall.getStringExtra("ad_name"));
        assertTrue(headerMall.getStringExtra("ad_h5_url").startsWith("https://mall.example.com/score"));
        // The first sign-in gives 10 points; a second one the same day is refused.
        click(row(list, R.id.tv_signin, 0));
        waitForToast("签到成功，积分+10");
        click(row(list, R.id.tv_signin, 0));
        waitForToast("今天已经签到过了");
        // tasks after the sign-in row: share, browse, guide
        click(row(list, R.id.tv_go_intergral, 1));
        waitForToast("领取成功，积分+5");

        click(row(list, R.id.tv_go_intergral, 2));
        assertEquals(AdH5Activity.class.getName(), nextStarted(points).getComponent().getClassName());
        // The share task opens a list dialog; choosing its first item completes the share and pays
        // 10.
        click(row(list, R.id.tv_go_intergral, 0));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        waitForToast("领取成功，积分+10");
        // 25 is 10 for sign-in, 5 for browsing and 10 for sharing.
        assertEquals("25", AppHost.post("/Api/User/getUserInfo.html", "token", token)
                .getAsJsonObject("data").get("score").getAsString());

        click(points.findViewById(R.id.tv_right_title));
        IntegralTheDetailActivity history = Robolectric.buildActivity(IntegralTheDetailActivity.class,
                nextStarted(points)).setup().get();
        // The history lists one entry for each of the three awards.
        waitForCount(history.findViewById(R.id.rlv_integral), 3);

        // The my tab's points row opens the same mall URL.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.rl_intergral));
        Intent mall = nextStarted(controller.get());
        assertEquals(AdH5Activity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("ad_h5_url").startsWith("https://mall.example.com/score"));

        // After a server-side logout, the header's mall link must report the expired login, not
        // open the mall.
        AppHost.post("/Api/User/logout.html", "user_id", (String) AppSharePreferenceMgr.get(points, "user_id", ""));
        click(row(list, R.id.tv_go_shopping_mall, 0));
        waitForToast("登录已失效，请重新登录");
    }

    @Test
    public void aTaskNotDoneCanNotBeClaimed() throws Exception {
        login();
        IntegralActivity points = start(IntegralActivity.class);
        final RecyclerView list = (RecyclerView) points.findViewById(R.id.rlv_intergral);
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 4;
            }
        }, 10000);
        // No browse record is added here, so the browse task at index 1 is unfinished and claiming
        // it is refused.
        click(row(list, R.id.tv_go_intergral, 1));
        assertEquals("亲，您还未完成任务，不可以领取积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionsGroupDeleteAndSendSoldOutToSimilar() throws Exception {
        login();
        AppHost.post("/Api/ProductCollect/addCollect.html", "token", token, "product_id", "1001");
        AppHost.post("/Api/ProductCollect/addCollect.html", "token", token, "product_id", "1002");
        MyCollectActivity collect = start(MyCollectActivity.class);
        ExpandableListView list = (ExpandableListView) collect.findViewById(R.id.pmrv_visit_reco);
        // Two collected products on the same day form one date group holding two rows.
        waitForRows(list, 2);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View soldOut = rowOf(list, "雪纺连衣裙");
        // a tap on the right end of a closed row reaches the row, not the 删除 behind it
        AppHost.swipe(soldOut, soldOut.getWidth() - 10, 20, soldOut.getWidth() - 10, 20);
        Intent similar = nextStarted(collect);
        assertEquals(SimilarityActivity.class.getName(), similar.getComponent().getClassName());
        // The sold-out row sends its product id, 1001, to the similar-products screen.
        assertEquals("1001", similar.getStringExtra("product_id"));

        View row = rowOf(list, "针织开衫");
        // A right-to-left drag opens the row's hidden delete action. After idling, a tap at the
        // right end lands on that action, and the product must vanish from the server's collection
        // list.
        AppHost.swipe(row, row.getWidth() - 20, 20, 20, 20);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.swipe(row, row.getWidth() - 10, 20, row.getWidth() - 10, 20);
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !AppHost.post("/Api/ProductCollect/getCollectList.html", "token", token).toString().contains("针织开衫");
            }
        }, 10000);
    }

    /** runs until the first date group of the list holds n products */
    private static void waitForRows(final ExpandableListView list, final int n) throws Exception {
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first load finishes, so it is checked before
                // counting.
                return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == n;
            }
        }, 10000);
    }

    /**
     * Returns the whole row whose name view shows title, searching only the attached children.
     */
    private static View rowOf(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_commodity_name);
            if (name != null && title.equals(text(name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void browseHistoryListsTheViewedProductsAndClears() throws Exception {
        login();
        AppHost.post("/Api/BrowseHistory/addBrowseHistory.html", "token", token, "product_id", "1003");
        AppHost.post("/Api/BrowseHistory/addBrowseHistory.html", "token", token, "product_id", "1004");
        VisitRecordActivity visits = start(VisitRecordActivity.class);
        ExpandableListView list = (ExpandableListView) visits.findViewById(R.id.pmrv_visit_reco);
        waitForRows(list, 2);
        // Child 0 is the date-group header, so child 1 is the first product row.
        assertEquals("羊毛大衣", text(list.getChildAt(1).findViewById(R.id.tv_commodity_name)));
        // Clearing the history takes a confirmation; the server list must then no longer hold the
        // product.
        click(visits.findViewById(R.id.tv_delete_visitdecord));
        clickDialogSubmit();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !AppHost.post("/Api/Person/getProductBrowseHistory.html", "token", token).toString().contains("羊毛大衣");
            }
        }, 10000);
    }

    @Test
    public void similarCouponsListAndLoadTheNextPage() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarityActivity.class).putExtra("product_id", "1002");
        SimilarityActivity similar = Robolectric.buildActivity(SimilarityActivity.class, intent).setup().get();
        View list = similar.findViewById(R.id.plmrlv_commoditylist);
        waitForCount(list, 3);
        // Loading more past the three similar products gives the no-more-data toast and adds no
        // rows.
        AppHost.loadMore(similar.findViewById(R.id.srfl_refresh));
        waitForToast("没有更多数据了");
        assertEquals(3, count(list));
    }

    @Test
    public void feedbackNeedsTextAndIsSent() throws Exception {
        login();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // An empty submission is refused with a toast before anything is sent.
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("反馈内容不能为空，请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("搜索很好用");
        click(feedback.findViewById(R.id.tv_submit));
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // Element 1 of the last feedback entry recorded by the API must be the typed text.
        assertEquals("搜索很好用", AppHost.api.feedback.get(AppHost.api.feedback.size() - 1)[1]);
    }

    @Test
    public void taobaoAuthorisationOrdersAndCart() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Without a user logged in, the authorisation view signs in to Alibc at once and stores
        // accredit_key true. A second tap asks for confirmation and signs out, storing false. Both
        // toasts end with a space.
        click(main.findViewById(R.id.taobao_accredit));
        assertEquals("登录成功 ", ShadowToast.getTextOfLatestToast());
        assertEquals(true, AppSharePreferenceMgr.get(main, "accredit_key", false));
        click(main.findViewById(R.id.taobao_accredit));
        clickDialogSubmit();
        assertEquals("登出成功 ", ShadowToast.getTextOfLatestToast());
        assertEquals(false, AppSharePreferenceMgr.get(main, "accredit_key", true));

        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.rl_no_accredit).isShown());
        click(main.findViewById(R.id.tv_accredit_btn));
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());
        WebView cart = (WebView) main.findViewById(R.id.wv_goucart);
        // Authorising from the cart page loads the Alibc cart URL into the cart WebView.
        assertEquals(AlibcMyCartsPage.URL, shadowOf(cart).getLastLoadedUrl());

        MyOrderActivity orders = start(MyOrderActivity.class);
        WebView page = (WebView) orders.findViewById(R.id.wv_myorder);
        // The orders page only has to start with the Alibc orders URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AlibcMyOrdersPage.URL));
    }

    @Test
    public void cacheSettingsShareAndTestRow() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 600 KB is 614400 bytes. That is under one megabyte whether it is counted in units of
            // 1024 or 1000, so the size label must start with 0. and must not read 0.0M.
            out.write(new byte[600 * 1024]);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(text(main.findViewById(R.id.tv_cache_size)).startsWith("已产生0."));
        assertFalse(text(main.findViewById(R.id.tv_cache_size)).equals("已产生0.0M缓存"));
        click(main.findViewById(R.id.clear_ram));
        clickDialogSubmit();
        // Clearing the cache resets the label to 0.0M and deletes the file.
        assertEquals("已产生0.0M缓存", text(main.findViewById(R.id.tv_cache_size)));
        assertFalse(junk.exists());

        click(main.findViewById(R.id.clock));
        clickDialogSubmit();
        // The notification row, once confirmed, opens the system notification settings for the
        // app.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        click(main.findViewById(R.id.share));
        // The share row offers four choices.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

        click(main.findViewById(R.id.test));
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        // Building TestActivity enqueues a download; the host of the last request recorded by the
        // shadow DownloadManager is checked.
        Robolectric.buildActivity(TestActivity.class, test).setup();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("img03.apphost.example",
                shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().getHost());
        click(main.findViewById(R.id.rl_collect));
        // With no user logged in, the collection row sends the user to the login screen.
        assertEquals(LoginToActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
