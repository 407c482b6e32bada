/*
 * Groups the four banner SOAP lookups. Each method creates a new task and calls its doInBackground
 * directly, so the request runs synchronously on the caller's thread and returns either the array
 * or null.
 */
package com.teldarel.banners;

import android.os.StrictMode;

public class URLsearchBanner {

    static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    public String[] get_app_name_listbanner() {
        return new getAppNameListbanner().doInBackground();
    }

    public String[] get_app_packagename_listbanner() {
        return new getAppPackagename_listbanner().doInBackground();
    }

    public String[] get_app_packagename_listbanner_icon() {
        return new getAppPackagename_listbanner_icon().doInBackground();
    }

    public String[] get_app_packagename_desc_listbanner() {
        return new get_app_packagename_desc_listbanner().doInBackground();
    }

}
