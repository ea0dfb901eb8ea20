/*
 * Opens the banner web screen with a BannerData extra. It checks that the title comes from the
 * banner's old name, that the web view loads its LinkURL, and that the progress bar follows the
 * chrome client's progress and hides at 100. It also checks that a picked file is handed back
 * through the file chooser.
 */
package com.seldetia.module.webactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.common.bean.BannerData;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class WebViewActivityTest extends AppTest {
    @Test
    @Config(shadows = Screens.ShadowFileChooserParams.class)
    public void bannerPageLoadsWithProgressAndTakesAPickedFile() throws Exception {
        BannerData banner = new BannerData();
        banner.setOldName("安全生产月");
        banner.LinkURL = "http://127.0.0.1:" + server.getPort() + "/web/work/101";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("banner", banner)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("安全生产月", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(banner.LinkURL, shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = activity.findViewById(R.id.proBar);
        // Progress is fed straight to the chrome client: 60 sets the bar to 60, and 100 makes it
        // INVISIBLE rather than GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        Uri file = Uri.parse("content://media/external/images/media/3");
        // The screen must pass back exactly a one-element array holding the content Uri that
        // Screens.pickFile picked.
        assertArrayEquals(new Uri[]{file}, Screens.pickFile(activity, web, file));
    }
}
