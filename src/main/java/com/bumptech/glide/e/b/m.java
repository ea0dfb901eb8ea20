/*
 * Declares the callbacks a load target gets for a resource of type R: placeholder on start, a size
 * request, request storage and lookup, failure, the ready resource with its animation, and
 * clearing, plus the lifecycle events it inherits from LifecycleListener.
 */
package com.bumptech.glide.e.b;

import android.graphics.drawable.Drawable;

/**
 * @param <R> The type of resource this target will receive.
 */
public interface m<R> extends com.bumptech.glide.manager.LifecycleListener {
  int SIZE_ORIGINAL = Integer.MIN_VALUE;

  void onLoadStarted(Drawable placeholder);

  void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb);

  void setRequest(com.bumptech.glide.request.Request request);

  void onLoadFailed(Exception e, Drawable errorDrawable);

  void onResourceReady(R resource, com.bumptech.glide.request.animation.GlideAnimation<? super R> transition);

  com.bumptech.glide.request.Request getRequest();

  void onLoadCleared(Drawable placeholder);
}
