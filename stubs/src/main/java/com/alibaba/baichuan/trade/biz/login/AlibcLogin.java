/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here: a Taobao login flag
 * that showLogin sets and logout clears, each reporting success to its callback.
 */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        login = true;
        callback.onSuccess(0);
    }

    public boolean isLogin() {
        return login;
    }

    public void logout(AlibcLoginCallback callback) {
        login = false;
        callback.onSuccess(0);
    }
}
