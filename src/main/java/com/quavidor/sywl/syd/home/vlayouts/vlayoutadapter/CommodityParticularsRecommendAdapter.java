/*
 * A vlayout section that lists recommended goods, built from RecommendListJson.Data entries.
 * setRecommendList appends each page to mData, copies its size into count and refreshes, so
 * getItemCount follows the list. onBindViewHolder fills the holder's ButterKnife-bound views from
 * the entry at position, loads its image through Glide, and attaches a click listener that passes
 * that entry to the registered OnItemOnClickListener.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.RecommendListJson;

import java.util.ArrayList;
import java.util.List;

public class CommodityParticularsRecommendAdapter extends DelegateAdapter.Adapter<CommodityParticularsRecommendAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Kept equal to mData.size() by setRecommendList. It starts at 0, so the section stays empty
     * until a first non-empty list arrives.
     */
    private int count = 0;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Created once in the constructor and only ever appended to.
     */
    private List<RecommendListJson.Data> mData;

    public CommodityParticularsRecommendAdapter(Context context, LayoutHelper layoutHelper) {
        // Default row params are full width and 300 px tall.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public CommodityParticularsRecommendAdapter(Context context, LayoutHelper layoutHelper,
                                                RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CommodityParticularsRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommodityParticularsRecommendAdapter.ViewHolder holder = new ViewHolder(
                layoutInflater.inflate(R.layout.item_new_adcommodity_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CommodityParticularsRecommendAdapter.ViewHolder holder, int position) {
        // The variable is final so that the anonymous click listener below can capture the entry
        // for this position.
        final RecommendListJson.Data datap;
        if (mData != null) {
            datap = mData.get(position);
            // Holders are recycled, so the listener is replaced on every bind; a click then
            // reports the entry shown at that moment, not the one from an earlier bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener registered after
                    // binding still receives clicks.
                    if (onItemOnClickListener != null) {
                        onItemOnClickListener.onItemClick(datap);
                    }
                }
            });
            if (datap != null) {
                holder.tvCommodityDeciption.setText(datap.getTitle());
                holder.tvCommodityPrice.setText(datap.getCoupon_price());
                holder.tvDiscouponValue.setText(datap.getCoupon_money());
                Glide.with(mContext).load(datap.getImg()).into(holder.ivCommoidtyImg);
                // Concatenating with an empty string turns the market price into text before it
                // reaches setText.
                holder.tvYuanjia.setText("" + datap.getMarket_price());
                // Sources "1" and "3" both show the tianmao icon, "2" shows taobao and "4" shows
                // jd. Any other value shows no icon.
                if ("1".equals(datap.getSource())) {
                    holder.ivIcon.setImageResource(R.mipmap.tianmao_icon);
                } else if ("2".equals(datap.getSource())) {
                    holder.ivIcon.setImageResource(R.mipmap.taobao_icon);
                } else if ("3".equals(datap.getSource())) {
                    holder.ivIcon.setImageResource(R.mipmap.tianmao_icon);
                } else if ("4".equals(datap.getSource())) {
                    holder.ivIcon.setImageResource(R.mipmap.jd_icon);
                } else {
                    // Clearing the drawable matters because the holder may be recycled; otherwise
                    // an icon left from an earlier entry would stay visible.
                    holder.ivIcon.setImageDrawable(null);
                }
                // Only the exact string "1" shows the free-shipping icon. Any other value, null
                // included, uses GONE, so the icon takes up no space.
                if ("1".equals(datap.getFree_shipping())) {
                    holder.ivIsbaoyou.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIsbaoyou.setVisibility(View.GONE);
                }
                // The sales count is followed by a fixed text suffix.
                holder.tvPayPersion.setText(datap.getSales_nums() + "人付款");
            }
        }

    }

    public interface OnItemOnClickListener {
        void onItemClick(RecommendListJson.Data data);
    }

    /**
     * This stays null until setOnItemOnClickListener is called, and clicks are ignored while it is
     * null.
     */
    private OnItemOnClickListener onItemOnClickListener;

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @Override
    public int getItemCount() {

        return count;
    }

    /**
     * A null or empty list changes nothing. Otherwise entries are appended: 10 held plus 10 new
     * gives count 20, followed by a full refresh. Nothing is cleared, so passing the same page
     * twice lists its entries twice.
     */
    public void setRecommendList(List<RecommendListJson.Data> data) {
        if (mData != null && data != null && data.size() > 0) {
            mData.addAll(data);
            count = mData.size();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields below through their binder, so this must run
            // before any bind uses them.
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.iv_commoidty_img)
        ImageView ivCommoidtyImg;
        @Bind(R.id.iv_gyson_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_baoyou_icon)
        ImageView ivIsbaoyou;
        @Bind(R.id.tv_commodity_deciption)
        TextView tvCommodityDeciption;
        @Bind(R.id.ll_deciption)
        LinearLayout llDeciption;
        @Bind(R.id.tv_hinty)
        TextView tvHinty;
        @Bind(R.id.tv_yuanjia)
        TextView tvYuanjia;
        @Bind(R.id.ll_yuanjia)
        RelativeLayout llYuanjia;
        @Bind(R.id.tv_icon)
        TextView tvIcon;
        @Bind(R.id.tv_commodity_price)
        TextView tvCommodityPrice;
        @Bind(R.id.tv_discoupon_value)
        TextView tvDiscouponValue;
        @Bind(R.id.rl_item_views)
        RelativeLayout rlItemViews;
        @Bind(R.id.tv_pay_persion)
        TextView tvPayPersion;
    }

}
