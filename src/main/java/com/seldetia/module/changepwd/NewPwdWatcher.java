/*
 * Validates the new password on every edit and updates the errors of both the new and the confirm
 * layouts, so the confirm check stays correct when the new value changes after the repeat was
 * typed. The checks run in order: length, then equality with the current password, then equality
 * with the confirm text.
 */
package com.seldetia.module.changepwd;

import android.text.Editable;
import android.text.TextWatcher;

class NewPwdWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    NewPwdWatcher(ChangePwdActivity activity) {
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
        // Only the minimum of 6 characters is checked here.
        if(editable.length() >= 6){
            // A new password equal to the current one reports only that error and leaves the
            // confirm error as it was.
            if(editable.toString().equals(activity.curPwdEdit.getText().toString())) {
                activity.newPwdLayout.setError("新旧密码不能相同");
            }else{
                activity.newPwdLayout.setError("");
                if(editable.toString().equals(activity.confirmPwdEdit.getText().toString())){
                    activity.confirmPwdLayout.setError("");
                }else{
                    activity.confirmPwdLayout.setError("两次输入的密码不一致");
                }
            }
        }else{
            activity.newPwdLayout.setError("请输入6-12位密码");
        }
    }
    }
