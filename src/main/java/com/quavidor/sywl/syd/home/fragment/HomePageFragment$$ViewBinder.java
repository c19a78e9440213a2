/*
 * Binds HomePageFragment's views for ButterKnife: bind finds each view by resource id in the given
 * source through the Finder, casts it to its field's type and stores it in the fragment's
 * package-private field, and unbind sets those same 31 fields back to null. Six of the views (the
 * scroll indicator, the three activity images, the popup image and the close text) also get a
 * DebouncingOnClickListener that forwards the click to the fragment's single onClick(View), which
 * tells them apart by view id. ButterKnife.bind in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.HorizontalRecycleView;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife.ViewBinder for HomePageFragment and its subclasses. The T bound lets the
 * listeners call target.onClick and write the fields directly, so this class has to sit in the
 * fragment's package.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView. If the layout lacks any of these ids, or holds a view of
   * another type, binding stops at that step with an error whose text is the quoted field
   * description, and fields bound before it stay set. Here source is the root view that
   * onCreateView passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. It only has to live until the cast and, for clickable
    // views, the listener registration that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.homepage_banner, "field 'homepageBanner'");
    target.homepageBanner = (Banner) finder.castView(view, R.id.homepage_banner, "field 'homepageBanner'");
    view = finder.findRequiredView(source, R.id.plmrlv_commodity, "field 'plmrlvCommodity'");
    target.plmrlvCommodity = (PullLoadMoreRecyclerView) finder.castView(view, R.id.plmrlv_commodity, "field 'plmrlvCommodity'");
    view = finder.findRequiredView(source, R.id.tv_hot_search_title, "field 'tvHotSearchTitle'");
    target.tvHotSearchTitle = (TextView) finder.castView(view, R.id.tv_hot_search_title, "field 'tvHotSearchTitle'");
    view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    target.loadingViewRootLayout = (LoadingView) finder.castView(view, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    view = finder.findRequiredView(source, R.id.rlv_ad_commodity, "field 'rlvAdCommodity'");
    target.rlvAdCommodity = (RecyclerView) finder.castView(view, R.id.rlv_ad_commodity, "field 'rlvAdCommodity'");
    view = finder.findRequiredView(source, R.id.srefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = (AppBarLayout) finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.llLine = (LinearLayout) finder.castView(view, R.id.ll_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.ll_ad_command, "field 'llAdCommand'");
    target.llAdCommand = (LinearLayout) finder.castView(view, R.id.ll_ad_command, "field 'llAdCommand'");
    view = finder.findRequiredView(source, R.id.ll_ad_line, "field 'llAdLine'");
    target.llAdLine = (LinearLayout) finder.castView(view, R.id.ll_ad_line, "field 'llAdLine'");
    view = finder.findRequiredView(source, R.id.ll_line_two, "field 'llLineTwo'");
    target.llLineTwo = (LinearLayout) finder.castView(view, R.id.ll_line_two, "field 'llLineTwo'");
    view = finder.findRequiredView(source, R.id.tv_hot_recommend_title, "field 'tvHotRecommendTitle'");
    target.tvHotRecommendTitle = (TextView) finder.castView(view, R.id.tv_hot_recommend_title, "field 'tvHotRecommendTitle'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend'");
    target.rlRecommend = (RelativeLayout) finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view = finder.findRequiredView(source, R.id.ll_top_search, "field 'llTopSearch'");
    target.llTopSearch = (LinearLayout) finder.castView(view, R.id.ll_top_search, "field 'llTopSearch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and onClick because this id is also in the fragment's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator' and method 'onClick'");
    target.llScrollIndicator = (LinearLayout) finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    // DebouncingOnClickListener ignores a click on any debounced view while another debounced
    // click is still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view. onClick switches on its id, so all six listeners can share one
          // target method.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlv_horizontal_list, "field 'rlvHorizontalList'");
    target.rlvHorizontalList = (HorizontalRecycleView) finder.castView(view, R.id.rlv_horizontal_list, "field 'rlvHorizontalList'");
    view = finder.findRequiredView(source, R.id.ll_scroll_horizontal_list, "field 'llScrollHorizontalList'");
    target.llScrollHorizontalList = (RelativeLayout) finder.castView(view, R.id.ll_scroll_horizontal_list, "field 'llScrollHorizontalList'");
    view = finder.findRequiredView(source, R.id.ll_ad_hor_list_line, "field 'llAdHorListLine'");
    target.llAdHorListLine = (LinearLayout) finder.castView(view, R.id.ll_ad_hor_list_line, "field 'llAdHorListLine'");
    view = finder.findRequiredView(source, R.id.netscrollview, "field 'netscrollview'");
    target.netscrollview = (NestedScrollView) finder.castView(view, R.id.netscrollview, "field 'netscrollview'");
    view = finder.findRequiredView(source, R.id.iv_left_activityone, "field 'ivLeftActivityone' and method 'onClick'");
    target.ivLeftActivityone = (ImageView) finder.castView(view, R.id.iv_left_activityone, "field 'ivLeftActivityone'");
    // Left activity image. onClick opens entry 0 of the activity ad list once that list has
    // loaded.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_activitytwo, "field 'ivRightActivitytwo' and method 'onClick'");
    target.ivRightActivitytwo = (ImageView) finder.castView(view, R.id.iv_right_activitytwo, "field 'ivRightActivitytwo'");
    // Second activity image, which onClick maps to index 1 of the same list.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_there, "field 'ivRightThere' and method 'onClick'");
    target.ivRightThere = (ImageView) finder.castView(view, R.id.iv_right_there, "field 'ivRightThere'");
    // Third activity image, which onClick maps to index 2.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_layout, "field 'activityLayout'");
    target.activityLayout = (RelativeLayout) finder.castView(view, R.id.activity_layout, "field 'activityLayout'");
    view = finder.findRequiredView(source, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    target.ivScrollIndicator = (ImageView) finder.castView(view, R.id.iv_scroll_indicator, "field 'ivScrollIndicator'");
    view = finder.findRequiredView(source, R.id.ll_ad_activity_list_line, "field 'llAdActivityListLine'");
    target.llAdActivityListLine = (LinearLayout) finder.castView(view, R.id.ll_ad_activity_list_line, "field 'llAdActivityListLine'");
    view = finder.findRequiredView(source, R.id.iv_activity_popwindow, "field 'ivActivityPopwindow' and method 'onClick'");
    target.ivActivityPopwindow = (ImageView) finder.castView(view, R.id.iv_activity_popwindow, "field 'ivActivityPopwindow'");
    // Popup image. onClick routes it through toAdRedActivity with index 0.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_popwindow, "field 'activityPopwindow'");
    target.activityPopwindow = (LinearLayout) finder.castView(view, R.id.activity_popwindow, "field 'activityPopwindow'");
    view = finder.findRequiredView(source, R.id.tv_delete_activity, "field 'tvDeleteActivity' and method 'onClick'");
    target.tvDeleteActivity = (TextView) finder.castView(view, R.id.tv_delete_activity, "field 'tvDeleteActivity'");
    // Close text. onClick hides the popup and stops its shake thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last lookup. The collapsing toolbar is only stored for the fragment and gets no
    // listener.
    view = finder.findRequiredView(source, R.id.collapsingToolbarlayout, "field 'collapsingToolbarlayout'");
    target.collapsingToolbarlayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarlayout, "field 'collapsingToolbarlayout'");
  }

  /**
   * Clears each field that bind filled, so the fragment keeps no references to the old view
   * hierarchy after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.homepageBanner = null;
    target.plmrlvCommodity = null;
    target.tvHotSearchTitle = null;
    target.loadingViewRootLayout = null;
    target.rlvAdCommodity = null;
    target.swipeRefreshLayout = null;
    target.appbarLayout = null;
    target.llLine = null;
    target.rlTitle = null;
    target.llAdCommand = null;
    target.llAdLine = null;
    target.llLineTwo = null;
    target.tvHotRecommendTitle = null;
    target.rlRecommend = null;
    target.llTopSearch = null;
    target.toolbar = null;
    target.llScrollIndicator = null;
    target.rlvHorizontalList = null;
    target.llScrollHorizontalList = null;
    target.llAdHorListLine = null;
    target.netscrollview = null;
    target.ivLeftActivityone = null;
    target.ivRightActivitytwo = null;
    target.ivRightThere = null;
    target.activityLayout = null;
    target.ivScrollIndicator = null;
    target.llAdActivityListLine = null;
    target.ivActivityPopwindow = null;
    target.activityPopwindow = null;
    target.tvDeleteActivity = null;
    target.collapsingToolbarlayout = null;
  }
}
