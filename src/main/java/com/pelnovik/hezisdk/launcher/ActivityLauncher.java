/*
 * Shows a server-chosen trigger icon over an activity. open starts a plain thread that calls
 * loadTrigger to fetch the trigger config and download its icon, then loads the cached bitmap. It
 * posts the result to the main looper, where show either reports the error through the listener or
 * replaces the current icon with a new HzSDKViewFloat. Network and disk work stay off the UI
 * thread, and all view work happens on it. triggerView holds the one icon per launcher, and close
 * removes it.
 */
package com.pelnovik.hezisdk.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.core.TriggerConfig;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.manager.HzSDKController;
import com.pelnovik.hezisdk.utils.ApiUrls;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKLogUtils;
import com.pelnovik.hezisdk.views.HzSDKViewFloat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server which trigger belongs to the bean's event, caches its icon and shows it as a
 * floating icon on the activity (or on the given container).
 */
public class ActivityLauncher {
    /**
     * Brings results back to the main thread, where views may be touched.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The icon on screen, or null; only show and close touch it, both on the main thread.
     */
    private HzSDKViewFloat triggerView;

    public void open(final Activity activity, final ViewGroup container, boolean isFullScreen, final HzSDKBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TriggerConfig config = new TriggerConfig();
                final String error = loadTrigger(activity, bean, config);
                // The bitmap is read only when loadTrigger succeeded, because imageName needs a
                // filled imageUrl.
                final Bitmap bitmap = error == null ? new HzSDKFileUtils(activity).loadImg(imageName(config)) : null;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be finishing by this point; show checks that before
                        // adding views.
                        show(activity, container, bean.getListener(), error, bitmap, config);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills config from the trigger config and caches the icon; returns an error text, or null.
     */
    private String loadTrigger(Activity activity, HzSDKBean bean, TriggerConfig config) {
        // Constructing with the activity also fills the static device id on first use.
        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(activity);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", HzSDK.getInstance().getAppkey());
        hashMap.put("event", bean.getEvent());
        hashMap.put("username", bean.getUserName());
        hashMap.put("mobile", bean.getMobile());
        hashMap.put("equipment", "android");
        String result = httpRequest.request(ApiUrls.baseUrl + ApiUrls.triggerConfigPath, httpRequest.buildParams(hashMap, true));
        HzSDKLogUtils.log("trigger config==>", result);
        // request gives null on failure and "" for an empty body; both end here.
        if (TextUtils.isEmpty(result)) {
            return "trigger config request failed";
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject content = jsonObject.optJSONObject("content");
            // On a server error code, the raw response text is passed on as the error message.
            if (jsonObject.optInt("error", -1) != 0 || content == null) {
                return result;
            }
            config.imageUrl = content.optString("imageUrl");
            config.imageType = content.optString("imageType");
            // optInt gives 0 when the key is missing.
            config.showDuration = content.optInt("showDuration");
            config.target = content.optString("target");
        } catch (JSONException e) {
            return result;
        }
        // The bean's flags are copied only after a successful parse.
        config.autoSnap = bean.isIconAutoPullOver();
        config.autoHide = bean.isIconAutoHidden();
        config.autoFade = bean.isIconAutoTransparent();

        HzSDKFileUtils fileUtils = new HzSDKFileUtils(activity);
        // The icon is downloaded once per file name; a later trigger whose url ends in the same
        // name reuses the cached file.
        if (!fileUtils.hasImgCache(imageName(config))) {
            // An empty or malformed imageUrl throws MalformedURLException, an IOException, and so
            // ends in the error below.
            try (InputStream in = new URL(config.imageUrl).openStream()) {
                fileUtils.saveStreamToFile(in, config);
            } catch (IOException e) {
                return "trigger icon download failed: " + e.getMessage();
            }
        }
        return null;
    }

    private static String imageName(TriggerConfig config) {
        // Takes everything after the last "/", so "img/a/icon.gif" gives "icon.gif". With no
        // slash, lastIndexOf returns -1 and the whole string is used.
        return config.imageUrl.substring(config.imageUrl.lastIndexOf("/") + 1);
    }

    /**
     * Replaces any icon shown before; the new one starts at the parent's right edge, half way down
     * (the screen's, while the parent has no size yet).
     */
    private void show(Activity activity, ViewGroup container, HzSDKListener listener, String error, Bitmap bitmap,
                      TriggerConfig config) {
        // Errors reach the listener but change no icon, so any earlier icon stays on screen.
        if (error != null) {
            if (listener != null) {
                listener.requestError(error);
            }
            return;
        }
        // For a finishing activity, nothing is added and no callback fires.
        if (activity.isFinishing()) {
            return;
        }
        // Removing the earlier icon keeps repeated open calls to one icon on screen.
        close();
        ViewGroup parent = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        triggerView = new HzSDKViewFloat(activity);
        triggerView.show(parent, listener, bitmap, config);
        HzSDKController controller = HzSDKController.getInstance();
        // Before its first layout the parent reports a size of 0, so the screen size is used
        // instead.
        boolean sized = parent.getWidth() > 0 && parent.getHeight() > 0;
        int width = sized ? parent.getWidth() : controller.getScreenWidth(activity);
        int height = sized ? parent.getHeight() : controller.getScreenHeight(activity);
        // Example: a 1080 × 1920 parent with a 150 px wide icon gives the point (930, 960).
        triggerView.moveTo(new PointF(width - triggerView.getLayoutParams().width, height / 2));
        if (listener != null) {
            listener.requestSuccess();
        }
    }

    public void close() {
        // onDismiss runs only while the icon is still attached; a detached icon is just dropped.
        if (triggerView != null && triggerView.getParent() != null) {
            triggerView.onDismiss();
        }
        triggerView = null;
    }
}
