/*
 * Links the top adapter holder's tablayout and tvBack fields to their views by id, using a
 * required lookup and then a cast, and sets both back to null in unbind.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class CommodityParticularsTopAdapter$ViewHolder$$ViewBinder<T extends CommodityParticularsTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    // The view with id tablayout must be a TabLayout, or the cast fails with an exception naming
    // the field.
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.tvBack = null;
  }
}
