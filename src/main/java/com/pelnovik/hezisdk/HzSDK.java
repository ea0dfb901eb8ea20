/*
 * A singleton facade over the SDK's controller, tracker and configuration statics. The host app
 * sets the domain, appkey, channel and X5 option, then calls init in its main process, which
 * resolves the appkey and domain and starts HzSDKController. Later calls show activity pages, read
 * banners and track pages and push messages. Opened push notifications are parsed into a custom H5
 * link or a token-based activity. The tracking methods use the context stored by init or
 * crashException, so one of those must run first.
 */
package com.pelnovik.hezisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.bean.HzSDKBanner;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.database.AccessDatabase;
import com.pelnovik.hezisdk.deeplink.DeepLinkHandler;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKAppLinksListener;
import com.pelnovik.hezisdk.manager.HzSDKController;
import com.pelnovik.hezisdk.ui.H5;
import com.pelnovik.hezisdk.utils.ApiUrls;
import com.pelnovik.hezisdk.utils.CrashReporter;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.HzSDKLogUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HzSDK {
    /**
     * The LeanCloud open action and the push message-id key share one string, as do the two GeTui
     * constants. dealWithNotifyMessage reads each value as both an intent action and a bundle key.
     */
    public static final String HZSDK_LEANCLOUD_EXTRAS_MSG_OPEN = "com.huodonghezi.LeanCloud.MESSAGE_OPEN";
    public static final String HZSDK_PUSH_MSG_ID = "com.huodonghezi.LeanCloud.MESSAGE_OPEN";
    public static final String HZSDK_EXTRAS_MSG = "com.huodonghezi.GeTui.MESSAGE_OPEN";
    public static final String HZSDK_EXTRAS_MSG_OPEN = "com.huodonghezi.GeTui.MESSAGE_OPEN";
    public static String channelId;
    private static final HzSDK instance = new HzSDK();
    private Context context;
    private String appkey = "";
    public static boolean useX5 = false;

    private HzSDK() {
    }

    public static HzSDK getInstance() {
        return instance;
    }

    public HzSDK openDebug(boolean isOpen) {
        HzSDKLogUtils.debug = isOpen;
        return this;
    }

    /**
     * Empty input keeps the current base URL. Call this before init, because init passes baseUrl
     * through resolveDomain, while a call made afterwards stores the domain unresolved.
     */
    public HzSDK configDomain(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            ApiUrls.baseUrl = domain;
        }
        return this;
    }

    /**
     * Stores the application context only if none is set yet, so tracking calls can work before
     * init.
     */
    public void crashException(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        CrashReporter.getInstance().init(context);
    }

    /**
     * An empty value is ignored, so a key that has been set can never be cleared. Lookup from the
     * manifest or database happens only while the key is still empty.
     */
    public HzSDK setAppkey(String appkey) {
        if (!TextUtils.isEmpty(appkey)) {
            this.appkey = appkey;
        }

        return this;
    }

    @Deprecated
    public void configAppkey(String appkey) {
        if (!TextUtils.isEmpty(appkey)) {
            this.appkey = appkey;
            HzSDKController.getInstance().init(this.context);
        }

    }

    /**
     * Fills the appkey before returning it, using the stored context. If no context is stored yet,
     * the getter just returns the current field, which may be "".
     */
    public String getAppkey() {
        this.getAppkey(this.context);
        return this.appkey;
    }

    public void setChannelId(String channelIdStr) {
        if (!TextUtils.isEmpty(channelIdStr)) {
            channelId = channelIdStr;
        }

    }

    public void init(Context context) {
        this.init(context, false);
    }

    @Deprecated
    public void init(Context context, boolean autoStatistics) {
        // The context must be stored before getAppkey runs, or the manifest and database lookups
        // would be skipped.
        this.context = context.getApplicationContext();
        // only initialise in the app's main process
        if (context.getPackageName().equals(DeviceInfo.getProcessName(context))) {
            // The appkey is resolved from the field, then DeviceInfo, then the database. If all
            // three are empty, init stops with an exception and the controller is never started.
            if (TextUtils.isEmpty(this.getAppkey())) {
                throw new NullPointerException("The \'HzSDK init\' method did not find appkey");
            } else {
                if (useX5) {
                    try {
                        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                            @Override
                            public void onViewInitFinished(boolean isX5Core) {
                                HzSDKLogUtils.log("tentxun tbs init==>", " onViewInitFinished is " + isX5Core);
                            }

                            @Override
                            public void onCoreInitFinished() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        HzSDKLogUtils.log("tentxun tbs init error==>", e.getMessage() + "");
                    } catch (NoClassDefFoundError e) {
                        HzSDKLogUtils.log("tentxun tbs init error==>", "are you sure had add TBS's library file to your project");
                    }
                }


                 // The domain is resolved once here, before the controller starts, so the
                 // controller's requests use the resolved base URL.
                 ApiUrls.baseUrl = HzSDKHttpRequest.resolveDomain(ApiUrls.baseUrl);

                HzSDKController.getInstance().init(context);
            }
        }
    }

    public void initAnalysis(Context context) {
        PageTracker.getInstance(context).init();
    }

    public HzSDK useTencentX5(Boolean useX5) {
        this.useX5 = useX5;
        return this;
    }

    public void trigger(Activity activity, HzSDKBean hBean) {
        this.triggerWithViewGroup(activity, null, hBean);
    }

    public void triggerWithViewGroup(Activity activity, ViewGroup viewGroup, HzSDKBean hBean) {
        if (hBean == null) {
            throw new NullPointerException("HzSDKBean is null");
        } else {
            // A null viewGroup is allowed. Any other container must be a FrameLayout or
            // RelativeLayout, subclasses included, or the call throws before the controller is
            // reached.
            if (viewGroup != null && !(viewGroup instanceof FrameLayout) && !(viewGroup instanceof RelativeLayout)) {
                throw new IllegalArgumentException("ViewGroup must be FrameLayout or RelativeLayout");
            } else {
                HzSDKController.getInstance().openActivity(activity, hBean, viewGroup);
            }
        }
    }

    public void configWithPushRegisterIdAndPlatform(String pushRegisterId, int sdkPushType) {
        if (!TextUtils.isEmpty(pushRegisterId)) {
            HzSDKController.getInstance().configPushId(pushRegisterId, sdkPushType);
        }

    }

    public void statisticPushMsg(String msg, int pushType) {
        PageTracker.getInstance(this.context).trackPushMessage(msg, pushType, "received");
    }

    public boolean dealWithNotifyMessage(Context context, Intent intent, HzSDKBean hBean) {
        if (context == null) {
            throw new NullPointerException("context is null");
        } else {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    Bundle bundle;
                    String msgId;
                    // Only an opened JPush notification is handled on this branch. The click is
                    // tracked under the bundle's message id before the payload is parsed, so a
                    // click counts even when dealWithMsg later returns false.
                    if (action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
                        bundle = intent.getExtras();
                        if (bundle != null) {
                            msgId = bundle.getString("cn.jpush.android.MSG_ID");
                            PageTracker.getInstance(context).trackPushMessage(msgId, HzSDKPushType.JPush.getType(), "click");
                            return this.dealWithMsg(context, bundle.getString("cn.jpush.android.EXTRA"), hBean);
                        }
                    } else if (action.equals("com.huodonghezi.GeTui.MESSAGE_OPEN") || action.equals("com.huodonghezi.LeanCloud.MESSAGE_OPEN")) {
                        bundle = intent.getExtras();
                        if (bundle != null) {
                            msgId = null;
                            // The message id is read only when the extra exists, otherwise it is
                            // tracked as null. The payload is always read from the GeTui key,
                            // whichever of the two actions arrived.
                            if (bundle.containsKey("com.huodonghezi.LeanCloud.MESSAGE_OPEN")) {
                                msgId = bundle.getString("com.huodonghezi.LeanCloud.MESSAGE_OPEN");
                            }

                            int pushType = -1;
                            if (action.equals("com.huodonghezi.GeTui.MESSAGE_OPEN")) {
                                pushType = HzSDKPushType.GeTui.getType();
                            } else if (action.equals("com.huodonghezi.LeanCloud.MESSAGE_OPEN")) {
                                pushType = HzSDKPushType.LeanCloud.getType();
                            }

                            PageTracker.getInstance(context).trackPushMessage(msgId, pushType, "click");
                            return this.dealWithMsg(context, bundle.getString("com.huodonghezi.GeTui.MESSAGE_OPEN"), hBean);
                        }
                    }
                }
            }

            // False means nothing was opened: a null intent, an empty or unknown action, missing
            // extras, or a payload dealWithMsg did not use.
            return false;
        }
    }

    /**
     * Parses the push payload as JSON. A non-empty "hzsdk_iscustome_link" wins and opens H5 with
     * that URL. Otherwise "hzsdk_activity_token" is used only when hBean has both a user name and
     * a mobile number. For example, {"hzsdk_activity_token":"abc"} with both present sets the
     * event to "abc" and fetches a token, and malformed JSON returns false.
     */
    private boolean dealWithMsg(Context context, String msg, HzSDKBean hBean) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                String activityToken = json.optString("hzsdk_activity_token");
                String customLink = json.optString("hzsdk_iscustome_link");
                if (!TextUtils.isEmpty(customLink)) {
                    if (hBean != null) {
                        // Each style value is copied into the controller's statics only when
                        // non-zero, so zero keeps what is already set. These statics outlive this
                        // call.
                        if (hBean.getHzBackIcon() != 0) {
                            HzSDKController.backIconRes = hBean.getHzBackIcon();
                        }

                        if (hBean.getHzBarBackground() != 0) {
                            HzSDKController.barBackgroundRes = hBean.getHzBarBackground();
                        }

                        if (hBean.getHzRightIcon() != 0) {
                            HzSDKController.rightIconRes = hBean.getHzRightIcon();
                        }

                        if (hBean.getHzBarTitleColor() != 0) {
                            HzSDKController.barTitleColor = hBean.getHzBarTitleColor();
                        }
                    }

                    Intent intent = new Intent(context, H5.class);
                    // The push index is attached only when the tracker is not running.
                    if (!PageTracker.running.get()) {
                        intent.putExtra("hzsdk_push_index", DeviceInfo.getPushIndex(context));
                    }

                    intent.putExtra("url", customLink);
                    // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP
                    // brings an existing H5 to the front instead of stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    return true;
                }

                if (!TextUtils.isEmpty(activityToken) && hBean != null && !TextUtils.isEmpty(hBean.getUserName()) && !TextUtils.isEmpty(hBean.getMobile())) {
                    hBean.setEvent(activityToken);
                    HzSDKController.getInstance().fetchTokenAndOpen(context, hBean);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * stopShow and onDestroy both just close the controller's activity.
     */
    public void stopShow() {
        HzSDKController.getInstance().closeActivity();
    }

    public void onDestroy() {
        HzSDKController.getInstance().closeActivity();
    }

    public List<HzSDKBanner> getBannerData(Context context, HzSDKBean hzBean) {
        return HzSDKController.getInstance().fetchBannerList(context, hzBean);
    }

    public void onActivityResume(Context context) {
    }

    public void onActivityPause(Context context) {
    }

    /**
     * These tracking calls pass the stored context to PageTracker and do no checks of their own.
     */
    public void onPageStart(String activityName) {
        PageTracker.getInstance(this.context).onPageStart(activityName);
    }

    public void onPageEnd(String activityName) {
        PageTracker.getInstance(this.context).onPageEnd(activityName);
    }

    public void onAppExit() {
        PageTracker.getInstance(this.context).onAppExit();
    }

    public void setAutoStatistics(boolean autoStatistics) {
        PageTracker.getInstance(this.context).setAutoStatistics(autoStatistics);
    }

    public String getSDKVersion() {
        return "2.6.6";
    }

    public void initDeepLinks(Context context, HzSDKAppLinksListener listener) {
        (new DeepLinkHandler()).init(context, listener);
    }

    public void openActivityWithToken(Context context, HzSDKBean hzsdkBean) {
        // Only null is rejected here. The bean's fields are passed to fetchTokenAndOpen without
        // being checked.
        if (hzsdkBean == null) {
            throw new NullPointerException("hzSDKBean or event must not null");
        } else {
            HzSDKController.getInstance().fetchTokenAndOpen(context, hzsdkBean);
        }
    }

    public void requestShareCallBack(final Context context, final String channel, final String eventGuid) {
        HzSDKController.getInstance().requestShareCallBack(context, channel, eventGuid);
    }

    public String getBannerList(Context context) {
        return HzSDKController.getInstance().getBannerList(context);
    }

    public String doHzSDKRequest(String path, HashMap<String, String> params) {
        return HzSDKController.getInstance().requestUrl(path, params, true);
    }

    @Deprecated
    public String getAppkey(Context context, HashMap<String, String> params) {
        return HzSDKController.getInstance().postParams(context, params);
    }

    /**
     * Fills the appkey lazily from DeviceInfo first, then from the database's "appKey" entry, so a
     * value set by setAppkey is never overwritten. If the database returns null or has no such
     * entry, the key stays empty.
     */
    private String getAppkey(Context context) {
        if (context == null) {
            return this.appkey;
        } else {
            if (TextUtils.isEmpty(this.appkey)) {
                this.appkey = DeviceInfo.getAppkey(context);
            }

            if (TextUtils.isEmpty(this.appkey)) {
                Map<String, String> map = AccessDatabase.getInstance(context).query(null, null);
                if (map != null) {
                    this.appkey = map.get("appKey");
                }
            }

            return this.appkey;
        }
    }
}
