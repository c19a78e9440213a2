package com.quavidor.sywl.syd;

import android.os.Looper;

import com.quavidor.sywl.apistub.ApiServer;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;

import java.io.IOException;
import java.time.Duration;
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
}
