/*
 * Gson-filled member record; only uid is read, through UserCache.getUserId.
 */
package com.example.common.bean;

import java.io.Serializable;

/**
 * The member returned by Member.getMemberInfo.
 */
public class User implements Serializable {

    private String uid;

    public String getUid() {
        return uid;
    }
}
