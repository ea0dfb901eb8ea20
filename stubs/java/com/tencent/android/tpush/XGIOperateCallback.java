// Stand-in for com.tencent.android.tpush.XGIOperateCallback (Tencent XG push): result of a push call.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /** data is the device token for registerPush. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
