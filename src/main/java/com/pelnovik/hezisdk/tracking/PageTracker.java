/*
 * A singleton that collects usage events. Every public tracker builds a field map and hands it to
 * send, which adds the appkey, event name and device id. send then queues an HTTP POST on a
 * single-thread executor, so events go out one at a time in call order. Page timing stores start
 * times by page name in pageStarts and reports the difference at onPageEnd. With
 * setAutoStatistics(true), activity resume and pause make those calls, which needs the stored
 * application context.
 */
package com.pelnovik.hezisdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.utils.ApiUrls;
import com.pelnovik.hezisdk.utils.HzSDKLogUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Usage statistics: app start and exit, page times, push messages and shares, each sent to the
 * server's track endpoint in order on one worker thread.
 */
public class PageTracker {
    /**
     * True from init() to onAppExit(), i.e. while the app's session runs.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Created lazily. Every getInstance call with a context replaces the stored context with its
     * application context.
     */
    private static PageTracker instance;
    private Context context;
    /**
     * A single worker, so requests are posted strictly in the order they were queued.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Maps a page name to its start time in ms. A second onPageStart for the same name overwrites
     * the first start time.
     */
    private final HashMap<String, Long> pageStarts = new HashMap<>();
    private boolean autoStatistics;
    private boolean lifecycleRegistered;

    public static synchronized PageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PageTracker();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void init() {
        running.set(true);
        send("app_start", new HashMap<String, String>());
    }

    public void trackPushMessage(String msgId, int pushType, String action) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("msg_id", msgId);
        // The push type is sent as decimal text, so 2 becomes "2".
        fields.put("push_type", pushType + "");
        fields.put("action", action);
        send("push", fields);
    }

    public void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    public void onPageEnd(String page) {
        // remove means a second onPageEnd for the same page sends nothing.
        Long start = pageStarts.remove(page);
        if (start != null) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("page", page);
            // Example: a start at 10,000 and an end at 13,500 send "3500".
            fields.put("duration", (System.currentTimeMillis() - start) + "");
            send("page", fields);
        }
    }

    public void onAppExit() {
        running.set(false);
        send("app_exit", new HashMap<String, String>());
    }

    /**
     * true times every activity of the app as a page, without onPageStart/onPageEnd calls.
     */
    public void setAutoStatistics(boolean autoStatistics) {
        this.autoStatistics = autoStatistics;
        // Registration needs the application context, and lifecycleRegistered limits it to a
        // single registration. Turning statistics off later only silences the callbacks through
        // the autoStatistics checks.
        if (autoStatistics && !lifecycleRegistered && context instanceof Application) {
            lifecycleRegistered = true;
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (PageTracker.this.autoStatistics) {
                        // Page names are fully qualified activity class names.
                        onPageStart(activity.getClass().getName());
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (PageTracker.this.autoStatistics) {
                        onPageEnd(activity.getClass().getName());
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public void sendShareEvent(String event, String scheme, String activityId) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("scheme", scheme);
        fields.put("activity_id", activityId);
        send(event, fields);
    }

    private void send(String event, final HashMap<String, String> fields) {
        // These are written into the caller's map, so they overwrite any field of the same name
        // passed in.
        fields.put("key", HzSDK.getInstance().getAppkey());
        fields.put("event", event);
        // Appending "" turns a null device id into the text "null".
        fields.put("device_id", HzSDKHttpRequest.deviceId + "");
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; with a null context, the device id lookup is skipped.
                HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);
                String result = httpRequest.request(ApiUrls.baseUrl + ApiUrls.trackPath, httpRequest.buildParams(fields, true));
                HzSDKLogUtils.log("PageTracker==>", fields.get("event") + ": " + result);
            }
        });
    }
}
