// Stand-in for OkGo 3.x callback base (com.lzy.okgo.callback.AbsCallback). convertResponse runs on the
// okhttp worker thread; every other method is called on the main looper.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's callbacks, this has no onStart, onFinish or downloadProgress, so nothing brackets
 * a request.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    public void uploadProgress(Progress progress) {
    }
}
