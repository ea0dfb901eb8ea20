package com.bumptech.glide.e.b;

import android.graphics.drawable.Drawable;

/**
 * @param <R> The type of resource this target will receive.
 */
public interface m<R> extends com.bumptech.glide.manager.i {
  int a_3 = Integer.MIN_VALUE;

  void a(Drawable placeholder);

  void a(k cb);

  void a(com.bumptech.glide.e.c request);

  void a(Exception e, Drawable errorDrawable);

  /**
   * Takes the loaded resource; the transition may be declared for any supertype of R.
   */
  void a(R resource, com.bumptech.glide.e.a.c<? super R> transition);

  com.bumptech.glide.e.c a_();

  void b(Drawable placeholder);
}
