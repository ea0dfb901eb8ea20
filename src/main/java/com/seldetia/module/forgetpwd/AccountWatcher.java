/*
 * Ties the shared error-clearing watcher to RetrieveActivity's accountLayout, which is read once
 * at construction, so that field must be set first.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the phone-number error set by a tap on the code or reset button once the number is edited.
 */
class AccountWatcher extends ErrorClearWatcher {
    AccountWatcher(RetrieveActivity activity) {
        super(activity.accountLayout);
    }
}
