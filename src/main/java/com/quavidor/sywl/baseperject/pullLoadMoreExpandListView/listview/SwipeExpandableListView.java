/*
 * Does the closing in onInterceptTouchEvent on each ACTION_DOWN, before the list decides anything
 * about the gesture, and then leaves the event to the normal list handling.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreExpandListView.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * ExpandableListView of SwipeItemLayout rows: a new touch closes the row that is open, unless
 * it lands on that row.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public SwipeExpandableListView(Context context) {
        super(context);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Maps the touch to a child index: with first visible position 10, a touch on position
            // 12 is child 2. When the touch is off every row, pointToPosition gives -1 and the
            // index is out of range. touched is then null, so every open row closes.
            View touched = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            for (int i = 0; i < getChildCount(); i++) {
                SwipeItemLayout row = findSwipeItem(getChildAt(i));
                if (row != null && row.isOpen() && getChildAt(i) != touched) {
                    row.close();
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Searches depth-first, the view itself included, and returns the first SwipeItemLayout it
     * finds, or null.
     */
    private static SwipeItemLayout findSwipeItem(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
