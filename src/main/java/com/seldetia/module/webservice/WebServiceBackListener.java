/*
 * Click listener for the title bar's left icon. Each click finishes the WebServiceActivity passed
 * to its constructor.
 */
package com.seldetia.module.webservice;

import android.view.View;

class WebServiceBackListener implements View.OnClickListener {
    final WebServiceActivity activity;

    WebServiceBackListener(WebServiceActivity serviceActivity) {
        this.activity = serviceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
