/*
 * A serializable description of an app release. It holds an ID, an integer build number, major,
 * minor and patch parts as Strings, release notes, and a hot-fix flag stored as an int.
 * CheckVersion reads getBuildVersion to build its download file name, so BuildVersion is the value
 * that picks the package file.
 */
package com.example.common.bean;

import java.io.Serializable;

public class Version implements Serializable {

    private String ID;
    /**
     * The only numeric version part, and the one placed in the download file name: build 42 gives
     * a name ending in .42.apk.
     */
    private int BuildVersion;
    private String MajorVersion;
    private String MinorVersion;
    private String PatchVersion;
    private String WhatsNew;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning.
     */
    private int IsHotFix;

    @Override
    public String toString() {
        // Prints BuildVersion first and the rest in alphabetical order, not in field order.
        return "Version{" +
                "BuildVersion=" + BuildVersion +
                ", ID='" + ID + '\'' +
                ", IsHotFix=" + IsHotFix +
                ", MajorVersion='" + MajorVersion + '\'' +
                ", MinorVersion='" + MinorVersion + '\'' +
                ", PatchVersion='" + PatchVersion + '\'' +
                ", WhatsNew='" + WhatsNew + '\'' +
                '}';
    }

    public int getBuildVersion() {
        return BuildVersion;
    }

    public void setBuildVersion(int BuildVersion) {
        this.BuildVersion = BuildVersion;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIsHotFix() {
        return IsHotFix;
    }

    public void setIsHotFix(int IsHotFix) {
        this.IsHotFix = IsHotFix;
    }

    public String getMajorVersion() {
        return MajorVersion;
    }

    public void setMajorVersion(String MajorVersion) {
        this.MajorVersion = MajorVersion;
    }

    public String getMinorVersion() {
        return MinorVersion;
    }

    public void setMinorVersion(String MinorVersion) {
        this.MinorVersion = MinorVersion;
    }

    public String getPatchVersion() {
        return PatchVersion;
    }

    public void setPatchVersion(String PatchVersion) {
        this.PatchVersion = PatchVersion;
    }

    public String getWhatsNew() {
        return WhatsNew;
    }

    public void setWhatsNew(String WhatsNew) {
        this.WhatsNew = WhatsNew;
    }
}
