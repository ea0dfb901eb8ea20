/*
 * Declares the user-info MVP roles: a model that fetches info by id through a ResultCallback, a
 * presenter that starts the load, and a view that receives either the data or an error message.
 */
package com.seldetia.module.mvp.user;

import com.seldetia.module.IModel;
import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface UserContract {
    interface Model extends IModel {
        //获取用户信息
        void fetchUserInfo(String id, ResultCallback callback);
    }

    interface View extends IView {
        void onUserInfo(Object data);

        void onUserError(String msg);
    }

    interface Presenter extends IPresenter {
        void loadUserInfo(String id);
    }
}
