/*
 * Links the password-change pieces. View shows the outcome, Presenter takes the filled params from
 * the view, and Model sends them and reports back through a ResultCallback.
 */
package com.seldetia.module.changepwd;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;
import com.lzy.okgo.model.HttpParams;

public interface ChangePwdContract {

    interface Presenter extends IPresenter {
        void changePassword(HttpParams params);
    }

    interface Model {
        void submitPassword(HttpParams params, ResultCallback callback);
    }

    interface View extends IView {
        void onResetSuccess(Object obj);
        void onResetError(String msg);
    }
}
