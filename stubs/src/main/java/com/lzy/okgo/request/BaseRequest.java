/*
 * Stand-in for OkGo 2.x's BaseRequest: a request built fluently and sent through okhttp3.
 * With CacheMode.REQUEST_FAILED_READ_CACHE and a cacheKey, a good reply body is kept in the app's
 * cache folder and, when the request later fails, handed to onCacheSuccess.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected String cacheKey;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** 值取 String.valueOf，null 值不发送（与签名规则一致） */
    public R params(Map<String, ?> params, boolean... isReplace) {
        // isReplace is ignored, so each key keeps one value and a later value replaces it. The
        // library can instead append several values under one key.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    protected abstract Request.Builder generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        final Request request = generateRequest().tag(tag).build();
        okGo.log(request.method() + " " + request.url() + " " + params);
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried++ < okGo.getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    fail(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callback, call, response, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                try {
                    byte[] body = response.body().bytes();
                    final T t = callback.convertSuccess(rebuild(response, body));
                    File cache = cacheFile();
                    if (cache != null) {
                        write(cache, body);
                    }
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, call, response, e);
                }
            }
        });
    }

    private File cacheFile() {
        // With no cacheKey, nothing is cached or read back. The library falls back to a key built
        // from the address and its params.
        if (cacheKey == null || OkGo.getInstance().getCacheMode() != CacheMode.REQUEST_FAILED_READ_CACHE) {
            return null;
        }
        // Stores each cached body as a file named by the key's hash code. The library keeps its
        // cache in a database.
        return new File(new File(OkGo.getContext().getCacheDir(), "okgo"), String.valueOf(cacheKey.hashCode()));
    }

    private static Response rebuild(Response response, byte[] body) {
        MediaType type = response.body() == null ? null : response.body().contentType();
        return response.newBuilder().body(ResponseBody.create(type, body)).build();
    }

    private static void write(File file, byte[] body) throws IOException {
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(body);
        }
    }

    private <T> void fail(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        T cached = null;
        boolean fromCache = false;
        File file = cacheFile();
        if (file != null && file.exists()) {
            try {
                byte[] body = Okio.buffer(Okio.source(file)).readByteArray();
                Response stored = new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("cache").body(ResponseBody.create(null, body)).build();
                cached = callback.convertSuccess(stored);
                fromCache = true;
            } catch (Exception ignored) {
                // an unreadable cache is no reply
            }
        }
        final T t = cached;
        final boolean hit = fromCache;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (hit) {
                    callback.onCacheSuccess(t, call);
                    callback.onAfter(t, null);
                } else {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                }
            }
        });
    }
}
