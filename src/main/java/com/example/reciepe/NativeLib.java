/*
 * Declares native methods that each return a String, one taking an Activity and the rest taking no
 * arguments, and loads their native library when the class is initialised. The class extends
 * Activity but adds no lifecycle code. Callers use it only as a holder for these native calls.
 * Every call depends on the static block below having already loaded the library.
 */
package com.example.reciepe;

import android.app.Activity;

public class NativeLib extends Activity {

    /**
     * Native methods implemented by the 'hello-jnicallback' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI(Activity activity);

    public native String addUrl();

    public native String getUrlPackageName();

    public native String getUrlPackageNameParam();

    public native String AllAsyncTaskExporterpapplist();

    public native String onlineGifFragment();

    public native String DownloadingTaskGif();

    public native String DownloadingTaskVideo();

    public native String keyboardGif();

    public native String FontsSetActivity();

    public native String FancyFontDownloadActivity();

    public native String URLFindkeyboard();

    public native String DictionaryActivity();


    public native String AllASynctaskBannerAppList();

    public native String GetImagebennerBanner();


    public native String URLSearchMyPhotoKeyboard();

    public native String URLSearchMyPhotoKeyboardSc();

    public native String URLSearchSticker();

    public native String URLSearchExportIn();

    public native String requestClickCounter();

    public native String URLSearchwsKeyboard();

    public native String URLSearchWSMyPhotoKeyboard();

    public native String URLFindPipCameraEffect();

    public native String AllASynctaskBannerVideoAppList();

    static {
        // Runs once, when the class is first initialised. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError, and none of the native methods above can
        // then be called.
        System.loadLibrary("hello-jnicallback");
    }
}
