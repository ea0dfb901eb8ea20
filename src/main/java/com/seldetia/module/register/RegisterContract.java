package com.seldetia.module.register;

import com.seldetia.module.IModel;
import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

/**
 * 注册的Model\View\Presenter定义
 */
public interface RegisterContract {
    //Model 封装网络请求
    interface Model extends IModel {
        //注册请求
        void regist(String uid, String password, String code, ResultCallback callback);
    }

    //View 进行界面操作
    interface View extends IView {
        //请求成功回调
        void onRegistSuccess(Object data);

        //请求失败回调
        void onRegistError(String msg);
    }

    //Presenter 实现控制Model与View的数据交互
    interface Presenter extends IPresenter {
        //注册
        void regist(String uid, String password, String code);
    }
}
