/*
 * Holder whose setters find children by id through getView and return this, so calls can be
 * chained in onBindViewHolder. Images load through Glide into the target ImageView. A row-click
 * hook reports the adapter position at click time.
 */
package com.quavidor.sywl.baseperject.baseRecyclerViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.ViewHolder;

/**
 * Row holder (cached child lookups from ViewHolder) with setters for text, images (through Glide), visibility
 * and clicks.
 */
public class RecyclerViewHolder extends ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Casts the found view, so an id whose view is not a TextView throws ClassCastException.
     */
    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public RecyclerViewHolder setImageUri(int viewId, String url) {
        return setImageUri(viewId, url, 0);
    }

    /** @param res 占位和出错时的图片，0 为不设 */
    public RecyclerViewHolder setImageUri(int viewId, String url, int res) {
        ImageView view = (ImageView) getView(viewId);
        // With res 0, Glide loads with no placeholder or error image; otherwise res shows while
        // the image loads and when loading fails.
        if (res == 0) {
            Glide.with(view.getContext()).load(url).into(view);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(res).error(res).into(view);
        }
        return this;
    }

    /**
     * Same as setImageUri(viewId, url, defRes).
     */
    public RecyclerViewHolder setImageUriDef(int viewId, String url, int defRes) {
        return setImageUri(viewId, url, defRes);
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** 点击整行时回调当前位置 */
    public void setOnRecyclerViewItemClickListener(final OnRecyclerViewItemClickListener listener) {
        // Sets the row view's single click listener, so any later setOnClickListener on itemView
        // replaces this one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the listener is set, so it
                // stays right after items move. It can be RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                listener.onRecyclerViewItemClick(v, getAdapterPosition());
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onRecyclerViewItemClick(View view, int position);
    }
}
