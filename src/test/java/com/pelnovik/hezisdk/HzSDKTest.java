/*
 * Runs the HzSDK singleton end to end against the test server from AppTest. It covers triggers
 * that add floating views to an activity, setup that stores the app config in AccessDatabase, page
 * and push tracking, banner fetching with a preferences cache, and what happens when the server
 * refuses or is stopped. Network calls finish on other threads, so tests wait with waitFor or
 * settle before asserting. Because HzSDK is shared, the private appkey field is reset by
 * reflection and restored in finally.
 */
package com.pelnovik.hezisdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.bean.HzSDKBanner;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.database.AccessDatabase;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.manager.HzSDKController;
import com.pelnovik.hezisdk.tracking.PageTracker;
import com.pelnovik.hezisdk.ui.H5;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.views.HzSDKTriggerView;
import com.pelnovik.hezisdk.views.HzSDKViewFloat;
import com.pelnovik.hezisdk.views.gif.HzSDKGifImageView;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HzSDKTest extends AppTest {
    /**
     * Every test uses the same singleton, so state such as appkey and the running tracker carries
     * over from test to test.
     */
    private final HzSDK sdk = HzSDK.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records what the SDK reports. openSdkPage is the value onWebViewOpen returns, and the tests
     * show that true lets the SDK start its own H5 page.
     */
    static class Recorder extends HzSDKListener {
        final boolean openSdkPage;
        String url, error;
        boolean success;

        Recorder(boolean openSdkPage) {
            this.openSdkPage = openSdkPage;
        }

        @Override public boolean onWebViewOpen(Context context, String url) { this.url = url; return openSdkPage; }
        @Override public boolean dismissWithTrigger(boolean isTrigger, HzSDKTriggerView view) { return true; }
        @Override public void onWebViewFinish() { }
        @Override public void onWebViewShareClick(Context c, String t, String d, String i, String u, String s) { }
        @Override public void requestError(String msg) { error = msg; }
        @Override public void requestSuccess() { success = true; }
    }

    /**
     * Every request uses the same user name and mobile; event names the trigger and is null where
     * no event applies.
     */
    private static HzSDKBean bean(String event, HzSDKListener listener) {
        HzSDKBean bean = new HzSDKBean();
        bean.setUserName("u1");
        bean.setMobile("13800000001");
        bean.setEvent(event);
        bean.setHzSDKListener(listener);
        return bean;
    }

    /**
     * Starts a trigger, waits for requestSuccess, and returns the last child of the content frame,
     * which is where the floating view was added.
     */
    private HzSDKViewFloat showTrigger(Activity activity, String event) throws Exception {
        Recorder listener = new Recorder(false);
        sdk.trigger(activity, bean(event, listener));
        waitFor(() -> listener.success);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (HzSDKViewFloat) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * appkey is private in HzSDK, so it is set by reflection to produce the empty-key cases.
     */
    private static void setAppkeyField(String appkey) throws Exception {
        Field field = HzSDK.class.getDeclaredField("appkey");
        field.setAccessible(true);
        field.set(HzSDK.getInstance(), appkey);
    }

    @Test
    public void gifTriggerShowsItsFirstFrameClosesAndLeavesAfterItsDuration() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // For the lottery event the child with id 3 is a gif view already holding a frame, and
        // clicking the child with id 1 detaches the floating view.
        HzSDKViewFloat trigger = showTrigger(activity, "lottery");
        ImageView icon = trigger.findViewById(3);
        assertTrue(icon instanceof HzSDKGifImageView);
        assertNotNull(icon.getDrawable());
        trigger.findViewById(1).performClick();
        assertNull(trigger.getParent());

        // A stream that gives 3000 bytes and then fails leaves nothing readable for that URL.
        com.pelnovik.hezisdk.core.TriggerConfig cut = new com.pelnovik.hezisdk.core.TriggerConfig();
        cut.imageUrl = "http://127.0.0.1/img/cut.png";
        new HzSDKFileUtils(app).saveStreamToFile(new InputStream() {
            int sent;
            @Override public int read() throws IOException {
                if (sent++ < 3000) return 7;
                throw new IOException("connection reset");
            }
        }, cut);
        assertNull(new HzSDKFileUtils(app).readBytes(cut.imageUrl));

        // A new lottery trigger is still attached after 4 s and gone by 6 s, so it removes itself
        // in between.
        trigger = showTrigger(activity, "lottery");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(trigger.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(trigger.getParent());
    }

    @Test
    public void triggerInASmallContainerShowsInsideIt() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The fullscreen flag is set on the window, and after the trigger
        // HzSDKController.isFullScreen reads true.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        RelativeLayout container = new RelativeLayout(activity);
        // A 160 by 240 container; the trigger's margins and size must keep it inside those bounds.
        activity.addContentView(container, new ViewGroup.LayoutParams(160, 240));
        shadowOf(Looper.getMainLooper()).idle();
        Recorder listener = new Recorder(false);
        sdk.triggerWithViewGroup(activity, container, bean("register", listener));
        waitFor(() -> listener.success);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getChildAt(0).getLayoutParams();
        assertTrue(params.leftMargin >= 0 && params.leftMargin + params.width <= 160);
        assertTrue(params.topMargin >= 0 && params.topMargin + params.height <= 240);
        assertTrue(HzSDKController.isFullScreen);
    }

    @Test
    public void setupStoresTheAppConfigInTheMainProcessOnlyAndLogsCrashes() throws Exception {
        // The application writes its own config row at startup, so that write is awaited before
        // the table is cleared.
        AccessDatabase db = AccessDatabase.getInstance(app);
        waitFor(() -> db.find("appKey", "seldetia-demo") != null);
        db.clearTable("APP_CONFIG");
        // Domain, appkey and channel are set before init, and channelId store-7 then appears in
        // the saved row.
        sdk.openDebug(true).configDomain(app.getString(R.string.hz_domain)).setAppkey(app.getString(R.string.hz_appkey))
                .setChannelId("store-7");
        sdk.init(app);
        waitFor(() -> db.find("appKey", "seldetia-demo") != null);
        assertEquals("store-7", db.find("appKey", "seldetia-demo").get("channelId"));

        // initAnalysis starts the page tracker, reports app_start once and writes log lines under
        // the PageTracker==> tag.
        sdk.initAnalysis(app);
        assertTrue(PageTracker.running.get());
        waitFor(() -> server.tracked("app_start") == 1);
        waitFor(() -> !ShadowLog.getLogsForTag("PageTracker==>").isEmpty());

        // The default handler is saved and restored in finally so the one installed by
        // crashException does not outlive this test.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Thread.setDefaultUncaughtExceptionHandler(null);
            sdk.crashException(app);
            // Calling the installed handler directly writes a crash log, and the last file listed
            // in the log folder must contain the message.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom-42"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        File[] logs = new File(new HzSDKFileUtils(app).getLogPath()).listFiles();
        assertTrue(new HzSDKFileUtils(app).readText(logs[logs.length - 1]).contains("boom-42"));

        db.clearTable("APP_CONFIG");
        // Robolectric now reports this process as the :push process, and init there writes no
        // config row.
        ActivityManager.RunningAppProcessInfo pushProcess = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(pushProcess));
        sdk.init(app);
        settle();
        assertNull(db.find("appKey", "seldetia-demo"));
    }

    @Test
    public void appkeyComesFromTheDatabaseAndInitWithoutOneThrows() throws Exception {
        AccessDatabase db = AccessDatabase.getInstance(app);
        settle(); // lets the application's own initAppConfig thread write its row first
        try {
            db.clearTable("APP_CONFIG");
            db.insertAppConfig("seldetia-demo", "", "", "");
            // With the field empty, getAppkey falls back to the row in APP_CONFIG.
            setAppkeyField("");
            assertEquals("seldetia-demo", sdk.getAppkey());

            db.clearTable("APP_CONFIG");
            // With neither the field nor a row, init throws a NullPointerException whose message
            // names appkey.
            setAppkeyField("");
            try {
                sdk.init(app);
                fail("init without an appkey");
            } catch (NullPointerException expected) {
                assertTrue(expected.getMessage().contains("appkey"));
            }
        } finally {
            // Restores the resource appkey so later tests on the shared singleton still have one.
            setAppkeyField(app.getString(R.string.hz_appkey));
        }
    }

    @Test
    public void tokenOpensTheActivityPageAndPushMessagesAreHandled() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Recorder listener = new Recorder(true);
        // With Recorder(true) the SDK starts H5 with the URL onWebViewOpen saw, an attend page for
        // activity 301 with a ticket.
        sdk.openActivityWithToken(activity, bean("register", listener));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5.class.getName(), page.getComponent().getClassName());
        assertEquals(listener.url, page.getStringExtra("url"));
        assertTrue(listener.url.contains("/hz/activities/attend/301?ticket="));

        // A custom link in the JPush extra is opened exactly as given.
        String link = "http://127.0.0.1:" + server.getPort() + "/hz/activities/attend/302";
        Intent jpush = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.MSG_ID", "m1").putExtra("cn.jpush.android.EXTRA", "{\"hzsdk_iscustome_link\":\"" + link + "\"}");
        assertTrue(sdk.dealWithNotifyMessage(activity, jpush, null));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Both SDK push actions carrying an activity token lead to a ticketed attend URL for
        // activity 302, reported through onWebViewOpen.
        for (String action : new String[]{HzSDK.HZSDK_EXTRAS_MSG_OPEN, HzSDK.HZSDK_LEANCLOUD_EXTRAS_MSG_OPEN}) {
            Recorder pushListener = new Recorder(false);
            Intent push = new Intent(action).putExtra(HzSDK.HZSDK_PUSH_MSG_ID, "m2")
                    .putExtra(HzSDK.HZSDK_EXTRAS_MSG, "{\"hzsdk_activity_token\":\"lottery\"}");
            assertTrue(sdk.dealWithNotifyMessage(activity, push, bean(null, pushListener)));
            waitFor(() -> pushListener.url != null);
            assertTrue(pushListener.url.contains("/hz/activities/attend/302?ticket="));
        }
        sdk.statisticPushMsg("m3", HzSDKPushType.JPush.getType());
        // The JPush link and the two token pushes make three clicks, and statisticPushMsg is
        // counted once as received.
        waitFor(() -> server.tracked("push/click") == 3 && server.tracked("push/received") == 1);

        // nanoTime makes the GeTui id unique for each run; the server keeps ids per device and
        // leaves the other two platforms empty.
        sdk.configWithPushRegisterIdAndPlatform("gt-" + System.nanoTime(), HzSDKPushType.GeTui.getType());
        waitFor(() -> server.pushIds(HzSDKHttpRequest.deviceId + "") != null);
        Map<String, String> ids = server.pushIds(HzSDKHttpRequest.deviceId + "");
        assertTrue(ids.get("gt_device_id").startsWith("gt-"));
        assertEquals("", ids.get("jg_device_id"));
        assertEquals("", ids.get("lean_cloud_id"));
    }

    @Test
    public void bannersAreParsedAndCachedAndRequestsAreAnswered() throws Exception {
        HzSDKBean home = bean(null, null);
        home.setPositionKey("home");
        // getBannerData returns the parsed banners and also stores the raw response under the
        // position key in hzsdk_cache.
        List<HzSDKBanner> banners = sdk.getBannerData(app, home);
        assertEquals(2, banners.size());
        assertEquals("注册抽奖", banners.get(0).title);
        assertTrue(banners.get(1).url.endsWith("/hz/activities/attend/301"));
        String cached = app.getSharedPreferences("hzsdk_cache", Context.MODE_PRIVATE).getString("home", null);
        assertTrue(cached.contains("邀请好友"));

        assertTrue(sdk.getBannerList(app).contains("邀请好友"));
        HashMap<String, String> params = new HashMap<>();
        params.put("key", sdk.getAppkey());
        params.put("position_key", "home");
        // doHzSDKRequest with the same parameters returns exactly the cached text.
        assertEquals(cached, sdk.doHzSDKRequest("banners", params));
        assertTrue(sdk.getAppkey(app, new HashMap<String, String>()).contains("seldetia-demo"));
        sdk.requestShareCallBack(app, "wechat", "301");
        waitFor(() -> server.shares("301") == 1);

        // With the server stopped, getBannerData returns an empty list and leaves the cached
        // response as it was.
        server.stop();
        assertTrue(sdk.getBannerData(app, home).isEmpty());
        assertEquals(cached, app.getSharedPreferences("hzsdk_cache", Context.MODE_PRIVATE).getString("home", null));
    }

    @Test
    public void pagesAreTrackedAndStopShowRemovesTheTrigger() throws Exception {
        // A manual page start and end give one page event, and auto statistics adds a second when
        // the activity pauses.
        sdk.onPageStart("Home");
        sdk.onPageEnd("Home");
        waitFor(() -> server.tracked("page") == 1);
        sdk.setAutoStatistics(true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        waitFor(() -> server.tracked("page") == 2);
        sdk.setAutoStatistics(false);
        // onAppExit stops the tracker and reports app_exit once.
        sdk.onAppExit();
        assertFalse(PageTracker.running.get());
        waitFor(() -> server.tracked("app_exit") == 1);

        Activity activity = controller.resume().get();
        HzSDKViewFloat trigger = showTrigger(activity, "register");
        // Both stopShow and onDestroy detach the trigger that is showing.
        sdk.stopShow();
        assertNull(trigger.getParent());
        trigger = showTrigger(activity, "register");
        sdk.onDestroy();
        assertNull(trigger.getParent());
    }

    @Test
    public void refusedOrFailedRequestsShowAndOpenNothing() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        Recorder listener = new Recorder(true);
        // An unknown event gets an error body containing "error":1, which is passed to
        // requestError; opening by token with that event starts nothing.
        sdk.trigger(activity, bean("unknown", listener));
        waitFor(() -> listener.error != null);
        assertTrue(listener.error.contains("\"error\":1"));
        sdk.openActivityWithToken(activity, bean("unknown", listener));
        settle();

        // With the server down, the trigger reports a fixed failure message; nothing is added to
        // the content frame, no URL is offered and no activity starts.
        server.stop();
        listener.error = null;
        sdk.trigger(activity, bean("register", listener));
        waitFor(() -> listener.error != null);
        assertEquals("trigger config request failed", listener.error);
        sdk.openActivityWithToken(activity, bean("register", listener));
        settle();
        assertEquals(children, content.getChildCount());
        assertNull(listener.url);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownPushPayloadsOpenNothing() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String token = "{\"hzsdk_activity_token\":\"register\"}";
        HzSDKBean user = bean(null, new Recorder(true));
        // Four payloads open nothing: an unrelated action, a JPush extra without an SDK key, a
        // body that isn't JSON, and a token sent with a user that has no name or mobile.
        assertFalse(sdk.dealWithNotifyMessage(activity, new Intent("other.MESSAGE_OPEN").putExtra(HzSDK.HZSDK_EXTRAS_MSG, token), user));
        assertFalse(sdk.dealWithNotifyMessage(activity, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"other\":1}"), user));
        assertFalse(sdk.dealWithNotifyMessage(activity, new Intent(HzSDK.HZSDK_EXTRAS_MSG_OPEN).putExtra(HzSDK.HZSDK_EXTRAS_MSG, "not json"), user));
        HzSDKBean anonymous = new HzSDKBean();
        anonymous.setHzSDKListener(new Recorder(true));
        assertFalse(sdk.dealWithNotifyMessage(activity, new Intent(HzSDK.HZSDK_EXTRAS_MSG_OPEN).putExtra(HzSDK.HZSDK_EXTRAS_MSG, token), anonymous));
        // Waits until the server has counted three push clicks and lets remaining work settle
        // before checking that no page was started.
        waitFor(() -> server.tracked("push/click") == 3);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
