/*
 * Ties the shared error-clearing watcher to RegisterActivity's uidLayout, which is read once at
 * construction, so that field must be set first.
 */
package com.seldetia.module.register;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the phone-number error set by a tap on the code or register button once the number is edited.
 */
class UidTextWatcher extends ErrorClearWatcher {
    UidTextWatcher(RegisterActivity activity) {
        super(activity.uidLayout);
    }
}
