/*
 * ButterKnife view binder for IntergralItemAdapter.ViewIHolder: bind looks up the row's five views
 * by id in source and stores each one, cast to its field's type, in the holder's fields, and
 * unbind clears those fields again.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class IntergralItemAdapter$ViewIHolder$$ViewBinder<T extends IntergralItemAdapter.ViewIHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and the quoted field name is used in
   * that error message; castView likewise names the field if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_intergral_content_icon, "field 'ivIntergralContentIcon'");
    target.ivIntergralContentIcon = finder.castView(view, R.id.iv_intergral_content_icon, "field 'ivIntergralContentIcon'");
    view = finder.findRequiredView(source, R.id.tv_intergral_title, "field 'tvIntergralTitle'");
    target.tvIntergralTitle = finder.castView(view, R.id.tv_intergral_title, "field 'tvIntergralTitle'");
    view = finder.findRequiredView(source, R.id.tv_intergral_hint, "field 'tvIntergralHint'");
    target.tvIntergralHint = finder.castView(view, R.id.tv_intergral_hint, "field 'tvIntergralHint'");
    view = finder.findRequiredView(source, R.id.tv_intergral_content, "field 'tvIntergralContent'");
    target.tvIntergralContent = finder.castView(view, R.id.tv_intergral_content, "field 'tvIntergralContent'");
    view = finder.findRequiredView(source, R.id.tv_go_intergral, "field 'tvGoIntergral'");
    target.tvGoIntergral = finder.castView(view, R.id.tv_go_intergral, "field 'tvGoIntergral'");
  }

  /**
   * Drops the holder's references to all five views, so the holder no longer points at the
   * inflated row.
   */
  @Override public void unbind(T target) {
    target.ivIntergralContentIcon = null;
    target.tvIntergralTitle = null;
    target.tvIntergralHint = null;
    target.tvIntergralContent = null;
    target.tvGoIntergral = null;
  }
}
