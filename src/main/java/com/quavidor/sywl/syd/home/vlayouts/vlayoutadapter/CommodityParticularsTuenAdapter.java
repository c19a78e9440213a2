/*
 * A vlayout section that inflates count rows of one fixed layout and binds no data to them. The
 * public constructor uses item_commodity_tuen_layout, and the protected one lets subclasses such
 * as ScrollFixLayoutAdapter choose another layout. setCount changes how many rows are shown: 0
 * hides the section and 1 shows a single row.
 */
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
 * A section of count rows of one layout: by default the row that heads the product's detail
 * pictures, shown once count is set to 1.
 */
public class CommodityParticularsTuenAdapter extends DelegateAdapter.Adapter<CommodityParticularsTuenAdapter.ViewHolder> {

    private final LayoutHelper layoutHelper;
    private final LayoutInflater layoutInflater;
    private final int layoutId;
    /**
     * The only state that can change; it sets how many rows the section has.
     */
    private int count;

    public CommodityParticularsTuenAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, R.layout.item_commodity_tuen_layout);
    }

    /** 显示 count 行 layoutId 布局的区块 */
    protected CommodityParticularsTuenAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutId = layoutId;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent but is added
        // by the RecyclerView, not by the inflater.
        return new ViewHolder(layoutInflater.inflate(layoutId, parent, false));
    }

    /**
     * Left empty: the rows show only the static content of the layout.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // Without this call the section keeps showing the old number of rows until something else
        // refreshes it.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
