/*
 * Checks the four web tabs of the enter screen. Each tab must show its own page from the local
 * server, drive a progress bar, go back through history on the back key, and keep its WebView
 * across tab switches. Further tests call the objects exposed to page script: they must open
 * login, scroll, hide the bottom bar, open a service link, pick a photo and finish the activity. A
 * broadcast must also reach the page as a script call. Each test opens a tab through open(), which
 * clicks the tab, calls settle() and then looks up the fragment's WebView.
 */
package com.seldetia.module.enter.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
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
import com.seldetia.module.login.LoginActivity;
import com.seldetia.module.webservice.WebServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

public class WebTabsTest extends AppTest {
    /**
     * Each test sets this before it calls open().
     */
    EnterActivity activity;

    WebView open(int tab, Class<? extends Fragment> type) throws Exception {
        activity.findViewById(tab).performClick();
        settle();
        // Finds the WebView with id webview inside the fragment of the given type, so that
        // fragment must be attached by the time settle() returns.
        return Screens.fragment(activity, type).getView().findViewById(R.id.webview);
    }

    @Test
    public void tabsLoadTheirPagesShowProgressReloadAndGoBack() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        // The three arrays are parallel: index i pairs a tab id, the path its page must load and
        // the fragment that hosts it.
        int[] tabs = {R.id.rlState, R.id.rlCircle, R.id.rlGreet, R.id.rlMine};
        String[] pages = {"web/feeds", "web/group", "web/questions", "web/profile"};
        Class[] types = {FragmentState.class, FragmentCircle.class, FragmentGreet.class, FragmentMine.class};
        for (int i = 0; i < 4; i++) {
            WebView web = open(tabs[i], types[i]);
            ShadowWebView shadow = shadowOf(web);
            String page = "http://127.0.0.1:" + server.getPort() + "/" + pages[i];
            assertEquals(page, shadow.getLastLoadedUrl());
            // The progress bar is a sibling of the WebView, so it is looked up in the WebView's
            // parent.
            ProgressBar bar = ((View) web.getParent()).findViewById(R.id.proBar);
            shadow.getWebChromeClient().onProgressChanged(web, 40);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(40, bar.getProgress());
            shadow.getWebChromeClient().onProgressChanged(web, 100);
            // At 100 the bar must become INVISIBLE, not GONE, so the layout keeps its space.
            assertEquals(View.INVISIBLE, bar.getVisibility());

            // Builds a two-entry history, so the back key has a page to return to instead of
            // leaving the screen.
            shadow.pushEntryToHistory(page);
            shadow.getWebViewClient().shouldOverrideUrlLoading(web, page + "?next");
            shadow.pushEntryToHistory(page + "?next");
            // The back key must call goBack once and land on the tab's first page.
            activity.onBackPressed();
            assertEquals(1, shadow.getGoBackInvocations());
            assertEquals(page, web.getUrl());
            // Leaving for the home tab and coming back must reuse the same WebView, load the tab's
            // page again and clear its history.
            open(R.id.rlHome, FragmentState.class);
            assertEquals(web, open(tabs[i], types[i]));
            assertEquals(page, shadow.getLastLoadedUrl());
            assertTrue(shadow.wasClearHistoryCalled());
        }
    }

    @Test
    public void profilePageObjectOpensLogin() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        WebView web = open(R.id.rlMine, FragmentMine.class);
        ((MyJavaScriptObject) shadowOf(web).getJavascriptInterface("loginObj")).openLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Screens.ShadowFileChooserParams.class)
    public void pageScriptReachesTheShell() throws Exception {
        activity = Robolectric.setupActivity(EnterActivity.class);
        WebView web = open(R.id.rlMine, FragmentMine.class);
        // The script object registered as jsObj is the bridge from the page to the shell.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jsObj");
        bridge.scrollWebViewToTop();
        settle();
        // Scroll-to-top reaches the page as a javascript: URL load, not as a native scroll.
        assertEquals("javascript:scroll(0, 0)", shadowOf(web).getLastLoadedUrl());
        bridge.setBottomVisible(false);
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.homeBottom).getVisibility());
        // A service link must open the service screen, passing the URL in the link extra.
        bridge.openServiceLink("http://127.0.0.1:" + server.getPort() + "/web/questions");
        settle();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebServiceActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("link").endsWith("/web/questions"));
        // Picking a photo must first ask for the camera permission.
        bridge.choosePhoto();
        settle();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The chosen content Uri must be handed back to the page as a one-item array, using the
        // file-chooser shadow set on this test.
        assertArrayEquals(new Uri[]{photo}, Screens.pickFile(activity, web, photo));

        // The action is the package name plus .showHideBottom; with type login the page must run
        // signout().
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".showHideBottom").putExtra("type", "login"));
        settle();
        assertEquals("javascript:signout()", shadowOf(web).getLastLoadedUrl());
        bridge.finishActivity();
        settle();
        assertTrue(activity.isFinishing());
    }
}
