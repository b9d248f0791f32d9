/*
 * Shared static settings for the more-apps service: host, identifiers, key, links, and a list of
 * MoreHolder entries any code can fill or read.
 */
package com.evrifen.funnyjokes.moreapps;

import java.util.ArrayList;

public class Apis {

    public static String Host = "http://more-apps.example/diversity/service/app_link/";
    public static String GLOB_ID = "YOUR_APP_ID";
    public static String DEVICE_ID = "";
    public static String APIKEY = "YOUR_API_KEY";
    public static ArrayList<MoreHolder> apps_list = new ArrayList<MoreHolder>();

    public static String PRIVACY_POLICY = "";
    public static String MORE_APPS = "";


}
