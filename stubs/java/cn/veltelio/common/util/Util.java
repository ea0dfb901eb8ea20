// Stand-in for cn.veltelio.common.util.Util (VelteLio share SDK): the progress dialog shown while share
// data is fetched.
package cn.veltelio.common.util;

import android.app.Dialog;

public class Util {
    public static Dialog dialog;

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
