/*
 * Handles web view actions for the circle fragment, reacting only to action 5, a progress change.
 * Every other action is ignored.
 */
package com.seldetia.module.enter.homepage.circle;

import android.view.View;
import android.webkit.WebView;

import com.example.common.callback.WebCommandHandler;

class WebProgressListener implements WebCommandHandler {
    final FragmentCircle fragment;

    WebProgressListener(FragmentCircle fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWebAction(WebView view, int action, Object obj) {
       switch (action){
           // progress changed
           case 5:
               if (obj != null) {
                   int progress = (int) obj;
                   if (progress == 100) {
                       fragment.progressBar.setVisibility(View.INVISIBLE);
                       // At 100 the bar is hidden, and the break leaves the switch so setProgress
                       // is skipped.
                       break;
                   }
                   // Any value below 100 shows the bar again. For example, a reload reporting 10
                   // after a finished page makes the bar visible and sets it to 10.
                   if(fragment.progressBar.getVisibility()== View.INVISIBLE){
                       fragment.progressBar.setVisibility(View.VISIBLE);
                   }
                   fragment.progressBar.setProgress(progress);

               }
               break;
       }
    }
}
