/*
 * Keeps only an open flag and shows it by shifting the content left by the total width of the
 * actions. Nothing animates, and the content does not follow the finger. The gesture is judged on
 * lift, from the horizontal distance since the down event. close() is what SwipeExpandableListView
 * calls on the other rows.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreExpandListView.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose first child is its content and whose other children are actions behind it on the
 * right (e.g. a delete button). A swipe to the left reveals them; a swipe right or close() hides
 * them.
 */
public class SwipeItemLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private boolean open;
    private View content;
    private int actionsWidth;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child in the XML; after the move it is the last child.
        content = getChildAt(0);
        // 内容放到最上层，盖住后面的操作按钮
        removeView(content);
        addView(content);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Lays the actions out from the right edge leftwards, in child order. A 300 px row with
        // actions 80 and 60 wide puts them at 220..300 and 160..220, so actionsWidth is 140 and an
        // open row shifts the content by -140.
        int x = right - left;
        actionsWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View action = getChildAt(i);
            if (action != content) {
                x -= action.getMeasuredWidth();
                actionsWidth += action.getMeasuredWidth();
                action.layout(x, 0, x + action.getMeasuredWidth(), action.getMeasuredHeight());
            }
        }
        // Applied again so an open row stays fully open after its size changes.
        applyState();
    }

    private void applyState() {
        content.setTranslationX(open ? -actionsWidth : 0);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        applyState();
    }

    public void close() {
        open = false;
        applyState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Takes the gesture only once the horizontal move passes the touch slop, and then stops
        // the parent list from intercepting the rest of it.
        boolean swiping = ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
        if (swiping) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A lift within the slop in either direction leaves the state unchanged. Returning true
        // keeps the events coming.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            if (dx < -touchSlop) {
                open();
            } else if (dx > touchSlop) {
                close();
            }
        }
        return true;
    }
}
