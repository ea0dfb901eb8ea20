/*
 * Mirrors the password watcher for the account field. Each edit re-checks the 4-character minimum,
 * showing an error and disabling the login card when it is not met. Otherwise it enables the card
 * only if the password already has at least 6 characters.
 */
package com.seldetia.module.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.seldetia.module.R;

class UidTextWatcher implements TextWatcher {
    
    final LoginActivity activity;
    
    
    UidTextWatcher(LoginActivity activity) {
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
        // Example: deleting down to "abc" disables the card even with a valid password; typing
        // back to "abcd" re-enables it once the password has 6 or more characters.
        if(s.length() < 4) {
            activity.uidLayout.setError("请输入4位以上的用户名");
            activity.loginButton.setClickable(false);
            activity.loginButton.setCardElevation(0);
            activity.loginButton.setCardBackgroundColor(activity.getResources().getColor(R.color.per38Black));
        }
        else {
            activity.uidLayout.setError("");
            
            if(activity.pwdEdit.length() >= 6) {
                activity.loginButton.setClickable(true);
                activity.loginButton.setCardElevation(2);
                activity.loginButton.setCardBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            }
            else {
                activity.loginButton.setClickable(false);
                activity.loginButton.setCardElevation(0);
                activity.loginButton.setCardBackgroundColor(activity.getResources().getColor(R.color.per38Black));
            }
        }
    }
}
