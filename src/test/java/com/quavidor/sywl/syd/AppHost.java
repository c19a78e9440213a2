package com.quavidor.sywl.syd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavidor.sywl.apistub.ApiServer;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: the API stand-in in this process, and the main looper run while the app
 * waits for it.
 */
public final class AppHost {

    public static ApiServer api;

    private AppHost() {
    }

    /** starts the stand-in once (port 0: any free port) and points WrapUrl's setting at it */
    public static ApiServer startApi(int port) throws IOException {
        if (api == null) {
            System.setProperty("java.awt.headless", "true");
            api = new ApiServer(port);
        }
        WrapUrl.baseUrl = api.baseUrl();
        return api;
    }

    /** runs the main looper, 50 ms of app time a step, until done holds (or fails after timeoutMs) */
    public static void runUntil(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** runs the main looper for about ms of real time, letting replies arrive */
    public static void settle(long ms) throws Exception {
        final long end = System.currentTimeMillis() + ms;
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        }, ms + 1000);
    }

    /** the first view of that type under root, depth first */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the texts of the shown TextViews under root */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(root, texts);
        return texts;
    }

    /** the item count of the list at or under view, 0 without an adapter */
    public static int count(View view) {
        RecyclerView list = find(view, RecyclerView.class);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** the prices the shown rows of the list at or under view show: the post-coupon one, else the row's price */
    public static List<Float> prices(View view) {
        RecyclerView list = find(view, RecyclerView.class);
        List<Float> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View price = list.getChildAt(i).findViewById(R.id.tv_quan_price);
            prices.add(Float.valueOf(text(price != null ? price : list.getChildAt(i).findViewById(R.id.tv_commodity_price))));
        }
        return prices;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** pulls a support SwipeRefreshLayout: Robolectric draws no frames, so do the spinner's part */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** runs until the activity has started another one, and returns its intent */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        }, 10000);
        return next[0];
    }

    /** runs until the list at or under view has n items */
    public static void waitForCount(final View view, final int n) throws Exception {
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(view) == n;
            }
        }, 10000);
    }

    public static void waitForToast(final String text) throws Exception {
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
    }

    /** a finger drag on view from y0 to y1, in ten moves */
    public static void drag(View view, float y0, float y1) {
        swipe(view, 100, y0, 100, y1);
    }

    /** a finger on view from (x0, y0) to (x1, y1), in ten moves; the same point twice is a tap */
    public static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** scrolls the list under layout to its end, then pulls up for the next page */
    public static void loadMore(View layout) {
        find(layout, RecyclerView.class).scrollBy(0, 100000);
        drag(layout, layout.getHeight() * 0.8f, layout.getHeight() * 0.2f);
    }

    /** logs mobile in at the stand-in, as NewLoginActivity does, and keeps the login the way the app keeps it */
    public static String login(String mobile) throws Exception {
        JsonObject code = post("/Api/Mobile/getMobileCode.html", "mobile", mobile);
        String codeToken = code.getAsJsonObject("data").get("token").getAsString();
        JsonObject login = post("/Api/User/login.html", "token", codeToken, "code", api.lastCode(mobile));
        JsonObject data = login.getAsJsonObject("data");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        AppSharePreferenceMgr.put(app, "login_token", data.get("token").getAsString());
        AppSharePreferenceMgr.put(app, "user_id", data.get("user_id").getAsString());
        AppSharePreferenceMgr.put(app, "phone_number", mobile);
        return data.get("token").getAsString();
    }

    public static void logout() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        for (String key : new String[]{"login_token", "user_id", "phone_number"}) {
            AppSharePreferenceMgr.remove(app, key);
        }
    }

    /** a signed request to the stand-in, straight from the test */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("mch_id", "100001");
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("sign", ParamsSortUtils.keySort(params));
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(api.baseUrl() + path).post(body.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** a tap, then the main looper runs (ButterKnife's click debouncing re-arms on it) */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
