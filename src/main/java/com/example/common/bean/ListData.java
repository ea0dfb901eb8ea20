/*
 * Read-only record that Gson fills from a list reply, one entry per work shown as a feed row; the
 * fields have no setters.
 */
package com.example.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One work (type 0 article, 1 news). flag tells how many images the row shows: 0, 1 or 3.
 */
public class ListData implements Serializable {

    private String itemid;
    private String title;
    private String catname;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String releasetime;
    /**
     * Image addresses for the row; how many of them are used follows flag.
     */
    private List<String> image;
    private int type;
    private int flag;
    private String linkurl;

    public String getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    public String getCatname() {
        return catname;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public List<String> getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
