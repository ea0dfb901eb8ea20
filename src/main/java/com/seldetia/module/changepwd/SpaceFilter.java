/*
 * Drops inserted text that equals a single space or a newline by returning an empty replacement.
 * Returning null keeps every other insertion exactly as typed.
 */
package com.seldetia.module.changepwd;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceFilter implements InputFilter {
    final ChangePwdActivity activity;

    SpaceFilter(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ") || source.toString().contentEquals("\n"))
            return "";
        return null;
    }
}
