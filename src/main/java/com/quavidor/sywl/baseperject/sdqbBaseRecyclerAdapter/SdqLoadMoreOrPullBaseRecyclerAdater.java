package com.quavidor.sywl.baseperject.sdqbBaseRecyclerAdapter;

import android.support.v7.widget.RecyclerView;

/**
 * List adapter with an optional header row first and an optional load-more footer row last.
 */
public abstract class SdqLoadMoreOrPullBaseRecyclerAdater<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected boolean hasHeader;
    protected boolean hasFooter;

    public boolean isHeader(int position) {
        return hasHeader && position == 0;
    }

    public boolean isFooter(int position) {
        return hasFooter && position == getItemCount() - 1;
    }
}
