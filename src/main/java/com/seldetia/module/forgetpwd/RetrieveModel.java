/*
 * Sends the two recovery requests through HttpHelper as form parameters, wrapping each caller's
 * callback to reshape the result.
 */
package com.seldetia.module.forgetpwd;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class RetrieveModel implements RetrieveContract.Model {

    private Context context;

    public RetrieveModel(Context context) {
        this.context = context;
    }

    @Override
    public void checkCode(String account, String code, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("identifier", account);
        params.put("code", code);
        // TokenCallback pulls the token out of the response before the caller sees it.
        HttpHelper.postWithParams(context, "verifycode/check", params, new TokenCallback(this, callback));
    }

    @Override
    public void resetPassword(String account, String password, String token, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("identifier", account);
        params.put("password", password);
        params.put("token", token);
        // The same account goes into both requests as identifier; ResetCallback replaces the
        // success payload with a fixed message.
        HttpHelper.postWithParams(context, "member/forgetpwd/reset", params, new ResetCallback(this, callback));
    }
}
