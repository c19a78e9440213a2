/*
 * Shows ad images as a two-column grid nested inside one cell of a vlayout page. Each outer cell
 * holds a RecyclerView wired to the same GlidListAdapter and GridLayoutManager. Both share
 * dataList with this class, so setGridAdlistData refills the grid without changing the outer cell
 * count. setVisableView switches that count between 1 and 0, and a tap in the grid is passed out
 * through the registered listener with the tapped ad.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
 * 平铺式网格适配器（需要设置网格管理）
 */

public class GlidAdListAdapter extends DelegateAdapter.Adapter<GlidAdListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    private GlidListAdapter mHorListAdapter;
    private GridLayoutManager gridLayoutManager;
    private ViewHolder mViewHolder;
    /**
     * Same list instance handed to mHorListAdapter in the constructor; it is only cleared and
     * refilled, never replaced, so the inner adapter keeps seeing its contents.
     */
    private List<AdListJson.DataBean.Data> dataList;
    private VhorAdListAdapter.OnItemOnClickListener mOnItemOnClickListener;
    /**
     * Number of outer cells; starts at the constructor value and is later set to 1 or 0 by
     * setVisableView.
     */
    private int count;

    public GlidAdListAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Default cell params: full width and a height of 300 pixels.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300));
    }

    public GlidAdListAdapter(Context context, LayoutHelper layoutHelper, int count,
                             RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.count = count;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(mContext);
        // Inner grid state is built once here, with two columns, and reused by every bind instead
        // of being created per holder.
        gridLayoutManager = new GridLayoutManager(context, 2);
        dataList = new ArrayList<>();
        mHorListAdapter = new GlidListAdapter(R.layout.item_grild_list_layout, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GlidAdListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_home_grid_adlayout, parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GlidAdListAdapter.ViewHolder holder, int position) {
        // Attaches the shared grid and adapter to this holder's nested list, with nested scrolling
        // turned off for that inner list.
        holder.mRecyclerView.setLayoutManager(gridLayoutManager);
        holder.mRecyclerView.setAdapter(mHorListAdapter);
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // The listener is replaced on every bind; the position it receives indexes the inner
        // adapter's rows, which are the entries of dataList, so the ad passed on is the tapped
        // one.
        mHorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read at tap time, so a listener set after binding is still used; with none set,
                // taps are ignored.
                if (null != mOnItemOnClickListener) {
                    mOnItemOnClickListener.onItemClick(dataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Clears, then copies the given items, so the grid's contents are replaced, not appended to,
     * and only the inner adapter is notified. A null argument makes ArrayList.addAll throw after
     * the clear, leaving the grid empty.
     */
    public void setGridAdlistData(List<AdListJson.DataBean.Data> mDataList) {
        dataList.clear();
        dataList.addAll(mDataList);
        mHorListAdapter.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rlv_glid_adlist);
        }
    }

    /**
     * 暴露接口，设置是否显示view
     * @param isVisable 是否显示view   --------true 显示，false 不显示
     */
    public void setVisableView(boolean isVisable) {
        // Each branch resets count and refreshes the outer adapter, so the cell shows or hides
        // whatever count was before.
        if (isVisable) {
            count = 1;
            notifyDataSetChanged();
        } else {
            count = 0;
            notifyDataSetChanged();
        }
    }

    //view点击事件的接口
    public interface OnItemOnClickListener {
        void onItemClick(AdListJson.DataBean.Data data);
    }

    public void setOnItemOnClickListener(VhorAdListAdapter.OnItemOnClickListener listener) {
        mOnItemOnClickListener = listener;
    }

}
