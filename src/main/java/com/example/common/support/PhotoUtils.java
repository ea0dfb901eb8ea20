/*
 * Saves bitmaps as PNG under the storage root plus photoDir, named by fileName or by a timestamp.
 * It also reads images at reduced size and straightens them by their EXIF orientation.
 * saveExifRotatedPhoto chains the steps: readExifRotation, then decodeFileSampled10, then
 * rotateBitmap, then saveBitmap. photoDir and fileName are static, so a value set once applies to
 * every later save until it is changed again.
 */
package com.example.common.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtils {

    public static final String PNG_SUFFIX = ".png";
    public static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
    private static String photoDir = "/MyPhoto";
    /**
     * Empty means a timestamp is used; once a name is set, every save writes to the same path and
     * replaces the previous file.
     */
    private static String fileName = "";

    private PhotoUtils(){}

    // 设置图片保存的文件夹，默认“/MyPhoto”
    public static void setPhotoDir(String dir){
        photoDir = dir;
    }

    // 设置图片文件的名字，默认为时间戳
    public static void setFileName(String name){
        fileName = name;
    }

    // 保存图片
    public static String saveBitmap(Bitmap bitmap, Context context){
        // Returns the saved path, or null if opening or writing the file threw.
        String filePath = createPhotoPath(context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e){
            e.printStackTrace();
            filePath = null;
        } finally {
            try {
                if (fos != null) fos.close();
                // The bitmap is recycled on success and on failure alike, so callers must not use
                // it after this call.
                if (bitmap != null) bitmap.recycle();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return filePath;
    }


    // 获取存储的根路径
    public static String getStorageRoot(Context context){
        boolean inSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Uses external storage when it is mounted or cannot be removed; only removable, unmounted
        // storage falls back to the app cache directory.
        String rootDir = inSDCard || !Environment.isExternalStorageRemovable() ? Environment.getExternalStorageDirectory().getPath() : context.getCacheDir().getPath();
        return rootDir;
    }


    // 创建文件，返回路径
    public static String createPhotoPath(Context context){
        File dir = new File(getStorageRoot(context) + photoDir);
        if(!dir.exists()) dir.mkdirs();
        // The pattern has a resolution of one second, so two unnamed saves in the same second get
        // the same path.
        String timeStamp = new SimpleDateFormat(
                TIMESTAMP_PATTERN, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        // Without a set name each photo takes the time of its own save.
        return dir + "/" + (fileName.equals("") ? timeStamp : fileName) + PNG_SUFFIX;
    }



    /**
     * 按10倍采样率等比例缩小读取图片
     * @param path 图片的路径
     * @return 经过缩放的图片
     */
    public static Bitmap decodeFileSampled10(String path){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // inSampleSize above 1 makes the decoder return a smaller bitmap, which keeps memory use
        // low for large photos.
        options.inSampleSize = 10;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * 按指定采样率等比例缩小读取图片
     * @param sampleSize 采样率
     * @param path 图片的路径
     * @return 经过缩放的图片
     */
    public static Bitmap decodeFileSampled(int sampleSize, String path){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }








    /**
     * 将图片的方向校正到正确的方向上
     * @param path 图片的路径
     * @return 保存图片的路径
     */
    public static String saveExifRotatedPhoto(String path, Context context){
        // The rotation is read from the file first, because the decoded bitmap carries no EXIF
        // data.
        int rotate = readExifRotation(path);
        Bitmap bitmap = decodeFileSampled10(path);
        Bitmap rotatedBitmap = rotateBitmap(rotate, bitmap);
        return saveBitmap(rotatedBitmap, context);
    }


    /**
     * 读取图片的旋转角度
     */
    public static int readExifRotation(String path){
        int exifDegree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag falls back to ORIENTATION_NORMAL, and any value not matched below,
            // such as a flip, leaves the result at 0.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifDegree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifDegree;
    }

    /**
     * 旋转图片
     * @param degree 旋转角度
     * @param bitmap 原图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap newBmp = null;
        try {
            // filter true smooths the pixels while rotating; if memory runs out, newBmp stays null
            // and the unrotated bitmap is used.
            newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) { }
        if (null == newBmp) newBmp = bitmap;
        // createBitmap can return the source itself when nothing changes, and this check keeps
        // that shared object from being recycled.
        if (bitmap != newBmp) bitmap.recycle();
        return newBmp;
    }


}
