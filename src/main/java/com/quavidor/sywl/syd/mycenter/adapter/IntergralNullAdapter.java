/*
 * vlayout section adapter that shows count rows of a fixed layout with no data bound to them. The
 * count comes from the constructor, and setCount replaces it and refreshes, so setCount(0) hides
 * the section and setCount(1) shows one row.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;

public class IntergralNullAdapter extends DelegateAdapter.Adapter<IntergralNullAdapter.ViewsHolder> {


    private Context mContext;

    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    //数量
    private int count = 0;

    /**
     * Default row params: full parent width, height 300 pixels.
     */
    public IntergralNullAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, 300));
    }

    public IntergralNullAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull
            RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned unchanged, so the caller chooses how this section is laid out.
        return layoutHelper;
    }

    @Override
    public ViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewsHolder(layoutInflater.inflate(R.layout.item_intergral_null_layout,
                parent, false));


    }

    /**
     * Nothing to bind: the inflated layout is shown as it is.
     */
    @Override
    public void onBindViewHolder(ViewsHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Any value is taken as given, since getItemCount returns it directly.
     */
    public void setCount( int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public class ViewsHolder extends RecyclerView.ViewHolder {

        public ViewsHolder(View itemView) {
            super(itemView);
        }
    }
}
