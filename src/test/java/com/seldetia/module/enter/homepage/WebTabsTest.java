package com.seldetia.module.enter.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.common.widgets.JsBridge;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.enter.homepage.circle.FragmentCircle;
import com.seldetia.module.enter.homepage.greet.FragmentGreet;
import com.seldetia.module.enter.homepage.mine.FragmentMine;
import com.seldetia.module.enter.homepage.state.FragmentState;
import com.seldetia.module.webservice.WebServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

public class WebTabsTest extends AppTest {
    EnterActivity activity;

    WebView open(int tab, Class<? extends Fragment> type) throws Exception {
        activity.findViewById(tab).performClick();
        settle();
        return Screens.fragment(activity, type).getView().findViewById(R.id.webview);
    }

    @Test
    public void tabsLoadTheirPagesShowProgressReloadAndGoBack() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        int[] tabs = {R.id.rlState, R.id.rlCircle, R.id.rlGreet, R.id.rlMine};
        String[] pages = {"web/feeds", "web/group", "web/questions", "web/profile"};
        Class[] types = {FragmentState.class, FragmentCircle.class, FragmentGreet.class, FragmentMine.class};
        for (int i = 0; i < 4; i++) {
            WebView web = open(tabs[i], types[i]);
            ShadowWebView shadow = shadowOf(web);
            String page = "http://127.0.0.1:" + server.getPort() + "/" + pages[i];
            assertEquals(page, shadow.getLastLoadedUrl());
            ProgressBar bar = ((View) web.getParent()).findViewById(R.id.proBar);
            shadow.getWebChromeClient().onProgressChanged(web, 40);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(40, bar.getProgress());
            shadow.getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.INVISIBLE, bar.getVisibility());

            shadow.pushEntryToHistory(page);
            shadow.getWebViewClient().shouldOverrideUrlLoading(web, page + "?next");
            shadow.pushEntryToHistory(page + "?next");
            activity.onBackPressed();
            assertEquals(1, shadow.getGoBackInvocations());
            assertEquals(page, web.getUrl());
            open(R.id.rlHome, FragmentState.class);
            assertEquals(web, open(tabs[i], types[i]));
            assertEquals(page, shadow.getLastLoadedUrl());
            assertTrue(shadow.wasClearHistoryCalled());
        }
    }

    /** Robolectric's WebView has no provider statics; this reads a picker result as the platform does. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void pageScriptReachesTheShell() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        WebView web = open(R.id.rlMine, FragmentMine.class);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jsObj");
        bridge.scrollWebViewToTop();
        settle();
        assertEquals("javascript:scroll(0, 0)", shadowOf(web).getLastLoadedUrl());
        bridge.setBottomVisible(false);
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.homeBottom).getVisibility());
        bridge.openServiceLink("http://127.0.0.1:" + server.getPort() + "/web/questions");
        settle();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebServiceActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("link").endsWith("/web/questions"));
        bridge.choosePhoto();
        settle();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);

        activity.sendBroadcast(new Intent(activity.getPackageName() + ".showHideBottom").putExtra("type", "login"));
        settle();
        assertEquals("javascript:signout()", shadowOf(web).getLastLoadedUrl());
        bridge.finishActivity();
        settle();
        assertTrue(activity.isFinishing());
    }
}
