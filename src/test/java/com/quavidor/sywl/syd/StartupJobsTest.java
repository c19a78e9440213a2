/*
 * Robolectric tests check what application start-up configures and the jobs that follow it: the
 * splash picture download, the version update offer with its download and install, the routing of
 * push broadcasts, and the double-back exit. Each test starts the test API through AppHost and
 * drains the main looper afterwards. mainWithVersion changes the served version entry for the
 * lifetime of one main screen only and restores it in finally, so later tests see the original
 * values. push sends a push broadcast whose extraMap JSON carries the open type, open method, URL
 * and category that the receiver routes on.
 */
package com.quavidor.sywl.syd;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fensato.abrahamcaijin.commonutil.AppFileMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.task.DownloadFileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.click;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartupJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startApi(0);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startUpSetsTheServicesUpAndRequestsCarryThePushId() {
        // These settings come from application start-up, which runs before the test, so no
        // activity has to be built to read them.
        assertEquals(CacheMode.REQUEST_FAILED_READ_CACHE, OkGo.getInstance().getCacheMode());
        assertEquals(1, OkGo.getInstance().getRetryCount());
        assertEquals(app.getCacheDir().getAbsolutePath(), AppFileMgr.CACHE_DIRECTORY);
        assertEquals("YOUR_TAOKE_PID", AlibcTradeSDK.getTaokeParams().pid);
        String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertNotNull(pushId);
        // Request parameters from the main screen must carry the push device id under
        // aliyun_push_id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(pushId, main.getCommHttpParmas().get("aliyun_push_id"));
    }

    @Test
    public void theSplashPictureIsFetchedOnceAndShownNextTime() throws Exception {
        // Removing both preference keys makes the first splash behave as if no picture was ever
        // saved, so it shows its default image, whose width is 48.
        AppSharePreferenceMgr.remove(app, "screen_key");
        AppSharePreferenceMgr.remove(app, "splash_pic_key");
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(48, splashWidth(first));
        // A one-slot array lets the anonymous Callable store the service intent it finds, since it
        // can only capture final locals.
        final Intent[] service = new Intent[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                service[0] = shadowOf(app).getNextStartedService();
                return service[0] != null;
            }
        }, 10000);
        assertEquals(DownloadFileService.class.getName(), service[0].getComponent().getClassName());
        // The IntentService is run by hand on that intent; the picture key is then polled until it
        // holds a value, which marks the download as saved.
        Robolectric.buildIntentService(DownloadFileService.class, service[0]).create().handleIntent();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(AppSharePreferenceMgr.get(app, "splash_pic_key", ""));
            }
        }, 10000);
        // A second splash must now show the downloaded picture, 300 pixels wide, instead of the
        // 48-pixel default.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("the stand-in's 300 x 200 picture", 300, splashWidth(next));
    }

    private static int splashWidth(SplashActivity splash) {
        return ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Serves the given version and download URL, builds a main screen and lets its version check
     * run for 1500 of settle time, then restores the old values in finally, even if building
     * fails. The returned activity keeps whatever dialog the check opened.
     */
    private MainActivity mainWithVersion(String version, String url) throws Exception {
        JsonObject v = AppHost.api.data.getAsJsonObject("version");
        String oldVersion = v.get("version").getAsString();
        String oldUrl = v.get("download_url").getAsString();
        v.addProperty("version", version);
        v.addProperty("download_url", url);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHost.settle(1500);
            return main;
        } finally {
            v.addProperty("version", oldVersion);
            v.addProperty("download_url", oldUrl);
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Storage write permission is granted first, so the flow under test is the one where the
        // permission is already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Serving version 2 brings up the offer, while serving 1 opens none in
        // noOfferWhenTheAppIsCurrent.
        MainActivity main = mainWithVersion("2", "/download/app.apk");
        final Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        click(offer.findViewById(R.id.tv_sumbit));
        // Accepting starts the download in a progress dialog; the condition waits for a different,
        // showing dialog without the progress bar, which is the one shown once the download is
        // done.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != offer && latest.isShowing() && latest.findViewById(R.id.number_progress_bar) == null;
            }
        }, 10000);
        // Confirming that dialog must start a view intent with the package archive type and a
        // content URI, not a file URI.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sumbit));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void aFailedDownloadOffersARetry() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download URL points where nothing is served, so the download is expected to fail and
        // show an AlertDialog.
        mainWithVersion("2", "http://127.0.0.1:1/app.apk");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sumbit));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest instanceof android.support.v7.app.AlertDialog && latest.isShowing();
            }
        }, 15000);
        final Dialog failed = ShadowDialog.getLatestDialog();
        // Its positive button retries, which must lead to a new failure AlertDialog rather than
        // leaving the same one showing.
        click(((android.support.v7.app.AlertDialog) failed).getButton(Dialog.BUTTON_POSITIVE));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != failed && latest instanceof android.support.v7.app.AlertDialog && latest.isShowing();
            }
        }, 15000);
    }

    @Test
    public void noOfferWhenTheAppIsCurrent() throws Exception {
        // The latest dialog is recorded first, so the test passes only if the version check opens
        // no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        mainWithVersion("1", "/download/app.apk");
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private void push(String type, String openType, String openMethod) {
        // The extraMap JSON is assembled by hand; when openMethod is null the open_method field is
        // left out entirely, giving {"open_type":"ACTIVITY","open_url":...} rather than an empty
        // field.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION).setPackage(app.getPackageName()).putExtra("type", type)
                .putExtra("title", "年货节").putExtra("summary", "满减")
                .putExtra("extraMap", "{\"open_type\":\"" + openType + (openMethod == null ? "" : "\",\"open_method\":\"" + openMethod)
                        + "\",\"open_url\":\"https://act.example.com/1212\",\"ad_category_id\":\"22\"}"));
        // Idling the looper delivers the broadcast and runs whatever the receiver posts before the
        // test reads the started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedPushOpensItsScreen() {
        // An opened push with method URL goes to the H5 screen with open_url, and method
        // APPLICATION goes to the ad class screen with the category id. The NONE type and an empty
        // type both fall back to the splash screen.
        push("opened", "ACTIVITY", "URL");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdH5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://act.example.com/1212", intent.getStringExtra("ad_h5_url"));
        push("opened", "ACTIVITY", "APPLICATION");
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("ad_id"));
        push("opened", "NONE", "");
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        push("opened", "", "");
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushClickedWithNoActionReachesItsScreenRunningOrNot() throws Exception {
        // With the app running, a no-action click starts two activities, the main screen and the
        // H5 screen; a set is used so their start order does not matter.
        push("clicked_no_action", "ACTIVITY", "URL");
        java.util.Set<String> started = new java.util.HashSet<>();
        started.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        started.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(MainActivity.class.getName(), AdH5Activity.class.getName())),
                started);
        push("clicked_no_action", "ACTIVITY", null);
        assertNull("a push without open_method opens nothing", shadowOf(app).getNextStartedActivity());

        // An empty running-process list makes the app look not running, so the click must launch
        // the splash instead. The ad id then travels from the splash to the main screen, which
        // opens the ad screen.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        push("clicked_no_action", "ACTIVITY", "APPLICATION");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent main = AppHost.nextStarted(splash);
        assertEquals("22", main.getStringExtra("ad_id"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent ad = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AdClassActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("年货节", ad.getStringExtra("ad_name"));
        // Pausing and resuming the main screen, as when coming back from the ad screen, must not
        // open the ad a second time.
        controller.pause().resume();
        assertNull("back from the ad screen stays on the main screen", shadowOf(controller.get()).getNextStartedActivity());
        // An empty open type with no method still brings up the splash screen.
        push("clicked_no_action", "", null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceOnTheMainScreenExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit hint toast and leaves the screen open; the
        // second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
