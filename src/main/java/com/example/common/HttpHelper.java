/*
 * Sends form POST requests through OkGo, tagged with the caller's Context, and routes each
 * response to the caller's listener through a package callback. postWithParams posts to the base
 * URL plus a path. postSigned and fetchDataGrid post to the shared execute path with JSON-encoded
 * _CONTEXT and _DATA fields. uploadFiles posts multipart files to the upload path with a session
 * id taken from the cookie store. Results arrive later through the listener.
 */
package com.example.common;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.base.BaseApplication;
import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 网络请求帮助类
 */

public class HttpHelper {

    /**
     * ApiResultCallback calls onSuccess only when the body's _STATUS is 1.
     */
    public static void postWithParams(Context context, String path, HttpParams params, ResultCallback listener) {
        OkGo.<String>post(BaseApplication.instance.getApiUrl() + path)
                .tag(context)
                .params(params)
                .execute(new ApiResultCallback(String.class, listener));
    }

    /**
     * The method name travels as _METHOD beside the data, not inside it; a null dataMap is sent as
     * an empty JSON object.
     */
    public static void postSigned(Context context, String method, Map<String, Object> dataMap, ResultCallback listener) {
        if(dataMap == null) {
            dataMap = new HashMap<>();
        }
        Map<String, Object> contextMap = new HashMap<>();
        contextMap.put("ClientType", 3);
        contextMap.put("SerialNumber", "");
        contextMap.put("imis", "");
        // The numeric version code is sent here, while uploadFiles sends the version name.
        contextMap.put("Version", AppUtils.getAppVersionCode());

        OkGo.<String>post(BaseApplication.instance.getApiUrl() + BaseApplication.instance.getExecutePath())
                .tag(context)
                .params("_CONTEXT", new Gson().toJson(contextMap))
                .params("_DATA", new Gson().toJson(dataMap))
                .params("_METHOD", method)
                .execute(new MessageResultCallback(String.class, listener));
    }

    /**
     * Unlike postSigned, this writes the method and page size into dataMap itself, which changes
     * the caller's map, and fixes the outer _METHOD to DataGridExecutor.fetch. RawStringCallback
     * passes on any 200 body without checking its status.
     */
    public static void fetchDataGrid(Context context, String method, Map<String, Object> dataMap, ResultCallback listener) {
        Map<String, Object> contextMap = new HashMap<>();
        contextMap.put("ClientType", 3);
        contextMap.put("Version", AppUtils.getAppVersionCode());
        contextMap.put("SerialNumber", "");
        contextMap.put("imis", "");
        if(null == dataMap) {
            dataMap = new HashMap<>();
        }
        dataMap.put("_METHOD", method);
        dataMap.put("pageSize", AppConstants.PAGE_SIZE);
        OkGo.<String>post(BaseApplication.instance.getApiUrl() + BaseApplication.instance.getExecutePath())
                .tag(context)
                .params("_METHOD", "DataGridExecutor.fetch")
                .params("_DATA", new Gson().toJson(dataMap))
                .params("_CONTEXT", new Gson().toJson(contextMap))
                .params("_CLIENT", "android")
                .execute(new RawStringCallback(String.class, listener));
    }

    /**
     * 上传文件，会话ID取自 __sid cookie
     */
    public static void uploadFiles(Context context, HttpParams httpParams, List<File> fileParams, CodedValueCallback listener) {
        String urlPath = BaseApplication.instance.getApiUrl()+BaseApplication.instance.getUploadPath();

        HttpUrl url = HttpUrl.parse(BaseApplication.instance.getApiUrl());
        // Cookies are looked up for the base API URL, not the upload URL, so the session cookie
        // has to be stored for that address.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(url);
        LogUtils.e("cookies = " + cookies.size());
        String sessionId = null;
        // The last cookie named __sid wins; with none present sessionId stays null.
        for (int i=0; i<cookies.size(); i++) {
            sessionId = cookies.get(i).name().equals("__sid") ? cookies.get(i).value() : sessionId;
        }

        Map<String, Object> contextMap = new HashMap<>();
        contextMap.put("ClientType", 3);
        contextMap.put("SerialNumber","");
        contextMap.put("imis", "");
        contextMap.put("Version", AppUtils.getAppVersionName());

        if(null == httpParams) {
            httpParams = new HttpParams();
        }
        // Clearing the key first means Filedata carries only the files passed in this call, even
        // when an existing params object is reused.
        httpParams.removeFile("Filedata");
        httpParams.putFileParams("Filedata", fileParams);
        // fileParams is dereferenced for its size, so it cannot be null.
        httpParams.put("_Uploader_Total", fileParams.size());
        httpParams.put("SessionID", sessionId);
        // With no __sid cookie the task id is the text "null" followed by the current time in
        // milliseconds.
        httpParams.put("_Uploader_TaskID", (sessionId+System.currentTimeMillis()));
        httpParams.put("_Method", "PersonalInfo.uploadImage");
        httpParams.put("_CONTEXT", new Gson().toJson(contextMap));

        OkGo.<String>post(urlPath)
                .tag(context)
                .params(httpParams)
                .execute(new UploadResultCallback(String.class, listener));
    }
}
