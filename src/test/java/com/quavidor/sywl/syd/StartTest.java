/*
 * A Robolectric test follows app start-up from the splash screen to the main screen and checks the
 * visible bottom tab labels and the first two category tabs. collectTexts gathers every visible
 * text in the main window so the labels can be found wherever they sit in the layout.
 */
package com.quavidor.sywl.syd;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Walks the view tree depth first and appends the text of each TextView that isShown reports
     * as visible. Groups are always descended, but hidden text inside them is skipped.
     */
    static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void splashOpensTheMainScreenWithItsTabsAndCategories() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits before moving on, so the looper is advanced by three seconds to let it
        // start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash started, so any extras it passed
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // containsAll ignores order and extra texts; the collected list is the failure message,
        // showing what was actually found.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "购物车", "我的")));
        TabLayout categories = (TabLayout) main.findViewById(R.id.tablayout_home);
        assertEquals("精选", categories.getTabAt(0).getText());
        assertEquals("女装", categories.getTabAt(1).getText());
    }
}
