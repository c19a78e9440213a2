/*
 * Wires each view of a commodity details item into the matching field of
 * CommodityParticularsAdapter.ViewHolder, and later clears those fields. bind looks up every view
 * by its resource id under the given source, casts it to the field's declared type and assigns it.
 * unbind sets the same 26 fields back to null. ButterKnife.bind in the holder's constructor drives
 * bind, so every listed id must exist in the inflated layout before the holder can be built.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

/**
 * The type parameter lets one binder fill any subclass of the holder, since it only touches fields
 * declared on ViewHolder.
 */
public class CommodityParticularsAdapter$ViewHolder$$ViewBinder<T extends CommodityParticularsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup: each pair of lines finds a view and casts it into its
    // field before the next lookup overwrites the local.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout that drops any of these ids breaks holder creation instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.image_gys_icon, "field 'imageGysIcon'");
    // castView casts to the field's declared type, here ImageView; a view of another class under
    // this id makes the cast fail, reporting the same field description.
    target.imageGysIcon = finder.castView(view, R.id.image_gys_icon, "field 'imageGysIcon'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'imageIcon'");
    target.imageIcon = finder.castView(view, R.id.image_icon, "field 'imageIcon'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.commodit_name, "field 'commoditName'");
    target.commoditName = finder.castView(view, R.id.commodit_name, "field 'commoditName'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_persion, "field 'tvPayPersion'");
    target.tvPayPersion = finder.castView(view, R.id.tv_pay_persion, "field 'tvPayPersion'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.tv_hint_quan, "field 'tvHintQuan'");
    target.tvHintQuan = finder.castView(view, R.id.tv_hint_quan, "field 'tvHintQuan'");
    view = finder.findRequiredView(source, R.id.tv_quan_price, "field 'tvQuanPrice'");
    target.tvQuanPrice = finder.castView(view, R.id.tv_quan_price, "field 'tvQuanPrice'");
    view = finder.findRequiredView(source, R.id.ll_quanhoujia, "field 'llQuanhoujia'");
    target.llQuanhoujia = finder.castView(view, R.id.ll_quanhoujia, "field 'llQuanhoujia'");
    view = finder.findRequiredView(source, R.id.quan_price, "field 'quanPrice'");
    target.quanPrice = finder.castView(view, R.id.quan_price, "field 'quanPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupons_pric, "field 'tvCouponsPric'");
    target.tvCouponsPric = finder.castView(view, R.id.tv_coupons_pric, "field 'tvCouponsPric'");
    view = finder.findRequiredView(source, R.id.coupon_date, "field 'couponDate'");
    target.couponDate = finder.castView(view, R.id.coupon_date, "field 'couponDate'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_nameone, "field 'tvNameone'");
    target.tvNameone = finder.castView(view, R.id.tv_nameone, "field 'tvNameone'");
    view = finder.findRequiredView(source, R.id.tv_one_value, "field 'tvOneValue'");
    target.tvOneValue = finder.castView(view, R.id.tv_one_value, "field 'tvOneValue'");
    view = finder.findRequiredView(source, R.id.iv_one_icon, "field 'ivOneIcon'");
    target.ivOneIcon = finder.castView(view, R.id.iv_one_icon, "field 'ivOneIcon'");
    view = finder.findRequiredView(source, R.id.tv_nametwo, "field 'tvNametwo'");
    target.tvNametwo = finder.castView(view, R.id.tv_nametwo, "field 'tvNametwo'");
    view = finder.findRequiredView(source, R.id.tv_two_value, "field 'tvTwoValue'");
    target.tvTwoValue = finder.castView(view, R.id.tv_two_value, "field 'tvTwoValue'");
    // tvTwoIcon is cast to ImageView, its declared type in the holder, and receives the second
    // evaluation's level icon.
    view = finder.findRequiredView(source, R.id.tv_two_icon, "field 'tvTwoIcon'");
    target.tvTwoIcon = finder.castView(view, R.id.tv_two_icon, "field 'tvTwoIcon'");
    view = finder.findRequiredView(source, R.id.tv_there_name, "field 'tvThereName'");
    target.tvThereName = finder.castView(view, R.id.tv_there_name, "field 'tvThereName'");
    view = finder.findRequiredView(source, R.id.tv_there_value, "field 'tvThereValue'");
    target.tvThereValue = finder.castView(view, R.id.tv_there_value, "field 'tvThereValue'");
    view = finder.findRequiredView(source, R.id.iv_there_icon, "field 'ivThereIcon'");
    target.ivThereIcon = finder.castView(view, R.id.iv_there_icon, "field 'ivThereIcon'");
    // rlCouponPrice and tvGoShop, bound last, are the two views that onBindViewHolder attaches the
    // coupon and shop click listeners to.
    view = finder.findRequiredView(source, R.id.rl_coupon_price, "field 'rlCouponPrice'");
    target.rlCouponPrice = finder.castView(view, R.id.rl_coupon_price, "field 'rlCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop'");
    target.tvGoShop = finder.castView(view, R.id.tv_go_shop, "field 'tvGoShop'");
  }

  /**
   * unbind drops every view reference the holder keeps, in the same order as bind; after it the
   * holder's fields are null and the adapter's bind step would fail on this holder.
   */
  @Override
  public void unbind(T target) {
    target.imageGysIcon = null;
    target.imageIcon = null;
    target.tvCommodityName = null;
    target.commoditName = null;
    target.tvOriginalPrice = null;
    target.tvPayPersion = null;
    target.originalPrice = null;
    target.tvHintQuan = null;
    target.tvQuanPrice = null;
    target.llQuanhoujia = null;
    target.quanPrice = null;
    target.tvCouponsPric = null;
    target.couponDate = null;
    target.tvShopName = null;
    target.ivIcon = null;
    target.tvNameone = null;
    target.tvOneValue = null;
    target.ivOneIcon = null;
    target.tvNametwo = null;
    target.tvTwoValue = null;
    target.tvTwoIcon = null;
    target.tvThereName = null;
    target.tvThereValue = null;
    target.ivThereIcon = null;
    target.rlCouponPrice = null;
    target.tvGoShop = null;
  }
}
