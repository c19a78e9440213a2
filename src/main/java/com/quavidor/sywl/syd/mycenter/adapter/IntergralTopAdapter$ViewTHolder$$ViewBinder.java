/*
 * ButterKnife view binder for IntergralTopAdapter.ViewTHolder: bind looks up six views of the
 * header row by id in source, namely two text labels, an image, a LinearLayout, a RelativeLayout
 * and the tvGoShoppingMall button, and stores each one cast to its field's type. unbind nulls the
 * same six fields.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class IntergralTopAdapter$ViewTHolder$$ViewBinder<T extends IntergralTopAdapter.ViewTHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and castView throws when the found
   * view does not match the field's type; both errors name the field from the quoted string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_integral_hint, "field 'tvCurrentIntegralHint'");
    target.tvCurrentIntegralHint = finder.castView(view, R.id.tv_current_integral_hint, "field 'tvCurrentIntegralHint'");
    view = finder.findRequiredView(source, R.id.tv_current_integral_value, "field 'tvCurrentIntegralValue'");
    target.tvCurrentIntegralValue = finder.castView(view, R.id.tv_current_integral_value, "field 'tvCurrentIntegralValue'");
    view = finder.findRequiredView(source, R.id.iv_intergral_icon, "field 'ivIntergralIcon'");
    target.ivIntergralIcon = finder.castView(view, R.id.iv_intergral_icon, "field 'ivIntergralIcon'");
    view = finder.findRequiredView(source, R.id.ll_integral, "field 'llIntegral'");
    target.llIntegral = finder.castView(view, R.id.ll_integral, "field 'llIntegral'");
    view = finder.findRequiredView(source, R.id.rl_intergral, "field 'rlIntergral'");
    target.rlIntergral = finder.castView(view, R.id.rl_intergral, "field 'rlIntergral'");
    view = finder.findRequiredView(source, R.id.tv_go_shopping_mall, "field 'tvGoShoppingMall'");
    target.tvGoShoppingMall = finder.castView(view, R.id.tv_go_shopping_mall, "field 'tvGoShoppingMall'");
  }

  /**
   * Clears every reference to the row's views, so the holder no longer keeps them.
   */
  @Override public void unbind(T target) {
    target.tvCurrentIntegralHint = null;
    target.tvCurrentIntegralValue = null;
    target.ivIntergralIcon = null;
    target.llIntegral = null;
    target.rlIntergral = null;
    target.tvGoShoppingMall = null;
  }
}
