/*
 * A TextWatcher that resets the error text of its TextInputLayout after every edit; only
 * afterTextChanged does any work.
 */
package com.example.common.support;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error that a button tap set on a field's layout once the field is edited.
 */
public class ErrorClearWatcher implements TextWatcher {
    private final TextInputLayout layout;

    public ErrorClearWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, whether or not an error is showing.
        layout.setError("");
    }
}
