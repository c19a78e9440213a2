/*
 * Binds five views of NewLoginActivity by resource id and wires three of them to the activity's
 * onClick. bind looks up each required view in the source, casts it into the matching target
 * field, and gives the three clickable views a debouncing listener that forwards to
 * target.onClick. unbind nulls the same five fields, so views are only usable between the two
 * calls.
 */
package com.quavidor.sywl.syd.login;

import android.view.View;

public class NewLoginActivity$$ViewBinder<T extends com.quavidor.sywl.syd.login.NewLoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // that this view is needed for both.
        view = finder.findRequiredView(source, com.quavidor.sywl.syd.R.id.ll_delete_finish, "field 'llDeleteFinish' and method 'onClick'");
        target.llDeleteFinish = finder.castView(view, com.quavidor.sywl.syd.R.id.ll_delete_finish, "field 'llDeleteFinish'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // tv_qin and icv are bound as fields only and get no click listener here.
        view = finder.findRequiredView(source, com.quavidor.sywl.syd.R.id.tv_qin, "field 'tvQin'");
        target.tvQin = finder.castView(view, com.quavidor.sywl.syd.R.id.tv_qin, "field 'tvQin'");
        view = finder.findRequiredView(source, com.quavidor.sywl.syd.R.id.icv, "field 'icv'");
        target.icv = finder.castView(view, com.quavidor.sywl.syd.R.id.icv, "field 'icv'");
        view = finder.findRequiredView(source, com.quavidor.sywl.syd.R.id.tv_to_login, "field 'tvToLogin' and method 'onClick'");
        target.tvToLogin = finder.castView(view, com.quavidor.sywl.syd.R.id.tv_to_login, "field 'tvToLogin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.quavidor.sywl.syd.R.id.tv_code_hint, "field 'tvCodeHint' and method 'onClick'");
        target.tvCodeHint = finder.castView(view, com.quavidor.sywl.syd.R.id.tv_code_hint, "field 'tvCodeHint'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.llDeleteFinish = null;
        target.tvQin = null;
        target.icv = null;
        target.tvToLogin = null;
        target.tvCodeHint = null;
    }
}
