/*
 * Wires the collect screen's views into the target activity. bind finds each required view in the
 * source by resource id and casts it into the matching field. For the delete-record text and the
 * title bar it also sets a click listener that forwards to the target's onClick. unbind sets the
 * same six fields back to null.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;

public class MyCollectActivity$$ViewBinder<T extends com.quavidor.sywl.syd.mycenter.activity.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails, and the description string naming the field
    // (and method) goes into the error text.
    view = finder.findRequiredView(source, R.id.pmrv_visit_reco, "field 'pmrvVisitReco'");
    target.pmrvVisitReco = finder.castView(view, R.id.pmrv_visit_reco, "field 'pmrvVisitReco'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_delete_visitdecord, "field 'tvDeleteVisitdecord' and method 'onClick'");
    target.tvDeleteVisitdecord = finder.castView(view, R.id.tv_delete_visitdecord, "field 'tvDeleteVisitdecord'");
    // DebouncingOnClickListener drops clicks that come right after one it has just passed on, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClick'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
    view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    target.loadingViewRootLayout = finder.castView(view, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.pmrvVisitReco = null;
    target.tvTitleName = null;
    target.tvDeleteVisitdecord = null;
    target.rlTitle = null;
    target.srflRefresh = null;
    target.loadingViewRootLayout = null;
  }
}
