/*
 * Ties the shared error-clearing watcher to RetrieveActivity's codeLayout, read once at
 * construction, so it must be set first.
 */
package com.seldetia.module.forgetpwd;

import com.example.common.support.ErrorClearWatcher;

/**
 * Clears the verification-code error set by a tap on the reset button once the code is edited.
 */
class CodeWatcher extends ErrorClearWatcher {
    CodeWatcher(RetrieveActivity activity) {
        super(activity.codeLayout);
    }
}
