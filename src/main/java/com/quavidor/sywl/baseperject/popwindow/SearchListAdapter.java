/*
 * Binds each string of the shared list into a row's text view and turns two kinds of tap into
 * position callbacks: a tap on the row's arrow view and a tap on the row itself. Listeners are
 * read when a tap happens, not when the row is bound, so they may be set before or after binding,
 * and a missing listener makes that tap do nothing. The list passed in is kept by reference, so a
 * caller that edits it and then notifies the adapter sees the new items.
 */
package com.quavidor.sywl.baseperject.popwindow;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.R;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;

import java.util.List;

public class SearchListAdapter extends BaseRecyclerViewAdapter<String> {
    private List<String> contents;
    private Context mContext;
    private OnArrowOnClickListener onArrowOnClickListener;
    private OnItemOnClickListener onItemOnClickListener;

    public SearchListAdapter(Context context, List<String> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        this.contents = dataSet;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // With a null list no text or listener is set, so the row keeps whatever its views already
        // held.
        if (contents != null) {
            holder.setText(R.id.tv_search_result, contents.get(position));

            // The arrow callback reports the position captured when the row was bound, while the
            // row callback below reports the position the holder hands to it.
            holder.setOnClickListener(R.id.tv_arrow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onArrowOnClickListener != null) {
                        onArrowOnClickListener.onClickArrow(position);
                    }
                }
            });

            holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {

                @Override
                public void onRecyclerViewItemClick(View view, int position) {
                    if (onItemOnClickListener != null) {
                        onItemOnClickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    public interface OnArrowOnClickListener {
        void onClickArrow(int position);
    }

    public interface OnItemOnClickListener {
        void onItemClick(int position);
    }

    public void setOnArrowOnClickListener(OnArrowOnClickListener listener) {
        this.onArrowOnClickListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        this.onItemOnClickListener = listener;
    }

}
