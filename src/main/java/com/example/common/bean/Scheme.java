/*
 * A serializable holder for a user name, type, ID, QID and URL. Each is a String with a getter and
 * a setter.
 */
package com.example.common.bean;

import java.io.Serializable;

public class Scheme implements Serializable {

    private String UserName;
    private String type;
    private String ID;
    private String QID;
    private String Url;

    @Override
    public String toString() {
        // Lists type first and the user name last, which is a different order from the field
        // declarations.
        return "Scheme{" +
                "type='" + type + '\'' +
                ", ID='" + ID + '\'' +
                ", QID='" + QID + '\'' +
                ", Url='" + Url + '\'' +
                ", UserName='" + UserName + '\'' +
                '}';
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        // Assigns the field directly because the parameter's name differs from it only in case.
        UserName = userName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQID() {
        return QID;
    }

    public void setQID(String QID) {
        this.QID = QID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
