/*
 * Wires the views of NewAdClassFragment's layout to its fields and its click handler, under
 * ButterKnife's ViewBinder contract. bind looks up each id in source, casts the view to the
 * field's declared type and assigns it on target. Two of those views also get a click listener
 * that forwards to target.onClick. unbind sets the same seventeen fields back to null, so the
 * fragment may read them only between a bind and the next unbind.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.baseperject.CommRadioButton;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.custom.LoadMoreFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewAdClassFragment$$ViewBinder<T extends NewAdClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding runs top to bottom. The first id that is missing stops it with an exception, which
    // leaves every later field unset.
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // has another class. Each failure names the quoted field, so a layout change shows up here
    // rather than as a null field later. The description strings are used only in those messages.
    target.srflRefresh = (SmartRefreshLayout) finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
    view = finder.findRequiredView(source, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    target.ivScrollIndicator = (ImageView) finder.castView(view, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    view = finder.findRequiredView(source, R.id.footer_fixed, "field 'footerFixed'");
    target.footerFixed = (LoadMoreFooter) finder.castView(view, R.id.footer_fixed, "field 'footerFixed'");
    // tv_check is looked up once for both its field and its click binding, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    // DebouncingOnClickListener ignores taps that come before its reset runs, so a quick double
    // tap calls onClick once. ll_scroll_indicator below gets the same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_synthesize, "field 'rbSynthesize'");
    target.rbSynthesize = (CommRadioButton) finder.castView(view, R.id.rb_synthesize, "field 'rbSynthesize'");
    view = finder.findRequiredView(source, R.id.rb_coupon_value, "field 'rbCouponValue'");
    target.rbCouponValue = (CommRadioButton) finder.castView(view, R.id.rb_coupon_value, "field 'rbCouponValue'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice'");
    target.rbPrice = (CommRadioButton) finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    view = finder.findRequiredView(source, R.id.rb_screen, "field 'rbScreen'");
    target.rbScreen = (CommRadioButton) finder.castView(view, R.id.rb_screen, "field 'rbScreen'");
    view = finder.findRequiredView(source, R.id.rg_search_check, "field 'rgSearchCheck'");
    target.rgSearchCheck = (RadioGroup) finder.castView(view, R.id.rg_search_check, "field 'rgSearchCheck'");
    view = finder.findRequiredView(source, R.id.rl_search_check, "field 'rlSearchCheck'");
    target.rlSearchCheck = (RelativeLayout) finder.castView(view, R.id.rl_search_check, "field 'rlSearchCheck'");
    view = finder.findRequiredView(source, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    target.plmrlvCommoditylist = (CustomRecycleView) finder.castView(view, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    target.loadingViewRootLayout = (LoadingView) finder.castView(view, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = (ImageView) finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
    view = finder.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
    target.tvRefreshBtn = (TextView) finder.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
    view = finder.findRequiredView(source, R.id.ll_not_network, "field 'llNotNetwork'");
    target.llNotNetwork = (LinearLayout) finder.castView(view, R.id.ll_not_network, "field 'llNotNetwork'");
    view = finder.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork'");
    target.rlNoNetwork = (RelativeLayout) finder.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'");
    // ll_scroll_indicator shares onClick with tv_check, and the fragment's onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = (LinearLayout) finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners set in bind stay on their views, and
   * each of them still holds target.
   */
  @Override public void unbind(T target) {
    target.srflRefresh = null;
    target.ivScrollIndicator = null;
    target.footerFixed = null;
    target.tvCheck = null;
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
  }
}
