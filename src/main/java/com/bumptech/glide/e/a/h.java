/*
 * Adapts a view-only Animator to the animation callback: animate hands the adapter's view to the
 * wrapped Animator when that view is non-null, and always returns false.
 */
package com.bumptech.glide.e.a;

import android.view.View;

public class h<R> implements com.bumptech.glide.request.animation.GlideAnimation<R> {
  private final h.Animator animator;

  public h(h.Animator animator) {
    this.animator = animator;
  }

  @Override
  public boolean animate(R current, com.bumptech.glide.request.animation.GlideAnimation.ViewAdapter adapter) {
    if (adapter.getView() != null) {
      animator.animate(adapter.getView());
    }
    return false;
  }

  public interface Animator {
    void animate(View view);
  }
}
