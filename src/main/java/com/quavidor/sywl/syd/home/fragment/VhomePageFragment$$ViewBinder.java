/*
 * Generated ButterKnife binder for the home page fragment. bind looks up six required views in the
 * inflated source and casts each into its field on the fragment. It also attaches debounced click
 * listeners to the popup image and to its close text. unbind sets the same six fields back to
 * null.
 */
package com.quavidor.sywl.syd.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VhomePageFragment$$ViewBinder<T extends VhomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delete_activity, "field 'tvDeleteActivity' and method 'onClick'");
    target.tvDeleteActivity = finder.castView(view, R.id.tv_delete_activity, "field 'tvDeleteActivity'");
    // The debouncing listener ignores a click that follows another too quickly. It then forwards
    // to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_popwindow, "field 'activityPopwindow'");
    target.activityPopwindow = finder.castView(view, R.id.activity_popwindow, "field 'activityPopwindow'");
    view = finder.findRequiredView(source, R.id.iv_activity_popwindow, "field 'ivActivityPopwindow' and method 'onClick'");
    target.ivActivityPopwindow = finder.castView(view, R.id.iv_activity_popwindow, "field 'ivActivityPopwindow'");
    // Same debounced forwarding as the close text above, so both views end up in the one onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.my_recycler_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.srfl_refreshorloademore, "field 'srflRefreshorloademore'");
    target.srflRefreshorloademore = finder.castView(view, R.id.srfl_refreshorloademore, "field 'srflRefreshorloademore'");
    view = finder.findRequiredView(source, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
    target.llScrollIndicator = finder.castView(view, R.id.ll_scroll_indicator, "field 'llScrollIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.tvDeleteActivity = null;
    target.activityPopwindow = null;
    target.ivActivityPopwindow = null;
    target.myRecyclerView = null;
    target.srflRefreshorloademore = null;
    target.llScrollIndicator = null;
  }
}
