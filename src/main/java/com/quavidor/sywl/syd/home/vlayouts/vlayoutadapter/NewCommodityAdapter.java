/*
 * Binds one product card per item: title, image, prices, coupon amount, a free-shipping icon, a
 * source icon, a coupon progress bar and a click handler that reports the card's item. Every field
 * comes straight from the CommodityListJson item. The click listener field is read only when a
 * card is tapped, so it may be set before or after binding. A null item leaves the card untouched.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.quavidor.sywl.syd.home.adapter.CommodityAdapter;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.List;

class NewCommodityAdapter extends BaseQuickAdapter<CommodityListJson.DataBean.Data, BaseViewHolder> {

    public NewCommodityAdapter(@LayoutRes int layoutResId, @Nullable List<CommodityListJson.DataBean.Data> data) {
        super(layoutResId, data);
    }

    public NewCommodityAdapter(@Nullable List<CommodityListJson.DataBean.Data> data) {
        super(data);
    }

    public NewCommodityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shared by every bound card and read at click time; while null, taps do nothing.
     */
    private CommodityAdapter.OnItemClickListener onItemClickListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityListJson.DataBean.Data data) {
        // Final copy so the click handler below can capture this card's own item.
        final CommodityListJson.DataBean.Data commodityList = data;
        if (commodityList != null) {
            TextView tv_commodity_name = (TextView) baseViewHolder.getView(R.id.tv_commodity_name);
            tv_commodity_name.setText(commodityList.getTitle());
            ImageView imageview = (ImageView) baseViewHolder.getView(R.id.commodit_image);
            // Only a placeholder is set here, no error image, unlike the ad adapters.
            Glide.with(mContext).load(commodityList.getImg()).placeholder(R.drawable.default_img).into(imageview);
            ((TextView) baseViewHolder.getView(R.id.tv_original_price)).setText("原价 " + commodityList.getMarket_price());
            ((TextView) baseViewHolder.getView(R.id.tv_quan_price)).setText(commodityList.getCoupon_price());
            ((TextView) baseViewHolder.getView(R.id.tv_coupon_money)).setText(commodityList.getCoupon_money());
            // Only the string "1" shows the icon; any other value, null included, hides it. Both
            // branches set visibility, so a reused card never keeps the previous item's state.
            if("1".equals(commodityList.getFree_shipping())){
                baseViewHolder.getView(R.id.image_icon).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.getView(R.id.image_icon).setVisibility(View.GONE);
            }
            // Sources "1" and "3" load the same icon, "2" and "4" each their own; any other value
            // loads nothing, so the view keeps whatever it last showed.
            if("1".equals(commodityList.getSource())){
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into((ImageView) baseViewHolder.getView(R.id.image_gys_icon));
            }else if("2".equals(commodityList.getSource())){
                Glide.with(mContext).load(R.mipmap.taobao_icon).into((ImageView) baseViewHolder.getView(R.id.image_gys_icon));
            }else if("3".equals(commodityList.getSource())){
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into((ImageView) baseViewHolder.getView(R.id.image_gys_icon));
            }else if("4".equals(commodityList.getSource())){
                Glide.with(mContext).load(R.mipmap.jd_icon).into((ImageView) baseViewHolder.getView(R.id.image_gys_icon));
            }
            // The bar is set only when both coupon strings are non-empty; otherwise it keeps its
            // previous values.
            if (StringUtils.isNotEmpty(commodityList.getCoupon_nums()) && StringUtils.isNotEmpty(commodityList.getCoupon_rest())){
                CustomProgressView customProgressView = (CustomProgressView)baseViewHolder.getView(R.id.cpv_coupon);

                // Both strings must parse as numbers, or valueOf throws NumberFormatException;
                // rest must be a whole number.
                float nums = Float.valueOf(commodityList.getCoupon_nums());
                int rest = Integer.valueOf(commodityList.getCoupon_rest());
                // Float division gives the remaining share, e.g. 30 left of 100 gives 0.3.
                float s = rest/nums;
                // The share is clamped for display: below 0.3 it becomes 0.2 (25 of 100 shows
                // 0.2), above 0.9 it becomes 0.85 (95 of 100 shows 0.85), and 0.3 to 0.9 stays as
                // is. A nums of 0 with rest above 0 gives Infinity, which becomes 0.85.
                if (s < 0.3){
                    s = 0.2F;
                }
                if (s > 0.9){
                    s = 0.85F;
                }

                // The label shows the real remaining count, not the clamped share.
                customProgressView.setScales(s,"剩余" + rest + "张");
            }

            // A fresh handler is set on each bind, tied to this item, replacing the one left from
            // the card's earlier use.
            baseViewHolder.getView(R.id.ll_item_commodity).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(commodityList);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommodityListJson.DataBean.Data data);
    }

    /**
     * The stored listener receives the item of each tapped card.
     */
    public void setOnItemClickListener(CommodityAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
