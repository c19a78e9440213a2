/*
 * Shows one ad image per entry, with default_img as the fallback drawable, and reports row taps by
 * position to one optional listener. The constructor keeps a reference to the same list given to
 * the base adapter, and onBindViewHolder reads entries from that list.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;

import java.util.List;

public class HorAdAdapter extends BaseRecyclerViewAdapter<AdListJson.DataBean.Data> {

    private List<AdListJson.DataBean.Data> dataList;

    public HorAdAdapter(Context context, List<AdListJson.DataBean.Data> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        dataList = dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Binding is skipped when the list or the entry is null; the picture path goes to
        // setImageUriDef with default_img as the default drawable.
        if (dataList != null) {
            AdListJson.DataBean.Data commodity = dataList.get(position);
            if (commodity != null) {
                holder.setImageUriDef(R.id.commodit_image, commodity.getPic_path(), R.drawable.default_img);
                // Passes on the position from the holder's callback, not the captured one; if no
                // listener is set, the tap does nothing.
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
     * Each call to the setter replaces this listener, and null turns taps off.
     */
    private OnCommodityItemClickListener onCommodityItemClickListener;

    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        this.onCommodityItemClickListener = listener;
    }
}
