// Stand-in for com.qiyukf.unicorn.api.Unicorn (Qiyu customer service): no chat service is present, so
// opening the chat screen is recorded and logged.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {
    public static String lastTitle;
    public static ConsultSource lastSource;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
        Log.i("Unicorn", "openServiceActivity " + title + " from " + source.title);
    }
}
