// Stand-in for cn.veltelio.VelteLioSDK (VelteLio deep-link/share SDK): keeps the configuration.
package cn.veltelio;

import android.util.Log;

public class VelteLioSDK {
    static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
        log("initSDK");
    }

    /** Logs only when the configuration enabled logging. */
    public static void log(String message) {
        if (configuration != null && configuration.logEnable) {
            Log.i("VelteLio", message);
        }
    }
}
