/*
 * Converts a raw OkHttp response into T inside OkGo's convertResponse hook, leaving onSuccess and
 * onError to subclasses.
 */
package com.example.common.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo callback that turns the body into T: String as the plain text, any other type through Gson.
 * A Class is also a Type, so both kinds of caller use the one constructor.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A body can be read only once, so its text is taken before the response is closed.
        String text = body == null ? null : body.string();
        response.close();
        // String skips Gson, so a body that is not JSON still arrives unchanged as text.
        if (type == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, type);
    }
}
