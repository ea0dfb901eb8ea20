/*
 * Singleton entry point that connects the host app to the activity-box service. init stores the
 * application context, caches the screen size, refreshes ApiUrls.baseUrl and records the app key
 * in the local config table on a background thread. applySettings copies style resource ids and
 * user name/mobile from each HzSDKBean into public static fields before a page opens or banners
 * are fetched, so later UI code reads whatever the last bean set. Each network call builds a fresh
 * HzSDKHttpRequest, and some run on new threads. fetchTokenAndOpen requests a token in an
 * AsyncTask and then starts the H5 screen with the returned URL.
 */
package com.pelnovik.hezisdk.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.ui.H5;
import com.pelnovik.hezisdk.bean.HzSDKBanner;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.launcher.ActivityLauncher;
import com.pelnovik.hezisdk.database.AccessDatabase;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.utils.ApiUrls;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.HzSDKLogUtils;
import com.pelnovik.hezisdk.utils.ShareCache;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取活动盒子数据的类
 */
public class HzSDKController {

    /**
     * Lazily created in getInstance. The private constructor makes that the only way to get a
     * controller, so all callers share the static and instance state here.
     */
    private static HzSDKController instance;

    /**
     * 店家自定义样式--返回图标
     */
    public static int backIconRes = 0, barBackgroundRes = 0, rightIconRes = 0, barTitleColor = 0;
    /**
     * Overwritten by every applySettings call, unlike the style ids above, which only change when
     * the bean supplies a nonzero value.
     */
    public static String userName = "";
    public static String mobile = "";
    /**
     * 是否全屏
     */
    public static boolean isFullScreen;
    /**
     * Last push id the server accepted. configPushId sets it only after a successful response, so
     * a failed registration is retried on the next call with the same id.
     */
    String pushId = null;
    /**
     * Application context set by init. initAppConfig, requestUrl and configPushId depend on it, so
     * init must come first.
     */
    Context appContext;
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the share-click action is handled, and the bundle's title is logged without
            // further use.
            if (intent.getAction().equals("hzsdk_shareclick_broadcast")
                    ) {
                Bundle bundle = intent.getBundleExtra("hzShareBundle");
                if (bundle != null) {
                    Log.e("title==>", bundle.getString("title"));
                }
            }
        }
    };
    private ActivityLauncher activityLauncher;
    private int screenWidth, screenHeight;


    /**
     * Each controller owns one ActivityLauncher, which openActivity and closeActivity share.
     */
    private HzSDKController() {
        activityLauncher = new ActivityLauncher();
    }

    public static HzSDKController getInstance() {
        if (null == instance) {
            // Checked again inside the class lock so that two threads racing past the first null
            // check still create only one controller.
            synchronized (HzSDKController.class) {
                if (null == instance) {
                    instance = new HzSDKController();
                }
            }
        }
        return instance;
    }


    public void init(Context appContext) {
        // Keeps the application context rather than the given one, so the singleton does not hold
        // on to an Activity.
        this.appContext = appContext.getApplicationContext();

        // Screen size is measured only once here; later init calls keep the cached values.
        if (screenWidth == 0) {
            updateScreenSize(this.appContext);
        }

        // Resolved here so that later requests, which prepend ApiUrls.baseUrl, use the updated
        // address.
        this.updateBaseUrl();

        // Runs after appContext is set; calling it before that throws IllegalArgumentException.
        this.initAppConfig();


    }

    public void updateScreenSize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point realSize = new Point();
            // getRealSize exists from API 17 and includes system bar areas. On older devices
            // realSize stays 0 by 0, and the branch below falls back to DisplayMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(realSize);
            }
            if (realSize.x > 0) {
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
    }

    /**
     * Returns the cached width, measuring with the given context only while it is still 0. A
     * rotation after the first measurement is not reflected unless updateScreenSize is called
     * again.
     */
    public int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            updateScreenSize(context);
        }
        return screenWidth;
    }

    public int getScreenHeight(Context context) {

        if (screenHeight == 0) {
            updateScreenSize(context);
        }

        return screenHeight;
    }

    /**
     * Does nothing when the activity is null or finishing. Otherwise it records in the static
     * isFullScreen whether the activity window carries FLAG_FULLSCREEN, applies the bean's styles
     * and user info, and hands everything to the launcher.
     */
    public void openActivity(Activity activity, HzSDKBean bean, ViewGroup container) {

        if (activity != null && !activity.isFinishing()) {
            //取出一个Activity的Window 进行判断，看是否带全屏标志
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                isFullScreen = false;

            } else {
                isFullScreen = true;
            }

            this.applySettings(bean);

            if (activityLauncher != null) {
                activityLauncher.open(activity, container, isFullScreen, bean);
            }

        }


    }

    public void closeActivity() {
        if (activityLauncher != null) {
            activityLauncher.close();
        }
    }


    /**
     * 获取banner数据
     */
    public List<HzSDKBanner> fetchBannerList(Context context, HzSDKBean bean) {
        // Styles are applied first, then the raw response is parsed. It is cached under
        // getPositionKey only when the parse yields at least one banner, so an empty or failed
        // response leaves the previous cache in place.
        this.applySettings(bean);
        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);

        String result = httpRequest.requestBanners(HzSDK.getInstance().getAppkey(), bean);

        List<HzSDKBanner> banners = HzSDKBanner.parseList(result);
        if (banners != null && banners.size() > 0) {
            //保存最新数据
            ShareCache.save(context, bean.getPositionKey(), result);
        }
        return banners;
    }

    /**
     * A style id of 0 means not set. For example, a bean with back icon 0 and title color
     * 0xFF000000 keeps the previous backIconRes and replaces barTitleColor. userName and mobile
     * are copied unconditionally, replacing earlier values with whatever this bean returns.
     */
    private void applySettings(HzSDKBean bean) {


        //配置样式
        if (bean.getHzBackIcon() != 0) {
            backIconRes = bean.getHzBackIcon();
        }
        if (bean.getHzBarBackground() != 0) {
            barBackgroundRes = bean.getHzBarBackground();
        }
        if (bean.getHzRightIcon() != 0) {
            rightIconRes = bean.getHzRightIcon();
        }
        if (bean.getHzBarTitleColor() != 0) {
            barTitleColor = bean.getHzBarTitleColor();
        }
        userName = bean.getUserName();
        mobile = bean.getMobile();

    }

    /**
     * do 上传参数到活动盒子
     */
    public String postParams(Context context, HashMap<String, String> parameters) {
        // Returns the raw server response string as HzSDKHttpRequest.postParams gives it.
        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);
        return httpRequest.postParams(parameters);
    }


    /**
     * 记录分享
     */
    public void recordShare(final Context context, final String businessUrl, final String url) {
        // Nothing happens, not even tracking, when businessUrl is empty. The server call runs on a
        // new thread, while the tracking step below runs on the caller's thread right away.
        if (!TextUtils.isEmpty(businessUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);
                    //同步会阻塞线程
                    String result = httpRequest.request(businessUrl, null);
                    // An empty response sends no broadcast; otherwise receivers get the raw
                    // response under the extra named data.
                    if (!TextUtils.isEmpty(result)) {
                        //发送广播,通知更新分享算奖次数
                        Intent intent = new Intent("com.huodonghezi.com_updatePrizeCount");
                        intent.putExtra("data", result);
                        context.sendBroadcast(intent);
                    }
                }
            }).start();

            //埋点代码
            if (!TextUtils.isEmpty(url)) {
                String path = null;
                try {
                    path = new URL(url).getPath();
                    String activityId = null;
                    // The activity id is the last path segment, so path /activities/attend/123
                    // gives 123. A path ending in a slash gives an empty id, and tracking is
                    // skipped.
                    if (!TextUtils.isEmpty(path) && path.contains("/activities/attend/")) {//查找字符串是否存在
                        int start = path.lastIndexOf("/");
                        int end = path.length();
                        activityId = path.substring(start + 1, end);

                    }

                    if (!TextUtils.isEmpty(activityId) && url.contains("&scheme=")) {
                        // Takes the text after the last &scheme= marker, starting at scheme=, and
                        // substring(7) then drops the seven characters of scheme=. So
                        // ...&scheme=wechat yields wechat, and ...&scheme=wechat&x=1 yields
                        // wechat&x=1.
                        String scheme = url.substring(url.lastIndexOf("&scheme=")
                                + 1, url.length());
                        scheme = scheme.substring(7, scheme.length());
                        PageTracker.getInstance(context).sendShareEvent("url_share", scheme, activityId);
                    }

                } catch (MalformedURLException e) {
                    // A malformed url only skips tracking; the share request thread has already
                    // been started.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * 分享回调: reports on its own thread that the activity event was shared on a channel
     */
    public void requestShareCallBack(final Context context, final String channel, final String eventGuid) {
        // Sends key, channel and event_guid through buildParams with encryption on to the
        // share-record path and only logs the response, so the caller gets no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("key", HzSDK.getInstance().getAppkey());
                hashMap.put("channel", channel);
                hashMap.put("event_guid", eventGuid);
                String result = httpRequest.request(ApiUrls.baseUrl + ApiUrls.shareRecordPath, httpRequest.buildParams(hashMap, true));
                HzSDKLogUtils.log("requestShareCallBack==>", result);
            }
        }).start();
    }

    /**
     * Requests the banner list for the app key directly on the calling thread and returns the raw
     * response, with no parsing or caching, unlike fetchBannerList.
     */
    public String getBannerList(Context context) {
        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(context);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", HzSDK.getInstance().getAppkey());
        String result = httpRequest.request(ApiUrls.baseUrl + ApiUrls.bannerListPath, httpRequest.buildParams(hashMap, true));
        HzSDKLogUtils.log("getBannerList", result);
        return result;
    }

    /**
     * 请求基础地址下的接口
     */
    public String requestUrl(String url, HashMap<String, String> params, boolean encrypt) {
        // Relies on the context stored by init. url must be a path relative to ApiUrls.baseUrl,
        // and encrypt is passed through to buildParams.
        HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(this.appContext);
        return httpRequest.request(ApiUrls.baseUrl + url, httpRequest.buildParams(params, encrypt));
    }


    public void fetchTokenAndOpen(Context context, HzSDKBean bean) {
        // Styles are applied on the caller's thread before the token task starts, so the static
        // fields are already set when the H5 page opens.
        this.applySettings(bean);

        new OpenActivityTask(context).execute(bean);

    }


    public void configPushId(final String id, final int pushType) {
        // Skips the request when init has not run, the id is empty, or the id equals the last
        // accepted pushId.
        if (appContext != null && !TextUtils.isEmpty(id) && (TextUtils.isEmpty(pushId) || !pushId.equals(id))) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    HzSDKHttpRequest httpRequest = new HzSDKHttpRequest(appContext);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("key", HzSDK.getInstance().getAppkey());
                    hashMap.put("device_id", HzSDKHttpRequest.deviceId + "");

                    String jg_device_id = "";
                    String gt_device_id = "";
                    String lean_cloud_id = "";

                    // The id goes to the one field matching pushType and the other two are sent as
                    // empty strings; an unknown type sends all three empty.
                    if (HzSDKPushType.JPush.getType() == pushType) {
                        jg_device_id = id;

                    } else if (HzSDKPushType.GeTui.getType() == pushType) {
                        gt_device_id = id;

                    } else if (HzSDKPushType.LeanCloud.getType() == pushType) {
                        lean_cloud_id = id;

                    }

                    hashMap.put("jg_device_id", jg_device_id);
                    hashMap.put("lean_cloud_id", lean_cloud_id);
                    hashMap.put("gt_device_id", gt_device_id);

                    //同步会阻塞线程
                    String response = httpRequest.request(ApiUrls.baseUrl + ApiUrls.configPushPath, httpRequest.buildParams(hashMap, true));

                    // Success is detected by finding the substring "error":0 in the raw response
                    // text, without parsing JSON.
                    if (!TextUtils.isEmpty(response) && response.contains("\"error\":0")) {
                        HzSDKLogUtils.log("configPushId==>", "success");
                        pushId = id;
                    }

                }
            }).start();

        }


    }

    /**
     * Throws if init has not stored a context. On a new thread, when the app key is non-empty and
     * has no row in the local database, the APP_CONFIG table is emptied and one row is written
     * with the key, HzSDK.channelId and two empty values.
     */
    public void initAppConfig() {
        if (appContext == null) {
            throw new IllegalArgumentException("活动盒子没有初始化");
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (
                    //判断appkey是否存在
                        !TextUtils.isEmpty(HzSDK.getInstance().getAppkey())
                                &&
                                AccessDatabase.getInstance(appContext).find("appKey", HzSDK.getInstance().getAppkey()) == null//没取出此appkey
                        ) {//没查询到主应用程序的配置
                    AccessDatabase.getInstance(appContext).clearTable("APP_CONFIG");

                    //写入当前appkey与渠道号
                    AccessDatabase.getInstance(appContext).insertAppConfig(HzSDK.getInstance().getAppkey(), HzSDK.channelId, "", "");


                }

            }
        }).start();

    }

    /**
     * 更新baseUrl
     */
    public void updateBaseUrl() {
        // Replaces the static base URL with whatever resolveBaseUrl returns for the current value.
        // Methods that prefix ApiUrls.baseUrl read it at call time, so they pick up the change.
        ApiUrls.baseUrl = HzSDKHttpRequest.resolveBaseUrl(ApiUrls.baseUrl);
    }

    /**
     * 异步任务请求token并打开H5页面
     */
    private class OpenActivityTask extends AsyncTask<HzSDKBean, Void, String> {

        /**
         * Built in the constructor on the creating thread and then used from doInBackground.
         */
        private HzSDKHttpRequest httpRequest;//请求类
        private Context context;
        /**
         * Set in buildTokenRequest on the background thread and read in handleTokenResponse on the
         * main thread after the task finishes.
         */
        private HzSDKBean bean;


        OpenActivityTask(Context context) {
            this.context = context;
            httpRequest = new HzSDKHttpRequest(this.context);
        }


        @Override
        protected String doInBackground(HzSDKBean... beans) {
            // Only the first bean passed to execute is used.
            return buildTokenRequest(beans);
        }

        /**
         * Sends username, mobile, and sex, province and city only when they are non-empty. It also
         * adds the bean's event as token, the app key and equipment android, encrypts the set,
         * posts it to the token path and returns the raw response.
         */
        protected String buildTokenRequest(HzSDKBean... beans) {
            bean = beans[0];
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("username", bean.getUserName());
            hashMap.put("mobile", bean.getMobile());
            if (!TextUtils.isEmpty(bean.getSex())) {
                hashMap.put("sex", bean.getSex());
            }
            if (!TextUtils.isEmpty(bean.getMobile())) {
                hashMap.put("mobile", bean.getMobile());
            }
            if (!TextUtils.isEmpty(bean.getProvince())) {
                hashMap.put("province", bean.getProvince());
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                hashMap.put("city", bean.getCity());
            }

            hashMap.put("token", bean.getEvent());
            hashMap.put("key", HzSDK.getInstance().getAppkey());
            hashMap.put("equipment", "android");
            return httpRequest.request(ApiUrls.baseUrl + ApiUrls.tokenPath, httpRequest.buildParams(hashMap, true));

        }

        @Override
        protected void onPostExecute(String response) {
            handleTokenResponse(response);
        }

        protected void handleTokenResponse(String response) {
            super.onPostExecute(response);
            HzSDKLogUtils.log("openActiivtyWith token result==>", "" + response);

            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing error field reads as -1, so the page opens only on an explicit 0
                    // with a non-empty content value, which is the page URL.
                    int error = jsonObject.optInt("error", -1);
                    String webUrl = jsonObject.optString("content");

                    if (error == 0) {
                        if (!TextUtils.isEmpty(webUrl)) {
                            if (bean != null && !TextUtils.isEmpty(bean.getInvitation())) {
                                // For example, content ending in ?a=1 with invitation X becomes
                                // ...?a=1&invitation=X; the parameter is joined with an ampersand.
                                webUrl = webUrl + "&invitation=" + bean.getInvitation();
                            }

                            Intent intent = new Intent(context, H5.class);

                            // The bean's listener is stored statically on H5. With no listener, or
                            // one whose onWebViewOpen returns false, the page is not started.
                            H5.listener = bean.getListener();
                            if (H5.listener != null) {
                                if (!H5.listener.onWebViewOpen(context, webUrl)) {
                                    return;
                                }
                            } else {
                                return;
                            }

                            if (!PageTracker.running.get()) {
                                //判断从应用启动后进入激活webView还是首页进入
                                intent.putExtra("hzsdk_push_index", DeviceInfo.getPushIndex(context));

                            }
                            intent.putExtra("url", webUrl);

                            // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP
                            // brings an H5 instance already on the task's stack forward, removing
                            // the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }


                } catch (JSONException e) {
                    // A malformed response is only printed, and no page opens.
                    e.printStackTrace();
                }
            }


        }

    }
}
