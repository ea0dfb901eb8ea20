/*
 * Handles the login title bar's left button by finishing LoginActivity, which returns to whatever
 * opened it.
 */
package com.seldetia.module.login;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final LoginActivity activity;
    
    
    CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
