/*
 * Turns web view actions into progress bar updates on a BaseWebActivity. Only action 5 is handled,
 * and all others are ignored.
 */
package com.example.common.base;

import android.view.View;
import android.webkit.WebView;

import com.example.common.callback.WebCommandHandler;

class WebProgressListener implements WebCommandHandler {
  private final BaseWebActivity activity;

  WebProgressListener(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onWebAction(WebView wv, int action, Object argument) {
    switch (action) {
      // 加载进度变化
      case 5:
        // A null argument is skipped; any other value must be an Integer, or the cast throws.
        if (argument != null) {
          int progress = (Integer) argument;
          // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
          // progress, so each new load brings the bar back.
          if (progress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
          } else {
            if (activity.progressBar.getVisibility() == View.INVISIBLE) {
              activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(progress);
          }
        }
        break;
    }
  }
}
