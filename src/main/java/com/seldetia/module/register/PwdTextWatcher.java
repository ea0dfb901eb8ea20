/*
 * Ties the shared error-clearing watcher to RegisterActivity's pwdLayout, read once at
 * construction, so it must be set first.
 */
package com.seldetia.module.register;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the password error set by a tap on the register button once the password is edited.
 */
class PwdTextWatcher extends ErrorClearWatcher {
    PwdTextWatcher(RegisterActivity activity) {
        super(activity.pwdLayout);
    }
}
