/*
 * Runs a first-page search for the trimmed input when the keyboard's search action fires, and
 * shows a warning instead when the input is empty.
 */
package com.seldetia.module.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.support.InputUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean processed = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (InputUtils.isEmpty(activity.searchInput)) {
                ToastUtils.showShort("请输入搜索内容");
            } else {
                activity.keyword=activity.searchInput.getText().toString().trim();
                activity.presenter.searchKeyword(0, activity.keyword, activity.saveHistory);
            }
            // Returning true consumes the search action even when nothing was searched; other
            // actions return false and keep their default handling.
            processed = true;
        }

        return processed;
    }
}
