/*
 * Links the LoginActivity view fields to their views. bind finds each of the six views by id in
 * source, casts it to the field's type and stores it in the activity. unbind sets the same six
 * fields back to null.
 */
package com.quavidor.sywl.syd.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.syd.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if no view has this id, and the message names the field it was
        // meant for.
        view = (View) finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        // castView throws if the view found is not of the field's type.
        target.phoneNumber = (EditText) finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = (View) finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
        target.verificationCode = (EditText) finder.castView(view, R.id.verification_code, "field 'verificationCode'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.ll_delete_finish, "field 'llDeleteFinish'");
        target.llDeleteFinish = (LinearLayout) finder.castView(view, R.id.ll_delete_finish, "field 'llDeleteFinish'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode'");
        target.tvGetVcode = (TextView) finder.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'");
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    }

    /**
     * Setting the fields to null drops the activity's references to the views.
     */
    @Override public void unbind(T target) {
        target.phoneNumber = null;
        target.verificationCode = null;
        target.progressBar = null;
        target.llDeleteFinish = null;
        target.tvGetVcode = null;
        target.tvLogin = null;
    }
}
