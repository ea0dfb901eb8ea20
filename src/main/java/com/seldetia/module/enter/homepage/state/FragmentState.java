/*
 * Hosts a web view in a fragment that shows the app's feeds page, with a progress bar while it
 * loads. init finds the views, creates a greet presenter and builds the progress listener. It then
 * sets up storage and caching, hands the message handler and the listener to the web view, and
 * loads the page through reload. WebProgressListener reads progressBar directly, so the bar is
 * found before any load starts. goBack lets the host walk back through web history, and onDestroy
 * tears down the view and the handler.
 */
package com.seldetia.module.enter.homepage.state;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.greet.GreetContract;
import com.seldetia.module.enter.homepage.greet.GreetPresenterImpl;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseFragment;
import com.example.common.callback.WebCommandHandler;
import com.example.common.widgets.CustomWebView;

public class FragmentState extends BaseFragment implements GreetContract.GreetView {

    ProgressBar progressBar;
    private CustomWebView webView;
    private GreetContract.GreetPresenter presenter;
    /**
     * Messages go to HandlerCallback first; it claims none, so the Handler falls back to its own
     * handling.
     */
    private Handler handler = new Handler(new HandlerCallback(this));
    private boolean loaded = false;
    private WebCommandHandler progressListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_greet;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init(View rootView) {
        progressBar = (ProgressBar) findView(R.id.proBar);
        webView = (CustomWebView) findView(R.id.webview);
        presenter = new GreetPresenterImpl(getContext(), this);
        // Runs before setupWithFragment so the listener passed there is not null.
        initWebListener();

        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap on the application cache, which is
        // stored under the app's private cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);


        webView.setupWithFragment(getActivity(), this, "", handler, progressListener);

        reload();
    }

    @Override
    protected void initViews() {

    }

    public void reload() {
        // Stops any load still in progress so it cannot finish after the new URL starts.
        webView.stopLoading();
        // Clearing history keeps goBack from returning to pages loaded before this
        // reload.
        webView.clearHistory();
        webView.loadUrl(BaseApplication.instance.getFeedsUrl());
        webView.setTag(BaseApplication.instance.getFeedsUrl());
    }

    protected void initWebListener() {
        progressListener = new WebProgressListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
        // Dropping queued messages keeps any of them from being delivered after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public boolean goBack() {
        boolean canGoBack = true;
        if (webView.canGoBack()) {
            // Back navigation favours cached copies; the mode stays set for later loads in this
            // view.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
        } else {
            canGoBack = false;
        }
        // False when there is no web history, so the caller handles back itself.
        return canGoBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.handleActivityResult(requestCode, resultCode, data);

    }
}
