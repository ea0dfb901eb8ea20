/*
 * Turns web view action callbacks into updates of the fragment's progress bar, acting on action 5
 * only and ignoring all others.
 */
package com.seldetia.module.enter.homepage.state;

import android.view.View;
import android.webkit.WebView;

import com.example.common.callback.WebCommandHandler;

class WebProgressListener implements WebCommandHandler {
    final FragmentState fragment;

    WebProgressListener(FragmentState fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWebAction(WebView view, int action, Object payload) {
        switch (action) {
            // loading progress update
            case 5: {
                // A null payload is skipped; otherwise it must be an Integer, since the int cast
                // unboxes it.
                if (payload != null) {
                    int progress = (int) payload;
                    // For example, 40 shows the bar at 40, then 100 hides it; the next load
                    // reporting below 100 shows it again.
                    if (progress == 100) {
                        fragment.progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (fragment.progressBar.getVisibility() == View.INVISIBLE)
                            fragment.progressBar.setVisibility(View.VISIBLE);
                        fragment.progressBar.setProgress(progress);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
