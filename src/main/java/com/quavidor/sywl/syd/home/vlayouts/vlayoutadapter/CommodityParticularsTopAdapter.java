/*
 * A vlayout section that draws a title bar holding a back view and three tabs. Each holder builds
 * its own tabs when it is constructed and reports newly selected positions 0 to 2 to
 * OnTabClickListener. onBindViewHolder pushes both views below the status bar on API 23 and above
 * and sends back clicks to OnBackListener. The last bound holder is kept in viewHolder so that
 * setTabScrollPosition and setTopTitleAlpha can drive the bar from outside, which means a bind
 * must have happened before either of them is called.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;
import com.fensato.abrahamcaijin.commonutil.AppSystemBarMgr;

public class CommodityParticularsTopAdapter extends DelegateAdapter.Adapter<CommodityParticularsTopAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper layoutHelper;
    private int count = 0;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Overwritten on each bind. Both public setters at the bottom of the class dereference it.
     */
    private ViewHolder viewHolder;
    int index;

    public CommodityParticularsTopAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public CommodityParticularsTopAdapter(Context context, LayoutHelper layoutHelper, int count,
                                          RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                layoutInflater.inflate(R.layout.item_commodity_title_top_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The status bar height in pixels becomes the top margin of both views.
        int height = AppSystemBarMgr.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams tvlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams tblayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top margin is set; for a status bar 72 px tall, both views start 72 px below
        // the top of the row.
        tvlayoutParams.setMargins(0, height, 0, 0);
        tblayoutParams.setMargins(0, height, 0, 0);
        this.viewHolder = holder;
        // Below API 23 the views keep the params from their layout file. On newer versions these
        // fresh params replace the XML ones entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.tvBack.setLayoutParams(tvlayoutParams);
            holder.tablayout.setLayoutParams(tblayoutParams);
        }
        // The back listener is looked up at click time, so it can be set after binding.
        holder.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackListener != null) {
                    mOnBackListener.onBack();
                }
            }
        });
    }

    public interface OnBackListener {
        void onBack();
    }

    /**
     * This stays null until setOnBackListener is called, and back clicks do nothing while it is
     * null.
     */
    private OnBackListener mOnBackListener;

    public void setOnBackListener(OnBackListener onBackListener) {
        this.mOnBackListener = onBackListener;
    }

    public interface OnTabClickListener {
        void onTab(int position);
    }

    /**
     * This stays null until setOnTabPositionListener is called, and tab selections go unreported
     * while it is null.
     */
    private OnTabClickListener mOnTabClickListener;

    public void setOnTabPositionListener(OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }


    @Override
    public int getItemCount() {
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tablayout)
        TabLayout tablayout;
        @Bind(R.id.tv_back)
        TextView tvBack;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tablayout = (TabLayout) itemView.findViewById(R.id.tablayout);
            // Tabs are added in this order, which fixes their positions at 0, 1 and 2.
            TabLayout.Tab tabOne = tablayout.newTab().setText("置顶");
            tablayout.addTab(tabOne);
            tablayout.addTab(tablayout.newTab().setText("详情"));
            tablayout.addTab(tablayout.newTab().setText("推荐"));
            // The listener is added after the tabs, and TabLayout selects the first tab added to
            // an empty bar, so that first selection of position 0 is never reported.
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each selected position from 0 to 2 is forwarded unchanged. Reselecting the
                    // current tab reports nothing, because onTabReselected is empty.
                    if (tab.getPosition() == 0 && mOnTabClickListener != null) {
                        mOnTabClickListener.onTab(0);
                    } else if (tab.getPosition() == 1 && mOnTabClickListener != null) {
                        mOnTabClickListener.onTab(1);
                    } else if (tab.getPosition() == 2 && mOnTabClickListener != null) {
                        mOnTabClickListener.onTab(2);
                    }
                }


                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }


                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }


    }

    /**
     * setScrollPosition moves the indicator and updates the selected text without selecting the
     * tab, so it does not trigger onTabSelected. A false flag hides the whole bar with GONE.
     */
    public void setTabScrollPosition(int position, boolean isVisable) {
        viewHolder.tablayout.setScrollPosition(position, 0, true);
        if (isVisable) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * View alpha ranges from 0, fully transparent, to 1, fully opaque.
     */
    public void setTopTitleAlpha(float alpha) {
        viewHolder.itemView.setAlpha(alpha);
    }
}
