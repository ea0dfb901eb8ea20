// Stand-in for the VelteLio deep-link API: registerWithAnnotation finds the app's activities marked
// @MLinkRouter / @MLinkDefaultRouter; router opens the activity whose key the link names (its last
// path segment, or its host when it has no path, e.g. scheme://WebDetial?ID=7), else the default
// router, with the link's query parameters as String extras.
package cn.veltelio.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.annotation.MLinkDefaultRouter;
import cn.veltelio.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.Map;

public class MLinkAPI {
    private static final Map<String, Class<?>> routers = new HashMap<>();
    private static Class<?> defaultRouter;

    public void registerWithAnnotation(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MLinkAPI", "no package info", e);
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> type;
            try {
                type = Class.forName(activity.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            MLinkRouter router = type.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    routers.put(key, type);
                    VelteLioSDK.log("router " + key + " -> " + type.getName());
                }
            }
            if (type.isAnnotationPresent(MLinkDefaultRouter.class)) {
                defaultRouter = type;
            }
        }
    }

    public void router(Context context, Uri uri) {
        String key = uri.getPathSegments().isEmpty() ? uri.getHost() : uri.getLastPathSegment();
        Class<?> target = routers.containsKey(key) ? routers.get(key) : defaultRouter;
        VelteLioSDK.log("route " + uri + " -> " + target);
        if (target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
