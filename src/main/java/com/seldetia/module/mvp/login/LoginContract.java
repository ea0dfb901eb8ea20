package com.seldetia.module.mvp.login;

import com.seldetia.module.IModel;
import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

/**
 * 登陆的Model\View\Presenter定义
 */
public interface LoginContract {
    //Model 封装网络请求
    interface Model extends IModel {
        //登录请求
        void login(String name, String password, ResultCallback callback);
    }

    //View 进行界面操作
    interface View extends IView {
        //请求成功回调
        void onLoginSuccess(Object data);

        //请求失败回调
        void onLoginError(String msg);
    }

    //Presenter 实现控制Model与View的数据交互
    interface Presenter extends IPresenter {
        //登陆
        void login(String name, String password);
    }
}
