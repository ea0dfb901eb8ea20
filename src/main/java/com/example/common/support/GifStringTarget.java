/*
 * Glide target that passes the loaded drawable's current frame to a ResultCallback;
 * GlideImageLoader.loadBlurCropToCallback uses it for URL loads.
 */
package com.example.common.support;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.common.callback.ResultCallback;

// 图片加载结果回调类
final class GifStringTarget extends com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>{
    final ResultCallback callback;
    GifStringTarget(ResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
        callback.onSuccess(resource.getCurrent());
    }

}
