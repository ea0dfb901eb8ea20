/*
 * Keeps the server's base address and each endpoint's relative path as public mutable statics,
 * shared process-wide and changeable by any caller at run time; baseUrl starts empty.
 */
package com.pelnovik.hezisdk.utils;

/**
 * Server endpoints: baseUrl comes from HzSDK.configDomain, the paths are relative to it.
 */
public class ApiUrls {
    public static String baseUrl = "";
    public static String tokenPath = "token";
    public static String configPushPath = "pushConfig";
    public static String bannerListPath = "bannerList";
    public static String bannersPath = "banners";
    public static String triggerConfigPath = "triggerConfig";
    public static String shareRecordPath = "shareRecord";
    public static String paramsPath = "params";
    public static String trackPath = "track";
}
