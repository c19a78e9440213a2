/*
 * Contract for the two login steps, sending an SMS code and logging in, with each outcome reported
 * through listener methods.
 */
package com.quavidor.sywl.syd.login;

public interface LoginInteractor {

    interface OnVerificationCodeListener {

        void onError(String message);

        void onVerifiSuccess(String token, String message);

    }

    interface OnLoginFinishedListener {

        void onUsernameError();

        void onPasswordError();

        void onSuccess(String token, String userId);

        void onLoginError(String massage);

        void verifiCodePastue();

    }

    void getVerificationCode(String phoneNumber,OnVerificationCodeListener listener);

    /**
     * verifiCodeToken is the token returned through onVerifiSuccess when the code was requested.
     */
    void login(String name, String password, String verifiCodeToken,String deviceId, OnLoginFinishedListener listener);
}
