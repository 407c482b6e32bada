/*
 * Shows an interstitial ad before a screen change: callAdMobAds first rejects a null or "11" id
 * and a missing network, then takes the interstitial waiting in AdsPreloadUtils.interstitialAdmob
 * or loads one. callAdMobAdsSplash always loads a new one. Both paths end in show, which attaches
 * the content callback before showing and, for the non-splash path, preloads the next ad once this
 * one is dismissed.
 */
package com.evvoro.myphotokeyboard.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evvoro.myphotokeyboard.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows a fullscreen (interstitial) ad before a screen change. Every call ends in exactly one
 * FullscreenAds callback: nextActivity() once a shown ad is closed, loadToFail() when no ad could
 * be shown (id "11", offline, load or show failure).
 */
public class AdsLoadUtil {
    Activity activity;

    /**
     * The caller's continuation; nextActivity and loadToFail are the only ways a request reports
     * back.
     */
    public interface FullscreenAds {
        void nextActivity();

        void loadToFail();
    }

    public AdsLoadUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uses the interstitial preloaded by AdsPreloadUtils when there is one, else loads one with
     * admobId. After a shown ad the next one is preloaded with fullscreen_preload.
     */
    public void callAdMobAds(String admobId, Activity activity, FullscreenAds fullscreenAds) {
        // The null check comes first, so equalsIgnoreCase is never called on null.
        if (admobId == null || admobId.equalsIgnoreCase("11") || !isNetworkAvailable(activity)) {
            fullscreenAds.loadToFail();
            return;
        }
        // interstitialAdmob is a static slot, shared by every screen that shows interstitials.
        if (AdsPreloadUtils.interstitialAdmob != null) {
            InterstitialAd ad = AdsPreloadUtils.interstitialAdmob;
            // The slot is emptied so the same ad is never shown twice.
            AdsPreloadUtils.interstitialAdmob = null;
            show(ad, activity, fullscreenAds, true);
            return;
        }
        // preloadNext is true, so closing this freshly loaded ad also fills the preload slot for
        // the next call.
        load(admobId, activity, fullscreenAds, true);
    }

    /**
     * Splash variant: always loads a fresh interstitial with admobId and shows it at once.
     */
    public void callAdMobAdsSplash(String admobId, Activity activity, FullscreenAds fullscreenAds) {
        if (admobId == null || admobId.equalsIgnoreCase("11") || !isNetworkAvailable(activity)) {
            fullscreenAds.loadToFail();
            return;
        }
        // preloadNext is false: dismissing the splash ad does not start a preload.
        load(admobId, activity, fullscreenAds, false);
    }

    private void load(String admobId, final Activity activity, final FullscreenAds fullscreenAds, final boolean preloadNext) {
        InterstitialAd.load(activity, admobId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // A loaded ad is shown at once; it is never stored.
                show(interstitialAd, activity, fullscreenAds, preloadNext);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("AdsLoadUtil", "onAdFailedToLoad: " + loadAdError);
                fullscreenAds.loadToFail();
            }
        });
    }

    private void show(InterstitialAd ad, final Activity activity, final FullscreenAds fullscreenAds, final boolean preloadNext) {
        // When the activity is already finishing by the time the ad is ready, the ad is dropped
        // and loadToFail reports it.
        if (activity.isFinishing()) {
            fullscreenAds.loadToFail();
            return;
        }
        // The callback is set before show, so dismissal and show failures always reach
        // fullscreenAds.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (preloadNext) {
                    // The preload starts before nextActivity, so it is already on its way while
                    // the next screen opens.
                    new AdsPreloadUtils(activity).callPreloadInterstitial(AdsVariable.fullscreen_preload);
                }
                fullscreenAds.nextActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                fullscreenAds.loadToFail();
            }
        });
        // The ad takes the screen: no app open ad on the return from it.
        MyApplication.needToShow = true;
        ad.show(activity);
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
