/*
 * Connects SearchKeyWordsCommodityActivity's fourteen view fields to its inflated layout. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. It also gives the grid/list checkbox and the back-to-top bar a debounced click
 * listener that forwards to target.onClick. unbind sets the same fourteen fields back to null, so
 * the activity stops holding the views.
 */
package com.quavidor.sywl.syd.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.baseperject.CommRadioButton;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since it only writes
 * the fields declared there.
 */
public class SearchKeyWordsCommodityActivity$$ViewBinder<T extends SearchKeyWordsCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every
    // field bound here is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
    view = finder.findRequiredView(source, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    target.ivScrollIndicator = finder.castView(view, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    // The description names both the field and the onClick method, because this one view feeds
    // both the field and the click forwarding below.
    view = finder.findRequiredView(source, R.id.check_list_grid, "field 'checkListGrid' and method 'onClick'");
    target.checkListGrid = finder.castView(view, R.id.check_list_grid, "field 'checkListGrid'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rb_synthesize, "field 'rbSynthesize'");
    target.rbSynthesize = finder.castView(view, R.id.rb_synthesize, "field 'rbSynthesize'");
    view = finder.findRequiredView(source, R.id.rb_commodity_price, "field 'rbCommodityPrice'");
    target.rbCommodityPrice = finder.castView(view, R.id.rb_commodity_price, "field 'rbCommodityPrice'");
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
    // This is the layout's bar, found from the activity's view tree, not the one inside the
    // scroll-indicator popup.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Called with the same target that bind filled; only the fields are released, and the click
   * listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.srflRefresh = null;
    target.ivScrollIndicator = null;
    target.checkListGrid = null;
    target.tvBack = null;
    target.searchInput = null;
    target.title = null;
    target.rbSynthesize = null;
    target.rbCommodityPrice = null;
    target.rbPrice = null;
    target.rbScreen = null;
    target.rgSearchCheck = null;
    target.rlSearchCheck = null;
    target.plmrlvCommoditylist = null;
    target.llScrollIndicator = null;
  }
}
