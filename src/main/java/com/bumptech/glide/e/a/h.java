package com.bumptech.glide.e.a;

import android.view.View;

public class h<R> implements c<R> {
  private final h.a a;

  public h(h.a animator) {
    this.a = animator;
  }

  /**
   * Animates only when the adapter supplies a view; the result is false in every case.
   */
  @Override
  public boolean a(R current, c.a adapter) {
    if (adapter.a() != null) {
      a.animate(adapter.a());
    }
    return false;
  }

  public interface a {
    void animate(View view);
  }
}
