/*
 * Connects FeedBackActivity's back button and title text to tvBack and tvTitleName. bind fails
 * through findRequiredView if either view is missing, and unbind sets both fields to null. The
 * input and submit views are not bound here.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitleName = null;
  }
}
