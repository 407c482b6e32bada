/*
 * Shows a full-screen native ad in the caller's frame, then reports back through AdsInterface:
 * nextActivity once an ad is placed, loadToFail when none can be. callAdMobNative first gives up
 * on a null id, the id "11" or no network. It then uses the ad held in
 * AdsPreloadUtils.fullNativeAdmob if there is one. Only otherwise does it start an AdLoader
 * request with portrait media. In both cases AdsNativeBigUtils.showAd does the rendering.
 */
package com.evvoro.myphotokeyboard.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Full-screen native ad for the intro page (flNativeAds of native_admob_full): the ad preloaded
 * in AdsPreloadUtils.fullNativeAdmob, else a fresh portrait load. Same callbacks as
 * AdsNativeBigUtils.
 */
public class AdsNativeFullUtils {
    /**
     * Only getRoundRectForBg reads this field; callAdMobNative works with its own activity
     * argument.
     */
    Activity activity;

    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }

    public AdsNativeFullUtils(Activity activity) {
        this.activity = activity;
    }

    public Drawable getRoundRectForBg() {
        return AdsNativeBigUtils.roundRect(activity, AdsVariable.native_bg_color, 12);
    }

    public void callAdMobNative(AdsPreloadUtils preload, final FrameLayout flNativeAds, String admobId,
                                Activity activity, final AdsInterface adsInterface) {
        if (admobId == null || admobId.equalsIgnoreCase("11") || !AdsNativeBigUtils.isNetworkAvailable(activity)) {
            adsInterface.loadToFail();
            return;
        }
        // A preloaded ad is shown at once and reported synchronously, and no request is made.
        if (preload != null && preload.fullNativeAdmob != null) {
            AdsNativeBigUtils.showAd(activity, flNativeAds, preload.fullNativeAdmob, true);
            adsInterface.nextActivity();
            return;
        }
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build();
        final Activity host = activity;
        new AdLoader.Builder(activity, admobId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed request reaches the caller the same way as the early exits
                        // above.
                        adsInterface.loadToFail();
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // If the activity is finishing when the ad arrives, the ad is destroyed
                        // and neither callback runs, so the caller hears nothing back.
                        if (host.isFinishing()) {
                            nativeAd.destroy();
                            return;
                        }
                        AdsNativeBigUtils.showAd(host, flNativeAds, nativeAd, true);
                        adsInterface.nextActivity();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
