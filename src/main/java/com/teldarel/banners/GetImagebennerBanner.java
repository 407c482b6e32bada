/*
 * Fetches the banner package-name list and builds one image address per package into
 * ConstantsBanner.imageListbenner. Each address is MyApplication.GetImagebennerBanner plus the
 * package name plus ".png", so package a.b gets the prefix followed by "a.b.png".
 */
package com.teldarel.banners;

import android.os.AsyncTask;

import com.evvoro.myphotokeyboard.MyApplication;

public class GetImagebennerBanner extends AsyncTask<Void, Void, Boolean> {

    @Override
    public Boolean doInBackground(Void... params) {

        ConstantsBanner.apppackagtenamelistbenner = new URLsearchBanner().get_app_packagename_listbanner();
        // A failed fetch returns false before the image array is touched, so any earlier image
        // list stays in place.
        if (ConstantsBanner.apppackagtenamelistbenner == null) {
            return false;
        }
        ConstantsBanner.imageListbenner = new String[ConstantsBanner.apppackagtenamelistbenner.length];
        for (int i = 0; i < ConstantsBanner.apppackagtenamelistbenner.length; i++) {
            ConstantsBanner.imageListbenner[i] = MyApplication.GetImagebennerBanner + ConstantsBanner.apppackagtenamelistbenner[i] + ".png";
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

}
