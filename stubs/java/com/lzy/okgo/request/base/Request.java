// Stand-in for OkGo 3.x request base (com.lzy.okgo.request.base.Request): collects url, tag, params and
// cache settings, runs the call on okhttp3 and hands the callbacks to the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected AbsCallback<T> callback;
    private Call call;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The okhttp3 request (url, method, body) for the current params. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /**
     * A 404 or 5xx answer, a network failure or a failed conversion goes to onError; any other answer
     * is converted on the worker thread and goes to onSuccess (and into the cache when one is used).
     */
    public void execute(AbsCallback<T> callback) {
        this.callback = callback;
        final OkGo okGo = OkGo.getInstance();
        final String key = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST ? cacheKey : null;
        call = okGo.getOkHttpClient().newCall(generateRequest(new okhttp3.Request.Builder().tag(tag)));
        // OkGo keeps its cache in a database that outlives the process, whereas here it is only
        // the in-memory OkGo.cache map.
        if (key != null && okGo.cache.containsKey(key)) {
            final Response<T> cached = new Response<>((T) okGo.cache.get(key), null, null);
            deliver(new Runnable() {
                @Override
                public void run() {
                    Request.this.callback.onCacheSuccess(cached);
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(new Response<T>(null, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    if (raw.code() == 404 || raw.code() >= 500) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    T body = Request.this.callback.convertResponse(raw);
                    if (key != null && body != null) okGo.cache.put(key, body);
                    final Response<T> response = new Response<>(body, raw, null);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            Request.this.callback.onSuccess(response);
                        }
                    });
                } catch (Throwable t) {
                    deliverError(new Response<T>(null, raw, t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliverError(final Response<T> response) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }

    /** Runs r on the main looper unless the call was cancelled by then. */
    protected void deliver(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) r.run();
            }
        });
    }
}
