/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here. */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
