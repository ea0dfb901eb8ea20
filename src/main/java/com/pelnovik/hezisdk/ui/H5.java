/*
 * Shows a web page under a 48dp bar built in code and styled from static settings read from
 * HzSDKController, where zero values fall back to platform icons and black title text. The back
 * icon uses the same path as the system back key, which walks the WebView's history before
 * closing. The share icon hands the page's current title and url to the static listener, and
 * titles reported by the page replace the bar text. Closing always runs through finish, which
 * first opens the activity named by "hzsdk_push_index" when that extra is non-empty, then notifies
 * the listener.
 */
package com.pelnovik.hezisdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.manager.HzSDKController;
import com.pelnovik.hezisdk.utils.DeviceInfo;

/**
 * The SDK's activity page: a bar (back icon, page title, share icon) in the host's styles over a
 * WebView showing extra "url". Extra "hzsdk_push_index" names the host activity to open when the
 * page closes (set for pages opened before the app was running).
 */
public class H5 extends Activity {
    /**
     * Static, so whoever opens the page sets it beforehand and every later instance uses it; both
     * the share tap and finish skip it when null.
     */
    public static HzSDKListener listener;
    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setContentView call further down, or the window rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (HzSDKController.isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        RelativeLayout bar = new RelativeLayout(this);
        if (HzSDKController.barBackgroundRes != 0) {
            bar.setBackgroundResource(HzSDKController.barBackgroundRes);
        }
        // A zero resource id means the host set no icon, so the platform's revert and share
        // drawables are used instead.
        ImageView back = barIcon(bar, HzSDKController.backIconRes != 0 ? HzSDKController.backIconRes : android.R.drawable.ic_menu_revert, RelativeLayout.ALIGN_PARENT_LEFT);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView share = barIcon(bar, HzSDKController.rightIconRes != 0 ? HzSDKController.rightIconRes : android.R.drawable.ic_menu_share, RelativeLayout.ALIGN_PARENT_RIGHT);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the title and url are filled; the other three text arguments go out as
                    // empty strings.
                    listener.onWebViewShareClick(H5.this, webView.getTitle(), "", "", webView.getUrl(), "");
                }
            }
        });
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setTextColor(HzSDKController.barTitleColor != 0 ? HzSDKController.barTitleColor : Color.BLACK);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for each title the page reports, so the bar follows navigation within the
                // page.
                titleView.setText(title);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dip2px(48)));
        // Height 0 with weight 1 lets the WebView take all the space the 48dp bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Adds a 48dp-wide, bar-high icon with 12dp padding on every side, so the drawable gets at
     * most 48 - 12 - 12 = 24dp across; alignRule picks the left or right edge.
     */
    private ImageView barIcon(RelativeLayout bar, int res, int alignRule) {
        ImageView icon = new ImageView(this);
        icon.setImageResource(res);
        int padding = DeviceInfo.dip2px(12);
        icon.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceInfo.dip2px(48), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(alignRule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        bar.addView(icon, params);
        return icon;
    }

    @Override
    public void onBackPressed() {
        // Going back in history first means a tap or key press only closes the page once the first
        // loaded page is showing.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // setClassName with this context resolves the class name inside the app's own package.
        String index = getIntent().getStringExtra("hzsdk_push_index");
        if (!TextUtils.isEmpty(index)) {
            startActivity(new Intent().setClassName(this, index));
        }
        // The listener is told after the follow-up activity is started and before the activity
        // actually finishes.
        if (listener != null) {
            listener.onWebViewFinish();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
