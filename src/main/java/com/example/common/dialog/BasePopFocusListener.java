/*
 * Focus listener that BasePopWindow puts on its content view, dismissing the popup as soon as that
 * view loses focus.
 */
package com.example.common.dialog;

import android.view.View;

class BasePopFocusListener implements View.OnFocusChangeListener {

    final BasePopWindow popWindow;

    BasePopFocusListener(BasePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            popWindow.dismiss();
        }
    }
}
