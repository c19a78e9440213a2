/*
 * Fills product rows for a pull-to-load list adapter: convert receives one entry and its holder,
 * then sets the title, prices and coupon value, loads the product image with Glide and picks the
 * source and free-shipping icons. When both coupon counts are present, it also draws a
 * remaining-coupon bar whose scale is clamped into a visible range. Taps on the row container pass
 * the whole entry, not a position, to one optional listener.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.BaseListAdapter;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.ViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityListJson;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.List;

public class CommodityAdapter extends BaseListAdapter<CommodityListJson.DataBean.Data> {

    public CommodityAdapter(Context context, List<CommodityListJson.DataBean.Data> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CommodityListJson.DataBean.Data data) {
        // A null entry leaves the row's views as they were.
        if (data != null) {
            ((TextView) holder.getView(R.id.tv_commodity_name)).setText(data.getTitle());
            // mContext comes from the base adapter, and default_img shows until the product image
            // has loaded.
            Glide.with(mContext)
                    .load(data.getImg())
                    .placeholder(R.drawable.default_img)
                    .into((ImageView) holder.getView(R.id.commodit_image));
            ((TextView) holder.getView(R.id.tv_original_price)).setText("原价 " + data.getMarket_price());
            ((TextView) holder.getView(R.id.tv_quan_price)).setText(data.getCoupon_price());
            ((TextView) holder.getView(R.id.tv_coupon_money)).setText(data.getCoupon_money());
            //小图片的显示(状态)
            if ("1".equals(data.getFree_shipping())) {
                holder.getView(R.id.image_icon).setVisibility(View.VISIBLE);//不是包邮的就不显示图标
            } else {
                holder.getView(R.id.image_icon).setVisibility(View.GONE);
            }
            // Codes 1 and 3 load tianmao_icon, 2 loads taobao_icon and 4 loads jd_icon; any other
            // value leaves the icon unchanged.
            if ("1".equals(data.getSource())) {
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into((ImageView) holder.getView(R.id.image_gys_icon));
            } else if ("2".equals(data.getSource())) {
                Glide.with(mContext).load(R.mipmap.taobao_icon).into((ImageView) holder.getView(R.id.image_gys_icon));
            } else if ("3".equals(data.getSource())) {
                Glide.with(mContext).load(R.mipmap.tianmao_icon).into((ImageView) holder.getView(R.id.image_gys_icon));
            } else if ("4".equals(data.getSource())) {
                Glide.with(mContext).load(R.mipmap.jd_icon).into((ImageView) holder.getView(R.id.image_gys_icon));
            }
            // The bar is updated only when StringUtils.isNotEmpty accepts both counts, and
            // otherwise keeps what it showed before; text that is not numeric makes Float.valueOf
            // or Integer.valueOf throw NumberFormatException.
            if (StringUtils.isNotEmpty(data.getCoupon_nums()) && StringUtils.isNotEmpty(data.getCoupon_rest())) {
                CustomProgressView customProgressView = (CustomProgressView) holder.getView(R.id.cpv_coupon);
                float nums = Float.valueOf(data.getCoupon_nums());
                int rest = Integer.valueOf(data.getCoupon_rest());
                // Dividing the int by the float gives the remaining fraction; for example, 45 left
                // of 100 gives 0.45, which is drawn unchanged.
                float s = rest / nums;
                // Anything under 0.3, including 0.25, is shown as 0.2, so the bar never draws near
                // empty. So is 0 of 0, whose NaN fails every comparison.
                if (!(s >= 0.3)) {
                    s = 0.2f;
                }
                // Fractions above 0.9 are drawn as 0.85, so 95 of 100 shows as 0.85, while 90 of
                // 100 stays at 0.9.
                if (s > 0.9) {
                    s = 0.85f;
                }
                // The label shows the raw remaining count, such as 剩余95张, even when the scale has
                // been clamped.
                customProgressView.setScales(s, "剩余" + rest + "张");
            }
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps; data is final, so the tap passes this row's own entry.
            holder.getView(R.id.ll_item_commodity).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(data);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommodityListJson.DataBean.Data data);
    }

    /**
     * Stays null until the setter is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
