/*
 * Scales view sizes and margins from a 1080×1920 design reference to the device's real pixel size,
 * using display metrics read either on each call or from the cached static width and height. The
 * cached variants return 0 until getHeightAndWidth (or getWidth and getHeight) has filled that
 * cache. Two helpers also hide the window's system bars.
 */
package com.evvoro.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class HelperResizer {

    /**
     * Reference size that design values are written against, so each scaled result is the actual
     * pixels times the value divided by the reference.
     */
    public static int SCALE_HEIGHT = 1920;
    public static int SCALE_WIDTH = 1080;

    public static final int NEXT_CLICK_TIME = 1000;

    public static int checkAds;

    public static int width = 0;
    public static int height = 0;


    public static void getHeightAndWidth(Context context) {
        getHeight(context);
        getWidth(context);
    }

    public static long ads_CountGap = 15, ads_CountLeft;
    public static long oneMinAds_TimeGap = 60 * 1000, oneMinAds_TimeLeft;

    public static int getWidth(Context context) {
        return width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return height = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setHeight(Context context, View view,int heightValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying before dividing keeps integer precision: on a 2400-pixel-high screen, 100
        // becomes 2400*100/1920 = 125, with any remainder truncated.
        view.getLayoutParams().height = (metrics.heightPixels * heightValue / SCALE_HEIGHT);
    }

    public static void setWidth(Context context, View view,int widthValue) {
        int newWidth = context.getResources().getDisplayMetrics().widthPixels * widthValue / SCALE_WIDTH;
        view.getLayoutParams().width = newWidth;
    }

    /**
     * Uses the cached height, so it yields 0 until getHeight has run.
     */
    public static int setHeight(int heightValue) {
        return (height * heightValue / SCALE_HEIGHT);
    }

    public static int setWidth(int widthValue) {
        return (width * widthValue / SCALE_WIDTH);
    }

    public static void setSize(View view, int widthValue, int heightValue) {
        view.getLayoutParams().height = setHeight(heightValue);
        view.getLayoutParams().width = setWidth(widthValue);
    }

    public static void setViewHeight(View view, int heightValue) {
        // Scales the height by the width ratio, so the view keeps its proportions with
        // width-scaled siblings.
        view.getLayoutParams().height = setWidth(heightValue);
    }

    public static void setHeightByWidth(Context context, View view,int value) {
        int newHeight = context.getResources().getDisplayMetrics().widthPixels * value / SCALE_WIDTH ;
        view.getLayoutParams().height = newHeight;
    }



    /**
     * When true, both sides scale by the width ratio, and when false both scale by the height
     * ratio, so the view's aspect ratio is kept either way.
     */
    public static void setSize(View view, int widthValue, int heightValue, boolean byHeightWidth) {
        if (byHeightWidth) {
            view.getLayoutParams().height = setWidth(heightValue);
            view.getLayoutParams().width = setWidth(widthValue);
        } else {
            view.getLayoutParams().height = setHeight(heightValue);
            view.getLayoutParams().width = setHeight(widthValue);
        }
    }

    /**
     * The layout params must be MarginLayoutParams, or the cast throws; horizontal margins scale
     * by width and vertical margins by height.
     */
    public static void setMargin(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(setWidth(leftMargin), setHeight(topMargin), setWidth(rightMargin), setHeight(bottomMargin));
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        // Unlike the other setters, padding is applied as given, without scaling.
        view.setPadding(left, top, right, bottom);
    }

    public static void FS(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void FS2(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
    }


}
