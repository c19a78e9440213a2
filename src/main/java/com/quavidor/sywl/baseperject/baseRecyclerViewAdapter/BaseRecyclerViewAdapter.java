/*
 * Base adapter that inflates every row from the one layout id and leaves binding to subclasses.
 */
package com.quavidor.sywl.baseperject.baseRecyclerViewAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One-layout list adapter over a list kept by reference: subclasses change that list and call
 * notifyDataSetChanged.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDataSet;
    private final int mItemViewLayoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> dataSet, int itemViewLayoutId) {
        this.mContext = context;
        this.mDataSet = dataSet;
        this.mItemViewLayoutId = itemViewLayoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves the attaching to RecyclerView.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mItemViewLayoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The list is the caller's own object, so changes made
        // through it show only after a notify call.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);
}
