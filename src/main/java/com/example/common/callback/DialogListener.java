/*
 * Confirm and cancel outcomes of a dialog, each passing the dialog and a payload.
 */
package com.example.common.callback;

import android.app.Dialog;

public interface DialogListener {

    void onConfirm(Dialog dialog, Object obj);

    void onCancel(Dialog dialog, Object obj);
}
