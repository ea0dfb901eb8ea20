/*
 * Manages the SDK's on-disk storage: it picks the app cache and files directories, derives an
 * image-cache subfolder and a log subfolder under the cache directory, and reads and writes
 * images, logs and text files there. The two subfolder paths are kept in static fields, so all
 * instances share them once they are resolved. Images arriving as streams are stored under the
 * last path segment of their URL, and readBytes looks them up by the same rule. loadImg decodes a
 * cached image and, when memory runs out, retries at smaller sample sizes through
 * decodeSampledFile.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.pelnovik.hezisdk.core.TriggerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HzSDKFileUtils {

    /**
     * Holds the application context rather than the one passed in, so keeping this object alive
     * does not keep a caller's Activity alive.
     */
    private Context context;
    private final String imgDirName = "hdhzimg";
    private final String logDirName = "hdhz_log";
    /**
     * Shared by every instance and null until a cache directory is found to exist. After that it
     * is fixed for the life of the process.
     */
    private static String cachePath = null;
    private static String logPath = null;

    public HzSDKFileUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Uses external cache when storage is mounted or removable, and falls back to internal cache
     * when getExternalCacheDir returns null. Returns null only when context is null.
     */
    public File getCacheDirectory() {
        File appCacheDir = null;
        if (null == context) {
            return null;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || Environment.isExternalStorageRemovable()) {
            appCacheDir = context.getExternalCacheDir();
            if (appCacheDir == null) {
                appCacheDir = context.getCacheDir();
            }
        } else {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Follows the same external-first, internal-fallback rule as getCacheDirectory, but for the
     * files directory.
     */
    public File getFilesDirectory() {
        File appFilesDir = null;
        if (null == context) {
            return null;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || Environment.isExternalStorageRemovable()) {
            appFilesDir = context.getExternalFilesDir(null);
            if (appFilesDir == null) {
                appFilesDir = context.getFilesDir();
            }
        } else {
            appFilesDir = context.getFilesDir();
        }
        return appFilesDir;
    }

    /**
     * Builds the path lazily, for example a cache directory of "/x/cache" gives
     * "/x/cache/hdhzimg". It does not create the folder; saveImg and saveStreamToFile do that.
     * While no cache directory exists it returns null and tries again on the next call.
     */
    public String getImgCachePath() {
        if (TextUtils.isEmpty(cachePath)) {
            File cacheDirectory = getCacheDirectory();
            if (null != cacheDirectory && cacheDirectory.exists()) {
                cachePath = cacheDirectory.getAbsolutePath();
                cachePath += File.separator + imgDirName;
            }
        }
        return cachePath;
    }

    /**
     * Resolved like getImgCachePath, but under the log folder name, and cached in the static
     * logPath.
     */
    public String getLogPath() {
        if (TextUtils.isEmpty(logPath)) {
            File cacheDirectory = getCacheDirectory();
            if (null != cacheDirectory && cacheDirectory.exists()) {
                logPath = cacheDirectory.getAbsolutePath() + File.separator + logDirName;
            }
        }
        return logPath;
    }

    /**
     * Checks only that a file with this name exists. It does not check that the file can be
     * decoded.
     */
    public boolean hasImgCache(String imgName) {
        if (!TextUtils.isEmpty(getImgCachePath())) {
            File file = new File(getImgCachePath() + File.separator + imgName);
            return file.exists();
        }
        return false;
    }

    /**
     * First decodes at full size. On OutOfMemoryError it retries at half resolution through
     * decodeSampledFile. Returns null when the image is not cached or cannot be decoded.
     */
    public Bitmap loadImg(String imgName) {
        Bitmap bitmap = null;
        if (hasImgCache(imgName)) {
            try {

                String path = getImgCachePath();
                if(TextUtils.isEmpty(path)) {
                    HzSDKLogUtils.log("getImgCache", "无法获取文件存储目录");
                } else {
                    bitmap = BitmapFactory.decodeFile(path+File.separator+imgName);
                }
            } catch (OutOfMemoryError e) {

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A bounds-only pass fills opts with the image's dimensions without allocating
                // pixel memory.
                opts.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(getImgCachePath()+File.separator+imgName,opts);

                opts.inSampleSize = 2;
                opts.inJustDecodeBounds = false;

                bitmap = decodeSampledFile(getImgCachePath()+File.separator+imgName, opts);
            }
        }
        return bitmap;
    }

    /**
     * Each further OutOfMemoryError doubles inSampleSize and recurses, going 2, 4, 8 and so on.
     * Each step cuts the pixel count by four, so a 4000x3000 image becomes 2000x1500 at 2 and
     * 1000x750 at 4.
     */
    private Bitmap decodeSampledFile(String path, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            opts.inSampleSize *= 2;
            opts.inJustDecodeBounds = false;

            bitmap = decodeSampledFile(path, opts);
        }
        return bitmap;
    }

    /**
     * Does nothing for a null bitmap and only logs when there is no cache path. It creates the
     * image folder on demand and writes a PNG, which ignores the quality value of 90. IOExceptions
     * propagate to the caller.
     */
    public void saveImg(Bitmap bitmap, String imgName) throws IOException {
        if (bitmap != null) {
            if (TextUtils.isEmpty(getImgCachePath())) {
                HzSDKLogUtils.log("saveImg warn", "无法获取文件存储目录");
            } else {

                File dirFile = new File(getImgCachePath());
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                File file = new File(getImgCachePath() + File.separator + imgName);
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
            }
        }
    }

    /**
     * Each call writes to a new file named after the current time in milliseconds plus ".txt". Two
     * calls within the same millisecond append to one file, because the stream opens in append
     * mode. The text is encoded with the platform default charset.
     */
    public void writeLog(String info) {
        if (!TextUtils.isEmpty(info)) {
            String parentPath = getLogPath();
            if (!TextUtils.isEmpty(parentPath)) {
                String name = System.currentTimeMillis() + ".txt";
                String path = parentPath + File.separator + name;
                try {
                    File file = new File(path);
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fout = new FileOutputStream(file, true);
                    byte[] bytes = info.getBytes();
                    fout.write(bytes);
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * append=true appends and append=false truncates. Empty or null info writes nothing. IOExceptions
     * are printed, not thrown.
     */
    public void writeTextFile(String parentPath, String fileName, String info, boolean append) {
        if (!TextUtils.isEmpty(info)) {
            File dir = new File(parentPath);
            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                } catch (Exception e) {}
            }
            // Re-checking existence means that if mkdirs failed, nothing is written and no error
            // is reported.
            if (dir.exists()) {
                File file = new File(dir, fileName);
                try {
                    if (file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fout = new FileOutputStream(file, append);
                    // Unlike writeLog, this always encodes as UTF-8.
                    byte[] bytes = info.getBytes("UTF-8");
                    fout.write(bytes);
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The file name is the text after the last "/" of config.imageUrl, so ".../img/pic.gif" is
     * stored as "pic.gif", the same name readBytes derives. An existing file is overwritten.
     * iStream is not closed here, so the caller still owns it.
     */
    public void saveStreamToFile(InputStream iStream, TriggerConfig config) {
        String parentPath = getImgCachePath();
        if (!TextUtils.isEmpty(parentPath)) {
            File dir = new File(parentPath);
            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                } catch (Exception e) {}
            }
            if (dir.exists()) {
                String name = config.imageUrl.substring(config.imageUrl.lastIndexOf("/")+1, config.imageUrl.length());
                File file = new File(getImgCachePath()+File.separator+name);
                try {
                    if(!file.exists()) {
                        file.createNewFile();
                    }
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buff = new byte[1024];
                    int len = 0;
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        while ((len = iStream.read(buff)) != -1) {
                            fOut.write(buff,0,len);
                        }
                        fOut.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy is no image: drop it so readBytes never serves it.
                    file.delete();
                }
            }
        }
    }

    /**
     * Finds the file by the same last-segment rule as saveStreamToFile. Returns null when the
     * cache folder or the file is missing, or when reading fails.
     */
    public byte[] readBytes(String url) {
        byte[] bytes = null;
        if (!TextUtils.isEmpty(getImgCachePath())) {
            File file = new File(getImgCachePath());
            if (file.exists()) {
                String name = url.substring(url.lastIndexOf("/")+1, url.length());
                File imgFile = new File(getImgCachePath() + File.separator + name);
                if (imgFile.exists()) {
                    FileInputStream iStream = null;
                    try {
                        iStream = new FileInputStream(imgFile);
                        byte[] buffer = new byte[iStream.available()];
                        iStream.read(buffer);
                        bytes = buffer;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (iStream != null) {
                            try {
                                iStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Decodes the bytes as UTF-8. Returns null when the argument is not an existing regular file
     * or when reading fails.
     */
    public String readText(File file) {
        String text = null;
        FileInputStream fIn = null;
        if (file.isFile() && file.exists()) {
            try {
                fIn = new FileInputStream(file);
                byte[] bytes = new byte[fIn.available()];
                fIn.read(bytes);
                text = new String(bytes,"UTF-8");
                fIn.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                text = null;
            }
        }
        return text;
    }
}
