/*
 * Stand-in for OkGo 2.x's AbsCallback. Every method runs on the main thread, in the order
 * onBefore, then onSuccess (or onCacheSuccess) or onError, then onAfter; convertSuccess runs on
 * the network thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    /** @param progress 0..1 */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
