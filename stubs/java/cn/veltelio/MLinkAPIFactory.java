// Stand-in for cn.veltelio.MLinkAPIFactory (VelteLio deep-link SDK): gives the deep-link router.
package cn.veltelio;

import android.content.Context;

import cn.veltelio.mlink.MLinkAPI;

public class MLinkAPIFactory {
    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI();
    }
}
