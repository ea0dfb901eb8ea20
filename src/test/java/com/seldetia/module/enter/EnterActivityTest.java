/*
 * Exercises the home screen EnterActivity against the server: tab switching and back handling,
 * launch-intent routing, and the events popup. It also covers the version check with its APK
 * download and install, commands arriving by broadcast, and avatar upload with session expiry.
 * Each test starts with no stored user. open grants permissions before the activity starts, so its
 * checks see them. send delivers a command on the package-derived action. Results are read from
 * Robolectric's records of started activities, toasts, dialogs and WebView calls.
 */
package com.seldetia.module.enter;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.common.AppConstants;
import com.example.common.UserCache;
import com.example.common.dialog.UpdateDialog;
import com.lzy.okgo.OkGo;
import com.qiyukf.unicorn.api.Unicorn;
import com.seldetia.module.AppTest;
import com.seldetia.module.Members;
import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.circle.FragmentCircle;
import com.seldetia.module.enter.homepage.greet.FragmentGreet;
import com.seldetia.module.enter.homepage.home.FragmentHome;
import com.seldetia.module.enter.homepage.mine.FragmentMine;
import com.seldetia.module.enter.homepage.state.FragmentState;
import com.seldetia.module.search.SearchActivity;
import com.seldetia.module.webactivity.WebActivity;
import com.seldetia.module.webservice.WebServiceActivity;
import com.seldetia.module.webwork.WebWorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class EnterActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        UserCache.saveUser(null);
    }

    private EnterActivity open(String... granted) {
        // Grants accumulate on the application, so a later open in the same test keeps earlier
        // grants.
        shadowOf(app).grantPermissions(granted);
        return Robolectric.setupActivity(EnterActivity.class);
    }

    private void send(Intent command) {
        // The action is the package name plus ".showHideBottom"; idling lets the receiver run
        // before the caller asserts.
        app.sendBroadcast(command.setAction(app.getPackageName() + ".showHideBottom"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Test
    public void tabsSwitchFragmentsAndTitleAndBackWalksWebHistory() throws Exception {
        EnterActivity a = open();
        waitFor(() -> a.findViewById(R.id.fvActivity).getVisibility() == View.VISIBLE);
        assertTrue(a.currentFragment instanceof FragmentHome);
        // tabs[i] must open pages[i]; each switch hides the home fragment and its title bar.
        int[] tabs = {R.id.rlState, R.id.rlCircle, R.id.rlGreet, R.id.rlMine};
        Class<?>[] pages = {FragmentState.class, FragmentCircle.class, FragmentGreet.class, FragmentMine.class};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pages[i].isInstance(a.currentFragment));
            assertTrue(a.currentFragment.isVisible());
            assertTrue(a.homeFragment.isHidden());
            assertEquals(View.GONE, a.homeTitle.getVisibility());
        }
        a.findViewById(R.id.rlHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(a.homeFragment, a.currentFragment);
        assertTrue(a.homeFragment.isVisible());
        assertEquals(View.VISIBLE, a.homeTitle.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llHome).getVisibility());

        a.findViewById(R.id.llSearch).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("type", 0));

        a.findViewById(R.id.rlState).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.stateFragment.getView().findViewById(R.id.webview);
        // Two history entries give the state page's WebView something to go back to.
        shadowOf(web).pushEntryToHistory(app.getString(R.string.feeds_url));
        shadowOf(web).pushEntryToHistory(app.getString(R.string.feeds_url) + "?page=2");
        // The first back goes back in the web history instead of prompting. With that history used
        // up, the second shows the exit prompt and the third, right after it, finishes.
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNotEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void launchTypeArticleOpensItsDetailAndOtherTypesOpenNothing() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        Intent article = new Intent(app, EnterActivity.class).putExtra("type", "Article").putExtra("ID", "106");
        // Each launch builds its own EnterActivity from the intent, so the next started activity
        // belongs to that launch only.
        Intent opened = shadowOf(Robolectric.buildActivity(EnterActivity.class, article).setup().get()).getNextStartedActivity();
        assertEquals(WebWorkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("106", opened.getStringExtra("ID"));
        Intent other = new Intent(app, EnterActivity.class).putExtra("type", "Video");
        assertNull(shadowOf(Robolectric.buildActivity(EnterActivity.class, other).setup().get()).getNextStartedActivity());
    }

    @Test
    public void closedEventsHideIconAndPopupAndNoServerWarns() throws Exception {
        // With events closed on the server, both the icon and the events popup stay hidden.
        server.setEventsOpen(false);
        EnterActivity a = open(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.fvActivity).getVisibility());
        assertFalse(a.activeDialog.isShowing());
        // Stopping the server makes the second open's requests fail, which the app reports in a
        // toast.
        server.stop();
        open();
        waitFor(() -> ShadowToast.showedToast("网络异常"));
    }

    @Test
    public void newerVersionDownloadsApkWithProgressAndStartsInstall() throws Exception {
        // The app directory is fixed once per process, as on a device; this test's storage is pinned to it.
        ShadowEnvironment.setExternalStorageDirectory(AppConstants.appDirectory.getParentFile().toPath());
        // The notes use <abc> as a separator, so this text becomes two list items, the second
        // being the text after it.
        server.publishVersion(2, "修复登录问题<abc>新增活动入口", false);
        EnterActivity a = open(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        ListView notes = update.findViewById(R.id.lv);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("新增活动入口", notes.getAdapter().getItem(1));
        update.findViewById(R.id.tvUpData).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.rlProgress).getVisibility());
        // The install intent is started on the application context, so it is read from the app's
        // record rather than the activity's.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) update.findViewById(R.id.tvProgress)).getText().toString());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("100%", shadowOf(notices).getNotification(0).extras.getString("android.text"));
        // The downloaded APK must exceed 256 KiB (262,144 bytes), so a truncated or empty body
        // fails.
        assertTrue(new File(AppConstants.appDirectory, "Apk/demoapp2.apk").length() > 256 * 1024);
        assertFalse(update.isShowing());
        assertFalse(a.activeDialog.isShowing());
    }

    @Test
    public void failedDownloadSaysSoAndClosesTheDialog() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(AppConstants.appDirectory.getParentFile().toPath());
        server.publishVersion(2, "", false);
        open(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The server goes down after the dialog appears but before the click, so the download
        // itself fails.
        server.stop();
        update.findViewById(R.id.tvUpData).performClick();
        waitFor(() -> ShadowToast.showedToast("网络异常，下载失败！"));
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateCancelExitsAndNoStorageStopsDownload() throws Exception {
        // true publishes a forced update: the dialog cannot be cancelled and its cancel button
        // exits.
        server.publishVersion(2, "", true);
        open(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        // Empty notes fall back to a single default line.
        assertEquals("检测到最新版本Apk，是否更新？", ((ListView) first.findViewById(R.id.lv)).getAdapter().getItem(0));
        assertFalse(shadowOf(first).isCancelable());
        // This open lacks READ_EXTERNAL_STORAGE, which the download test grants, so the click
        // stops with a toast and closes the dialog.
        first.findViewById(R.id.tvUpData).performClick();
        assertEquals("未获取存储权限", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isShowing());
        EnterActivity a = open();
        // A second activity raises its own update dialog; waiting for a different instance avoids
        // using the closed one.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancle).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void activityPopupShowsFirstItemAndJoinOpensIt() throws Exception {
        EnterActivity a = open(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        waitFor(() -> a.activeDialog.isShowing());
        assertEquals("【有奖活动】#一句话证明你是做安全评价的", ((TextView) a.activeDialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("留言说出你的安全评价日常，点赞前十名有礼。", ((TextView) a.activeDialog.findViewById(R.id.tvContent)).getText().toString());
        // The picture loads asynchronously, so the test waits for the drawable before clicking
        // join.
        waitFor(() -> a.picView.getDrawable() != null);
        a.activeDialog.findViewById(R.id.btJoin).performClick();
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(base() + "web/activity/0", join.getStringExtra("link"));
        assertEquals("【有奖活动】#一句话证明你是做安全评价的", join.getStringExtra("title"));
        assertFalse(a.activeDialog.isShowing());
        // Reopened by hand to check that the close button also dismisses it.
        a.activeDialog.show();
        a.activeDialog.findViewById(R.id.btClose).performClick();
        assertFalse(a.activeDialog.isShowing());
    }

    @Test
    public void webCommandsDriveBarServiceAndSignOut() throws Exception {
        EnterActivity a = open();
        // Clears activities started during open, so the null check below sees only what the
        // outside broadcast causes.
        shadowOf(a).clearNextStartedActivities();
        PackageInfo outsider = new PackageInfo();
        outsider.packageName = "com.outside.app";
        shadowOf(app.getPackageManager()).installPackage(outsider);
        // A broadcast sent from another installed package's context on the same action must start
        // nothing.
        app.createPackageContext(outsider.packageName, 0).sendBroadcast(new Intent(app.getPackageName() + ".showHideBottom")
                .putExtra("type", "jump_service").putExtra("link", "http://outside.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        send(new Intent().putExtra("type", "showHide").putExtra("show", false));
        assertEquals(View.GONE, a.findViewById(R.id.homeBottom).getVisibility());
        send(new Intent().putExtra("type", "showHide").putExtra("show", true));
        assertEquals(View.VISIBLE, a.findViewById(R.id.homeBottom).getVisibility());
        send(new Intent().putExtra("type", "jump_service").putExtra("link", base() + "web/questions"));
        Intent service = shadowOf(a).getNextStartedActivity();
        assertEquals(WebServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(base() + "web/questions", service.getStringExtra("link"));
        // Reset so the assertion sees the source set by this command, not one left by an earlier
        // one.
        Unicorn.lastSource = null;
        // Without a link, jump_service opens the Unicorn customer-service chat instead of a web
        // screen.
        send(new Intent().putExtra("type", "jump_service"));
        assertEquals("在线客服", Unicorn.lastTitle);
        assertEquals("示例App个人中心发起的客服聊天", Unicorn.lastSource.title);
        a.findViewById(R.id.rlMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login command on the mine tab runs signout() in its page.
        send(new Intent().putExtra("type", "login"));
        assertEquals("javascript:signout()", shadowOf((WebView) a.mineFragment.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void avatarUploadRefreshesProfileAndExpiredSessionSignsOut() throws Exception {
        Members.register(server, "13800000001", "secret1");
        String sid = Members.signIn(server, "13800000001", "secret1");
        // The session cookie and two others go into the WebView cookie store for the profile URL;
        // the upload must carry them into OkGo's cookie jar for the API host.
        CookieManager.getInstance().setCookie(app.getString(R.string.profile_url), "__sid=" + sid);
        CookieManager.getInstance().setCookie(app.getString(R.string.profile_url), "pad=YWI=");
        CookieManager.getInstance().setCookie(app.getString(R.string.profile_url), "none=");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A 40x40 PNG in DCIM gives the picker an image to choose.
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EnterActivity a = open(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.rlMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView profile = a.mineFragment.getView().findViewById(R.id.webview);

        List<String> progress = pickPhoto(a);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(progress.contains("100%"));
        // The pad cookie, whose value ends in '=', must arrive intact in OkGo's store for the API
        // URL.
        assertTrue(OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(app.getString(R.string.api_url))).toString().contains("pad=YWI="));
        assertTrue(a.photoDialog.isShowing());
        // After success the photo dialog stays up until a 300 ms delay passes; then the profile
        // page reloads once and the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, shadowOf(profile).getReloadInvocations());
        assertFalse(a.photoDialog.isShowing());

        // Ending the session on the server and clearing the WebView cookies makes the next upload
        // meet an expired session.
        Members.signOut(server, sid);
        CookieManager.getInstance().removeAllCookies(null);
        pickPhoto(a);
        waitFor(() -> "登录信息过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // On expiry the profile page is told to sign out and the dialog closes.
        assertEquals("javascript:signout()", shadowOf(profile).getLastLoadedUrl());
        assertFalse(a.photoDialog.isShowing());
    }

    /** The profile page's "choose photo" command, answered in the picker with the newest picture; gives the progress texts shown. */
    private List<String> pickPhoto(EnterActivity a) {
        // The command opens the image picker; its intent is taken from EnterActivity's record of
        // started activities.
        send(new Intent().putExtra("type", "choicePhoto"));
        Intent pick = shadowOf(a).getNextStartedActivity();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // Assumes the picker's content root holds a layout whose first child is the image
        // ListView.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Clicking position 1 selects that image and sets the picker's result, which is forwarded
        // to EnterActivity by hand because Robolectric does not return it on its own.
        list.performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        List<String> shown = new ArrayList<>();
        TextView text = (TextView) ((ViewGroup) a.photoDialog.findViewById(android.R.id.content)).getChildAt(0);
        // The watcher is attached after the result is delivered, so it records the progress texts
        // set from then on, which the upload posts while the caller waits.
        text.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) { shown.add(s.toString()); }
        });
        return shown;
    }
}
