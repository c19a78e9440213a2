/*
 * Shows one commodity details card inside a vlayout DelegateAdapter: title, free-shipping mark,
 * shop badge and logo, prices, coupon period and up to three evaluation rows. The card appears
 * only after setData supplies a non-null record, which sets the item count to 1 and triggers a
 * rebind. onBindViewHolder then copies that shared data field into the ViewHolder's views. Taps on
 * the coupon area and the shop button go to listeners registered through the two setters, which
 * are looked up at click time.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.graphics.Color;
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
import com.quavidor.sywl.syd.bean.CommodityParticula;
import com.quavidor.sywl.syd.bean.Evaluates;
import com.quavidor.sywl.syd.bean.Seller;

import java.util.List;

public class CommodityParticularsAdapter extends DelegateAdapter.Adapter<CommodityParticularsAdapter.ViewHolder> {
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Item count reported to the layout; it starts as the constructor's value and setData then
     * replaces it with 1 or 0.
     */
    private int count;
    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Holds the most recently bound holder; onBindViewHolder works through this field rather than
     * through its parameter.
     */
    private ViewHolder viewHolder;

    public CommodityParticularsAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Delegates with a full-width row 300 pixels high; after the delegation the count is
        // assigned again with the same value.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        this.count = count;
    }

    public CommodityParticularsAdapter(Context context, LayoutHelper layoutHelper, int count, RecyclerView.LayoutParams layoutParams) {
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
    public CommodityParticularsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same item layout, whose views the ViewHolder constructor binds
        // through ButterKnife.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_commodity_par_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommodityParticularsAdapter.ViewHolder holder, int position) {
        viewHolder = holder;
        // Listeners are attached again on every bind and read mCouponlistener and mShoplistener
        // only when tapped, so a listener set after binding still takes effect and a null listener
        // makes the tap do nothing.
        viewHolder.rlCouponPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCouponlistener != null) {
                    mCouponlistener.onClick();
                }
            }
        });
        viewHolder.tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShoplistener != null) {
                    mShoplistener.onClick();
                }
            }
        });

        // With no data the views keep whatever the inflated or recycled layout already shows.
        if (data != null) {
            viewHolder.tvCommodityName.setText(data.getTitle());
            // Free shipping is marked by the string "1"; any other value, including null, hides
            // the icon.
            if ("1".equals(data.getFree_shipping())) {
                viewHolder.imageIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageIcon.setVisibility(View.GONE);
            }
            if (data.getSeller() != null) {
                Seller seller = data.getSeller();
                // Shop types "3" and "2" each load a fixed badge; any other type loads nothing, so
                // the badge view keeps its previous image.
                if ("3".equals(seller.getShop_type())) {
                    Glide.with(mContext).load(R.mipmap.tianmao_icon).into(viewHolder.imageGysIcon);
                } else if ("2".equals(seller.getShop_type())) {
                    Glide.with(mContext).load(R.mipmap.taobao_icon).into(viewHolder.imageGysIcon);
                }
                viewHolder.tvShopName.setText(seller.getShop_name());
                Glide.with(mContext).load(seller.getShop_img()).into(viewHolder.ivIcon);
            }
            // These texts are built by string concatenation, so a null getter result appears as
            // the text null next to the fixed label.
            viewHolder.tvOriginalPrice.setText("原价" + data.getMarket_price());
            viewHolder.tvPayPersion.setText(data.getSales_nums() + "付款");
            viewHolder.tvQuanPrice.setText(data.getCoupon_price());
            viewHolder.tvCouponsPric.setText(data.getCoupon_money() + "元优惠券");
            viewHolder.couponDate.setText(data.getCoupon_start_time() + "到" + data.getCoupon_end_time());

            // Only the first three evaluations are shown, with index 0, 1 and 2 filling the first,
            // second and third row. Further entries are looped over but change nothing, and with
            // fewer than three entries the remaining rows keep their earlier content.
            if (data.getEvaluates() != null && data.getEvaluates().size() > 0) {
                List<Evaluates> evaluatesList = data.getEvaluates();
                for (int i = 0; i < evaluatesList.size(); i++) {
                    int level = 0;
                    if (i == 0) {
                        viewHolder.tvNameone.setText(evaluatesList.get(0).getTitle());
                        viewHolder.tvOneValue.setText(evaluatesList.get(0).getScore());
                        // getLevel must hold an integer string, since Integer.valueOf throws
                        // NumberFormatException otherwise. A negative level colours the score
                        // #008800 with the di icon; a positive one uses #FE4F00 with the gao icon;
                        // zero keeps #FE4F00 with the zhong icon. For example, level "-2" gives
                        // #008800 and di, and "0" gives zhong.
                        level = Integer.valueOf(evaluatesList.get(0).getLevel());
                        if (level < 0) {
                            viewHolder.tvOneValue.setTextColor(Color.parseColor("#008800"));
                            Glide.with(mContext).load(R.mipmap.di).into(viewHolder.ivOneIcon);
                        } else if (level > 0) {
                            viewHolder.tvOneValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.gao).into(viewHolder.ivOneIcon);
                        } else {
                            viewHolder.tvOneValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.zhong).into(viewHolder.ivOneIcon);
                        }
                    }
                    if (i == 1) {
                        viewHolder.tvNametwo.setText(evaluatesList.get(1).getTitle());
                        viewHolder.tvTwoValue.setText(evaluatesList.get(1).getScore());
                        // Same level mapping as the first row, applied to the second evaluation
                        // and its tvTwoValue and tvTwoIcon views.
                        level = Integer.valueOf(evaluatesList.get(1).getLevel());
                        if (level < 0) {
                            viewHolder.tvTwoValue.setTextColor(Color.parseColor("#008800"));
                            Glide.with(mContext).load(R.mipmap.di).into(viewHolder.tvTwoIcon);
                        } else if (level > 0) {
                            viewHolder.tvTwoValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.gao).into(viewHolder.tvTwoIcon);
                        } else {
                            viewHolder.tvTwoValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.zhong).into(viewHolder.tvTwoIcon);
                        }
                    }
                    if (i == 2) {
                        viewHolder.tvThereName.setText(evaluatesList.get(2).getTitle());
                        viewHolder.tvThereValue.setText(evaluatesList.get(2).getScore());
                        level = Integer.valueOf(evaluatesList.get(2).getLevel());
                        if (level < 0) {
                            viewHolder.tvThereValue.setTextColor(Color.parseColor("#008800"));
                            Glide.with(mContext).load(R.mipmap.di).into(viewHolder.ivThereIcon);
                        } else if (level > 0) {
                            viewHolder.tvThereValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.gao).into(viewHolder.ivThereIcon);
                        } else {
                            viewHolder.tvThereValue.setTextColor(Color.parseColor("#FE4F00"));
                            Glide.with(mContext).load(R.mipmap.zhong).into(viewHolder.ivThereIcon);
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives taps on rlCouponPrice; it stays null until setOnClickCouponPriceListener is called,
     * and a later call replaces the earlier listener.
     */
    private OnClickCouponPriceListener mCouponlistener;

    public interface OnClickCouponPriceListener {
        public void onClick();
    }

    public void setOnClickCouponPriceListener(OnClickCouponPriceListener Couponlistener) {
        this.mCouponlistener = Couponlistener;
    }

    /**
     * Receives taps on tvGoShop, with the same null and replacement rules as the coupon listener.
     */
    private OnClickShopListener mShoplistener;

    public interface OnClickShopListener {
        public void onClick();
    }

    public void setOnClickShopListener(OnClickShopListener Shoplistener) {
        this.mShoplistener = Shoplistener;
    }

    /**
     * Returns 0 or 1 once setData has run, otherwise the constructor value; each counted position
     * binds the same data.
     */
    @Override
    public int getItemCount() {
        return count;
    }

    private CommodityParticula.Data data;

    /**
     * A null argument sets the count to 0 but leaves the previous data in place, and that data is
     * not read again until a non-null record restores the count to 1. notifyDataSetChanged makes
     * the layout rebind every shown item from the new data.
     */
    public void setData(CommodityParticula.Data data) {
        if (data != null) {
            this.count = 1;
            this.data = data;
        } else {
            this.count = 0;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Inner holder whose package-visible fields are filled by ButterKnife.bind in the constructor;
     * each field's annotation names the id used to look it up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_gys_icon)
        ImageView imageGysIcon;
        @Bind(R.id.image_icon)
        ImageView imageIcon;
        @Bind(R.id.tv_commodity_name)
        TextView tvCommodityName;
        @Bind(R.id.commodit_name)
        LinearLayout commoditName;
        @Bind(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @Bind(R.id.tv_pay_persion)
        TextView tvPayPersion;
        @Bind(R.id.original_price)
        RelativeLayout originalPrice;
        @Bind(R.id.tv_hint_quan)
        TextView tvHintQuan;
        @Bind(R.id.tv_quan_price)
        TextView tvQuanPrice;
        @Bind(R.id.ll_quanhoujia)
        RelativeLayout llQuanhoujia;
        @Bind(R.id.quan_price)
        RelativeLayout quanPrice;
        @Bind(R.id.tv_coupons_pric)
        TextView tvCouponsPric;
        @Bind(R.id.coupon_date)
        TextView couponDate;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_nameone)
        TextView tvNameone;
        @Bind(R.id.tv_one_value)
        TextView tvOneValue;
        @Bind(R.id.iv_one_icon)
        ImageView ivOneIcon;
        @Bind(R.id.tv_nametwo)
        TextView tvNametwo;
        @Bind(R.id.tv_two_value)
        TextView tvTwoValue;
        @Bind(R.id.tv_two_icon)
        ImageView tvTwoIcon;
        @Bind(R.id.tv_there_name)
        TextView tvThereName;
        @Bind(R.id.tv_there_value)
        TextView tvThereValue;
        @Bind(R.id.iv_there_icon)
        ImageView ivThereIcon;
        @Bind(R.id.rl_coupon_price)
        RelativeLayout rlCouponPrice;
        @Bind(R.id.tv_go_shop)
        TextView tvGoShop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
