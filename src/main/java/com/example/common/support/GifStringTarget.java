package com.example.common.support;

import com.bumptech.glide.load.resource.b.b;
import com.example.common.callback.ResultCallback;

// 图片加载结果回调类
final class GifStringTarget extends com.bumptech.glide.e.b.j<b>{
    final ResultCallback callback;
    GifStringTarget(ResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void a(b resource, com.bumptech.glide.e.a.c<? super b> transition) {
        callback.onSuccess(resource.getCurrent());
    }

}
