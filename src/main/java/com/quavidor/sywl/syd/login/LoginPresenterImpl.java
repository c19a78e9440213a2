/*
 * Connects the login view to LoginInteractorImpl. View actions show progress and start interactor
 * calls, and the presenter itself receives the interactor's callbacks and turns each one into a
 * single view update followed by hideProgress. Every view call is guarded by a null check, because
 * onDestroy clears loginView while requests may still be in flight, so results that arrive late
 * are dropped.
 */
package com.quavidor.sywl.syd.login;

import com.fensato.abrahamcaijin.commonutil.AppValidationMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener,LoginInteractor.OnVerificationCodeListener  {
    private LoginView loginView;
    private LoginInteractor loginInteractor;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        this.loginInteractor = new LoginInteractorImpl();
    }

    @Override
    public void validateCredentials(String username, String password,String token,String deviceId) {
        // Progress is shown before login runs. A failed input check calls back within the same
        // call and hides progress again.
        if (loginView != null) {
            loginView.showProgress();
        }
        loginInteractor.login(username, password,token,deviceId, this);
    }

    @Override
    public void getVerificationCode(String phoneNumber) {
        // The trimmed value is both validated and sent.
        phoneNumber = StringUtils.trim(phoneNumber);
        // An empty input leads to setUsernameError and a malformed number to phoneNumberError. In
        // either case no progress is shown and no request is made.
        if(AppValidationMgr.isNotEmpty(phoneNumber)) {
            if (AppValidationMgr.isPhone(phoneNumber)) {
                if (loginView != null) {
                    loginView.showProgress();
                }
                loginInteractor.getVerificationCode(phoneNumber,this);
            } else {
                if(loginView!=null){
                    loginView.phoneNumberError();
                }
            }
        }else{
            if(loginView!=null){
                loginView.setUsernameError();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the view reference is cleared, so pending requests still finish and their callbacks
        // find loginView null.
        loginView = null;
    }

    @Override
    public void onUsernameError() {
        if (loginView != null) {
            loginView.setUsernameError();
            loginView.hideProgress();
        }
    }

    @Override
    public void onPasswordError() {
        if (loginView != null) {
            loginView.setPasswordError();
            loginView.hideProgress();
        }
    }

    @Override
    public void verifiCodePastue() {
        if (loginView != null) {
            loginView.verificodePastue();
            loginView.hideProgress();
        }
    }

    @Override
    public void onSuccess(String token,String userId) {
        if (loginView != null) {
            loginView.navigateToHome(token,userId);
            loginView.hideProgress();
        }
    }

    @Override
    public void onLoginError(String message) {
        if(loginView!=null){
            loginView.onLoginFailed(message);
            loginView.hideProgress();
        }
    }

    /**
     * onError comes from the verification-code listener, not from login, whose failures arrive
     * through onLoginError.
     */
    @Override
    public void onError(String message) {
        if(loginView!=null){
            loginView.verificodeFailed(message);
            loginView.hideProgress();
        }
    }

    @Override
    public void onVerifiSuccess(String token,String message) {
        if(loginView!=null){
            loginView.verifiCodeSuccess(token,message);
            loginView.hideProgress();
        }
    }


}
