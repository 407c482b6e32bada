// Stand-in for the Google Mobile Ads SDK FullScreenContentCallback: events of a shown full-screen ad
// (never fired by the stand-in SDK, which loads no ad).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
