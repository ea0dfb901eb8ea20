/*
 * Attached to the search box, it sets the activity's closeButton visibility after every change to
 * the text.
 */
package com.seldetia.module.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear-query button while the search box holds text and hides it when the box is empty.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE frees the button's space when the box becomes empty, whether
        // the user deleted the last character or code cleared the text.
        activity.closeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
