package com.bumptech.glide.g;

import android.view.View;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.ListPreloader;

import java.util.Arrays;

/**
 * Records the size of a view for {@link ListPreloader.PreloadSizeProvider} once it is known.
 * Only one View is used per instance.
 *
 * @param <T> The type of item.
 */
public class j<T> implements SizeReadyCallback, ListPreloader.PreloadSizeProvider<T> {

  private SizeViewTarget viewTarget;
  private int[] size;

  public j() {}

  /**
   * @param view The view to get the size of.
   */
  public j(View view) {
    setView(view);
  }

  @Override
  public int[] getPreloadSize(T item, int maxWidth, int maxHeight) {
    // Null until a size arrives; returns a copy so callers cannot change the stored size.
    return size == null ? null : Arrays.copyOf(size, size.length);
  }

  @Override
  public void onSizeReady(int width, int height) {
    size = new int[] {width, height};
    // Releases the helper; with a size stored, setView never creates another.
    viewTarget = null;
  }

  /**
   * Safe to call repeatedly.
   *
   * @param view The view to get the size of.
   */
  public void setView(View view) {
    // Repeat calls after the first are ignored.
    if (size == null && viewTarget == null) {
      viewTarget = new SizeViewTarget(view, this);
    }
  }

  private static final class SizeViewTarget extends ViewTarget<View, Object> {
    public SizeViewTarget(View view, SizeReadyCallback callback) {
      super(view);
      getSize(callback);
    }

    @Override public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {}
  }
}
