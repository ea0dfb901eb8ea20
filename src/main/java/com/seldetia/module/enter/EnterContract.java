package com.seldetia.module.enter;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface EnterContract {
    interface EnterView extends IView {

        /**
         * The Object overloads get a parsed result and the String overloads a failure; the
         * callbacks here pass null as that message.
         */
        void onActiveResult(Object obj);

        void onActiveResult(String msg);

        void onVersionResult(Object obj);

        void onVersionResult(String msg);

    }

    interface EnterPresenterContract extends IPresenter {

        // 检查活动页
        void checkActive();

        // 检查版本更新
        void checkVersion();


    }

    // 请求接口
    interface EnterRequests {

        void requestActive(ResultCallback callback);

        void requestVersion(ResultCallback callback);
    }
}
