/*
 * Binds recommended commodity entries to recycled list rows. Each bind reads one entry by position
 * from the constructor's list and fills the name, image, price, coupon amount, buyer count and
 * remaining-coupon count, plus the free-shipping and source icons. Row clicks go to the optional
 * listener set through setOnItemClickListener.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;

import java.util.List;

public class RecommendCommodityAdapter extends BaseRecyclerViewAdapter<CommodityListJson.DataBean.Data> {
    private List<CommodityListJson.DataBean.Data> commodities;

    public RecommendCommodityAdapter(Context context, List<CommodityListJson.DataBean.Data> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        // Holds the same list reference that was passed to the superclass, so both read the same
        // entries.
        this.commodities = dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        CommodityListJson.DataBean.Data commodityList = commodities.get(position);
        // A null entry returns early, so the recycled row keeps the texts and icons from its
        // earlier binding.
        if (commodityList == null) {
            return;
        }
        holder.setText(R.id.tv_commodity_name, commodityList.getTitle());
        holder.setImageUri(R.id.commodit_image, commodityList.getImg());
        holder.setText(R.id.tv_original_price, "原价 " + commodityList.getMarket_price());
        holder.setText(R.id.tv_quan_price, commodityList.getCoupon_price());
        holder.setText(R.id.tv_coupon_money, commodityList.getCoupon_money());

        // The counts are joined as returned, so a null value shows as the text "null" beside the
        // label.
        holder.setText(R.id.tv_pay_persion, commodityList.getSales_nums() + "人付款");
        holder.setText(R.id.tv_coupon_count, "共" + commodityList.getCoupon_rest() + "件");

        if ("1".equals(commodityList.getFree_shipping())) {
            holder.setVisibility(R.id.image_icon, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.image_icon, View.GONE);
        }
        // Only the values 1 to 4 set an icon; any other value leaves the icon from the row's
        // earlier binding.
        if ("1".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
        } else if ("2".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.taobao_icon);
        } else if ("3".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
        } else if ("4".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.jd_icon);
        }

        // The position forwarded is the one the holder reports at click time; if no listener is
        // set, the click does nothing.
        holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    /**
     * Callback for row clicks; NewHomeCommodityAdatper's setter also takes this type.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
