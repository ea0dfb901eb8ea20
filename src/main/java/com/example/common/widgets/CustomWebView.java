/*
 * Configures this WebView for hybrid pages. One of two setup methods applies the JavaScript, user
 * agent, no-cache and zoom settings, registers a JsBridge under JsBridge.JS_INTERFACE_NAME, and
 * installs a page client and a chrome client, each given this view. The two setup paths differ
 * only in those clients; the fragment variant also passes its BaseFragment to the chrome client.
 * File-chooser results come back through handleActivityResult, which answers the pending callback
 * that matches the request code and clears it. setup resets loadFailed and pagesLoading, and
 * loadUrl, postUrl and reload also clear loadFailed.
 */
package com.example.common.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseFragment;
import com.example.common.callback.WebCommandHandler;

public class CustomWebView extends WebView {
    /**
     * Request code for the single-Uri file chooser result, which is delivered to filePathCallback;
     * the next constant routes the Uri-array form to filePathCallbacks.
     */
    public static final int REQUEST_FILE_CHOOSER = 5173;
    public static final int REQUEST_FILE_CHOOSER_LOLLIPOP = 5174;
    /**
     * Pending answers for an open file chooser, in single-Uri and Uri-array form.
     * handleActivityResult invokes each one once and then sets it to null, so a later result
     * cannot answer it again.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    boolean loadFailed;
    int pagesLoading;
    WebCommandHandler webCallback;
    Activity activity;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        // Looks up the platform attribute android:attr/webViewStyle by name at runtime.
        // getIdentifier returns 0 if the name is not found, and with 0 the three-argument
        // constructor applies no default style.
        this(context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"));
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Must run before the first load. Pages see the JavaScript interface added here only if they
     * load after it is added, and until the clients are set, page events and file chooser requests
     * go to the WebView defaults. Calling setup again replaces both clients and registers the
     * bridge again under the same name.
     */
    public void setup(final Activity activity, String userAgent, Handler handler, WebCommandHandler webCallback) {
        this.webCallback = webCallback;
        this.activity = activity;
        this.loadFailed = false;
        this.pagesLoading = 0;
        WebSettings settings = this.getSettings();
        // Logged before the override below, so this shows the user agent the WebView already has,
        // not the one about to be set.
        LogUtils.e("userAgent = " + settings.getUserAgentString());
        /**
         * 测试模式下开启 WebView 调试
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging applies to every WebView in the process, and this code only ever
            // turns it on.
            if (BaseApplication.instance.isTestMode())
                WebView.setWebContentsDebuggingEnabled(true);
        }

        /**
         * 修改ua
         */
        if (TextUtils.isEmpty(userAgent))
            settings.setUserAgentString("selfclient");
        else {
            // A null or empty userAgent falls back to the fixed string selfclient. A non-empty
            // value replaces the whole default string; it is not appended to it.
            settings.setUserAgentString(userAgent);
        }
        /**
         * 是否支持js
         */
        settings.setJavaScriptEnabled(true);
        /**
         * 是否支持放大缩小
         */

        settings.setSupportZoom(false);
        /**
         * 是否清楚缓存
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 是否保存账户密码
         */
        settings.setSavePassword(false);
        /**
         * 是否保存表单数据
         */
        settings.setSaveFormData(false);
        /**
         * 允许js自动打开窗口
         */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setBuiltInZoomControls(false);

        // The bridge takes the activity field, so activity has to be assigned above before this
        // line runs.
        this.addJavascriptInterface(new JsBridge(this.activity, this, handler), JsBridge.JS_INTERFACE_NAME);

        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        this.setVerticalScrollBarEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalFadingEdgeEnabled(true);
        this.setWebViewClient(new PageWebViewClient(this));
        this.setWebChromeClient(new FileChooserWebChromeClient(this));
    }


    /**
     * Applies the same settings as setup, but installs PageWebViewClientAlt and a WebFileChooser
     * bound to baseFragment as the two clients.
     */
    public void setupWithFragment(final Activity activity, BaseFragment baseFragment, String userAgent, Handler handler, WebCommandHandler webCallback) {
        this.webCallback = webCallback;
        this.activity = activity;
        this.loadFailed = false;
        this.pagesLoading = 0;
        WebSettings settings = this.getSettings();
        LogUtils.e("userAgent = " + settings.getUserAgentString());
        /**
         * 测试模式下开启 WebView 调试
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (BaseApplication.instance.isTestMode())
                WebView.setWebContentsDebuggingEnabled(true);
        }

        /**
         * 修改ua
         */
        if (TextUtils.isEmpty(userAgent))
            settings.setUserAgentString("selfclient");
        else {
            settings.setUserAgentString(userAgent);
        }
        /**
         * 是否支持js
         */
        settings.setJavaScriptEnabled(true);
        /**
         * 是否支持放大缩小
         */

        settings.setSupportZoom(false);
        /**
         * 是否清楚缓存
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 是否保存账户密码
         */
        settings.setSavePassword(false);
        /**
         * 是否保存表单数据
         */
        settings.setSaveFormData(false);
        /**
         * 允许js自动打开窗口
         */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setBuiltInZoomControls(false);

        this.addJavascriptInterface(new JsBridge(this.activity, this, handler), JsBridge.JS_INTERFACE_NAME);

        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        this.setVerticalScrollBarEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalFadingEdgeEnabled(true);
        this.setWebViewClient(new PageWebViewClientAlt(this));
        this.setWebChromeClient(new WebFileChooser(this, baseFragment));
    }

    @SuppressLint("NewApi")
    public void handleActivityResult(int requestCode, int resultCode,
                                     Intent intent) {
        // For the single-Uri form, a canceled result or a null intent sends null, which tells the
        // WebView the chooser closed without a file. Otherwise the intent's data Uri is sent; for
        // example, RESULT_OK with one picked file passes that file's Uri.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (this.filePathCallback != null) {
                Uri result = ((intent == null) || (resultCode != Activity.RESULT_OK)) ? null
                        : intent.getData();
                this.filePathCallback.onReceiveValue(result);
                this.filePathCallback = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_LOLLIPOP) {
            if (this.filePathCallbacks != null) {
                // parseResult builds the Uri array from the result and returns null when
                // resultCode is not RESULT_OK. A request code other than these two is ignored and
                // leaves both callbacks pending.
                Uri[] uriArray = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                this.filePathCallbacks.onReceiveValue(uriArray);
                this.filePathCallbacks = null;
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        LogUtils.e("loadUrl url = :" + url);
        super.loadUrl(url);
        // Every new navigation clears loadFailed after handing the request to the WebView.
        this.loadFailed = false;
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
        this.loadFailed = false;
    }

    @Override
    public void reload() {
        super.reload();
        this.loadFailed = false;
    }
}
