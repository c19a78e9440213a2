/*
 * Fluent status-bar setup: with creates a fresh builder, the setters record values, and init
 * writes them to the window. Colour setters resolve resource ids at once through ContextCompat, so
 * the activity must be usable when they are called. Nothing is applied before Lollipop, and dark
 * status-bar icons need Marshmallow.
 */
package com.quavidor.sywl.baseperject.ImmersionBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fluent status-bar helper: collect the settings, then init() applies them to the activity's
 * window.
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    /**
     * Fraction from 0 to 1 that darkens the status colour toward black; blend clamps values
     * outside that range.
     */
    private float statusBarAlpha;
    private float navigationBarAlpha;
    private boolean darkFont;
    private int flymeFontColor;
    private boolean fullScreen;
    /**
     * Applied to the first child of the content view in init.
     */
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** 透明状态栏 */
    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** 状态栏颜色向黑色变暗的程度，0 不变 */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** 仅魅族 Flyme 系统使用的状态栏字体颜色 */
    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        flymeFontColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** 本实现不添加假状态栏视图，无需移除 */
    public ImmersionBar removeSupportView() {
        return this;
    }

    public ImmersionBar removeSupportAllView() {
        return this;
    }

    /** 把设置应用到窗口 */
    public void init() {
        // setStatusBarColor and setNavigationBarColor exist only from API 21, so older devices
        // keep their defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(statusBarColor, statusBarAlpha));
        window.setNavigationBarColor(blend(Color.BLACK, 1 - navigationBarAlpha));
        // These flags lay the content out behind the status bar; fitsSystemWindows on the root
        // child then decides whether it is padded back down.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            // Insets are requested again so the changed fitsSystemWindows applies on the next
            // layout.
            content.getChildAt(0).requestApplyInsets();
        }
    }

    /**
     * Scales RGB by 1 - towardsBlack and raises alpha to at least towardsBlack times 255. For
     * example, white at 0.5 gives alpha 255 and each channel round(127.5) = 128, while transparent
     * at 0 stays fully transparent.
     */
    private static int blend(int color, float towardsBlack) {
        float keep = 1 - Math.max(0, Math.min(1, towardsBlack));
        return Color.argb(Math.max(Color.alpha(color), Math.round(255 * (1 - keep))),
                Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }

    /** 界面销毁时调用；本实现不持有资源 */
    public void destroy() {
    }
}
