/*
 * Both methods share one decoration instance, which is what lets removeItemDecoration find and
 * remove it.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that can add and remove the spacing of the two-column product grid.
 */
public class CustomRecycleView extends RecyclerView {

    private final ItemDecoration gridDecoration = new ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Puts 4 dp on every side, so neighbouring items end up 8 dp apart; at density 2.75
            // that is 11 px per side.
            int space = Math.round(4 * view.getResources().getDisplayMetrics().density);
            outRect.set(space, space, space, space);
        }
    };

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 网格模式的间隔线 */
    public void addItemDecortion() {
        // Removing it first means repeated calls never stack the offsets.
        removeItemDecoration(gridDecoration);
        addItemDecoration(gridDecoration);
    }

    public void removeItemdoction() {
        removeItemDecoration(gridDecoration);
    }
}
