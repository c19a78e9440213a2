/*
 * Binds product entries to list rows in one of two row styles, chosen by a single type value that
 * the whole list shares. The constructor keeps its own reference to the same list it hands to the
 * base adapter, and onBindViewHolder reads entries from it by position. Because getItemViewType
 * returns the same value for every position, setType switches every row at once; until it is
 * called the type is 0. Row taps are forwarded by position to one optional listener set through
 * setOnCommodityItemClickListener.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;

import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.BaseRecyclerViewAdapter;
import com.quavidor.sywl.baseperject.baseRecyclerViewAdapter.RecyclerViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;

import java.util.List;

public class AdCommodityAdatper extends BaseRecyclerViewAdapter<CommodityListJson.DataBean.Data>{

    private Context mContext;
    /**
     * This is the same list object passed to the base class, so later changes callers make to that
     * list are seen at bind time; if it is null, no row is bound.
     */
    private List<CommodityListJson.DataBean.Data> dataList;
    /**
     * Row style for the whole list: 0 selects the first set of view ids and any other value
     * selects the second.
     */
    private int type;

    public AdCommodityAdatper(Context context, List<CommodityListJson.DataBean.Data> dataSet, int itemViewLayoutId) {
        super(context, dataSet, itemViewLayoutId);
        mContext = context;
        dataList = dataSet;
    }

    /**
     * The stored type is returned regardless of position, so all rows report one view type, and
     * that type picks which view ids onBindViewHolder fills.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Fetches the entry at position and fills the views of the branch that type selects, unless
     * the list or the entry is null; a position past the end of the list makes List.get throw.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (dataList != null) {
            final CommodityListJson.DataBean.Data data = dataList.get(position);
            if (data != null) {
                // Type 0 fills the first row style; the market price is concatenated with an empty
                // string so that any value type becomes text.
                if(type==0){
                    holder.setText(R.id.tv_commodity_deciption, data.getTitle());
                    holder.setText(R.id.tv_commodity_price, data.getCoupon_price());//价格
                    holder.setText(R.id.tv_discoupon_value, data.getCoupon_money());
                    holder.setImageUri(R.id.iv_commoidty_img, data.getImg());
                    holder.setText(R.id.tv_yuanjia,data.getMarket_price()+"");//原价
                    holder.setText(R.id.tv_pay_persion, data.getSales_nums() + "人付款");
                    // Source codes 1 and 3 both show tianmao_icon, 2 shows taobao_icon and 4 shows
                    // jd_icon; any other value, null included, leaves the icon as it was last set.
                    if ("1".equals(data.getSource())) {
                        holder.setImageResource(R.id.iv_gyson_icon, R.mipmap.tianmao_icon);
                    } else if ("2".equals(data.getSource())) {
                        holder.setImageResource(R.id.iv_gyson_icon, R.mipmap.taobao_icon);
                    } else if ("3".equals(data.getSource())) {
                        holder.setImageResource(R.id.iv_gyson_icon, R.mipmap.tianmao_icon);
                    } else if ("4".equals(data.getSource())) {
                        holder.setImageResource(R.id.iv_gyson_icon, R.mipmap.jd_icon);
                    }
                    // Only the exact string 1 shows the free-shipping icon; null or any other
                    // value hides it with GONE, so it takes up no space.
                    if ("1".equals(data.getFree_shipping())) {
                        holder.setVisibility(R.id.iv_baoyou_icon, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_baoyou_icon, View.GONE);
                    }
                    // Forwards the position that the holder's callback reports, which shadows the
                    // bound position; when no listener is set, the tap does nothing.
                    holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onRecyclerViewItemClick(View view, int position) {
                            if (onCommodityItemClickListener != null) {
                                onCommodityItemClickListener.onItemClick(position);
                            }
                        }
                    });
                }else{
                    // Any non-zero type fills the second row style: the market price gets a 原价
                    // prefix and the remaining coupon count is wrapped as 共N件, so a rest of 12
                    // shows 共12件.
                    holder.setText(R.id.tv_commodity_name, data.getTitle());
                    holder.setImageUri(R.id.commodit_image, data.getImg()); //商品的图片
                    holder.setText(R.id.tv_original_price, "原价 " + data.getMarket_price());
                    holder.setText(R.id.tv_quan_price, data.getCoupon_price());//现价
                    holder.setText(R.id.tv_coupon_money,data.getCoupon_money());
                    holder.setText(R.id.tv_pay_persion, data.getSales_nums() + "人付款");
                    //总量
                    holder.setText(R.id.tv_coupon_count, "共" + data.getCoupon_rest() + "件");
                    if ("1".equals(data.getFree_shipping())) {
                        holder.setVisibility(R.id.image_icon, View.VISIBLE);//不是包邮的就不显示图标
                    } else {
                        holder.setVisibility(R.id.image_icon, View.GONE);
                    }
                    // This uses the same source-code mapping as the first style, applied to
                    // image_gys_icon, and codes it does not match leave the icon unchanged.
                    if ("1".equals(data.getSource())) {
                        holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
                    } else if ("2".equals(data.getSource())) {
                        holder.setImageResource(R.id.image_gys_icon, R.mipmap.taobao_icon);
                    } else if ("3".equals(data.getSource())) {
                        holder.setImageResource(R.id.image_gys_icon, R.mipmap.tianmao_icon);
                    } else if ("4".equals(data.getSource())) {
                        holder.setImageResource(R.id.image_gys_icon, R.mipmap.jd_icon);
                    }
                    holder.setOnRecyclerViewItemClickListener(new RecyclerViewHolder.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onRecyclerViewItemClick(View view, int position) {
                            if (onCommodityItemClickListener != null) {
                                onCommodityItemClickListener.onItemClick(position);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the tapped position; only one listener is held, and each setter call replaces the
     * previous one.
     */
    public interface OnCommodityItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until the setter is called, and taps are ignored while it is null.
     */
    private OnCommodityItemClickListener onCommodityItemClickListener;

    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        this.onCommodityItemClickListener = listener;
    }
}
