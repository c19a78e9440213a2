/*
 * Binds the seven views that AdClassActivity's fields need: bind looks up each one in the source
 * by resource id, casts it to the field's type and stores it on the target, and unbind sets the
 * same fields back to null. The quoted description string names the field in the error raised when
 * a required view cannot be found.
 */
package com.quavidor.sywl.syd.home.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.NoScrollViewPager;
import com.quavidor.sywl.syd.R;

/**
 * Typed to AdClassActivity or a subclass so it can write the activity's package-visible view
 * fields directly.
 */
public class AdClassActivity$$ViewBinder<T extends AdClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local variable is reused for every lookup, and each value is cast and stored before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tablayout_class, "field 'tablayoutClass'");
    target.tablayoutClass = finder.castView(view, R.id.tablayout_class, "field 'tablayoutClass'");
    view = finder.findRequiredView(source, R.id.vp_class_ad, "field 'vpClassAd'");
    target.vpClassAd = finder.castView(view, R.id.vp_class_ad, "field 'vpClassAd'");
    view = finder.findRequiredView(source, R.id.rb_check_list_grid, "field 'rbCheckListGrid'");
    target.rbCheckListGrid = finder.castView(view, R.id.rb_check_list_grid, "field 'rbCheckListGrid'");
    view = finder.findRequiredView(source, R.id.tv_error_content, "field 'tvErrorContent'");
    target.tvErrorContent = finder.castView(view, R.id.tv_error_content, "field 'tvErrorContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  /**
   * Must clear exactly the fields that bind assigns, so that the activity holds no view references
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.rlTitle = null;
    target.tablayoutClass = null;
    target.vpClassAd = null;
    target.rbCheckListGrid = null;
    target.tvErrorContent = null;
    target.tvCancel = null;
  }
}
