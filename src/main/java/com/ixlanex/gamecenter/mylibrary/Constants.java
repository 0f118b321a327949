/*
 * Central configuration read by the application class and both activities: SDK ids and keys, ad
 * slot ids, and one flag written at run time.
 */
package com.ixlanex.gamecenter.mylibrary;

public final class Constants {
    private Constants() {}
    public static final String miAppId = "YOUR_MI_APP_ID";
    public static final String miGameId = "";
    public static final String miAppKey = "YOUR_MI_APP_KEY";
    public static final String adAppId = miAppId;
    public static final String adAppKey = "fake_app_key";
    public static final String adAppToken = "fake_app_token";
    public final static String miAdOpenId  = "YOUR_SPLASH_AD_ID";
    public final static String miAdBannerId  = "YOUR_BANNER_AD_ID";
    public final static String miAdInsertId  = "YOUR_INTERSTITIAL_AD_ID";
    public final static String miAdVideoId = "YOUR_REWARDED_VIDEO_AD_ID";
    /**
     * Written by MiApplication's ad SDK callback; each ad method in MainActivity returns early
     * while it is false.
     */
    public static boolean mAdInit = false;
    public final static String mLogTag = "unity";
    public final static Boolean mVerticalScreen = true;
}
