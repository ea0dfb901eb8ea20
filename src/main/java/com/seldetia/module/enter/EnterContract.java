/*
 * Groups the three interfaces of the entry screen. The view receives version and active-page
 * results, the presenter starts both checks, and the requests interface performs them and reports
 * back through a ResultCallback.
 */
package com.seldetia.module.enter;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface EnterContract {
    interface EnterView extends IView {

        void onVersionResult(Object obj);

        void onVersionResult(String msg);

        void onActiveResult(Object obj);

        void onActiveResult(String msg);

    }

    interface EnterPresenterContract extends IPresenter {

        // 检查版本更新
        void checkVersion();

        // 检查活动页
        void checkActive();


    }

    // 请求接口
    interface EnterRequests {

        void requestVersion(ResultCallback callback);

        void requestActive(ResultCallback callback);
    }
}
