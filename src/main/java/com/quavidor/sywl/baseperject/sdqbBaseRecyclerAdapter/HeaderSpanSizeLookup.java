/*
 * Tells a GridLayoutManager how many spans each adapter position takes: header or footer positions
 * take the configured span size, and every other position takes one.
 */
package com.quavidor.sywl.baseperject.sdqbBaseRecyclerAdapter;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private SdqLoadMoreOrPullBaseRecyclerAdater adapter;
    private int mSpanSize = 1;
    public HeaderSpanSizeLookup(SdqLoadMoreOrPullBaseRecyclerAdater adapter, int spanSize) {
        this.adapter=adapter;
        this.mSpanSize=spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter=adapter.isHeader(position)||adapter.isFooter(position);
        // For example, with spanSize 3 a header fills three spans while each ordinary item fills
        // one.
        return isHeaderOrFooter?mSpanSize:1;
    }
}
