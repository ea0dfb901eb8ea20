/*
 * Puts the home menu icon back to its down glyph when the category popup closes, undoing the up
 * glyph set when it opened.
 */
package com.seldetia.module.enter.homepage.home;

import android.widget.PopupWindow;

import com.seldetia.module.R;

class HomeDismissListener implements PopupWindow.OnDismissListener {
    final FragmentHome home;
    HomeDismissListener(FragmentHome home) {
        this.home = home;
    }
    @Override
    public void onDismiss() {
        home.menuIcon.setText(home.getResources().getString(R.string.icon_down));
    }
}
