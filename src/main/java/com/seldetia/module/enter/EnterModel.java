/*
 * Sends the two home-screen start-up requests through HttpHelper. One is a signed version check
 * carrying the app's version code and package name, and the other asks for active promotions for
 * this version code. Each request wraps the caller's callback in its own adapter,
 * CheckVersionCallback or ActiveCallback.
 */
package com.seldetia.module.enter;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class EnterModel implements EnterContract.EnterRequests {

    private Context context;

    public EnterModel(Context context) {
        this.context = context;

    }
    @Override
    public void requestVersion(ResultCallback callback) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("Build", AppUtils.getAppVersionCode());
        paramsMap.put("BundleID", AppUtils.getAppPackageName());
        HttpHelper.postSigned(context, "AppVersion.check", paramsMap, new CheckVersionCallback(this, callback));
    }

    @Override
    public void requestActive(ResultCallback callback) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("Build", AppUtils.getAppVersionCode());
        // Only the first page is ever requested, and the screen uses just its first entry.
        paramsMap.put("pageIndex",1);
        HttpHelper.fetchDataGrid(context, "SeldetiaEvent.activeGrid", paramsMap,new ActiveCallback(this, callback));
    }
}
