package com.example.common.bean;

import com.blankj.utilcode.util.AppUtils;
import com.example.common.R;
import com.example.common.base.BaseApplication;

/**
 * Version response. It carries the integer flags NewVersoin and Supported and the Version details.
 */
public class CheckVersion extends BaseBean {

    private int NewVersoin;
    private int Supported;
    private Version Version;

    @Override
    public String toString() {
        return "CheckVersion{" +
                "NewVersoin=" + NewVersoin +
                ", Supported=" + Supported +
                ", Version=" + Version +
                '}';
    }

    public int getNewVersoin() {
        return NewVersoin;
    }

    public void setNewVersoin(int NewVersoin) {
        this.NewVersoin = NewVersoin;
    }

    public int getSupported() {
        return Supported;
    }

    public void setSupported(int Supported) {
        this.Supported = Supported;
    }

    public Version getVersion() {
        return Version;
    }

    public void setVersion(Version Version) {
        this.Version = Version;
    }

    /**
     * Requires Version to be set. The file name, under the apk_base_url setting, is built from the
     * package name, a dot, the build number and .apk.
     */
    public String getDownUrl() {
        return BaseApplication.instance.getString(R.string.apk_base_url) + AppUtils.getAppPackageName() + "." + Version.getBuildVersion() + ".apk";
    }
}
