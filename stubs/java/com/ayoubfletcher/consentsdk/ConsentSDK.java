// Stand-in for the ConsentSDK library (com.ayoubfletcher.consentsdk): no consent is needed, and the
// ad request it builds is a plain one, with no personalisation extras.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    private ConsentSDK() {
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
