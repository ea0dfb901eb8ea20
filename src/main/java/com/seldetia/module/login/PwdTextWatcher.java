/*
 * Re-applies the login card's enable rule after each password edit. Under 6 characters it shows an
 * error and disables the card whatever the account holds. Otherwise it clears the error and
 * enables the card only if the account has at least 4 characters.
 */
package com.seldetia.module.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.seldetia.module.R;

class PwdTextWatcher implements TextWatcher {
    
    final LoginActivity activity;
    
    
    PwdTextWatcher(LoginActivity activity) {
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
        // Example: typing the sixth character of "abc123" clears the error, yet with a 3-character
        // account the card stays grey and unclickable.
        if(s.length() < 6) {
            activity.pwdLayout.setError("请输入6位以上的密码");
            activity.loginButton.setClickable(false);
            activity.loginButton.setCardElevation(0);
            activity.loginButton.setCardBackgroundColor(activity.getResources().getColor(R.color.per38Black));
        }
        else {
            activity.pwdLayout.setError("");
            
            if(activity.uidEdit.length() >= 4) {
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
