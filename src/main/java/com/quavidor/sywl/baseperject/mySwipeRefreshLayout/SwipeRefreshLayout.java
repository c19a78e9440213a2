/*
 * Adds no behaviour: both constructors forward to the support-library SwipeRefreshLayout, so it
 * works exactly like that widget under this package's name.
 */
package com.quavidor.sywl.baseperject.mySwipeRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pages' empty view: a support SwipeRefreshLayout.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
