// Stand-in for com.youth.banner.listener.OnBannerListener (youth banner 1.4): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the images given to Banner.setImages. */
    void OnBannerClick(int position);
}
