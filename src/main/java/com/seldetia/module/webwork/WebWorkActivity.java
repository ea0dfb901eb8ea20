/*
 * Shows one work's detail page. initViews reads the "ID" and "index" extras, wires the title bar's
 * back and share buttons, and asks WorkPresenterImpl to load the work. The presenter later calls
 * showWork, which stores the result in the package-visible work field, sets the title and binds
 * the web content. ReturnClickListener and ShareClickListener read work and index, so sharing does
 * nothing until showWork has run. onDestroy destroys the WebView and closes share resources.
 */
package com.seldetia.module.webwork;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seldetia.module.R;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.MyWebViewClient;
import com.example.common.base.ViewSetup;
import com.example.common.base.BaseActivity;
import com.example.common.bean.ListData;
import com.example.common.share.ShareHelper;
import com.example.common.support.KeyboardResizer;
import com.example.common.widgets.TitleView;
import com.umeng.socialize.UMShareAPI;

public class WebWorkActivity extends BaseActivity implements WorkContract.WorkView, ViewSetup {
    private WorkContract.WorkPresenter presenter;
    private TitleView titleView;
    private WebView webView;
    ListData work;

    int index;
    private String workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_work);
        KeyboardResizer.attach(this);
        initViews();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        webView = findView(R.id.webview);
        workId = getIntent().getStringExtra("ID");
        // -1 marks a missing index, and ReturnClickListener sends it back unchanged.
        index = getIntent().getIntExtra("index", -1);

        // 状态栏颜色
        setBarcolor(titleView);
        // When a work is already held, its item id replaces the one from the intent.
        if (work != null) workId = work.getItemid();

        titleView.setLeftClickListener(new ReturnClickListener(this)).setRightFvClickListener(new ShareClickListener(this));
        presenter = new WorkPresenterImpl(this, this);
        presenter.loadWork(workId);
    }

    @Override
    public void initListeners() {

    }

    /**
     * This must run only after work is set, because it reads the work's link; within this class
     * showWork is its only caller. A null or blank link falls back to a fixed page.
     */
    @SuppressLint("JavascriptInterface")
    private void bindWebContent() {

        // 1、设置网址
        String linkurl = work.getLinkurl();
        if (linkurl == null || linkurl.trim().equals("")) linkurl = "http://www.baidu.com";

        webView.setInitialScale(-100);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true);                               //设置可以访问文件
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        //  实现web调取原生方法
        webView.addJavascriptInterface(new JsInterface(this), "jsObj");

        // 2、设置WebViewClient
        webView.setWebViewClient(new MyWebViewClient(this, "javascript:app.isShow()"));

        // 3、加载内容
        LogUtils.e("link = " + linkurl);
        webView.loadUrl(linkurl);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ShareHelper.dismissProgress();
        UMShareAPI.get(this).release();
    }

    @Override
    public void showWork(Object data) {
        // The presenter's data is cast to ListData and must be non-null, since the title and link
        // are read from it next.
        work = (ListData) data;
        // 处理并 显示标题
        titleView.setTitleText(work.getTitle());
        // 处理并 显示内容
        bindWebContent();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history first and only leaves the screen once there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This object is registered with the page under the name "jsObj" and holds the activity as its
     * context.
     */
    private class JsInterface {
        Context context;

        JsInterface(Context context) {
            this.context = context;
        }
    }
}
