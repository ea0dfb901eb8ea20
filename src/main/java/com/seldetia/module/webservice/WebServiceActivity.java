/*
 * Loads the page named by the "link" extra in a CustomWebView run by BaseWebActivity; no title
 * text is set. onCreate calls initViews, the base class's initWebView and initListeners, in that
 * order. The getters give the base class the views found in initViews.
 */
package com.seldetia.module.webservice;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.example.common.base.BaseWebActivity;
import com.example.common.support.KeyboardResizer;
import com.example.common.widgets.CustomWebView;
import com.example.common.widgets.TitleView;

public class WebServiceActivity extends BaseWebActivity {
    private TitleView titleView;
    private CustomWebView webView;
    private ProgressBar pageProgressBar;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_service);
        KeyboardResizer.attach(this);
        initViews();
        initWebView();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        webView = findView(R.id.webView);
        pageProgressBar = findView(R.id.proBar);

        setBarcolor(titleView);
        titleView.setLeftClickListener(new WebServiceBackListener(this));

        link = getIntent().getStringExtra("link");
        // A null link, or one made only of spaces, is replaced by the home page.
        if (link == null || link.trim().equals("")) link = "http://www.homepage.example";

    }

    @Override
    public void initListeners() {
        webView.setup(this, "", handler, webEventListener);
        // The WebView history is cleared before loading, and the loaded URL is stored as the
        // view's tag.
        webView.clearHistory();
        webView.loadUrl(link);
        webView.setTag(link);
    }


    @Override
    protected ProgressBar getProgressBar() {
        return pageProgressBar;
    }

    @Override
    protected TitleView getTitleView() {
        return titleView;
    }

    @Override
    protected CustomWebView getWebView() {
        return webView;
    }
}
