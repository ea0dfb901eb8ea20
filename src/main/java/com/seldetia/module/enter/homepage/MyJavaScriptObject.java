/*
 * Object exposed to web page JavaScript. Only methods marked with JavascriptInterface can be
 * called from a page, and openLogin starts LoginActivity from the stored context.
 */
package com.seldetia.module.enter.homepage;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.seldetia.module.login.LoginActivity;

public class MyJavaScriptObject {

    Context mContext;

    public MyJavaScriptObject(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void openLogin(){
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

}
