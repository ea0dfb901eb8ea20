/*
 * Builds a fresh dialog with a new EditText on each click. Confirm hands that same field to
 * PhoneConfirmListener to read, and cancel only dismisses it through DismissListener. It uses the
 * platform AlertDialog, not the support one used elsewhere on this screen.
 */
package com.seldetia.module.enter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class PhoneInputClickListener implements View.OnClickListener {
    final EnterActivity activity;

    PhoneInputClickListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText phoneInput = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setView(phoneInput)
                .setMessage("请输入您的手机号")
                .setPositiveButton("确定", new PhoneConfirmListener(this, phoneInput))
                .setNegativeButton("取消", new DismissListener(this))
                .create();
        dialog.show();
    }
}
