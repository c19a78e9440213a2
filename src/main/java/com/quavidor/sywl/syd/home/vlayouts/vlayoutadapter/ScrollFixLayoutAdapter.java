package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;

/**
 * A row fixed on the screen while the list scrolls.
 */
public class ScrollFixLayoutAdapter extends CommodityParticularsTuenAdapter {

    public ScrollFixLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count, R.layout.item_scroll_fix_layout);
    }
}
