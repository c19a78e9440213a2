/*
 * Binds one commodity per row of a BaseQuickAdapter list. The library inflates the row from the
 * layout id and calls convert for each item. convert looks up the row's views through the holder
 * and fills in the title, image, prices, sales count, free-shipping and source icons, and a coupon
 * progress bar. The constructors only pass the layout id and the initial data on to the library.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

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
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.List;

public class SimilartyAdapter extends BaseQuickAdapter<CommodityListJson.DataBean.Data, BaseViewHolder> {


    public SimilartyAdapter(@LayoutRes int layoutResId, @Nullable List<CommodityListJson.DataBean.Data> data) {
        super(layoutResId, data);
    }

    public SimilartyAdapter(@Nullable List<CommodityListJson.DataBean.Data> data) {
        super(data);
    }

    public SimilartyAdapter( @LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityListJson.DataBean.Data item) {
        // A null item returns without touching the row.
        if (item!=null){
            TextView tvName = baseViewHolder.getView(R.id.tv_commodity_name);//商品名称
            tvName.setText(item.getTitle());
            ImageView ivImage = baseViewHolder.getView(R.id.commodit_image);//大图
            // mContext is the base class's field. Only a placeholder is set for this image, not an
            // error image.
            Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.default_img).into(ivImage);
            TextView tvOldPrice = baseViewHolder.getView(R.id.tv_original_price); // 原价
            tvOldPrice.setText("原价 "+item.getMarket_price());
            TextView tvPrice = baseViewHolder.getView(R.id.tv_quan_price);// 券后价
            tvPrice.setText(item.getCoupon_price());
            TextView tvMoney = baseViewHolder.getView(R.id.tv_coupon_money);// 优惠券
            tvMoney.setText(item.getCoupon_money());
            TextView tvSaleNum = baseViewHolder.getView(R.id.tv_pay_persion); // 销量
            tvSaleNum.setText(item.getSales_nums()+"人付款");
            TextView tvCouponNum = baseViewHolder.getView(R.id.tv_coupon_count);// 优惠券剩余
            tvCouponNum.setText("共"+item.getCoupon_rest()+"件");
            // Both branches set the visibility, so a reused row does not keep its previous item's
            // icon state.
            if ("1".equals(item.getFree_shipping())){
                baseViewHolder.getView(R.id.image_icon).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.getView(R.id.image_icon).setVisibility(View.GONE);
            }
            // Source codes 1 and 3 load the same icon. Any other value, null included, loads
            // nothing into the source icon view.
            if ("1".equals(item.getSource())){
                ImageView imageView = baseViewHolder.getView(R.id.image_gys_icon);
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into(imageView);
            }else if ("2".equals(item.getSource())){
                ImageView imageView = baseViewHolder.getView(R.id.image_gys_icon);
                Glide.with(mContext).load(R.mipmap.taobao_icon).into(imageView);
            }else if ("3".equals(item.getSource())){
                ImageView imageView = baseViewHolder.getView(R.id.image_gys_icon);
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into(imageView);
            }else if ("4".equals(item.getSource())){
                ImageView imageView = baseViewHolder.getView(R.id.image_gys_icon);
                Glide.with(mContext).load(R.mipmap.jd_icon).into(imageView);
            }
            // The bar is drawn only when both counts are non-empty. Text that is not a number
            // throws NumberFormatException, and coupon_rest must be a whole number.
            if (StringUtils.isNotEmpty(item.getCoupon_nums())&&StringUtils.isNotEmpty(item.getCoupon_rest())) {
                CustomProgressView progressView = baseViewHolder.getView(R.id.cpv_coupon);
                float couponNums = Float.valueOf(item.getCoupon_nums());
                int couponRest = Integer.valueOf(item.getCoupon_rest());
                // The share is clamped for drawing only. For example, 10 left of 100 gives 0.1,
                // drawn as 0.2; 95 of 100 gives 0.95, drawn as 0.85; 50 of 100 stays 0.5. The
                // label still shows the true remaining count.
                float scales = couponRest / couponNums;
                if (scales<0.3){
                    scales = 0.2f;
                }
                if (scales>0.9){
                    scales = 0.85f;
                }
                progressView.setScales(scales,"剩余" + couponRest + "张");
            }
        }
    }
}
