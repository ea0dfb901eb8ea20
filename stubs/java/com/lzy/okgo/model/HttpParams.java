// Stand-in for OkGo 3.x request parameters (com.lzy.okgo.model.HttpParams): text values and files by key.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    /** Replaces the key's values unless isReplace is false; a null value is not sent. */
    public void put(String key, String value, boolean... isReplace) {
        if (value == null) return;
        List<String> values = isReplace.length > 0 && !isReplace[0] && urlParamsMap.containsKey(key)
                ? urlParamsMap.get(key) : new ArrayList<String>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** Adds files to those already under the key. */
    public void putFileParams(String key, List<File> files) {
        if (!fileParamsMap.containsKey(key)) fileParamsMap.put(key, new ArrayList<File>());
        fileParamsMap.get(key).addAll(files);
    }

    public void removeFile(String key) {
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }
}
