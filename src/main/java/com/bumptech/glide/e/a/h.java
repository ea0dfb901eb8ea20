package com.bumptech.glide.e.a;

import android.view.View;

public class h<R> implements com.bumptech.glide.request.animation.GlideAnimation<R> {
  private final h.a a;

  public h(h.a animator) {
    this.a = animator;
  }

  /**
   * Animates only when the adapter supplies a view; the result is false in every case.
   */
  @Override
  public boolean animate(R current, com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter adapter) {
    if (adapter.getView() != null) {
      a.animate(adapter.getView());
    }
    return false;
  }

  public interface a {
    void animate(View view);
  }
}
