/*
 * Static shortcuts over Glide. Each call starts a request tied to the given context's lifecycle
 * and delivers it to an ImageView or a ResultCallback. The blur variants apply BlurTransformation
 * and then CenterCrop, with a radius of 25 unless one is passed in. The placeholder variants
 * decode a still bitmap and show AppConstants.DEFAULT_HEAD_IMAGE_RES until the image arrives. The
 * callback variants do not touch any view; they pass the result through GifStringTarget or
 * GifResourceTarget, so the caller decides where to display it.
 */
package com.example.common.support;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.example.common.AppConstants;
import com.example.common.callback.ResultCallback;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideImageLoader {

    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropToCallback(Context context, String url, ResultCallback resultCallback){
        // The transformations run in array order, so the image is blurred first and then
        // centre-cropped to the target size.
        Glide.with(context).load(url)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .into(new GifStringTarget(resultCallback));
    }



    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropResToCallback(Context context, int res, ResultCallback resultCallback){
        // Same pipeline as loadBlurCropToCallback, but the int is loaded as a resource id and
        // delivered through GifResourceTarget.
        Glide.with(context).load(res)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .into(new GifResourceTarget(resultCallback));
    }



    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCrop(Context context, String url, ImageView into){
        Glide.with(context).load(url)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .into(into);
    }



    // 加载毛玻璃效果的图片
    public static void loadBlurRadius(Context context, String url, ImageView into, int blurRadius){
        // blurRadius is passed straight to BlurTransformation in place of the fixed 25 that the
        // other blur methods use.
        Glide.with(context).load(url)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, blurRadius),
                                new CenterCrop(context)
                        })
                .into(into);
    }




    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropRes(Context context, int res, ImageView into){
        Glide.with(context).load(res)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .into(into);
    }



    // 加载毛玻璃效果的图片
    public static void loadBlurCropResRadius(Context context, int res, ImageView into, int blurRadius){
        // Resource-id version of loadBlurRadius, with the same caller-chosen radius followed by
        // CenterCrop.
        Glide.with(context).load(res)
                .bitmapTransform(
                        new Transformation[]{
                                new BlurTransformation(context, blurRadius),
                                new CenterCrop(context)
                        })
                .into(into);
    }




    // 加载图片，带占位浮标
    public static void loadWithPlaceholder(Context context, String url, ImageView into){
        // asBitmap decodes a single still image, so an animated source shows only one frame.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .into(into);
    }



    // 加载图片资源，带占位浮标
    public static void loadResWithPlaceholder(Context context, int resource, ImageView into){
        Glide.with(context)
                .load(resource)
                .asBitmap()
                .placeholder(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .into(into);
    }



    // 加载图片，带占位浮标
    public static void loadFile(Context context, File file, ImageView into){
        // Same as loadWithPlaceholder, but the image is read from a local File.
        Glide.with(context)
                .load(file)
                .asBitmap()
                .placeholder(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .into(into);
    }






    // 加载图片，不带占位浮标
    public static void loadBitmap(Context context, String url, ImageView into){
        // Like loadWithPlaceholder, but with no placeholder set for the time the load takes.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(into);
    }




    // 加载图片资源，不带占位浮标
    public static void loadResBitmap(Context context, int resource, ImageView into){
        Glide.with(context)
                .load(resource)
                .asBitmap()
                .into(into);
    }

}
