/*
 * Static helpers over one private SharedPreferences file, PREFS_NAME. The runtime type of the
 * value, or of the default value, picks the typed put or get call. Every write goes through
 * EditorCompat, which calls apply() when reflection finds it and commit() otherwise.
 */
package com.example.common.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SpUtils {
    public static final String PREFS_NAME = "showI_data";
    /**
     * The constructor always throws, so the class is meant only for its static methods.
     */
    public SpUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 放置 数据
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // String, Integer, Boolean, Float and Long are stored natively; anything else is stored as
        // its toString(), so a Double 1.5 becomes the string "1.5". A null value reaches the last
        // branch and throws NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    /**
     * 获取数据，传入默认值
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // The default's type decides which getter runs. For example, the "1.5" stored above is
        // returned for a String default, but a Double default matches no branch and gives null. A
        // value stored under one type and read with another makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某key的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp
                = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns every key in PREFS_NAME, including keys written by putValue's toString() branch,
        // which come back as strings.
        return sp.getAll();
    }


    private static class EditorCompat {
        /**
         * The lookup runs once, when EditorCompat is first used, and the result is reused for
         * every write.
         */
        private final static Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                // getMethod finds only public methods; if apply is absent, the result is null and
                // every write uses commit().
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    // apply() updates the in-memory values at once and writes to disk in the
                    // background, so the caller does not wait.
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException unused) {
                // fall through
            }
            // Reached when apply() is unavailable or the reflective call fails; commit() writes
            // synchronously, and its boolean result is not checked.
            editor.commit();
        }
    }
}
