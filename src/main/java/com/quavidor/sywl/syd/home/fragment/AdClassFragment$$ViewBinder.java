/*
 * Wires the views of AdClassFragment's layout into the fragment's fields after inflation, and
 * clears those fields on teardown. bind looks up each id in the source, stops with an error if any
 * id is missing, casts the view to the field's type and stores it on the target. The tv_check and
 * ll_scroll_indicator views also get click listeners that forward to target.onClick. unbind nulls
 * the same fields, and the fragment triggers both steps through ButterKnife in onCreateView and
 * onDestroyView.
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
import com.quavidor.sywl.baseperject.ObservableScrollView;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;

/**
 * The fields it writes are package-visible on the fragment, so this binder must stay in the same
 * package as the fragment.
 */
public class AdClassFragment$$ViewBinder<T extends AdClassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id looked up here must exist in the inflated layout. If one is missing, findRequiredView
   * throws, and the quoted field text names which one failed.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // This view backs both a field and a click handler, so the single lookup result is used for
    // the cast and then for the listener.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    // The debouncing listener ignores further clicks until its re-enable step posted on the main
    // thread has run, so a fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Works like tv_check: the same view fills the field and gets a debounced listener that calls
    // the fragment's shared onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so a fragment that outlives its view does not keep the old
   * views reachable. The listeners are not removed and stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.scrollview = null;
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
