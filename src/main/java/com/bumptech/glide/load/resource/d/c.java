/*
 * Decodes a source that may hold a stream or only a file descriptor into a wrapper that holds
 * either a bitmap or an animated GIF resource. The public decode borrows a pooled byte array, runs
 * the private chain and hands the array back in a finally block. With a stream, decodeStream
 * buffers it, reads the header type from a marked region and rewinds. It then tries the GIF
 * decoder only for GIF headers and uses the bitmap decoder for any other type or a null GIF
 * result. Single-frame GIFs are kept as bitmap resources.
 */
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
   * Read limit for the header check: if parsing the type reads more than 2048 bytes past the mark,
   * the later reset may not be able to rewind to the start.
   */
  static final int MARK_LIMIT_BYTES = 2048;
  private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
  private static final BufferedStreamFactory DEFAULT_STREAM_FACTORY =
      new BufferedStreamFactory();
  private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
  private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
  private final BitmapPool bitmapPool;
  private final ImageTypeParser parser;
  private final BufferedStreamFactory streamFactory;
  /**
   * Concatenation of the two decoder ids, built on the first getId call and reused after that.
   */
  private String id;

  /**
   * @param bitmapDecoder Decoder to decode {@link Bitmap bitmaps}.
   * @param gifDecoder Decoder to decode {@link GifDrawable gifs}.
   * @param bitmapPool Pool of reusable {@link Bitmap bitmaps}.
   */
  public c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder,
      BitmapPool bitmapPool) {
    // Uses the shared static parser and stream factory; they have no fields, so every decoder
    // built here can share one instance.
    this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_STREAM_FACTORY);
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
      ImageTypeParser imageTypeParser,
      BufferedStreamFactory streamFactory) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
    this.parser = imageTypeParser;
    this.streamFactory = streamFactory;
  }

  @Override
  public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {

    // The pooled array is the stream's buffer for this call and is released in finally, so it goes
    // back to the pool even when a decoder throws.
    ByteArrayPool bytePool = ByteArrayPool.get();
    final byte[] tempBytes = bytePool.getBytes();

    final GifBitmapWrapper wrapper;
    try {
      wrapper = decode(source, width, height, tempBytes);
    } finally {
      bytePool.releaseBytes(tempBytes);
    }

    // A null wrapper means no decoder produced anything, and the caller gets null rather than an
    // empty resource.
    return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
  }

  private GifBitmapWrapper decode(ImageVideoWrapper source, int width, int height, byte[] bufferBytes)
      throws IOException {
    final GifBitmapWrapper result;
    // Without a stream there is no header to check, so the unchanged wrapper goes straight to the
    // bitmap decoder and a GIF is never detected.
    if (source.getStream() != null) {
      result = decodeStream(source, width, height, bufferBytes);
    } else {
      result = decodeBitmapWrapper(source, width, height);
    }
    return result;
  }

  private GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height, byte[] bufferBytes)
      throws IOException {
    GifBitmapWrapper result;
    InputStream bis = streamFactory.build(source.getStream(), bufferBytes);
    bis.mark(MARK_LIMIT_BYTES);

    ImageHeaderParser.ImageType type = parser.parse(bis);
    // Rewinding to the mark means the chosen decoder reads the whole image, header included,
    // rather than starting after the parsed bytes.
    bis.reset();

    if (type == ImageHeaderParser.ImageType.GIF) {
      result = decodeGifWrapper(bis, width, height);
    } else {
      result = null;
    }
    // Decoding the gif may fail even if the type matches.
    if (result == null) {
      // The buffered stream is passed on, not the raw one, because bytes already pulled into its
      // buffer during the header check would otherwise be lost; the original file descriptor goes
      // along with it.
      result = decodeBitmapWrapper(new ImageVideoWrapper(bis, source.getFileDescriptor()), width, height);
    }

    return result;
  }

  private GifBitmapWrapper decodeGifWrapper(InputStream is, int width, int height) throws IOException {
    final GifBitmapWrapper result;
    // A null result here makes this method return null, and that null sends decodeStream to the
    // bitmap decoder.
    final Resource<GifDrawable> gifResource = gifDecoder.decode(is, width, height);
    if (gifResource != null) {
      final GifDrawable gifDrawable = gifResource.get();
      // Above 1 keeps the GIF resource; 1 or less keeps only a bitmap resource built from
      // gifDrawable.getFirstFrame() and the pool.
      if (gifDrawable.getFrameCount() > 1) {
        result = new GifBitmapWrapper(null /*bitmapResource*/, gifResource);
      } else {
        final BitmapResource bitmapResource =
            new BitmapResource(gifDrawable.getFirstFrame(), bitmapPool);
        result = new GifBitmapWrapper(bitmapResource, null /*gifResource*/);
      }
    } else {
      result = null;
    }
    return result;
  }

  private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height) throws IOException {
    final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
    return bitmapResource != null
        ? new GifBitmapWrapper(bitmapResource, null /*gifResource*/) : null;
  }

  @Override
  public String getId() {
    if (id == null) {
      // For example, a GIF decoder id "A" and a bitmap decoder id "B" give "AB".
      id = gifDecoder.getId() + bitmapDecoder.getId();
    }

    return id;
  }

  static class ImageTypeParser {
    public ImageHeaderParser.ImageType parse(InputStream is) throws IOException {
      return new ImageHeaderParser(is).getType();
    }
  }

  static class BufferedStreamFactory {
    public InputStream build(InputStream is, byte[] buffer) {
      // The caller's byte array becomes the stream's buffer, which is why decode keeps that array
      // out of the pool until decoding ends.
      return new RecyclableBufferedInputStream(is, buffer);
    }
  }
}
