package com.seldetia.module.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the verification-code error set by a tap on the register button once the code is edited.
 */
class CheckTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    CheckTextWatcher(RegisterActivity activity) {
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
        activity.checkLayout.setError("");
    }
}
