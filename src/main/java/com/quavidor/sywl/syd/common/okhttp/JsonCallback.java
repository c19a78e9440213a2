package com.quavidor.sywl.syd.common.okhttp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the reply body with Gson into the T of the anonymous subclass. A body that does not
 * parse reaches onSuccess as null.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return GSON.fromJson(response.body().charStream(), type);
        } catch (JsonParseException e) {
            return null;
        } finally {
            response.close();
        }
    }
}
