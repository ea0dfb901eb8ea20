/*
 * Receives web view actions for the profile fragment. Only action 5, load progress, is handled,
 * and it drives the fragment's progress bar; all other actions are ignored.
 */
package com.seldetia.module.enter.homepage.mine;

import android.view.View;
import android.webkit.WebView;

import com.example.common.callback.WebCommandHandler;

class MineWebViewListener implements WebCommandHandler {
    final FragmentMine fragment;

    MineWebViewListener(FragmentMine mine) {
        fragment = mine;
    }

    @Override
    public void onWebAction(WebView view, int action, Object object) {
        switch (action) {
            // 5: 加载进度
            case 5: {
                // A null progress value is ignored; any other value must be an Integer.
                if (object != null) {
                    int progress = ((Integer) object).intValue();
                    // At 100 the bar is hidden. A lower value shows the bar again if it was hidden
                    // and sets it: for example, 40 after a finished load makes the bar visible at
                    // 40.
                    if (progress == 100) {
                        fragment.progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (fragment.progressBar.getVisibility() == View.INVISIBLE) {
                            fragment.progressBar.setVisibility(View.VISIBLE);
                        }
                        fragment.progressBar.setProgress(progress);
                    }
                }
                break;
            }
        }
    }
}
