/*
 * Issues the verification-code HTTP calls. Sending posts the identifier plus a biz tag chosen from
 * the type, and checking posts the identifier with the entered code. Each reply goes through its
 * own callback adapter before reaching the caller.
 */
package com.seldetia.module.mvp.verification;

import android.content.Context;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class VerificationModel implements VerificationContract.Model {
    private Context context;

    public VerificationModel(Context context) {
        this.context = context;
    }

    @Override
    public void checkCode(String uid, String inputCode, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("identifier", uid);
        params.put("code", inputCode);
        HttpHelper.postWithParams(context, "verifycode/check", params, new CheckTokenCallback(this, callback));
    }

    @Override
    public void sendCode(int type, String uid, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("identifier", uid);
        // REGIST_TYPE (0) maps to RegistVerifyCode and FORGET_TYPE (1) maps to ForgetVerifyCode.
        // Any other type, for example 2, leaves biz unset and posts only the identifier.
        if (type == VerificationContract.REGIST_TYPE) {
            params.put("biz", "RegistVerifyCode");
        } else if (type == VerificationContract.FORGET_TYPE) {
            params.put("biz", "ForgetVerifyCode");
        }
        HttpHelper.postWithParams(context, "verifycode/send", params, new SendCodeCallback(this, callback));
    }


}
