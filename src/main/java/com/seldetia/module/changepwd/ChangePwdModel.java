/*
 * Posts the password-change params to member/resetpwd through HttpHelper. It wraps the caller's
 * callback in ResetCallback, so success is reported as a fixed message.
 */
package com.seldetia.module.changepwd;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class ChangePwdModel implements ChangePwdContract.Model{

    private Context context;

    public ChangePwdModel(Context context){
        this.context = context;
    }

    @Override
    public void submitPassword(HttpParams params, ResultCallback callback) {
        HttpHelper.postWithParams(context, "member/resetpwd", params, new ResetCallback(this,callback));
    }
}
