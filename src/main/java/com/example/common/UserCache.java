/*
 * Keeps login state in two places. The account name and password go through SpUtils to preferences
 * under fixed keys, so they outlive the process. The logged-in User sits in a static field that
 * starts empty on every run until saveUser is called. isLoggedIn and getUserId read only the
 * in-memory member. clear wipes both places, while clearPassword drops just the password and keeps
 * the name.
 */
package com.example.common;

import com.example.common.base.BaseApplication;
import com.example.common.bean.User;
import com.example.common.support.SpUtils;

/**
 * The account kept for automatic login (name and password, stored in preferences) and the member
 * logged in during this run (kept in memory, like the session cookie).
 */
public class UserCache {

    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "password";

    /**
     * Static, so every caller shares it; null means nobody has logged in during this process.
     */
    private static User user;

    /**
     * An empty string is passed as the default for when no name has been stored.
     */
    public static String getUserName() {
        return (String) SpUtils.getValue(BaseApplication.instance, KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        SpUtils.putValue(BaseApplication.instance, KEY_USER_NAME, userName);
    }

    public static String getPassword() {
        return (String) SpUtils.getValue(BaseApplication.instance, KEY_PASSWORD, "");
    }

    public static void setPassword(String password) {
        SpUtils.putValue(BaseApplication.instance, KEY_PASSWORD, password);
    }

    public static void clearPassword() {
        SpUtils.remove(BaseApplication.instance, KEY_PASSWORD);
    }

    public static void saveUser(User loggedIn) {
        user = loggedIn;
    }

    /**
     * Null while nobody is logged in.
     */
    public static String getUserId() {
        return user == null ? null : user.getUid();
    }

    public static boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Forgets the member and the stored account.
     */
    public static void clear() {
        user = null;
        SpUtils.remove(BaseApplication.instance, KEY_USER_NAME);
        SpUtils.remove(BaseApplication.instance, KEY_PASSWORD);
    }
}
