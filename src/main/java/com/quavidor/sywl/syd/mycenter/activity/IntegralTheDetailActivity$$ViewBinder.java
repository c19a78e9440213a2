/*
 * Attaches the score detail screen's views to an IntegralTheDetailActivity. bind looks up six
 * views by id in the given source, stores them in the activity's fields and sends clicks on the
 * back view to the activity's onClick. unbind sets the same six fields back to null, and the
 * fields hold nothing until bind has run.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralTheDetailActivity$$ViewBinder<T extends com.quavidor.sywl.syd.mycenter.activity.IntegralTheDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // in source, so each of these six ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.<TextView>castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores further clicks until the main thread has moved on after one
    // is delivered, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.<TextView>castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.<RelativeLayout>castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.rlv_integral, "field 'rlvIntegral'");
    target.rlvIntegral = finder.<CustomRecycleView>castView(view, R.id.rlv_integral, "field 'rlvIntegral'");
    view = finder.findRequiredView(source, R.id.srfl_refresh, "field 'srflRefresh'");
    target.srflRefresh = finder.<SmartRefreshLayout>castView(view, R.id.srfl_refresh, "field 'srflRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.<TextView>castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to the back
    // view.
    target.tvBack = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.rlvIntegral = null;
    target.srflRefresh = null;
    target.tvNoData = null;
  }
}
