/*
 * Sends the registration request. The identifier, password and verification code are posted as
 * form fields to member/regist, and RegistModelCallback turns the reply into the caller's result.
 */
package com.seldetia.module.register;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class RegistModel implements RegisterContract.Model {


    private Context context;

    public RegistModel(Context context) {
        this.context = context;
    }


    @Override
    public void regist(String uid, String password, String code, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("identifier", uid);
        params.put("password", password);
        params.put("code", code);
        HttpHelper.postWithParams(context, "member/regist", params, new RegistModelCallback(this, callback));
    }


}
