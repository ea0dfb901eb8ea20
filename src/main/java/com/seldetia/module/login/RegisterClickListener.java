/*
 * Opens RegisterActivity from the login title bar's right button with request code 2001.
 * LoginActivity.onActivityResult then uses that result to fill in the new account and password.
 */
package com.seldetia.module.login;

import android.content.Intent;
import android.view.View;

import com.seldetia.module.register.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    
    final LoginActivity activity;
    
    
    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 2001);
    }
}
