package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;

/**
 * A header row that sticks to the top above the product list.
 */
public class StickyLayoutAdapter extends CommodityParticularsTuenAdapter {

    public StickyLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count, R.layout.item_sticky_layout);
    }
}
