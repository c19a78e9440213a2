package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;

/**
 * A row fixed on the screen while the list scrolls.
 */
public class ScrollFixLayoutAdapter extends DelegateAdapter.Adapter<ScrollFixLayoutAdapter.ViewHolder> {

    private final LayoutHelper layoutHelper;
    private final LayoutInflater layoutInflater;
    private int count;

    public ScrollFixLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_scroll_fix_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
