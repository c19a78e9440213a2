/*
 * Checks the shared helper classes under Robolectric with the application context: request
 * signing, phone checks, typed preferences, the disk cache, intent extras, the activity stack and
 * the double-back exit. Each test builds its own data and asserts only on what the helpers return
 * or do. The stack test clears the stack first so earlier additions cannot shift which activities
 * get finished. The exit test moves the shadow clock to step past the exit interval.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both maps hold the same three pairs in different insertion orders. b also has sign, an empty
     * user_id and a null version. Equal results therefore show that keySort orders keys
     * alphabetically and drops those entries. The expected MD5 input shows pairs are joined as
     * key=value with &, and the Integer 2 is written as "2".
     */
    @Test
    public void signatureSortsKeysAndSkipsSignAndEmptyValues() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("timestamp", "1500000000000");
        a.put("mch_id", "100001");
        a.put("api_version", 2);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("api_version", 2);
        b.put("mch_id", "100001");
        b.put("timestamp", "1500000000000");
        b.put("sign", "old");
        b.put("user_id", "");
        b.put("version", null);
        assertEquals(ParamsSortUtils.keySort(a), ParamsSortUtils.keySort(b));
        assertEquals(md5("api_version=2&mch_id=100001&timestamp=1500000000000"), ParamsSortUtils.keySort(a));
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, two digits per byte, so 32 characters. %02x prints a
     * byte argument unsigned, so -1 becomes ff. Checked exceptions become an AssertionError, so
     * the test fails.
     */
    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Accepted: eleven digits with a leading 1. Rejected: ten digits, a leading 2, a trailing
     * letter, and null, which returns false rather than throwing.
     */
    @Test
    public void phoneValidation() {
        assertTrue(AppValidationMgr.isPhone("13800138000"));
        assertFalse(AppValidationMgr.isPhone("1380013800"));
        assertFalse(AppValidationMgr.isPhone("23800138000"));
        assertFalse(AppValidationMgr.isPhone("1380013800a"));
        assertFalse(AppValidationMgr.isPhone(null));
    }

    /**
     * get returns a value typed like the default. A null put stores an empty string, so device_id
     * reads "" and not the default "x". After remove, the default comes back.
     */
    @Test
    public void preferencesAreTypedLikeTheDefaultAndRemovable() {
        AppSharePreferenceMgr.put(context, "accredit_key", true);
        AppSharePreferenceMgr.put(context, "user_id", "7");
        AppSharePreferenceMgr.put(context, "device_id", null);
        assertEquals(true, AppSharePreferenceMgr.get(context, "accredit_key", false));
        assertEquals("7", AppSharePreferenceMgr.get(context, "user_id", ""));
        assertEquals("", AppSharePreferenceMgr.get(context, "device_id", "x"));
        AppSharePreferenceMgr.remove(context, "user_id");
        assertEquals("", AppSharePreferenceMgr.get(context, "user_id", ""));
    }

    /**
     * A second AppACache.get sees what the first instance wrote, so entries live in shared
     * storage. getAsString gives null for a missing or removed key.
     */
    @Test
    public void diskCacheRoundTrip() {
        AppACache cache = AppACache.get(context);
        assertNull(cache.getAsString("histroy_search"));
        cache.put("histroy_search", "[{\"name\":\"鞋\"}]");
        assertEquals("[{\"name\":\"鞋\"}]", AppACache.get(context).getAsString("histroy_search"));
        cache.remove("histroy_search");
        assertNull(cache.getAsString("histroy_search"));
    }

    /**
     * Extras arrive as strings: the Integer 12 becomes "12". A null value still adds its key,
     * holding a null string.
     */
    @Test
    public void extrasGoInAsStringsAndToleratesNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", 12);
        params.put("share_url", null);
        AppActivitySkipUtil.skipAnotherActivity(activity, Activity.class, params);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("12", started.getStringExtra("product_id"));
        assertTrue(started.hasExtra("share_url"));
        assertNull(started.getStringExtra("share_url"));
    }

    /**
     * Pushed in order 0 to 3. removeStackTopTwo finishes the last two pushed, a[3] and a[2].
     * removeMainToTopActivity then finishes everything above the first pushed. Removing a[0] twice
     * must not throw.
     */
    @Test
    public void activityStackRemovesToMainAndTopTwo() {
        AppDavikActivityMgr stack = AppDavikActivityMgr.getScreenManager();
        stack.removeAllActivity();
        Activity[] a = new Activity[4];
        for (int i = 0; i < a.length; i++) {
            a[i] = Robolectric.buildActivity(Activity.class).create().get();
            stack.addActivity(a[i]);
        }
        stack.removeStackTopTwo();
        assertTrue(a[3].isFinishing() && a[2].isFinishing());
        assertFalse(a[1].isFinishing());
        stack.removeMainToTopActivity();
        assertTrue(a[1].isFinishing());
        assertFalse(a[0].isFinishing());
        stack.removeActivity(a[0]);
        stack.removeActivity(a[0]);
    }

    /**
     * The first press only shows the toast. After the clock passes EXIT_INTERVAL, the next press
     * counts as a first press again. A third press right after it, inside the interval, finishes
     * the activity.
     */
    @Test
    public void backTwiceWithinTheIntervalExits() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppExit2Back.exitApp(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppExit2Back.EXIT_INTERVAL + 1));
        AppExit2Back.exitApp(activity);
        assertFalse(activity.isFinishing());
        AppExit2Back.exitApp(activity);
        assertTrue(activity.isFinishing());
    }
}
