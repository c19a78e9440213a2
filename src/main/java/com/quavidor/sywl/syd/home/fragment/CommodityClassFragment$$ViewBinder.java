/*
 * Binds the views of CommodityClassFragment to its annotated fields and wires one click handler.
 * bind looks up each of 14 views by id in the source and stores it in the matching field of the
 * target; unbind clears those same 14 fields.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;

public class CommodityClassFragment$$ViewBinder<T extends CommodityClassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here, and the quoted
   * text names the field in that error. The cast goes to the field's declared type, so a view of
   * the wrong class also fails during bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_synthesize, "field 'rbSynthesize'");
    target.rbSynthesize = finder.castView(view, R.id.rb_synthesize, "field 'rbSynthesize'");
    view = finder.findRequiredView(source, R.id.rb_coupon_value, "field 'rbCouponValue'");
    target.rbCouponValue = finder.castView(view, R.id.rb_coupon_value, "field 'rbCouponValue'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice'");
    target.rbPrice = finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    view = finder.findRequiredView(source, R.id.rb_screen, "field 'rbScreen'");
    target.rbScreen = finder.castView(view, R.id.rb_screen, "field 'rbScreen'");
    view = finder.findRequiredView(source, R.id.rg_search_check, "field 'rgSearchCheck'");
    target.rgSearchCheck = finder.castView(view, R.id.rg_search_check, "field 'rgSearchCheck'");
    view = finder.findRequiredView(source, R.id.rl_search_check, "field 'rlSearchCheck'");
    target.rlSearchCheck = finder.castView(view, R.id.rl_search_check, "field 'rlSearchCheck'");
    view = finder.findRequiredView(source, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    target.plmrlvCommoditylist = finder.castView(view, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    target.loadingViewRootLayout = finder.castView(view, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
    view = finder.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
    target.tvRefreshBtn = finder.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
    view = finder.findRequiredView(source, R.id.ll_not_network, "field 'llNotNetwork'");
    target.llNotNetwork = finder.castView(view, R.id.ll_not_network, "field 'llNotNetwork'");
    view = finder.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork'");
    target.rlNoNetwork = finder.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'");
    // This one view serves both a field and the @OnClick method, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    // The debouncing listener drops extra clicks that arrive while an earlier one is still being
    // handled, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.rbSynthesize = null;
    target.rbCouponValue = null;
    target.rbPrice = null;
    target.rbScreen = null;
    target.rgSearchCheck = null;
    target.rlSearchCheck = null;
    target.plmrlvCommoditylist = null;
    target.loadingViewRootLayout = null;
    target.ivNoNetwork = null;
    target.tvRefreshBtn = null;
    target.llNotNetwork = null;
    target.rlNoNetwork = null;
    target.llScrollIndicator = null;
    target.srflRefresh = null;
  }
}
