/*
 * Sets up the app process: onCreate copies the server address strings from NativeLib into static
 * fields, then tracks the last started activity and listens to the process lifecycle. When the
 * whole app returns to the foreground and needToShow is false, AppOpenAdManager shows its loaded
 * ad on that activity. The splash reaches the same manager through showAdIfAvailable and
 * isFaildLoadingAd. The manager keeps at most one ad and loads the next one after each show.
 */
package com.evvoro.myphotokeyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.example.reciepe.NativeLib;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the server addresses that NativeLib supplies, and shows an app open ad when the app comes
 * back to the foreground. MyApplication_LifecycleAdapter delivers ON_START of the whole process
 * to onMoveToForeground.
 */
public class MyApplication extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String TAG = "MyApplication";

    /**
     * Filled once in onCreate and null before that.
     */
    public static String getUrlPackageName;
    public static String getUrlPackageNameParam;
    public static String AllAsyncTaskExporterpapplist;
    public static String DownloadingTaskGif;
    public static String DownloadingTaskVideo;
    public static String FontsSetActivity;
    public static String URLFindkeyboard;
    public static String DictionaryActivity;
    public static String AllASynctaskBannerAppList;
    public static String GetImagebennerBanner;
    public static String URLSearchMyPhotoKeyboard;
    public static String URLSearchMyPhotoKeyboardSc;
    public static String URLSearchSticker;
    public static String requestClickCounter;
    public static String URLSearchwsKeyboard;
    public static String URLSearchWSMyPhotoKeyboard;
    public static String URLFindPipCameraEffect;
    public static String AllASynctaskBannerVideoAppList;

    /**
     * True while the app itself is in charge of what shows: from launch until the splash has
     * finished, and while a screen has sent the user to another screen or app (screens clear it
     * again in onResume). A return to the foreground shows an app open ad only when it is false.
     */
    public static boolean needToShow = true;

    public AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    /**
     * Told when an app open ad has been dismissed or could not be shown.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens that read these
        // fields find them set.
        NativeLib lib = new NativeLib();
        getUrlPackageName = lib.getUrlPackageName();
        getUrlPackageNameParam = lib.getUrlPackageNameParam();
        AllAsyncTaskExporterpapplist = lib.AllAsyncTaskExporterpapplist();
        DownloadingTaskGif = lib.DownloadingTaskGif();
        DownloadingTaskVideo = lib.DownloadingTaskVideo();
        FontsSetActivity = lib.FontsSetActivity();
        URLFindkeyboard = lib.URLFindkeyboard();
        DictionaryActivity = lib.DictionaryActivity();
        AllASynctaskBannerAppList = lib.AllASynctaskBannerAppList();
        GetImagebennerBanner = lib.GetImagebennerBanner();
        URLSearchMyPhotoKeyboard = lib.URLSearchMyPhotoKeyboard();
        URLSearchMyPhotoKeyboardSc = lib.URLSearchMyPhotoKeyboardSc();
        URLSearchSticker = lib.URLSearchSticker();
        requestClickCounter = lib.requestClickCounter();
        URLSearchwsKeyboard = lib.URLSearchwsKeyboard();
        URLSearchWSMyPhotoKeyboard = lib.URLSearchWSMyPhotoKeyboard();
        URLFindPipCameraEffect = lib.URLFindPipCameraEffect();
        AllASynctaskBannerVideoAppList = lib.AllASynctaskBannerVideoAppList();

        registerActivityLifecycleCallbacks(this);
        // The manager exists before the lifecycle observer is added, since onMoveToForeground uses
        // it.
        appOpenAdManager = new AppOpenAdManager();
        // Lifecycling finds MyApplication_LifecycleAdapter by this class's name.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // The process reaches ON_START when an activity starts after all were stopped, so this
        // runs on every return to the foreground. The ad needs a started activity to show on, and
        // the listener here does nothing.
        if (!needToShow && currentActivity != null) {
            appOpenAdManager.showAdIfAvailable(currentActivity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }
    }

    /**
     * Lets screens reach the manager through the Application; AppOpenAdManager.showAdIfAvailable
     * decides when the listener is told.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The ad's own activity must not become the one the next ad is shown on.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity is cleared, so a destroyed activity is never held or used to
        // show an ad; the next onActivityStarted sets a new one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Loads and shows one app open ad with the unit id AdsVariable.appOpen ("11" turns it off).
     */
    public class AppOpenAdManager {
        /**
         * The loaded ad, held until shown; null while none is ready.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * True during a load, so a second loadAd does not start another.
         */
        private boolean isLoadingAd = false;
        /**
         * True from just before show until dismissal or a failure to show; a second show is
         * ignored in that time.
         */
        public boolean isShowingAd = false;
        /**
         * Set when the last load failed (or app open ads are off), so the splash stops waiting.
         */
        public boolean isFaildLoadingAd = false;

        public void loadAd(Context context) {
            // Nothing happens while a load runs or an ad is already held, so at most one ad is
            // kept.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            if (AdsVariable.appOpen.equalsIgnoreCase("11")) {
                isFaildLoadingAd = true;
                return;
            }
            isLoadingAd = true;
            // A new load clears the failure flag; it is set again only if this load fails, and a
            // successful load leaves it false.
            isFaildLoadingAd = false;
            AppOpenAd.load(context, AdsVariable.appOpen, new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                            isLoadingAd = false;
                            isFaildLoadingAd = true;
                        }
                    });
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        /**
         * Shows the loaded ad on the activity. Without one, the listener is told at once and a new
         * load starts. After the ad, the listener is told and the next ad is loaded.
         */
        public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final OnShowAdCompleteListener listener) {
            // While an ad is on screen the call is ignored and this listener is never told, so a
            // caller waiting on it gets no call.
            if (isShowingAd) {
                return;
            }
            if (!isAdAvailable()) {
                listener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            // Either outcome drops the ad so it is shown only once, clears isShowingAd, tells the
            // listener and loads the next ad using the activity as context.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onShowAdComplete();
                    loadAd(activity);
                }
            });
            // The flag is set before show, so the ad's own activity starting is not recorded by
            // onActivityStarted.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
