/*
 * Splash page with two paths. A notification launch is forwarded straight to the online theme
 * list. Otherwise the normal start runs: a Play update check, ad configuration loading and an FCM
 * token fetch. On that path it records whether the Play Store installed the app, requests Play
 * update info, and hands control to AdsSplashUtils with a callback object. Those callbacks choose
 * between an immediate in-app update and startApp, and preload native ads while the guide is
 * unfinished. startApp picks MainActivityNew or StartActivity from the isFirstTime preference. It
 * waits three seconds except when the splash ad flag is not "11" and a network is connected.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evvoro.myphotokeyboard.ads.AdsPreloadUtils;
import com.evvoro.myphotokeyboard.ads.AdsSplashUtils;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.lag.BOOKER_SpManager;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.evvoro.myphotokeyboard.lag.MainActivityNew;
import com.online.ListOnlineThemeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashScreenActivity extends BaseActivity {
    ImageView gif;
    /**
     * Links startUpdateFlowForResult to onActivityResult, so both must use this same value.
     */
    private static final int REQUEST_CODE_UPDATE = 123;
    private static final String TAG = "TAG1596";
    /**
     * Static, so it keeps its value across instances. It is set in onCreate from isStoreVersion.
     */
    public static boolean isfromplay;
    AdsSplashUtils adsSplashUtils;

    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> appUpdateInfoTask;
    /**
     * Set to 1 only on the normal start path.
     */
    public static int checkads = 0;
    public static int checkback = 0;
    boolean flg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Each extra is null when the launching intent does not carry it.
        String calledFrom = getIntent().getStringExtra("called_from");
        String urlParam = getIntent().getStringExtra("Url");

        HelperResizer.getHeightAndWidth(this);
        // Sizes the background to 1080 by 1920 and the animation view to 650 by 20, after
        // getHeightAndWidth has run.
        HelperResizer.setSize(findViewById(R.id.mainbg), 1080, 1920, false);
        HelperResizer.setSize(findViewById(R.id.gif), 650, 20, false);

        gif = findViewById(R.id.gif);
        // Glide loads the drawable resource into the image view and animates it when the resource
        // is a GIF.
        Glide.with(this).load(R.drawable.splash_gif).into(gif);

        Log.i(TAG, "onCreate: " + calledFrom);
        Log.i(TAG, "onCreate: " + urlParam);


        // The null check comes first, so a missing extra falls through to the normal start instead
        // of throwing.
        if (calledFrom != null && calledFrom.equals("notification")) {
             // Passes both extras and a livepos of 3 on to the theme list. This branch skips the
             // update check, ad loading and token fetch.
             startActivity(new Intent(SplashScreenActivity.this, ListOnlineThemeActivity.class)
                    .putExtra("called_from","notification")
                    .putExtra("Url",urlParam)
                    .putExtra("livepos",3));
        } else {




            isfromplay = SplashScreenActivity.this.isStoreVersion(SplashScreenActivity.this);
            checkads = 1;
            appUpdateManager = AppUpdateManagerFactory.create(SplashScreenActivity.this);
            // The request starts now, while its listeners are attached later in updateApplication.
            // A Play Task still delivers a result that has already finished to listeners added
            // afterwards.
            appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


            // AdsSplashUtils calls back into these methods, and that class decides when each one
            // fires.
            adsSplashUtils = new AdsSplashUtils(this, "https://ads-config.example/com.evvoro.myphotokeyboard_V55.txt", new AdsSplashUtils.SplashInterface() {
                @Override
                public void updateApplication() {
                    // A failed update check goes on to the normal start.
                    appUpdateInfoTask.addOnFailureListener(e -> startMainActivity());
                    // Only UPDATE_AVAILABLE starts the immediate flow. Any other availability, or
                    // an exception while starting the flow, goes to startMainActivity.
                    appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                        if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                            try {
                                // The outcome returns to onActivityResult under
                                // REQUEST_CODE_UPDATE.
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,SplashScreenActivity.this,REQUEST_CODE_UPDATE);
                            }
                            catch (Exception e)
                            {
                                startMainActivity();
                            }

                        }else{
                            startMainActivity();
                        }
                    });
                }

                @Override
                public void nextActivity() {
                    startMainActivity();
                }

                @Override
                public void callNativePreload() {
                    // Preloads run only while the guide is not completed.
                    if(!BOOKER_SpManager.getGuideCompleted()){
                        AdsVariable.adsPreloadUtilsLanguageFirst = new AdsPreloadUtils(SplashScreenActivity.this);
                        AdsVariable.adsPreloadUtilsLanguageFirst.callPreloadBigNative(AdsVariable.native_launguage_first);

                        // When native_full_intro equals "11", only the language native ad is
                        // preloaded.
                        if (! AdsVariable.native_full_intro.equals("11")) {
                            AdsVariable.adsPreloadUtilsIntro = new AdsPreloadUtils(SplashScreenActivity.this);
                            AdsVariable.adsPreloadUtilsIntro.callPreloadFullNative(AdsVariable.native_full_intro);
                        }
                    }
                }
            });


            // Runs alongside the ad flow. The token is only logged, a failure is logged as a
            // warning, and neither outcome changes navigation.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            Log.d(TAG, token);
                        }
                    });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The immediate update was cancelled or failed: the app goes on without it.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != RESULT_OK) {
            startMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // No super call, so the back key does not close the splash page. It only sets flg.
        flg = true;
    }



    private void startMainActivity() {

        // Every callback path reaches navigation through this one method, which passes straight to
        // startApp.
        startApp();
    }

    /**
     * Static and uses no activity state, so any Context works.
     */
    public static boolean isStoreVersion(Context context) {
        String packageName = context.getPackageName();
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // true if your app has been downloaded from Play Store
        boolean storeVers = false;
        try {
            // The package name of the app that has installed your app
            final String installer = context.getPackageManager().getInstallerPackageName(packageName);
            // A null or empty installer, or any exception from the lookup, leaves storeVers false.
            // For example, com.android.vending gives true, and a null installer gives false
            // without contains being called.
            storeVers = !TextUtils.isEmpty(installer) && validInstallers.contains(installer);
        } catch (Exception ignored) {
        }

        return storeVers;
    }

    private void startApp() {
        // Both sides of the && test the same flag, so the condition is fullscreen_Splash_Activity
        // equal to "11", ignoring case. In that case navigation waits 3000 ms.
        if (AdsVariable.fullscreen_Splash_Activity.equalsIgnoreCase("11") && (AdsVariable.fullscreen_Splash_Activity.equalsIgnoreCase("11"))) {
            // new Handler() binds to the looper of the thread that calls startApp.
            new android.os.Handler().postDelayed(() -> {
                SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // A missing key defaults to true, so a fresh install takes the MainActivityNew
                // branch.
                boolean isFirstTime = pref.getBoolean("isFirstTime", true);

                if (isFirstTime) {
                    // This is the first time the app is opened
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivityNew.class);
                    startActivity(intent);
                    finish();
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isFirstTime", true);
                    editor.apply();
                } else {
                    // This is not the first time the app is opened
                    // Proceed with your normal activity
                    StartActivity.start_img_click_AdFlag = 1;
                    // start_img_click_AdFlag is a static field on StartActivity and is set to 1
                    // just before that activity starts.
                    Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
                    startActivity(intent);
                }
            }, 3000);
        } else if (isNetworkAvailable()) {
            // This is the only branch that navigates without delay. It is reached when the flag is
            // not "11" and a network is connected.
            SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            boolean isFirstTime = pref.getBoolean("isFirstTime", true);

            if (isFirstTime) {
                // This is the first time the app is opened
                Intent intent = new Intent(SplashScreenActivity.this, MainActivityNew.class);
                startActivity(intent);
                finish();
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isFirstTime", true);
                editor.apply();
            } else {
                // This is not the first time the app is opened
                // Proceed with your normal activity
                StartActivity.start_img_click_AdFlag = 1;
                Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
                startActivity(intent);
            }
        } else {
            // No connected network and the flag not "11": the same choice is made after 3000 ms.
            new android.os.Handler().postDelayed(() -> {
                SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                boolean isFirstTime = pref.getBoolean("isFirstTime", true);

                if (isFirstTime) {
                    // This is the first time the app is opened
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivityNew.class);
                    startActivity(intent);
                    finish();
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isFirstTime", true);
                    editor.apply();
                } else {
                    // This is not the first time the app is opened
                    // Proceed with your normal activity
                    StartActivity.start_img_click_AdFlag = 1;
                    Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
                    startActivity(intent);
                }
            }, 3000);
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
