package com.seldetia.module.webactivity;

import android.view.View;

/**
 * Title bar back arrow. It finishes the activity.
 */
class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
