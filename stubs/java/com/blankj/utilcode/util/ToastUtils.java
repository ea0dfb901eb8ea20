// Stand-in for blankj utilcode's ToastUtils (com.blankj.utilcode.util.ToastUtils).
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(CharSequence text) {
        // This must be called on the main thread here, whereas utilcode's ToastUtils posts the
        // toast to the main thread itself.
        Toast.makeText(Utils.app, text, Toast.LENGTH_SHORT).show();
    }
}
