// Stand-in for com.umeng.socialize.media.UMImage (ProGuard name j): a share image given by URL or by
// drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class j {
    public final String url;
    public final int resId;

    public j(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public j(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
