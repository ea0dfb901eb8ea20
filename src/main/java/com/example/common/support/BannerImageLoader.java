/*
 * Loader used by the banner library. Each item passed as path is cast to BannerData and its SPath
 * drawn through GlideImageLoader; any other item type throws ClassCastException.
 */
package com.example.common.support;

import android.content.Context;
import android.widget.ImageView;

import com.example.common.bean.BannerData;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner's picture (its SPath); the banner's images are BannerData items.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImageLoader.loadBitmap(context, ((BannerData) path).getSPath(), imageView);
    }
}
