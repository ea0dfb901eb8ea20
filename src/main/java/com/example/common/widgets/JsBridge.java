package com.example.common.widgets;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/* JS Interface class used to communicate with WebView content */
public class JsBridge {
    /* JS Interface name */
    public static final String JS_INTERFACE_NAME = "jsObj";

    private final WebView webView;

    private final Handler handler;

    /**
     * Package-private so the posted tasks can reach the activity.
     */
    final Activity activity;

    public JsBridge(Activity activity, WebView webView, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.webView = webView;
    }

    /**
     * 滚动到顶部
     */
    @JavascriptInterface
    public void scrollWebViewToTop() {
        // WebView may only be driven from its own thread, not from this bridge thread.
        handler.post(() -> webView.loadUrl("javascript:scroll(0, 0)"));
    }


    /**
     * 结束该页面
     */
    @JavascriptInterface
    public void finishActivity() {
        Log.e("finsh_activity", "finsh_activity----");
        // Methods called from page script run on a WebView background thread. Work on the activity
        // is therefore posted to handler and runs on that handler's thread.
        handler.post(new FinishActivityTask(this));
    }

    /**
     * 设置底部是否显示
     */
    @JavascriptInterface
    public void setBottomVisible(boolean visible) {
        handler.post(new ShowHideBottomTask(this, visible));
    }

    /**
     * 跳转到客服界面
     */
    @JavascriptInterface
    public void openServiceLink(String href) {
        // href is passed on exactly as the page sent it, which may include null.
        handler.post(new JumpServiceTask(this, href));
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void choosePhoto() {
        handler.post(new ChoosePhotoTask(this));
    }
}
