/*
 * Shows a horizontally scrolling ad strip as one row of a vlayout section. The number of rows is
 * the count field, which setViewVisable sets to 1 or 0 to show or hide the strip. One
 * HorListAdapter, created in the constructor over dataList, feeds the inner RecyclerView of every
 * holder. setHorAdListData therefore refills that list in place and notifies only the inner
 * adapter. A tap on an inner item looks up the entry at that position in dataList and passes it to
 * the outer listener.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平滑动广告列表界面
 */
public class VhorAdListAdapter extends DelegateAdapter.Adapter<VhorAdListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Number of rows this section reports. The constructor value is used as given, and
     * setViewVisable then sets it to 1 or 0.
     */
    private int count;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    private ViewHolder mViewHolder;

    /**
     * This is the same list object that was handed to mHorListAdapter, so changing it in place
     * changes what the inner strip shows.
     */
    private List<AdListJson.DataBean.Data> dataList;
    private HorListAdapter mHorListAdapter;
    private OnItemOnClickListener mOnItemOnClickListener;

    public VhorAdListAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 300));

    }

    public VhorAdListAdapter(Context context, LayoutHelper layoutHelper, int count, RecyclerView
            .LayoutParams layoutParams) {
        this.mContext = context;
        this.count = count;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        layoutInflater = LayoutInflater.from(mContext);
        dataList = new ArrayList<>();
        // There is one inner adapter for the whole section, not one per holder.
        mHorListAdapter = new HorListAdapter(R.layout.item_hor_list_layout, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_home_hor_layout,
                        parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each holder's list gets a horizontal layout manager of its own once, as one instance
        // serves one list only. The inner adapter is attached again on each bind, and the item
        // click listener is replaced.
        if (holder.mRecyclerView.getLayoutManager() == null) {
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        holder.mRecyclerView.setAdapter(mHorListAdapter);
        // Setting the listener again on each bind replaces the one before it, since the inner
        // adapter is shared.
        mHorListAdapter.setOnItemClickListener(new BaseQuickAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes dataList directly, because the inner adapter is backed by
                // that same list.
                AdListJson.DataBean.Data data = dataList.get(i);
                if (mOnItemOnClickListener != null)
                    mOnItemOnClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 removes the strip from the section and 1 shows it once.
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rlv_hor_adlist);
        }
    }

    //设置适配器数据
    public void setHorAdListData(List<AdListJson.DataBean.Data> list) {
        // Clearing and refilling, rather than assigning a new list, keeps the inner adapter
        // pointing at the list it already holds.
        dataList.clear();
        dataList.addAll(list);
        mHorListAdapter.notifyDataSetChanged();
    }

    //显示或隐藏广告列表
    public void setViewVisable(boolean tag) {
        // Changing count and calling notifyDataSetChanged makes the section add or remove its
        // single row.
        if (tag) {
            count = 1;
            this.notifyDataSetChanged();
        } else {
            count = 0;
            this.notifyDataSetChanged();
        }
    }


    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mOnItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(AdListJson.DataBean.Data data);
    }
}
