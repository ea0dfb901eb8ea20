/*
 * Declares the three roles of the recovery flow: the presenter's single entry point, a model that
 * first checks a code to get a token and then resets with it, and the view that receives the
 * outcome.
 */
package com.seldetia.module.forgetpwd;

import com.seldetia.module.IModel;
import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface RetrieveContract {
    interface Presenter extends IPresenter {
        void resetPassword(String account, String password, String verificationCode);
    }

    interface Model extends IModel {
        /**
         * The token comes from a successful checkCode.
         */
        void resetPassword(String account, String password, String token, ResultCallback callback);

        void checkCode(String account, String verificationCode, ResultCallback callback);
    }

    interface View extends IView {
        void onResetSuccess(Object object);

        void onResetError(String error);
    }
}
