/*
 * Wires MyOrderActivity's title-bar views and order web view to its fields, and releases them
 * again. bind looks up each view by id as a required view and casts it to the field's declared
 * type, so a layout that lacks any of these ids fails the bind. unbind nulls the same four fields
 * so the activity no longer holds the views.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.wv_myorder, "field 'wvMyorder'");
    target.wvMyorder = finder.castView(view, R.id.wv_myorder, "field 'wvMyorder'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.wvMyorder = null;
  }
}
