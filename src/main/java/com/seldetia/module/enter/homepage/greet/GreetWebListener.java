/*
 * Receives web actions from the greet fragment's web view and uses only action 5 to drive the
 * fragment's progress bar. Every other action falls through and does nothing.
 */
package com.seldetia.module.enter.homepage.greet;

import android.view.View;
import android.webkit.WebView;

import com.example.common.callback.WebCommandHandler;

class GreetWebListener implements WebCommandHandler {
    final FragmentGreet fragment;
    GreetWebListener(FragmentGreet fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onWebAction(WebView webView, int webAction, Object arg) {
        switch (webAction) {
            // page load progress
            case 5:
                // A null argument is ignored; a non-null one must be an Integer, or the cast below
                // throws.
                if (arg != null) {
                    int progress = (Integer) arg;
                    // At 100 the bar hides; a lower value such as 40 shows a hidden bar again and
                    // sets it to 40.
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
            default:break;

        }
    }
}
