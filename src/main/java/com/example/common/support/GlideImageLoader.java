package com.example.common.support;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.m;
import com.example.common.AppConstants;
import com.example.common.callback.ResultCallback;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideImageLoader {

    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropToCallback(Context context, String url, ResultCallback resultCallback){
        m.c(context).a(url)
                .a(
                        new g[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .b(new GifStringTarget(resultCallback));
    }



    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropResToCallback(Context context, int res, ResultCallback resultCallback){
        m.c(context).a(res)
                .a(
                        new g[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .b(new GifResourceTarget(resultCallback));
    }



    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCrop(Context context, String url, ImageView into){
        m.c(context).a(url)
                .a(
                        new g[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .a(into);
    }



    // 加载毛玻璃效果的图片
    public static void loadBlurRadius(Context context, String url, ImageView into, int blurRadius){
        m.c(context).a(url)
                .a(
                        new g[]{
                                new BlurTransformation(context, blurRadius),
                                new CenterCrop(context)
                        })
                .a(into);
    }




    // 加载毛玻璃效果的图片，裁剪模式是CenterCrop
    public static void loadBlurCropRes(Context context, int res, ImageView into){
        m.c(context).a(res)
                .a(
                        new g[]{
                                new BlurTransformation(context, 25),
                                new CenterCrop(context)
                        })
                .a(into);
    }



    // 加载毛玻璃效果的图片
    public static void loadBlurCropResRadius(Context context, int res, ImageView into, int blurRadius){
        m.c(context).a(res)
                .a(
                        new g[]{
                                new BlurTransformation(context, blurRadius),
                                new CenterCrop(context)
                        })
                .a(into);
    }




    // 加载图片，带占位浮标
    public static void loadWithPlaceholder(Context context, String url, ImageView into){
        m.c(context)
                .a(url)
                .j()
                .d(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .a(into);
    }



    // 加载图片资源，带占位浮标
    public static void loadResWithPlaceholder(Context context, int resource, ImageView into){
        m.c(context)
                .a(resource)
                .j()
                .d(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .a(into);
    }



    // 加载图片，带占位浮标
    public static void loadFile(Context context, File file, ImageView into){
        m.c(context)
                .a(file)
                .j()
                .d(AppConstants.DEFAULT_HEAD_IMAGE_RES)
                .a(into);
    }






    // 加载图片，不带占位浮标
    public static void loadBitmap(Context context, String url, ImageView into){
        m.c(context)
                .a(url)
                .j()
                .a(into);
    }




    // 加载图片资源，不带占位浮标
    public static void loadResBitmap(Context context, int resource, ImageView into){
        m.c(context)
                .a(resource)
                .j()
                .a(into);
    }

}
