/*
 * Blank checks for strings and EditText contents, where whitespace-only text counts as blank.
 */
package com.example.common.support;

import android.widget.EditText;

public class InputUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmpty(EditText editText) {
        // Reads the field's current text, so a field holding only spaces counts as empty.
        return isBlank(editText.getText().toString());
    }
}
