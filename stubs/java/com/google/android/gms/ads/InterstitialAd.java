// Stand-in for the old Google Mobile Ads interstitial API (new InterstitialAd(context),
// setAdUnitId, loadAd, setAdListener): every loadAd ends, posted on the main Looper, in the
// listener current at that time with onAdFailedToLoad(ERROR_CODE_NO_FILL) and
// onAdFailedToLoad(LoadAdError); isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The failure is posted even with no ad unit ID set, unlike the real class, which throws
     * IllegalStateException in that case.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                AdListener listener = adListener;
                if (listener != null) {
                    LoadAdError error = LoadAdError.noFill();
                    listener.onAdFailedToLoad(error.getCode());
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
