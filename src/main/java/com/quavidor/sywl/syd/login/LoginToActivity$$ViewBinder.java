/*
 * Connects the login screen's views to its fields and routes their clicks into a single handler.
 * bind looks up each view by ID in the source, casts it into the matching field of the target, and
 * gives four views debounced listeners that all call target.onClick with the clicked view. That
 * handler switches on the view ID to pick an action. unbind clears the same six fields, so the
 * activity stops holding views once unbinding is done.
 */
package com.quavidor.sywl.syd.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;

public class LoginToActivity$$ViewBinder<T extends LoginToActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the ID is absent from the layout, and the quoted description
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.rl_login_header, "field 'rlLoginHeader'");
        target.rlLoginHeader = finder.castView(view, R.id.rl_login_header, "field " +
                "'rlLoginHeader'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_get_numbercode, "field " +
                "'tvGetNumbercode' and method 'onClick'");
        target.tvGetNumbercode = finder.castView(view, R.id.tv_get_numbercode, "field " +
                "'tvGetNumbercode'");
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field " +
                "'loadingViewRootLayout'");
        target.loadingViewRootLayout = finder.castView(view, R.id.loading_view_root_layout, "field" +
                " " +
                "'loadingViewRootLayout'");

        view = finder.findRequiredView(source, R.id.tv_to_protocol, "field " +
                "'tvToProtocol' and method 'onClick'");
        target.tvToProtocol = finder.castView(view, R.id.tv_to_protocol, "field 'tvToProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_invitation_code, "field " +
                "'tvInvitationCode' and method 'onClick'");
        target.tvInvitationCode = finder.castView(view, R.id.tv_invitation_code, "field " +
                "'tvInvitationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view gets only a listener and no field, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.ll_delete_finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlLoginHeader = null;
        target.phoneNumber = null;
        target.tvGetNumbercode = null;
        target.loadingViewRootLayout = null;
        target.tvToProtocol = null;
        target.tvInvitationCode = null;
    }
}
