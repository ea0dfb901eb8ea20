package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.l;
import com.bumptech.glide.load.model.h;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an {@link h} that can contain a GIF or a standard image.
 */
public class c implements com.bumptech.glide.load.e<h, com.bumptech.glide.load.resource.d.a> {
  /**
   * Read limit for mark(); if the header parser reads past it, reset() may fail.
   */
  static final int a_3 = 2048;
  private static final b b = new b();
  private static final a c =
      new a();
  private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> e;
  private final com.bumptech.glide.load.e<h, Bitmap> d;
  private final com.bumptech.glide.load.engine.a.c f;
  private final b g;
  private final a h;
  private String i;

  /**
   * @param bitmapDecoder Decoder to decode {@link Bitmap bitmaps}.
   * @param gifDecoder Decoder to decode {@link com.bumptech.glide.load.resource.gif.b gifs}.
   * @param bitmapPool Pool of reusable {@link Bitmap bitmaps}.
   */
  public c(com.bumptech.glide.load.e<h, Bitmap> bitmapDecoder,
      com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> gifDecoder,
      com.bumptech.glide.load.engine.a.c bitmapPool) {
    // Uses the shared default header parser and stream factory.
    this(bitmapDecoder, gifDecoder, bitmapPool, b, c);
  }

  /**
   * Main constructor taking all required dependencies.
   *
   * @param bitmapDecoder Decoder to decode {@link Bitmap bitmaps}.
   * @param gifDecoder Decoder to decode {@link com.bumptech.glide.load.resource.gif.b gifs}.
   * @param bitmapPool Pool of reusable {@link Bitmap bitmaps}.
   */
  c(com.bumptech.glide.load.e<h, Bitmap> bitmapDecoder,
      com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> gifDecoder,
      com.bumptech.glide.load.engine.a.c bitmapPool,
      b imageTypeParser,
      a streamFactory) {
    this.d = bitmapDecoder;
    this.e = gifDecoder;
    this.f = bitmapPool;
    this.g = imageTypeParser;
    this.h = streamFactory;
  }

  @Override
  public l<com.bumptech.glide.load.resource.d.a> a(h source, int width, int height) throws IOException {

    com.bumptech.glide.g.a bytePool = com.bumptech.glide.g.a.a();
    final byte[] tempBytes = bytePool.c();

    final com.bumptech.glide.load.resource.d.a wrapper;
    // The finally returns the pooled buffer even when decoding throws.
    try {
      wrapper = a(source, width, height, tempBytes);
    } finally {
      bytePool.a(tempBytes);
    }

    return wrapper != null ? new com.bumptech.glide.load.resource.d.b(wrapper) : null;
  }

  private com.bumptech.glide.load.resource.d.a a(h source, int width, int height, byte[] bufferBytes)
      throws IOException {
    final com.bumptech.glide.load.resource.d.a result;
    // A source with a stream is checked for GIF first; otherwise only the bitmap decoder runs.
    if (source.a() != null) {
      result = b(source, width, height, bufferBytes);
    } else {
      result = b(source, width, height);
    }
    return result;
  }

  private com.bumptech.glide.load.resource.d.a b(h source, int width, int height, byte[] bufferBytes)
      throws IOException {
    com.bumptech.glide.load.resource.d.a result;
    // Wraps the stream around the pooled buffer so the header can be read and then rewound.
    InputStream bis = h.a(source.a(), bufferBytes);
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
      result = b(new h(bis, source.b()), width, height);
    }

    return result;
  }

  private com.bumptech.glide.load.resource.d.a a(InputStream is, int width, int height) throws IOException {
    final com.bumptech.glide.load.resource.d.a result;
    // A null result makes the caller fall back to the bitmap decoder.
    final l<com.bumptech.glide.load.resource.gif.b> gifResource = e.a(is, width, height);
    if (gifResource != null) {
      final com.bumptech.glide.load.resource.gif.b gifDrawable = gifResource.b();
      // Above 1 keeps the GIF resource; 1 or less keeps only a bitmap resource built from
      // gifDrawable.b() and the pool.
      if (gifDrawable.f() > 1) {
        result = new com.bumptech.glide.load.resource.d.a(null /*bitmapResource*/, gifResource);
      } else {
        final com.bumptech.glide.load.resource.bitmap.d bitmapResource =
            new com.bumptech.glide.load.resource.bitmap.d(gifDrawable.b(), f);
        result = new com.bumptech.glide.load.resource.d.a(bitmapResource, null /*gifResource*/);
      }
    } else {
      result = null;
    }
    return result;
  }

  private com.bumptech.glide.load.resource.d.a b(h source, int width, int height) throws IOException {
    final l<Bitmap> bitmapResource = d.a(source, width, height);
    return bitmapResource != null
        ? new com.bumptech.glide.load.resource.d.a(bitmapResource, null /*gifResource*/) : null;
  }

  @Override
  public String a() {
    if (i == null) {
      // Built once from the GIF and bitmap decoder ids, then reused.
      i = e.a() + d.a();
    }

    return i;
  }

  static class b {
    public ImageHeaderParser.ImageType a(InputStream is) throws IOException {
      return new ImageHeaderParser(is).b();
    }
  }

  static class a {
    public InputStream a(InputStream is, byte[] buffer) {
      return new n(is, buffer);
    }
  }
}
