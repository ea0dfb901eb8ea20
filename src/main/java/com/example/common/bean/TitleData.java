/*
 * Category record filled by Gson. Only select can change after loading, which lets screens mark
 * the current category and lets CategoryAdapter colour it.
 */
package com.example.common.bean;

import java.io.Serializable;

/**
 * A category; catid 0 is the main page. select marks the category currently shown.
 */
public class TitleData implements Serializable {

    private int catid;
    private String catname;
    private boolean select;

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
