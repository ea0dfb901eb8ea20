/*
 * Attached to the confirm field, it reads the activity's new-password field directly, so it reacts
 * only to edits of the confirm box.
 */
package com.seldetia.module.changepwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the repeated password against the new one on every edit.
 */
class ConfirmPwdWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    ConfirmPwdWatcher(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Compares the full texts with no length check, so two empty fields count as matching; an
        // empty string is passed to clear the error.
        if(editable.toString().equals(activity.newPwdEdit.getText().toString())){
            activity.confirmPwdLayout.setError("");
        }else{
            activity.confirmPwdLayout.setError("两次输入的密码不一致");
        }
    }
}
