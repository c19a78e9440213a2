/*
 * Presenter contract the login view calls for login, code requests and teardown.
 */
package com.quavidor.sywl.syd.login;

public interface LoginPresenter {
    void validateCredentials(String username, String password,String token,String deviceId);
    void getVerificationCode(String phoneNumber);
    void onDestroy();
}
