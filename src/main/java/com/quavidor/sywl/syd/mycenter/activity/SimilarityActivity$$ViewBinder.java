/*
 * Wires SimilarityActivity's back button, title views, product list and refresh layout to its
 * fields, and clears them again. bind looks up each view by id as a required view and casts it to
 * the field's type, so a layout missing any of these ids fails the bind. unbind nulls the same
 * five fields.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimilarityActivity$$ViewBinder<T extends SimilarityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    target.plmrlvCommoditylist = finder.castView(view, R.id.plmrlv_commoditylist, "field 'plmrlvCommoditylist'");
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity outlive its views without keeping them
    // reachable.
    target.tvBack = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.plmrlvCommoditylist = null;
    target.srflRefresh = null;
  }
}
