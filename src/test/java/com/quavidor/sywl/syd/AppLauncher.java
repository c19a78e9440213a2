/*
 * Starts the app end to end for a manual look. It reads api_base_url and starts the local
 * ApiServer on that URL's port. It runs SplashActivity until it finishes, then builds MainActivity
 * from the intent the splash screen launched. After about four seconds of real time for API
 * replies, it prints the texts in the main window and draws the decor view into
 * target/main-screen.png. The qualifiers fix a 360-by-720 dp xhdpi screen so each run draws the
 * same layout.
 */
package com.quavidor.sywl.syd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API stand-in on the port that api_base_url names,
 * runs SplashActivity through to MainActivity, prints the main screen's texts and writes its
 * picture to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        AppHost.startApi(base.getPort());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test relies on the splash screen finishing itself after it starts the next one. It
        // polls for up to ten seconds while its delays and API calls run.
        AppHost.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        }, 10000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records the started intent but starts nothing, so MainActivity is built here
        // from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.settle(4000);
        View screen = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(screen, texts);
        System.out.println("Main screen texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen picture: target/main-screen.png");
    }
}
