/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here. */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
