// Stand-in for blankj utilcode's ScreenUtils (com.blankj.utilcode.util.ScreenUtils).
package com.blankj.utilcode.util;

public final class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.app.getResources().getDisplayMetrics().widthPixels;
    }
}
