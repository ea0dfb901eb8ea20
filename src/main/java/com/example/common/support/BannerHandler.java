/*
 * Runs the banner cycle for BannerAnimator: message 10 advances and hides the current item, and
 * message 11 shows the next one through BannerAnimator.showCurrent.
 */
package com.example.common.support;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BannerHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                BannerAnimator.currentIndex++;
                // Wraps around: with itemCount 3, index 2 becomes 3 and is reset to 0.
                if(BannerAnimator.currentIndex >= BannerAnimator.itemCount) BannerAnimator.currentIndex = 0;
                BannerAnimator.bannerView.startAnimation(BannerAnimator.outAnimation);
                BannerAnimator.bannerView.setVisibility(View.GONE);
                // The 400 ms gap lets the slide-out play before the next item slides in.
                BannerAnimator.handler.sendEmptyMessageDelayed(11, 400);
                break;
            case 11:
                BannerAnimator.showCurrent(BannerAnimator.listener);
                break;
        }
    }
}
