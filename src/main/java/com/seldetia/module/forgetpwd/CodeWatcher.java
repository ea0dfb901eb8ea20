package com.seldetia.module.forgetpwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the verification-code error set by a tap on the reset button once the code is edited.
 */
class CodeWatcher implements TextWatcher {
    final RetrieveActivity activity;

    CodeWatcher(RetrieveActivity activity) {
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
        activity.codeLayout.setError("");
    }
}
