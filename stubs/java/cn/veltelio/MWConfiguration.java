// Stand-in for cn.veltelio.MWConfiguration (VelteLio deep-link/share SDK): the SDK settings; it keeps
// the application context for the SDK.
package cn.veltelio;

import android.content.Context;

public class MWConfiguration {
    private static Context context;
    boolean logEnable;

    public MWConfiguration(Context context) {
        MWConfiguration.context = context.getApplicationContext();
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public static Context getContext() {
        return context;
    }
}
