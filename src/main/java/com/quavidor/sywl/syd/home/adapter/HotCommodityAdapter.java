/*
 * Binds ad entries as rows that show a name and an image, and reports row taps by position to one
 * optional listener. onBindViewHolder reads entries from the list kept in the constructor, which
 * is the same list handed to the base adapter.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;

import java.util.List;

public class HotCommodityAdapter extends BaseRecyclerViewAdapter<AdListJson.DataBean.Data> {

    private List<AdListJson.DataBean.Data> dataList;

    public HotCommodityAdapter(Context context, List<AdListJson.DataBean.Data> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        dataList = dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // If the list or the entry is null, the row is left unbound; otherwise the name goes to
        // tv_adname and the picture path to commodit_image.
        if (dataList != null) {
            AdListJson.DataBean.Data commodity = dataList.get(position);
            if (commodity != null) {
                holder.setText(R.id.tv_adname, commodity.getName());
                holder.setImageUri(R.id.commodit_image, commodity.getPic_path(), 0);
                // Forwards the position the holder's callback reports; when no listener is set,
                // taps do nothing.
                holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onRecyclerViewItemClick(View view, int position) {
                        if (onCommodityItemClickListener != null) {
                            onCommodityItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    public interface OnCommodityItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only one listener is held; each call to the setter replaces the previous one, and taps are
     * ignored while it is null.
     */
    private OnCommodityItemClickListener onCommodityItemClickListener;

    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        this.onCommodityItemClickListener = listener;
    }
}
