/*
 * Forwards the view's params to a ChangePwdModel built from the given context, and sends the
 * results back to the view through PresenterCallback.
 */
package com.seldetia.module.changepwd;

import android.content.Context;

import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public class ChangePwdPresenter implements ChangePwdContract.Presenter{

    ChangePwdContract.View view;
    private ChangePwdContract.Model model;
    private ResultCallback callback;

    public ChangePwdPresenter(Context context, ChangePwdContract.View view){
        this.view = view;
        model = new ChangePwdModel(context);
    }

    @Override
    public void changePassword(HttpParams params) {
        // The callback is built on the first submit and reused afterwards. It only forwards to the
        // view, so sharing it keeps no per-request state.
        if(callback == null){
            callback = new PresenterCallback(this);
        }
        model.submitPassword(params, callback);
    }
}
