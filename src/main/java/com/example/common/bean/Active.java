/*
 * A serializable holder for an item with a show type, title, content, URL and background. Each is
 * a String with a getter and a setter, and toString lists all five for logging.
 */
package com.example.common.bean;

import java.io.Serializable;

public class Active implements Serializable {

    /**
     * The fields keep their capitalized names, so any mapper that binds by field name needs these
     * exact keys.
     */
    private String ShowType;
    private String Title;
    private String Content;
    private String URL;
    private String BackGround;

    @Override
    public String toString() {
        // Null fields are still printed, showing as null inside the quotes.
        return "Active{" +
                "ShowType='" + ShowType + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", URL='" + URL + '\'' +
                ", BackGround='" + BackGround + '\'' +
                '}';
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String ShowType) {
        this.ShowType = ShowType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getBackGround() {
        return BackGround;
    }

    public void setBackGround(String BackGround) {
        this.BackGround = BackGround;
    }
}
