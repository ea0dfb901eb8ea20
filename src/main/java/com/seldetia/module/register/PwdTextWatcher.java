package com.seldetia.module.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the password error set by a tap on the register button once the password is edited.
 */
class PwdTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PwdTextWatcher(RegisterActivity activity) {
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
        activity.pwdLayout.setError("");
    }
}
