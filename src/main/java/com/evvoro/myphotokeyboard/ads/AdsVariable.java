/*
 * Holds app-wide mutable ad settings as static fields: ad-unit ids, flags, colors and two shared
 * AdsPreloadUtils instances.
 */
package com.evvoro.myphotokeyboard.ads;

public class AdsVariable {

    /**
     * Ids default to "11", the value the AdsPreloadUtils methods skip, so no load starts with
     * these defaults.
     */
    public static String fullscreen_Splash_Activity = "11";
    public static String fullscreen_start = "11";
    public static String native_full_intro = "11";
    public static String fullscreen_preload = "11";
    public static String native_launguage_first = "11";
    public static String appOpen_on_splash = "11";
    public static boolean isImmediate = false;
    public static long appOpenSplashTime = 30;
    /**
     * Both preloader references are null until assigned.
     */
    public static AdsPreloadUtils adsPreloadUtilsLanguageFirst;
    public static AdsPreloadUtils adsPreloadUtilsIntro;
    public static String appOpen = "11";
    public static String start_img_click_AdFlagOnline = "1";
    public static String ads_loading_flg = "0";

    /**
     * Colors are stored as "#RRGGBB" hex strings.
     */
    public static String native_ad_tag_bg = "#4286F5";
    public static String native_ad_tag_text = "#ffffff";
    public static String native_text_color_title = "#000000";
    public static String native_text_color_body = "#000000";


    public static String native_button_color = "#4286F5";
    public static String native_button_text_color = "#ffffff";
    public static String rattingOnkeybord = "1";
    public static String native_bg_color = "#FFFFFF";
    public static String APP_VERSION = "V55";
}
