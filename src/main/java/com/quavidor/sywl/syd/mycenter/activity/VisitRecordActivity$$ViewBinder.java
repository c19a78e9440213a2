/*
 * Connects a VisitRecordActivity to its layout: bind looks up seven views by id in the given
 * source, casts each to the type of its matching field and stores it there, and hooks two of them
 * to the activity's onClick; unbind clears those same fields so the target stops holding its
 * views. The text passed with each lookup names the field, and also the method where a listener is
 * attached, for the error raised when a view is absent.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;

public class VisitRecordActivity$$ViewBinder<T extends com.quavidor.sywl.syd.mycenter.activity.VisitRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pmrv_visit_reco, "field 'pmrvVisitReco'");
    target.pmrvVisitReco = finder.castView(view, R.id.pmrv_visit_reco, "field 'pmrvVisitReco'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_delete_visitdecord, "field 'tvDeleteVisitdecord' and method 'onClick'");
    target.tvDeleteVisitdecord = finder.castView(view, R.id.tv_delete_visitdecord, "field 'tvDeleteVisitdecord'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on the delete label or the title row reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.footer_fixed, "field 'footerFixed'");
    target.footerFixed = finder.castView(view, R.id.footer_fixed, "field 'footerFixed'");
  }

  @Override
  public void unbind(T target) {
    target.pmrvVisitReco = null;
    target.tvTitleName = null;
    target.tvDeleteVisitdecord = null;
    target.rlTitle = null;
    target.srflRefresh = null;
    target.loadingViewRootLayout = null;
    target.footerFixed = null;
  }
}
