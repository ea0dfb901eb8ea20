package com.seldetia.module.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the phone-number error set by a tap on the code or register button once the number is edited.
 */
class UidTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    UidTextWatcher(RegisterActivity activity) {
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
        activity.uidLayout.setError("");
    }
}
