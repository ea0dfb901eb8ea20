package com.seldetia.module.forgetpwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the phone-number error set by a tap on the code or reset button once the number is edited.
 */
class AccountWatcher implements TextWatcher {
    final RetrieveActivity activity;

    AccountWatcher(RetrieveActivity activity) {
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
        activity.accountLayout.setError("");
    }
}
