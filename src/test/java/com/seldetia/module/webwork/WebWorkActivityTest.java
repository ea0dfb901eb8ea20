/*
 * Tests the work detail screen, which is opened with an ID and a list index. It fetches the work
 * from the test server to set its title, loads the work's page, and calls app.isShow() in it once
 * the page finishes. It shares the page through ShareAction with a title, description and image,
 * and on leaving returns RESULT_OK with the index and the loaded work. An unknown ID or a stopped
 * server only shows a toast and leaves nothing to share.
 */
package com.seldetia.module.webwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.common.bean.ListData;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class WebWorkActivityTest extends AppTest {
    WebWorkActivity open(String id) {
        // ShareAction.lastOpened is static, so it is reset on every open; otherwise a share from
        // an earlier test would break the null check in the second test.
        ShareAction.lastOpened = null;
        // The screen hands the index, 4 here, back unchanged in its result.
        Intent intent = new Intent().putExtra("ID", id).putExtra("index", 4);
        return Robolectric.buildActivity(WebWorkActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheWorkSharesItAndReturns() throws Exception {
        WebWorkActivity activity = open("107");
        TextView title = activity.findViewById(R.id.tvTitle);
        // The title is filled only once the work arrives from the server, so the test polls for
        // it.
        waitFor(() -> "危险源辨识与风险分级管控实务".equals(title.getText().toString()));
        WebView web = activity.findViewById(R.id.webview);
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        assertEquals(base + "web/work/107", shadowOf(web).getLastLoadedUrl());
        // When the page finishes loading, the screen loads a javascript: URL that calls
        // app.isShow() in the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "web/work/107");
        assertEquals("javascript:app.isShow()", shadowOf(web).getLastLoadedUrl());

        // cvRight shares the work's page URL with its title, a fixed description, and
        // img/w107_1.png from the server as the thumbnail.
        activity.findViewById(R.id.cvRight).performClick();
        UMWeb shared = ShareAction.lastOpened.getWeb();
        assertEquals(base + "web/work/107", shared.toUrl());
        assertEquals("危险源辨识与风险分级管控实务", shared.getTitle());
        assertEquals("全国首家安环行业互联网+项目！", shared.getDescription());
        assertEquals(base + "img/w107_1.png", shared.getThumbImage().url);

        // cvLeft finishes with RESULT_OK, returning the index it was given and the loaded ListData
        // under work.
        activity.findViewById(R.id.cvLeft).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(4, shadow.getResultIntent().getIntExtra("index", -1));
        assertEquals("107", ((ListData) shadow.getResultIntent().getSerializableExtra("work")).getItemid());
    }

    @Test
    public void unknownWorkOrNoServerShowsAMessageAndNothingToShare() throws Exception {
        // For ID 999 the server answers with a message that is shown as a toast, and sharing then
        // opens nothing.
        WebWorkActivity activity = open("999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cvRight).performClick();
        assertNull(ShareAction.lastOpened);
        // With the server stopped, opening 107 gives a network-error toast.
        server.stop();
        open("107");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
    }
}
