/*
 * Ties the shared error-clearing watcher to RegisterActivity's checkLayout, which is read once at
 * construction, so that field must be set first.
 */
package com.seldetia.module.register;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the verification-code error set by a tap on the register button once the code is edited.
 */
class CheckTextWatcher extends ErrorClearWatcher {
    CheckTextWatcher(RegisterActivity activity) {
        super(activity.checkLayout);
    }
}
