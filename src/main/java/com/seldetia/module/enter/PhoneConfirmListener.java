/*
 * Positive-button handler for the phone-number dialog. It reads the typed number and shows a toast
 * asking for one when the field is empty; otherwise it fills an HzSDKBean and triggers a register
 * event from the owning EnterActivity. The bean carries the number as mobile, the icon and bar
 * settings for the SDK's screen, and an SdkWebListener for its callbacks.
 */
package com.seldetia.module.enter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.seldetia.module.R;
import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.enums.HzSDKEventType;

class PhoneConfirmListener implements DialogInterface.OnClickListener {
    final PhoneInputClickListener owner;
    final EditText phoneInput;

    PhoneConfirmListener(PhoneInputClickListener owner, EditText phoneInput) {
        this.owner = owner;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(owner.activity.getApplicationContext(), "请输入手机号" + phone, Toast.LENGTH_LONG).show();
        } else {
            HzSDKBean hzBean = new HzSDKBean();
            // Appending the current millisecond time makes the user name differ on each confirm.
            // For example, number 123 confirmed at 1000 ms gives 1231000.
            hzBean.setUserName(phone + System.currentTimeMillis());
            hzBean.setMobile(phone);

            hzBean.setIconAutoPullOver(true);
            hzBean.setIconAutoHidden(true);
            hzBean.setIconAutoTransparent(true);
            hzBean.setHzBackIcon(R.mipmap.ic_launcher);
            hzBean.setHzBarTitleColor(Color.BLUE);
            hzBean.setHzRightIcon(R.mipmap.ic_launcher);
            hzBean.setHzSDKListener(new SdkWebListener(this));

            hzBean.setEvent(HzSDKEventType.REGISTER.getType());

            HzSDK.getInstance().trigger(owner.activity, hzBean);
        }
    }
}
