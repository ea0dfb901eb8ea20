package com.seldetia.module.webservice;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.example.common.base.BaseWebActivity;
import com.example.common.support.KeyboardResizer;
import com.example.common.widgets.CustomWebView;
import com.example.common.widgets.TitleView;

/**
 * Loads the "link" extra in a CustomWebView, with the title bar and progress bar supplied through
 * the getters.
 */
public class WebServiceActivity extends BaseWebActivity {
    private TitleView titleView;
    private CustomWebView webView3;
    private ProgressBar progressBar3;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_service);
        KeyboardResizer.attach(this);
        // initViews must run first, because initListeners loads the link it sets and the getters
        // return fields it assigns.
        initViews();
        initWebView();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findView(R.id.titleView);
        webView3 = (CustomWebView) findView(R.id.webView);
        progressBar3 = (ProgressBar) findView(R.id.proBar);

        setBarcolor(titleView);
        titleView.setLeftClickListener(new WebServiceBackListener(this));

        link = getIntent().getStringExtra("link");
        // A null or whitespace-only link opens the home page instead.
        if (link == null || link.trim().equals("")) link = "http://www.homepage.example";

    }

    @Override
    public void initListeners() {
        webView3.setup(this, "", handler, webEventListener);
        webView3.clearHistory();
        webView3.loadUrl(link);
        webView3.setTag(link);
    }


    @Override
    protected ProgressBar getProgressBar() {
        return progressBar3;
    }

    @Override
    protected TitleView getTitleView() {
        return titleView;
    }

    @Override
    protected CustomWebView getWebView() {
        return webView3;
    }
}
