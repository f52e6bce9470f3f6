/*
 * Holds the app's fixed strings: an ad link, two sets of ad placement ids for the same screens
 * (main, result, tools, boost and Wi-Fi security walls), a JSON config for the second ad network,
 * and key names whose values mostly repeat their constant names. Nothing here is computed; the
 * values are compiled into callers. Entries that belong together must be edited together, in
 * particular the numeric placement ids and the "pid" values inside BD_AD_keyJson.
 */
package com.brinedor.speed.common;

/**
 * 具体功能描述:常量的定义
 */

public class Constants {

    public static final String RECOMM_URL_LAUNCHER="https://ad.apps.fm/WLwGelkWCgMJbJwDPaPZdtcjdJqfMHDd86lvpKmReX-PjoyolkKlTAlxEDmTzOEn7mwvPnqODvgtb0EVP-R61VlFGjwGoJnMYPOyvgR3X02mzCWEHsDMCUKEZIifX3Bk";

    /**
     *检测广告的fb广告platformId
     *
     */

    //主页面fb广告
    public static final String a_wall_main_fb = "YOUR_FB_APP_ID_YOUR_MAIN_PLACEMENT_ID";
    //结果页面fb广告
    public static final String a_wall_result_fb = "YOUR_FB_APP_ID_YOUR_RESULT_PLACEMENT_ID";
    //Ignore红包墙
    public static final String i_wall_main_fb = "YOUR_FB_APP_ID_YOUR_IGNORE_PLACEMENT_ID";
    //工具页面
    public static final String a_wall_tools_fb = "YOUR_FB_APP_ID_YOUR_TOOLS_PLACEMENT_ID";
    //加速墙
    public static final String a_wall_boost_fb = "YOUR_FB_APP_ID_YOUR_BOOST_PLACEMENT_ID";
    //wifi安全
    public static final String a_wall_wifisecurity_fb = "YOUR_FB_APP_ID_YOUR_WIFISECURITY_PLACEMENT_ID";
    /**
     * Key strings whose values equal their constant names, so a stored entry can be found by
     * searching for either one.
     */
    public static final String SPEED_LOCA_LPUSH_FIRST_TIME = "SPEED_LOCA_LPUSH_FIRST_TIME";
    public static final String SPEED_LOCA_LPUSH_WIFI_TIME = "SPEED_LOCA_LPUSH_WIFI_TIME";
    public static final String SPEED_LOCA_LPUSH_TEST_TIME = "SPEED_LOCA_LPUSH_TEST_TIME";

    /**
     * 检测广告的百度广告platformId
     *
     */
    //主页面百度广告
    public static final String a_wall_main_bd = "11739";
    //结果页面百度广告
    public static final String a_wall_result_bd = "11740";
    //工具页面
    public static final String a_wall_tools_bd = "11741";
    //加速墙
    public static final String a_wall_boost_bd = "11742";
    //wifi安全
    public static final String a_wall_wifisecurity_bd = "11743";

    /**
     * JSON object with one "native" array of five entries, each pairing a "pid" with an "fbids"
     * array. The pids 11739 to 11743 are in the same order as a_wall_main_bd, a_wall_result_bd,
     * a_wall_tools_bd, a_wall_boost_bd and a_wall_wifisecurity_bd.
     */
    public static final String BD_AD_keyJson="{\"native\": [" +
            "{\"pid\": \"11739\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}," +
            "{\"pid\": \"11740\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}," +
            "{\"pid\": \"11741\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}," +
            "{\"pid\": \"11742\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}," +
            "{\"pid\": \"11743\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}" +
            "]}";
    public static final String AD_faceBook_app_Id="YOUR_FB_APP_ID";

    public static final String AD_faceBook_place_Id="YOUR_FB_APP_ID_YOUR_PLACEMENT_ID\n";

    /**
     * Unlike the final keys, these are plain static fields, so any code can reassign them at run
     * time and every later reader sees the new value.
     */
    public static String FLAG_ARP = "flag_arp";
    public static String LAST_PHONE_BOOST = "last_phone_boost";
    public static String FiveStarDialogIsShow= "FiveStarDialogIsShow";
    public static String AppOpenTimesCount= "AppOpenTimesCount";
    public static String IgnoreVersion= "IgnoreVersion";
    public static String GetLastTimeConfigJson="GetLastTimeConfigJson";
    public static String ConfigJson=  "ConfigJson";


    /**
     * One key for each ad wall of the first network, matching the five placement constants above.
     */
    public static final String GeMainWallFbAdForLastTime= "GeMainWallFbAdForLastTime";
    public static final String GetBoostWallFbAdForLastTime= "GetBoostWallFbAdForLastTime";
    public static final String GetWifiWallFbAdForLastTime= "GetWifiWallFbAdForLastTime";
    public static final String GetToolFbAdForLastTime= "GetToolFbAdForLastTime";
    public static final String GetResultWallFbAdForLastTime= "GetResultWallFbAdForLastTime";



    /**
     * Same five walls for the numeric-id network, each key named after its wall.
     */
    public static final String GetMainWallBdAdForLastTime= "GetMainWallBdAdForLastTime";
    public static final String GetBoostWallBDAdForLastTime= "GetBoostWallBDAdForLastTime";
    public static final String GetWifiWallBDAdForLastTime= "GetWifiWallBDAdForLastTime";
    public static final String GetToolBdAdForLastTime= "GetToolBdAdForLastTime";
    public static final String GetResultWallBDAdForLastTime= "GetResultWallBDAdForLastTime";

}
