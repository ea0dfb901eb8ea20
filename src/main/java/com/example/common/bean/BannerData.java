/*
 * A serializable banner entry with three public String fields and matching getters and setters;
 * toString prints all three.
 */
package com.example.common.bean;

import java.io.Serializable;

public class BannerData implements Serializable {

    /**
     * The fields are public, so callers can also read and write them directly without the
     * accessors.
     */
    public String OldName;
    public String SPath;
    public String LinkURL;

    @Override
    public String toString() {
        return "BannerData{" +
                "OldName='" + OldName + '\'' +
                ", SPath='" + SPath + '\'' +
                ", LinkURL='" + LinkURL + '\'' +
                '}';
    }

    public String getOldName() {
        return OldName;
    }

    public void setOldName(String OldName) {
        this.OldName = OldName;
    }

    public String getSPath() {
        return SPath;
    }

    public void setSPath(String SPath) {
        this.SPath = SPath;
    }

    public String getLinkURL() {
        return LinkURL;
    }

    public void setLinkURL(String LinkURL) {
        this.LinkURL = LinkURL;
    }
}
