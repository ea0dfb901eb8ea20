/*
 * Loads images through each GlideImageLoader entry point into views attached to an activity, some
 * from the local test server and one from a resource. It then waits until every view and the
 * callback hold a result. AppTest, the base class, supplies the server and the waitFor helper. The
 * checks tell the paths apart: a plain bitmap, the default head placeholder for the missing image,
 * a blurred crop sized to the 80-pixel view, and a drawable handed to a ResultCallback.
 */
package com.example.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.common.AppConstants;
import com.example.common.callback.ResultCallback;
import com.seldetia.module.AppTest;
import com.seldetia.module.webactivity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives decoded bitmaps real pixel sizes, which the 80-pixel width check
 * depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest extends AppTest {
    Activity activity;

    /**
     * Each view is 80 by 80 and attached under the content frame, so Glide has a laid-out target
     * to size against.
     */
    ImageView view() {
        ImageView image = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(image, new FrameLayout.LayoutParams(80, 80));
        return image;
    }

    @Test
    public void serverAndResourceImagesReachViewsAndCallbacks() throws Exception {
        activity = Robolectric.setupActivity(WebActivity.class);
        // All URLs point at the test server on the loopback address, under its img path.
        String url = "http://127.0.0.1:" + server.getPort() + "/img/";
        ImageView plain = view(), placeheld = view(), blurred = view(), resource = view();
        // A one-slot array lets the anonymous callback store a value that the waitFor lambda can
        // read.
        Object[] delivered = new Object[1];
        GlideImageLoader.loadBitmap(activity, url + "plain.png", plain);
        GlideImageLoader.loadWithPlaceholder(activity, url + "missing", placeheld);
        GlideImageLoader.loadBlurCrop(activity, url + "blur.png", blurred);
        GlideImageLoader.loadResBitmap(activity, AppConstants.DEFAULT_HEAD_IMAGE_RES, resource);
        GlideImageLoader.loadBlurCropToCallback(activity, url + "back.png", new ResultCallback() {
            public void onSuccess(Object data) { delivered[0] = data; }
            public void onFailure(String msg) { }
        });
        // The loads finish on other threads, so the test polls until all five results are in
        // before asserting.
        waitFor(() -> plain.getDrawable() != null && placeheld.getDrawable() != null
                && blurred.getDrawable() != null && resource.getDrawable() != null && delivered[0] != null);
        assertTrue(plain.getDrawable() instanceof BitmapDrawable);
        assertEquals(AppConstants.DEFAULT_HEAD_IMAGE_RES, shadowOf(placeheld.getDrawable()).getCreatedFromResId());
        // The blurred crop is sized to the view, so its drawable is 80 px wide.
        assertEquals(80, blurred.getDrawable().getIntrinsicWidth());
        assertNotNull((Drawable) delivered[0]);
    }
}
