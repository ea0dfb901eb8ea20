package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an {@link ImageVideoWrapper} that can contain a GIF or a standard image.
 */
public class c implements ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> {
  /**
   * Read limit for mark(); if the header parser reads past it, reset() may fail.
   */
  static final int a_3 = 2048;
  private static final b b = new b();
  private static final a c =
      new a();
  private final ResourceDecoder<InputStream, GifDrawable> e;
  private final ResourceDecoder<ImageVideoWrapper, Bitmap> d;
  private final BitmapPool f;
  private final b g;
  private final a h;
  private String i;

  /**
   * @param bitmapDecoder Decoder to decode {@link Bitmap bitmaps}.
   * @param gifDecoder Decoder to decode {@link GifDrawable gifs}.
   * @param bitmapPool Pool of reusable {@link Bitmap bitmaps}.
   */
  public c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder,
      BitmapPool bitmapPool) {
    // Uses the shared default header parser and stream factory.
    this(bitmapDecoder, gifDecoder, bitmapPool, b, c);
  }

  /**
   * Main constructor taking all required dependencies.
   *
   * @param bitmapDecoder Decoder to decode {@link Bitmap bitmaps}.
   * @param gifDecoder Decoder to decode {@link GifDrawable gifs}.
   * @param bitmapPool Pool of reusable {@link Bitmap bitmaps}.
   */
  c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder,
      BitmapPool bitmapPool,
      b imageTypeParser,
      a streamFactory) {
    this.d = bitmapDecoder;
    this.e = gifDecoder;
    this.f = bitmapPool;
    this.g = imageTypeParser;
    this.h = streamFactory;
  }

  @Override
  public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {

    ByteArrayPool bytePool = ByteArrayPool.get();
    final byte[] tempBytes = bytePool.getBytes();

    final GifBitmapWrapper wrapper;
    // The finally returns the pooled buffer even when decoding throws.
    try {
      wrapper = a(source, width, height, tempBytes);
    } finally {
      bytePool.releaseBytes(tempBytes);
    }

    return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
  }

  private GifBitmapWrapper a(ImageVideoWrapper source, int width, int height, byte[] bufferBytes)
      throws IOException {
    final GifBitmapWrapper result;
    // A source with a stream is checked for GIF first; otherwise only the bitmap decoder runs.
    if (source.getStream() != null) {
      result = b(source, width, height, bufferBytes);
    } else {
      result = b(source, width, height);
    }
    return result;
  }

  private GifBitmapWrapper b(ImageVideoWrapper source, int width, int height, byte[] bufferBytes)
      throws IOException {
    GifBitmapWrapper result;
    // Wraps the stream around the pooled buffer so the header can be read and then rewound.
    InputStream bis = h.a(source.getStream(), bufferBytes);
    bis.mark(a_3);

    ImageHeaderParser.ImageType type = g.a(bis);
    // Rewinds so the chosen decoder starts at the first byte.
    bis.reset();

    if (type == ImageHeaderParser.ImageType.GIF) {
      result = a(bis, width, height);
    } else {
      result = null;
    }
    // Decoding the gif may fail even if the type matches.
    if (result == null) {
      // Non-GIF input and failed GIF decodes both fall through to the bitmap decoder.
      result = b(new ImageVideoWrapper(bis, source.getFileDescriptor()), width, height);
    }

    return result;
  }

  private GifBitmapWrapper a(InputStream is, int width, int height) throws IOException {
    final GifBitmapWrapper result;
    // A null result makes the caller fall back to the bitmap decoder.
    final Resource<GifDrawable> gifResource = e.decode(is, width, height);
    if (gifResource != null) {
      final GifDrawable gifDrawable = gifResource.get();
      // Above 1 keeps the GIF resource; 1 or less keeps only a bitmap resource built from
      // gifDrawable.getFirstFrame() and the pool.
      if (gifDrawable.getFrameCount() > 1) {
        result = new GifBitmapWrapper(null /*bitmapResource*/, gifResource);
      } else {
        final BitmapResource bitmapResource =
            new BitmapResource(gifDrawable.getFirstFrame(), f);
        result = new GifBitmapWrapper(bitmapResource, null /*gifResource*/);
      }
    } else {
      result = null;
    }
    return result;
  }

  private GifBitmapWrapper b(ImageVideoWrapper source, int width, int height) throws IOException {
    final Resource<Bitmap> bitmapResource = d.decode(source, width, height);
    return bitmapResource != null
        ? new GifBitmapWrapper(bitmapResource, null /*gifResource*/) : null;
  }

  @Override
  public String getId() {
    if (i == null) {
      // Built once from the GIF and bitmap decoder ids, then reused.
      i = e.getId() + d.getId();
    }

    return i;
  }

  static class b {
    public ImageHeaderParser.ImageType a(InputStream is) throws IOException {
      return new ImageHeaderParser(is).getType();
    }
  }

  static class a {
    public InputStream a(InputStream is, byte[] buffer) {
      return new RecyclableBufferedInputStream(is, buffer);
    }
  }
}
