/*
 * A vlayout section that shows a fixed number of rows, all inflated from the same item layout. The
 * caller supplies the row count and the layout helper, and the helper is handed back unchanged to
 * the delegate host. Binding fills in no views; it only records the holder that was bound last.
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
import com.quavidor.sywl.syd.bean.CommodityParticula;

public class CommodityParticularsCAdapter extends DelegateAdapter.Adapter<CommodityParticularsCAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper layoutHelper;
    private int count = 0;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Set to the most recently bound holder, so each bind overwrites the previous one.
     */
    private CommodityParticularsCAdapter.ViewHolder viewHolder;

    public CommodityParticularsCAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Default row params are full width and 300 px tall.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public CommodityParticularsCAdapter(Context context, LayoutHelper layoutHelper, int count,
                                        RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        // The count is fixed here, and nothing else in the class assigns it, so the item count
        // never changes after construction.
        this.count = count;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CommodityParticularsCAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommodityParticularsCAdapter.ViewHolder holder = new ViewHolder(
                layoutInflater.inflate(R.layout.item_commodity_par_commodity_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CommodityParticularsCAdapter.ViewHolder holder, int position) {
        this.viewHolder = holder;

    }

    @Override
    public int getItemCount() {

        // This returns the constructor's count as given, so a count of 0 shows an empty section.
        return count;
    }


    public void setData(CommodityParticula.Data data) {


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
