package com.bumptech.glide.g;

import android.view.View;

import com.bumptech.glide.e.b.k;
import com.bumptech.glide.e.b.n;
import com.bumptech.glide.o;

import java.util.Arrays;

/**
 * Records the size of a view for {@link com.bumptech.glide.o.b} once it is known.
 * Only one View is used per instance.
 *
 * @param <T> The type of item.
 */
public class j<T> implements k, o.b<T> {

  private a b;
  private int[] a;

  public j() {}

  /**
   * @param view The view to get the size of.
   */
  public j(View view) {
    setView(view);
  }

  @Override
  public int[] a(T item, int maxWidth, int maxHeight) {
    // Null until a size arrives; returns a copy so callers cannot change the stored size.
    return a == null ? null : Arrays.copyOf(a, a.length);
  }

  @Override
  public void a(int width, int height) {
    a = new int[] {width, height};
    // Releases the helper; with a size stored, setView never creates another.
    b = null;
  }

  /**
   * Safe to call repeatedly.
   *
   * @param view The view to get the size of.
   */
  public void setView(View view) {
    // Repeat calls after the first are ignored.
    if (a == null && b == null) {
      b = new a(view, this);
    }
  }

  private static final class a extends n<View, Object> {
    public a(View view, k callback) {
      super(view);
      a(callback);
    }

    @Override public void a(Object resource, com.bumptech.glide.e.a.c transition) {}
  }
}
