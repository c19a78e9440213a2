/*
 * Binds home-page commodity entries to recycled list rows. Each bind reads one entry by position
 * from the list given to the constructor, fills the name, image and price texts, and toggles the
 * free-shipping icon. It then picks a source icon and, when both coupon counts are present, sets a
 * clamped fill ratio on the coupon progress view. Row clicks are passed to the listener stored by
 * setOnItemClickListener, which may stay null.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.List;

public class NewHomeCommodityAdatper extends BaseRecyclerViewAdapter<CommodityListJson.DataBean.Data> {
    private List<CommodityListJson.DataBean.Data> commodities;

    public NewHomeCommodityAdatper(Context context, List<CommodityListJson.DataBean.Data> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        // Keeps the same list reference that was handed to the superclass, so both read the same
        // entries.
        this.commodities = dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // A null entry returns early and leaves the row's views as they were from their earlier
        // binding.
        CommodityListJson.DataBean.Data commodityList = commodities.get(position);
        if (commodityList == null) {
            return;
        }
        holder.setText(R.id.tv_commodity_name, commodityList.getTitle());
        holder.setImageUri(R.id.commodit_image, commodityList.getImg());
        holder.setText(R.id.tv_original_price, "原价 " + commodityList.getMarket_price());
        holder.setText(R.id.tv_quan_price, commodityList.getCoupon_price());
        holder.setText(R.id.tv_coupon_money, commodityList.getCoupon_money());

        if ("1".equals(commodityList.getFree_shipping())) {
            holder.setVisibility(R.id.image_icon, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.image_icon, View.GONE);
        }
        // Only the values 1 to 4 set an icon, so for any other value a recycled row keeps the icon
        // from its earlier binding.
        if ("1".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
        } else if ("2".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.taobao_icon);
        } else if ("3".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
        } else if ("4".equals(commodityList.getSource())) {
            holder.setImageResource(R.id.image_gys_icon, R.mipmap.jd_icon);
        }

        // Both counts must be non-empty strings that parse as numbers, or valueOf throws
        // NumberFormatException. If either is empty, the progress view keeps its earlier state.
        if (StringUtils.isNotEmpty(commodityList.getCoupon_nums()) && StringUtils.isNotEmpty(commodityList.getCoupon_rest())) {
            CustomProgressView customProgressView = (CustomProgressView) holder.getView(R.id.cpv_coupon);
            float nums = Float.valueOf(commodityList.getCoupon_nums());
            int rest = Integer.valueOf(commodityList.getCoupon_rest());
            // Float division gives the remaining share, which is then clamped for display. With
            // nums 100, rest 10 gives 0.1 and is shown as 0.2, rest 95 gives 0.95 and is shown as
            // 0.85, and rest 50 stays 0.5. A zero nums with a positive rest gives Infinity, which
            // becomes 0.85.
            float s = rest / nums;
            if (s < 0.3) s = 0.2f;
            if (s > 0.9) s = 0.85f;
            customProgressView.setScales(s, "剩余" + rest + "张");
        }


        // The listener gets the position that the holder passes on click, not the position
        // captured at bind time.
        holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private RecommendCommodityAdapter.OnItemClickListener onItemClickListener;

    /**
     * Stores the single callback used by every bound row; if it is null, clicks are ignored.
     */
    public void setOnItemClickListener(RecommendCommodityAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
