/*
 * Callbacks a login screen implements so login logic can report progress, input errors,
 * verification-code results and login outcome back to it.
 */
package com.quavidor.sywl.syd.login;

/**
 * Interface for view to login operation
 */

public interface LoginView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void phoneNumberError();

    void onLoginSuccess();

    void verifiCodeSuccess(String code,String codeToken);
    void verificodeFailed(String message);

    void verificodePastue();

    void onLoginFailed(String msg);

    void navigateToHome(String token, String msg);

}
