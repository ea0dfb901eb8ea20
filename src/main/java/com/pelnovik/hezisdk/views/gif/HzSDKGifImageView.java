/*
 * Decodes GIF bytes read through HzSDKFileUtils into a Movie and animates it by redrawing
 * continuously. If the bytes are not a playable GIF, a static bitmap decoded from the same bytes
 * is shown through the normal ImageView path instead.
 */
package com.pelnovik.hezisdk.views.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

/**
 * Plays a cached GIF icon; shows its first frame where the GIF cannot be played.
 */
public class HzSDKGifImageView extends ImageView {
    private Movie movie;
    private long movieStart;

    public HzSDKGifImageView(Context context) {
        super(context);
        // Movie is drawn onto a software canvas, which this layer type provides.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Reads the GIF that the launcher cached for this url.
     */
    public void setGifResource(String url) {
        byte[] bytes = new HzSDKFileUtils(getContext()).readBytes(url);
        // With no cached bytes the view stays as it was and is not redrawn.
        if (bytes == null) {
            return;
        }
        try {
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            movie = null;
        }
        // A zero duration or width marks data that decoded but cannot animate; clearing movie
        // sends onDraw down the plain ImageView path.
        if (movie == null || movie.duration() == 0 || movie.width() == 0) {
            movie = null;
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A movieStart of 0 marks the first animated frame, so playback starts from the first draw
        // rather than from construction.
        if (movieStart == 0) {
            movieStart = now;
        }
        // Loops playback by elapsed time: with a 1000 ms GIF and 2350 ms since the first draw, the
        // frame at 350 ms is shown.
        movie.setTime((int) ((now - movieStart) % movie.duration()));
        canvas.save();
        // Stretches the GIF to the view's size on each axis separately, so the aspect ratio is not
        // kept.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Requesting another draw from inside onDraw keeps the animation running for as long as
        // movie is set.
        invalidate();
    }
}
