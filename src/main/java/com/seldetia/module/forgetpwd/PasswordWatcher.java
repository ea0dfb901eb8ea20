/*
 * Ties the shared error-clearing watcher to RetrieveActivity's passwordLayout, read once at
 * construction, so it must be set first.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the password error set by a tap on the reset button once the password is edited.
 */
class PasswordWatcher extends ErrorClearWatcher {
    PasswordWatcher(RetrieveActivity activity) {
        super(activity.passwordLayout);
    }
}
