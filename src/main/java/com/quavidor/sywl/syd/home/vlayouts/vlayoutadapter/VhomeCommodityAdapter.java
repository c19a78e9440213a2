/*
 * Shows a list of commodity records as rows in one vlayout section, using the layout helper given
 * to the constructor. setList swaps in a new backing list and addList appends to the current one,
 * and both then redraw every row. Binding a row fills in its texts, loads the product image and
 * the source badge with Glide, shows or hides the free-shipping icon and sets the coupon progress
 * bar. A tap on a row passes that row's record to the click listener, if one is set.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VhomeCommodityAdapter extends DelegateAdapter.Adapter<VhomeCommodityAdapter.MainViewHolder> {

    /**
     * Backing list for the rows. After setList it is the caller's own list object, so later
     * changes the caller makes to that list show up here at the next refresh.
     */
    private List<CommodityListJson.DataBean.Data> mList = new ArrayList<>();
    private Context mContext;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    private OnItemClickListener onItemClickListener;

    /**
     * The list must not be null, since getItemCount calls size() on it. It must also accept
     * additions if addList will be called later.
     */
    public void setList(List<CommodityListJson.DataBean.Data> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Inserting at index mList.size() is the same as appending at the end. Rows that are already
     * shown keep their positions.
     */
    public void addList(List<CommodityListJson.DataBean.Data> data) {
        mList.addAll(mList.size(), data);
        notifyDataSetChanged();
    }

    public VhomeCommodityAdapter(Context context, LayoutHelper layoutHelper) {
        // The default row params are full width and 300 pixels high.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

    }

    public VhomeCommodityAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams) {
        mContext = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_linear_commoditylayout, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled holder keeps showing what it showed before.
        final CommodityListJson.DataBean.Data commodityList = mList.get(position);
        if (commodityList != null) {
            holder.tv_commodity_name.setText(commodityList.getTitle());
            Glide.with(mContext)
                    .load(commodityList.getImg())
                    .placeholder(R.drawable.default_img)
                    .into(holder.commoditImage);

            holder.tv_original_price.setText("原价 " + commodityList.getMarket_price());

            holder.tv_quan_price.setText(commodityList.getCoupon_price());

            holder.tv_coupon_money.setText(commodityList.getCoupon_money());

            holder.tvCouponCount.setText("共" + commodityList.getCoupon_rest() + "件");
            holder.tvPayCount.setText(commodityList.getSales_nums() + "人付款");

            // Only the exact string "1" shows the icon. A null value or any other value hides it,
            // because "1".equals(...) never throws.
            if ("1".equals(commodityList.getFree_shipping())) {
                holder.image_icon.setVisibility(View.VISIBLE);
            } else {
                holder.image_icon.setVisibility(View.GONE);
            }

            // Supplier badge by source code: "1" and "3" both load tianmao_icon, "2" loads
            // taobao_icon and "4" loads jd_icon. Other values clear the badge.
            if ("1".equals(commodityList.getSource())) {
                Glide.with(mContext)
                        .load(R.mipmap.tianmao_icon)
                        .into(holder.image_gys_icon);
            } else if ("2".equals(commodityList.getSource())) {
                Glide.with(mContext)
                        .load(R.mipmap.taobao_icon)
                        .into(holder.image_gys_icon);
            } else if ("3".equals(commodityList.getSource())) {
                Glide.with(mContext)
                        .load(R.mipmap.tianmao_icon)
                        .into(holder.image_gys_icon);
            } else if ("4".equals(commodityList.getSource())) {
                Glide.with(mContext)
                        .load(R.mipmap.jd_icon)
                        .into(holder.image_gys_icon);
            } else {
                // Clearing matters because holders are reused, and it stops a badge from an
                // earlier row from staying on this one.
                Glide.clear(holder.image_gys_icon);
            }

            // The bar is set only when both counts are non-empty. Otherwise it keeps whatever
            // value the reused holder had before.
            if (StringUtils.isNotEmpty(commodityList.getCoupon_nums()) && StringUtils.isNotEmpty(commodityList.getCoupon_rest())) {
                CustomProgressView customProgressView = holder.cpv_coupon;
                float nums = Float.valueOf(commodityList.getCoupon_nums());
                // coupon_rest must be an integer string, or Integer.valueOf throws
                // NumberFormatException. coupon_nums must parse as a float.
                int rest = Integer.valueOf(commodityList.getCoupon_rest());
                // This is float division because nums is a float. For example, 15 of 100 gives
                // 0.15, which is raised to 0.2. 95 of 100 gives 0.95, which is lowered to 0.85. 50
                // of 100 stays at 0.5.
                float restS = rest / nums;
                if (restS < 0.3) {
                    restS = 0.2f;
                }
                if (restS > 0.9) {
                    restS = 0.85f;
                }
                customProgressView.setScales(restS, "剩余" + rest + "张");
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // the tap. commodityList is final so the anonymous class can capture it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(commodityList);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is made, so binding does not
     * search the layout again.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {

        public ImageView commoditImage;
        public ImageView image_icon;//是否包邮标志
        public ImageView image_gys_icon;//供应商标志
        public TextView tv_commodity_name;//商品标题
        public TextView tv_original_price;//商品原价
        public TextView tv_quan_price;//商品券后价
        public TextView tv_coupon_money;//商品券额
        public TextView tvCouponCount;//优惠券数量
        public CustomProgressView cpv_coupon;//优惠券抢购的比例
        public TextView tvPayCount;//付款人数


        public MainViewHolder(View rootView) {
            super(rootView);
            this.commoditImage =  rootView.findViewById(R.id.commodit_image);
            this.image_icon =  rootView.findViewById(R.id.image_icon);
            this.image_gys_icon =  rootView.findViewById(R.id.image_gys_icon);
            this.tv_commodity_name =  rootView.findViewById(R.id.tv_commodity_name);
            this.tv_original_price =  rootView.findViewById(R.id.tv_original_price);
            this.tv_quan_price =  rootView.findViewById(R.id.tv_quan_price);
            this.tv_coupon_money =  rootView.findViewById(R.id.tv_coupon_money);
            this.cpv_coupon =  rootView.findViewById(R.id.cpv_coupon);
            this.tvCouponCount =  rootView.findViewById(R.id.tv_coupon_count);
            this.tvPayCount =  rootView.findViewById(R.id.tv_pay_persion);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommodityListJson.DataBean.Data data);
    }

    /**
     * Passing null turns off tap handling, because the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
