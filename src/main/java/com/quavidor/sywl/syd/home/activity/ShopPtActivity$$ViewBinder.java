/*
 * Connects ShopPtActivity's annotated view fields to its inflated layout for ButterKnife. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target. For two of the views it also sends clicks to the activity's onClick. unbind nulls
 * the same fields so the activity stops referencing the views; the click listeners stay on the
 * views themselves.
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
 * The type parameter lets one binder serve ShopPtActivity or any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class ShopPtActivity$$ViewBinder<T extends ShopPtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each findRequiredView/castView pair must
    // use the same id. The quoted string only names the field in the exception ButterKnife throws
    // when the view is missing or has the wrong type.
    View view;
    // Lookups run in declaration order, so the first missing id aborts bind and every later field
    // stays unset.
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
    view = finder.findRequiredView(source, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    target.ivScrollIndicator = finder.castView(view, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rl_shop_go, "field 'rlShopGo'");
    target.rlShopGo = finder.castView(view, R.id.rl_shop_go, "field 'rlShopGo'");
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
    view = finder.findRequiredView(source, R.id.tv_two_icon, "field 'tvTwoIcon'");
    target.tvTwoIcon = finder.castView(view, R.id.tv_two_icon, "field 'tvTwoIcon'");
    view = finder.findRequiredView(source, R.id.tv_there_name, "field 'tvThereName'");
    target.tvThereName = finder.castView(view, R.id.tv_there_name, "field 'tvThereName'");
    view = finder.findRequiredView(source, R.id.tv_there_value, "field 'tvThereValue'");
    target.tvThereValue = finder.castView(view, R.id.tv_there_value, "field 'tvThereValue'");
    view = finder.findRequiredView(source, R.id.iv_there_icon, "field 'ivThereIcon'");
    target.ivThereIcon = finder.castView(view, R.id.iv_there_icon, "field 'ivThereIcon'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rlShop'");
    target.rlShop = finder.castView(view, R.id.rl_shop, "field 'rlShop'");
    // The description also names the onClick method because this one lookup feeds both the field
    // and the click wiring just below.
    view = finder.findRequiredView(source, R.id.check_list_grid, "field 'checkListGrid' and method 'onClick'");
    target.checkListGrid = finder.castView(view, R.id.check_list_grid, "field 'checkListGrid'");
    // The debouncing listener ignores further taps until it re-enables itself on a later
    // main-thread pass.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the tapped view; the activity's onClick tells the two wired views apart by its
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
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
    // The second view that shares the onClick handler; its id reaches the scroll-to-top branch
    // there.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, without touching the views; bind must
    // run again before these fields are read.
    target.srflRefresh = null;
    target.ivScrollIndicator = null;
    target.tvTitle = null;
    target.ivShop = null;
    target.ivIcon = null;
    target.tvShopName = null;
    target.rlShopGo = null;
    target.tvNameone = null;
    target.tvOneValue = null;
    target.ivOneIcon = null;
    target.tvNametwo = null;
    target.tvTwoValue = null;
    target.tvTwoIcon = null;
    target.tvThereName = null;
    target.tvThereValue = null;
    target.ivThereIcon = null;
    target.rlShop = null;
    target.checkListGrid = null;
    target.tvBack = null;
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
