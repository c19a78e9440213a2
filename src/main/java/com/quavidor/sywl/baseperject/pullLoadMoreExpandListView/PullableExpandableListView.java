/*
 * Implements Pullable for an ExpandableListView, so a pull container can ask whether a pull is
 * allowed.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreExpandListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that tells whether it is at its top or its end.
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // It is at the top when it can no longer scroll up. An empty list counts as being both at
        // the top and at the end.
        return getCount() == 0 || !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return getCount() == 0 || !canScrollVertically(1);
    }
}
