/*
 * Feeds an ExpandableListView with commodity rows grouped under date headers. Each entry of
 * gropData is one group, and the items from that entry's getListdata() are its children. The two
 * count methods size the list from that data. getGroupView and getChildView inflate a row view or
 * reuse a recycled one through a holder kept in the view's tag, then fill it from the matching
 * item. Each child row has a delete button and a main area, and their clicks pass the row's group
 * and child positions to the listeners set through the two setters; either listener may be left
 * unset.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.customview.CustomProgressView;
import com.quavidor.sywl.baseperject.pullLoadMoreExpandListView.listview.SwipeItemLayout;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.VisitRecordJson;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

import java.util.List;

public class MyCollectAdapter extends BaseExpandableListAdapter {
    /**
     * The field holds the caller's list object itself, not a copy, so changes the caller makes to
     * it show once the list is told the data changed. It may be null, which the count methods
     * treat as empty.
     */
    private List<VisitRecordJson.CommodData.DataList> gropData;
    private Context mContext;

    /**
     * Read when the main area is clicked, not when the row is bound, so it can be set or replaced
     * after rows are on screen; null makes those clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Read when the delete button is tapped, as with the item listener; null makes taps do
     * nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * The context is used only for image loading in getChildView; row views are inflated from the
     * parent's context instead.
     */
    public MyCollectAdapter(List<VisitRecordJson.CommodData.DataList> gropData, Context context) {
        this.gropData = gropData;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view asks for no group or child views at all.
        return gropData == null ? 0 : gropData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count =0;
        // A missing level counts as zero rows: no list, a null group entry or a null child list.
        // For example, a group whose getListdata() returns null reports 0 children and is drawn as
        // a header only.
        if (gropData!=null&&gropData.size()>0){
            VisitRecordJson.CommodData.DataList gropData1 = gropData.get(groupPosition);
            if (gropData1!=null){
                List<VisitRecordJson.CommodData.DataList.DataBean> listdata = gropData1.getListdata();
                if (listdata!=null){
                    count = listdata.size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the stored entry as it is, which may be null; unlike the count methods there is
        // no null check here.
        return gropData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects a non-null group with a non-null child list at these positions. getChildrenCount
        // reports zero rows in the other cases, so the list view does not ask for them.
        return gropData.get(groupPosition).getListdata().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Because hasStableIds is false, the list view does not rely on
        // them to follow an item across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is unique only within a group: child 0 of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A new header is inflated only when the list view offers no recycled view. The holder
        // stored in the tag saves the findViewById lookup on every later bind.
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's params without
            // adding the view; the list view adds it itself.
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_expand_group_normal, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(groupHolder);
        } else {
            // Group and child views are recycled separately, so this tag is the GroupHolder set in
            // the branch above.
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // A null group entry shows an empty header, as getChildrenCount gives it no rows.
        groupHolder.textView.setText(gropData.get(groupPosition) == null ? "" : gropData.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Every child widget is looked up once per inflated view. Recycled rows reuse the holder,
        // so each bind must reset every widget it changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_commodity_layout, parent, false);
            childHolder = new ChildHolder();
            childHolder.ivCommodityImage = (ImageView) convertView.findViewById(R.id.commodit_image);
            childHolder.ivIcon = (ImageView) convertView.findViewById(R.id.image_icon);
            childHolder.ivGysIcon = (ImageView) convertView.findViewById(R.id.image_gys_icon);
            childHolder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            childHolder.tvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            childHolder.tvCouponMoney = (TextView) convertView.findViewById(R.id.tv_coupon_money);
            childHolder.tvQuanPrice = (TextView) convertView.findViewById(R.id.tv_quan_price);
            childHolder.cpvCouponProgress = (CustomProgressView) convertView.findViewById(R.id.cpv_coupon);
            childHolder.tvCouponCount = (TextView) convertView.findViewById(R.id.tv_coupon_count);
            childHolder.tvPayPersion = (TextView) convertView.findViewById(R.id.tv_pay_persion);
            childHolder.btnDelete = (Button) convertView.findViewById(R.id.delete);
            childHolder.itemLayout = (SwipeItemLayout) convertView.findViewById(R.id.ll_item_commodity);
            childHolder.rlMain = (RelativeLayout) convertView.findViewById(R.id.rl_main);
            childHolder.tvCouponBg = (ImageView) convertView.findViewById(R.id.iv_coupon_bg);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The row is filled only when the group, its child list and the child item are all
        // present; otherwise the view is returned unfilled.
        if (gropData!=null&&gropData.get(groupPosition)!=null&&gropData.get(groupPosition).getListdata()!=null&&gropData.get(groupPosition).
                getListdata().get(childPosition)!=null){
            VisitRecordJson.CommodData.DataList.DataBean commodData = gropData.get(groupPosition).getListdata().get(childPosition);
            // The null check covers a layout without that id, since findViewById then returns
            // null. The default image shows while loading and again if loading fails.
            if (childHolder.ivCommodityImage != null) {
                Glide.with(mContext).load(commodData.getImg()).error(R.drawable.default_img).
                        placeholder(R.drawable.default_img).into(childHolder.ivCommodityImage);
            }
            childHolder.tvCommodityName.setText(commodData.getTitle());
            // String concatenation turns a null value into the text "null", so these labels show
            // it for a missing field.
            childHolder.tvOriginalPrice.setText("原价 "+commodData.getMarket_price());
            childHolder.tvQuanPrice.setText(commodData.getCoupon_price());
            childHolder.tvCouponMoney.setText(commodData.getCoupon_money());
            childHolder.tvCouponCount.setText("共" + commodData.getCoupon_rest() + "件");
            childHolder.tvPayPersion.setText(commodData.getSales_nums() + "人付款");
            // A new listener is set on every bind so the final positions it captures match the
            // item now shown in this possibly recycled row.
            childHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.delete(groupPosition, childPosition);
                    }
                }
            });
            // Clicks on the main layout report the same captured positions, this time to the item
            // listener.
            childHolder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(groupPosition, childPosition);
                    }
                }
            });

            // Both branches set the visibility, so a recycled row does not carry over its previous
            // item's free-shipping icon.
            if ("1".equals(commodData.getFree_shipping())) {
                childHolder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                childHolder.ivIcon.setVisibility(View.GONE);
            }
            // Source codes 1 and 3 load the same icon. Any other value, null included, loads
            // nothing into the source icon view.
            if ("1".equals(commodData.getSource())) {
                if (childHolder.ivGysIcon != null) {
                    Glide.with(mContext).load(R.mipmap.tianmao_icon).into(childHolder.ivGysIcon);
                }

            } else if ("2".equals(commodData.getSource())) {
                if (childHolder.ivGysIcon != null) {
                    Glide.with(mContext).load(R.mipmap.taobao_icon).into(childHolder.ivGysIcon);
                }
            } else if ("3".equals(commodData.getSource())) {
                if (childHolder.ivGysIcon != null) {
                    Glide.with(mContext).load(R.mipmap.tianmao_icon).into(childHolder.ivGysIcon);
                }
            } else if ("4".equals(commodData.getSource())) {
                if (childHolder.ivGysIcon != null) {
                    Glide.with(mContext).load(R.mipmap.jd_icon).into(childHolder.ivGysIcon);
                }
            }
            // Every row starts as not sold out, so a recycled row drops what the zero branch below
            // changed; that branch overrides these for a row with no coupons left.
            childHolder.tvQuanPrice.setVisibility(View.VISIBLE);
            childHolder.tvCouponBg.setBackgroundResource(R.mipmap.quanhou_rmb);// 优惠券背景图
            childHolder.tvCouponMoney.setBackgroundResource(R.mipmap.youhuiquan); // 优惠券额度
            // The bar and the sold-out look are updated only when both counts are non-empty
            // strings; otherwise the row keeps the default look set just above.
            if (StringUtils.isNotEmpty(commodData.getCoupon_nums()) && StringUtils.isNotEmpty(commodData.getCoupon_rest())) {
                // Text that is not a number throws NumberFormatException here. coupon_rest must
                // also be a whole number, since it goes through Integer.valueOf.
                float couponNums = Float.valueOf(commodData.getCoupon_nums());
                int couponRest = Integer.valueOf(commodData.getCoupon_rest());
                // Gives the share of coupons left. For example, 25 left of 100 gives 0.25, drawn
                // on the bar with the remaining count as its label. The float divisor keeps the
                // quotient from truncating to 0.
                float scales = couponRest / couponNums;
                childHolder.cpvCouponProgress.setScales(scales, "剩余" + couponRest + "张");
                // When no coupons are left, the row switches to its sold-out look: a different
                // coupon background, no after-coupon price and an empty coupon amount.
                if (couponRest==0){
                    childHolder.tvCouponMoney.setBackgroundResource(R.mipmap.similarity);
                    childHolder.tvQuanPrice.setVisibility(View.GONE);
                    childHolder.tvCouponBg.setBackgroundResource(R.mipmap.quanhouzero);// 优惠券背景图
                    childHolder.tvCouponMoney.setText(""); // 优惠券额度
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Can be called at any time; rows already on screen use the new listener on their next tap.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the header's one text view so recycled headers skip the lookup.
     */
    class GroupHolder {
        TextView textView;
    }

    /**
     * Caches one child row's widgets. It is filled once per inflated view and reused for every
     * item that view shows later.
     */
    class ChildHolder {
        TextView textView;
        /*宝贝图片*/
        private ImageView ivCommodityImage;
        /*包邮图标*/
        private ImageView ivIcon;
        /*商品来源 1 天猫 2 淘宝 3 天猫 4 京东*/
        private ImageView ivGysIcon;
        /*商品名称*/
        private TextView tvCommodityName;
        /*原价格*/
        private TextView tvOriginalPrice;
        /*优惠券面额*/
        private TextView tvCouponMoney;
        /*券后价格*/
        private TextView tvQuanPrice;
        /*优惠券进度条*/
        private CustomProgressView cpvCouponProgress;
        /*优惠券剩余数量*/
        private TextView tvCouponCount;
        /*付款人数*/
        private TextView tvPayPersion;
        /*删除*/
        private Button btnDelete;
        /*滑动控件*/
        private SwipeItemLayout itemLayout;
        /* 主布局 */
        private RelativeLayout rlMain;
        /* 优惠券背景图 */
        private ImageView tvCouponBg;
    }

    /**
     * Receives the group and child positions of the row whose delete button was tapped. The
     * adapter removes nothing itself, so the receiver must change the data and refresh the list.
     */
    public interface OnDeleteClickListener {
        void delete(int groupPosition, int childPosition);
    }

    /**
     * The positions index gropData first and then that group's getListdata().
     */
    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }
}
