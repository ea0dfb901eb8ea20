/*
 * Connects the verification view to VerificationModel. Each sendCode or checkCode call wraps this
 * presenter in a new forwarder, stored in sendCallback or checkCallback, which passes the result
 * to the view's matching method.
 */
package com.seldetia.module.mvp.verification;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class VerificationPresenter implements VerificationContract.Presenter {
    VerificationContract.View view;
    private VerificationContract.Model model;
    private ResultCallback sendCallback;
    private ResultCallback checkCallback;

    public VerificationPresenter(Context context, VerificationContract.View view) {
        this.view = view;
        model = new VerificationModel(context);
    }

    @Override
    public void sendCode(int type, String uid) {
        sendCallback = new SendResultForwarder(this);
        model.sendCode(type, uid, sendCallback);
    }

    @Override
    public void checkCode(String uid, String code) {
        checkCallback = new CheckResultForwarder(this);
        model.checkCode(uid, code, checkCallback);
    }
}
