// Stand-in for the Google Mobile Ads SDK LoadAdError. Every load of the stand-in SDK ends with
// noFill() (code ERROR_CODE_NO_FILL), as on a device that gets no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in only: the error every load ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads");
    }
}
