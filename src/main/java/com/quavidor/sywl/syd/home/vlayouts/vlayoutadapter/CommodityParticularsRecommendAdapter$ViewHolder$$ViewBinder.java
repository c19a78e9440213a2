/*
 * Links each view field of the recommend adapter's ViewHolder to its view in the inflated item
 * layout, and later releases those links. For each of the thirteen fields, bind first looks up the
 * id in source with finder.findRequiredView and then casts the view to the field's type with
 * castView. The quoted string names the field, so a missing id or a wrong type fails with an
 * exception that says which field was involved. unbind sets the same thirteen fields to null so
 * the holder stops referencing the views.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

/**
 * The bound on T lets this one binder serve the ViewHolder and any subclass of it.
 */
public class CommodityParticularsRecommendAdapter$ViewHolder$$ViewBinder<T extends CommodityParticularsRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup; each value is only needed until the following
    // cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_commoidty_img, "field 'ivCommoidtyImg'");
    target.ivCommoidtyImg = (ImageView) finder.castView(view, R.id.iv_commoidty_img, "field 'ivCommoidtyImg'");
    view = (View) finder.findRequiredView(source, R.id.iv_gyson_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_gyson_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.iv_baoyou_icon, "field 'ivIsbaoyou'");
    target.ivIsbaoyou = (ImageView) finder.castView(view, R.id.iv_baoyou_icon, "field 'ivIsbaoyou'");
    view = (View) finder.findRequiredView(source, R.id.tv_commodity_deciption, "field 'tvCommodityDeciption'");
    target.tvCommodityDeciption = (TextView) finder.castView(view, R.id.tv_commodity_deciption, "field 'tvCommodityDeciption'");
    view = (View) finder.findRequiredView(source, R.id.ll_deciption, "field 'llDeciption'");
    // The view with id ll_deciption must really be a LinearLayout, or castView throws.
    target.llDeciption = (LinearLayout) finder.castView(view, R.id.ll_deciption, "field 'llDeciption'");
    view = (View) finder.findRequiredView(source, R.id.tv_hinty, "field 'tvHinty'");
    target.tvHinty = (TextView) finder.castView(view, R.id.tv_hinty, "field 'tvHinty'");
    view = (View) finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tvYuanjia'");
    target.tvYuanjia = (TextView) finder.castView(view, R.id.tv_yuanjia, "field 'tvYuanjia'");
    view = (View) finder.findRequiredView(source, R.id.ll_yuanjia, "field 'llYuanjia'");
    // Despite the field's prefix, the view with id ll_yuanjia is cast to RelativeLayout, so the
    // layout has to declare it as one.
    target.llYuanjia = (RelativeLayout) finder.castView(view, R.id.ll_yuanjia, "field 'llYuanjia'");
    view = (View) finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = (TextView) finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = (TextView) finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_discoupon_value, "field 'tvDiscouponValue'");
    target.tvDiscouponValue = (TextView) finder.castView(view, R.id.tv_discoupon_value, "field 'tvDiscouponValue'");
    view = (View) finder.findRequiredView(source, R.id.rl_item_views, "field 'rlItemViews'");
    // The view with id rl_item_views must also be a RelativeLayout in the item layout.
    target.rlItemViews = (RelativeLayout) finder.castView(view, R.id.rl_item_views, "field 'rlItemViews'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_persion, "field 'tvPayPersion'");
    target.tvPayPersion = (TextView) finder.castView(view, R.id.tv_pay_persion, "field 'tvPayPersion'");
  }

  @Override
  public void unbind(T target) {
    target.ivCommoidtyImg = null;
    target.ivIcon = null;
    target.ivIsbaoyou = null;
    target.tvCommodityDeciption = null;
    target.llDeciption = null;
    target.tvHinty = null;
    target.tvYuanjia = null;
    target.llYuanjia = null;
    target.tvIcon = null;
    target.tvCommodityPrice = null;
    target.tvDiscouponValue = null;
    target.rlItemViews = null;
    target.tvPayPersion = null;
  }
}
