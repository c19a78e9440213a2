/*
 * ButterKnife view binder for IntergralSAdapter.ViewSHolder: bind finds the three sign-in row
 * views by id in source and stores them in the holder, and unbind sets those fields back to null.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class IntergralSAdapter$ViewSHolder$$ViewBinder<T extends IntergralSAdapter.ViewSHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not present in source; the quoted field name appears in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_signin_title, "field 'tvSigninTitle'");
    target.tvSigninTitle = finder.castView(view, R.id.tv_signin_title, "field 'tvSigninTitle'");
    view = finder.findRequiredView(source, R.id.tv_signin_content, "field 'tvSigninContent'");
    target.tvSigninContent = finder.castView(view, R.id.tv_signin_content, "field 'tvSigninContent'");
    view = finder.findRequiredView(source, R.id.tv_signin, "field 'tvSignin'");
    target.tvSignin = finder.castView(view, R.id.tv_signin, "field 'tvSignin'");
  }

  @Override public void unbind(T target) {
    target.tvSigninTitle = null;
    target.tvSigninContent = null;
    target.tvSignin = null;
  }
}
