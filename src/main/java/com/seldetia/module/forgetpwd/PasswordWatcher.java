package com.seldetia.module.forgetpwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the password error set by a tap on the reset button once the password is edited.
 */
class PasswordWatcher implements TextWatcher {
    final RetrieveActivity activity;

    PasswordWatcher(RetrieveActivity activity) {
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
        activity.passwordLayout.setError("");
    }
}
