// Stand-in for jp.wasabeef.glide.transformations.BlurTransformation (glide-transformations for Glide 3):
// blurs the bitmap with three box-blur passes each way (close to a Gaussian blur of the given radius).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with up to radius neighbours on both sides along lines of length pixels, with
     * a sliding sum; step is the index distance between neighbours, lineStep between line starts.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int[] sum = new int[4];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            sum[0] = sum[1] = sum[2] = sum[3] = 0;
            for (int k = 0; k <= radius && k < length; k++) {
                add(sum, in[start + k * step], 1);
            }
            for (int i = 0; i < length; i++) {
                int n = Math.min(length - 1, i + radius) - Math.max(0, i - radius) + 1;
                out[start + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                if (i - radius >= 0) {
                    add(sum, in[start + (i - radius) * step], -1);
                }
                if (i + radius + 1 < length) {
                    add(sum, in[start + (i + radius + 1) * step], 1);
                }
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public String getId() {
        // The library's id also names the sampling value.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
