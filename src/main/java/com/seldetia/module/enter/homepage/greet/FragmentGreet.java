/*
 * Shows a web page in a CustomWebView and reflects its load progress in a progress bar. init finds
 * the views and creates the presenter and the GreetWebListener, then configures the web settings.
 * It hands the fragment, the handler and the listener to setupWithFragment and then calls reload.
 * reload loads the URL from BaseApplication. goBack lets the host step back through the web
 * history, and activity results are forwarded to the web view.
 */
package com.seldetia.module.enter.homepage.greet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseFragment;
import com.example.common.callback.WebCommandHandler;
import com.example.common.widgets.CustomWebView;

public class FragmentGreet extends BaseFragment implements GreetContract.GreetView {
    /**
     * Left package-visible so GreetWebListener can show, hide and update it directly.
     */
    ProgressBar progressBar;
    private CustomWebView webView;
    private WebCommandHandler webListener;
    private GreetContract.GreetPresenter presenter;
    /**
     * The handler is given to the web view in init; its GreetHandler callback handles no messages
     * itself.
     */
    private Handler handler = new Handler(new GreetHandler(this));
    private boolean isLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_greet;
    }

    @Override
    protected void initViews() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init(View rootView) {
        progressBar = (ProgressBar) findView(R.id.proBar);
        webView = (CustomWebView) findView(R.id.webview);
        presenter = new GreetPresenterImpl(getContext(), this);
        // Must run before setupWithFragment below, which receives webListener and would otherwise
        // get null.
        initWebListener();
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        webView.setupWithFragment(getActivity(), this, "", handler, webListener);
        // The first page load happens here, once the settings and the listener are in place.
        reload();
    }

    /**
     * Stops any load in progress and clears the back list before loading the URL again, so the
     * fragment can call it at any time to restart the page.
     */
    public void reload() {
        webView.stopLoading();
        webView.clearHistory();
        webView.loadUrl(BaseApplication.instance.getQuestionUrl());
        webView.setTag(BaseApplication.instance.getQuestionUrl());
    }

    protected void initWebListener() {
        webListener = new GreetWebListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // webView is null if init never ran, so destroy is only called on a view that exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        // Drops every pending message and callback, because a null token matches all of them,
        // before the handler is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Returns true only when the web view had a page to go back to, so a caller sees false and can
     * handle the back action itself.
     */
    public boolean goBack() {
        boolean canGoBack = false;
        if (webView.canGoBack()) {
            // The back page is served from cache when one exists, else from the network; the mode
            // stays set on these settings for later loads.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
            canGoBack = true;
        }
        return canGoBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.handleActivityResult(requestCode, resultCode,data);
    }
}
