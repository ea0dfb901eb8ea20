/*
 * Negative-button handler for the phone-number dialog. It only dismisses the dialog and ignores
 * anything typed.
 */
package com.seldetia.module.enter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final PhoneInputClickListener owner;

    DismissListener(PhoneInputClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();

    }
}
