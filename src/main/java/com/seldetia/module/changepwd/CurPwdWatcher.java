/*
 * Attached to the current-password field, it writes only to the new-password layout, keeping that
 * field's "differs from current" check up to date when the other side changes.
 */
package com.seldetia.module.changepwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-applies the rule that the new password must differ from the current one when the current
 * one is edited.
 */
class CurPwdWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    CurPwdWatcher(ChangePwdActivity activity) {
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
        // Below 6 characters the new field shows the length error set by NewPwdWatcher, which this
        // check would otherwise overwrite.
        if(activity.newPwdEdit.length() >= 6){
            if(editable.toString().equals(activity.newPwdEdit.getText().toString())) {
                activity.newPwdLayout.setError("新旧密码不能相同");
            }else{
                activity.newPwdLayout.setError("");
            }
        }
    }
}
