/*
 * A base activity for screens that host a CustomWebView. Subclasses supply the title view,
 * progress bar and web view, and initWebView must be called to fetch them and to create the
 * listener that drives the progress bar. The web view also receives picker results from
 * onActivityResult and takes the back key while it has history.
 */
package com.example.common.base;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.example.common.callback.WebCommandHandler;
import com.example.common.widgets.CustomWebView;
import com.example.common.widgets.TitleView;

public abstract class BaseWebActivity extends BaseActivity {
    protected ProgressBar progressBar;
    /**
     * Created with the activity, using a callback that handles no message itself.
     */
    protected Handler handler = new Handler(new WebHandlerCallback(this));
    protected WebCommandHandler webEventListener;
    private CustomWebView webView;

    protected abstract TitleView getTitleView();

    protected abstract ProgressBar getProgressBar();

    protected abstract CustomWebView getWebView();

    protected void initWebView() {
        progressBar = getProgressBar();
        webView = getWebView();
        webEventListener = new WebProgressListener(this);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        // Pending messages and callbacks are dropped after super.onDestroy so none run against a
        // finished activity. The field is then nulled and must not be used afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * The page's file chooser starts its picker from this activity, so the picked file comes back
     * here and is handed to the WebView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // webView is dereferenced here, so initWebView must have run before any key press reaches
        // this method.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//如果返回键按下并且webView可返回
            //返回上一页
            webView.goBack();
            result =true;
        } else {//其他的情况
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
