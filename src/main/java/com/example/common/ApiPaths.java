/*
 * Holds request targets for the server API as string constants. The slash-separated entries fit
 * postWithParams, which appends a path to the API base URL. The dotted entries have the
 * Service.method form that postSigned sends as _METHOD.
 */
package com.example.common;

public class ApiPaths {

    /**发送验证码*/
    public static final String SEND_VERIFY_CODE = "verifycode/send";

    /**校验验证码*/
    public static final String CHECK_VERIFY_CODE = "verifycode/check";

    public static final String MEMBER_CHALLENGE = "member/challenge";

    /**注册*/
    public static final String MEMBER_REGIST = "member/regist";

    /**
     * 校验活动
     */
    public static final String CHECK_ACTIVITY = "activity/check";

    /**
     * 忘记密码时重置密码
     */
    public static final String RESET_FORGOT_PASSWORD = "member/forgetpwd/reset";

    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = "member/resetpwd";

    /**
     * 获取用户信息
     */
    public static final String GET_MEMBER_INFO = "Member.getMemberInfo";

    /**
     * 检查版本更新
     */
    public static final String CHECK_APP_VERSION = "AppVersion.check";

    /**
     * 图片上传
     */
    public static final String UPLOAD_IMAGE = "PersonalInfo.uploadImage";
}
