/*
 * Declares the verification-code MVP roles. The presenter's sendCode and checkCode calls lead to
 * the model's requests, and their outcomes return to the view through paired success and error
 * callbacks. The type constants choose which kind of code the server is asked to send.
 */
package com.seldetia.module.mvp.verification;

import com.seldetia.module.IModel;
import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

/**
 * 验证码的Model\View\Presenter定义
 */
public interface VerificationContract {
    //验证码类型：注册
    int REGIST_TYPE = 0;
    //验证码类型：忘记密码
    int FORGET_TYPE = 1;

    //Model 封装网络请求
    interface Model extends IModel {
        /**
         * type is expected to be REGIST_TYPE or FORGET_TYPE; VerificationModel adds no biz field
         * for any other value.
         */
        void sendCode(int type, String uid, ResultCallback callback);

        void checkCode(String uid, String code, ResultCallback callback);
    }

    //View 进行界面操作
    interface View extends IView {
        //验证码回调
        void onSendSuccess(Object data);

        void onSendError(String msg);

        //验证验证码回调
        void onCheckSuccess(Object data);

        void onCheckError(String msg);
    }

    //Presenter 实现控制Model与View的数据交互
    interface Presenter extends IPresenter {
        //获取验证码
        void sendCode(int type, String uid);

        //验证验证码
        void checkCode(String uid, String code);
    }
}
