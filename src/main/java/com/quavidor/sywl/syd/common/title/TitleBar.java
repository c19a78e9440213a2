/*
 * Builds a title bar in code: a left text view for a back icon or text, and a centred title, both
 * 48dp high. setImmersive adds top padding equal to the status bar height, so the content sits
 * below a transparent status bar. The setters write straight to the two views, and nothing is
 * stored between them.
 */
package com.quavidor.sywl.syd.common.title;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensato.abrahamcaijin.commonutil.AppSystemBarMgr;

/**
 * Title bar: a back button on the left and the title in the centre.
 */
public class TitleBar extends RelativeLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final int barHeight;

    public TitleBar(Context context) {
        super(context);
        // Converts 48dp to pixels once. On a screen with density 2.0 this gives 96px, and the left
        // view's padding is then 24px on each side.
        barHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        // The horizontal padding is a quarter of the bar height, so the back button's touch area
        // grows with the bar.
        leftView.setPadding(barHeight / 4, 0, barHeight / 4, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // Centred against the whole bar, not the space to the right of the back button, so a long
        // title can run over the left view.
        params.addRule(CENTER_HORIZONTAL);
        addView(titleView, params);
    }

    /** 沉浸式时让出状态栏的高度 */
    public void setImmersive(boolean immersive) {
        // Sets all four paddings at once, so any left, right or bottom padding set earlier is
        // reset to zero.
        setPadding(0, immersive ? AppSystemBarMgr.getStatusBarHeight(getContext()) : 0, 0, 0);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Puts the drawable to the left of any text from setLeftText. Passing 0 for the other three
     * sides clears them.
     */
    public void setLeftImageResource(int resId) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(int resId) {
        leftView.setText(resId);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
