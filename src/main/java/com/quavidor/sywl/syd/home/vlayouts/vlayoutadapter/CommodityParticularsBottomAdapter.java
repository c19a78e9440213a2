/*
 * Adds a block of items, each inflated from the commodity bottom layout, to a vlayout
 * DelegateAdapter and places them with the supplied layout helper. The item count is fixed at
 * construction, since no method changes it. Binding only records the holder, so items show the
 * layout as inflated.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;

public class CommodityParticularsBottomAdapter extends DelegateAdapter.Adapter<CommodityParticularsBottomAdapter.ViewHolder> {
    private RecyclerView.LayoutParams layoutParams;
    private int count;
    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ViewHolder viewHolder;
    public CommodityParticularsBottomAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Defaults to full-width rows 300 pixels high before delegating.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public CommodityParticularsBottomAdapter(Context context, LayoutHelper layoutHelper, int count, RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CommodityParticularsBottomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_commodity_bottom_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommodityParticularsBottomAdapter.ViewHolder holder, int position) {
        // Only the last bound holder is kept; no view in it is filled here.
        viewHolder = holder;

    }

    @Override
    public int getItemCount() {
        // Returns the constructor's count unchanged, so a count of 0 hides this block.
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TabLayout tabLayout;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
