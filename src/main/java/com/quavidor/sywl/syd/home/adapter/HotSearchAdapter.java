/*
 * Lists search keyword strings as one text row each, and reports taps by position to one optional
 * listener. Rows are read from the list kept in the constructor, the same one given to the base
 * adapter.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.syd.R;

import java.util.List;

public class HotSearchAdapter extends BaseRecyclerViewAdapter<String> {

    private Context mContext;
    private List<String> mDatas;

    public HotSearchAdapter(Context context, List<String> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        mContext = context;
        mDatas = dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A null list skips binding, while a null element is passed straight to setText.
        if (mDatas != null) {
            holder.setText(R.id.tv_search_keyword, mDatas.get(position));

            // Uses the position the holder's callback supplies, which shadows the bound one; taps
            // are dropped while no listener is set.
            holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
                @Override
                public void onRecyclerViewItemClick(View view, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set through setOnItemClickListener, and a later call replaces it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
