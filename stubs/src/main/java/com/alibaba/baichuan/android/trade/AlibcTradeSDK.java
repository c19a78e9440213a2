/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here: its set-up calls. Init always reports success. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    private static AlibcTaokeParams taokeParams;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static boolean setShouldUseAlipay(boolean use) {
        return true;
    }

    public static boolean setSyncForTaoke(boolean sync) {
        return true;
    }

    public static boolean setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
        return true;
    }

    public static AlibcTaokeParams getTaokeParams() {
        return taokeParams;
    }

    public static void destory() {
    }
}
