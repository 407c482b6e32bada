/*
 * Drives a splash screen from start to hand-off. It loads cached ad settings into the static
 * AdsVariable fields, refreshes them from a plain-text server response and saves them back. It
 * then asks for UMP consent, initializes the Mobile Ads SDK, checks the Play store for an update,
 * and finally shows either an app-open ad behind a countdown or a full-screen splash ad. The
 * constructor starts the chain, and each step calls the next from its own callback, so nothing is
 * called from outside. The host activity learns the outcome only through SplashInterface, most
 * often nextActivity.
 */
package com.evvoro.myphotokeyboard.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Creating an instance is enough to run the whole flow. Every later network, consent, update and
 * timer callback acts on the Activity passed to the constructor.
 */
public class AdsSplashUtils {
    Activity activity;
    /**
     * URL fetched once in getOnlineIds; its response body holds the key$value settings parsed
     * there.
     */
    String serverLink;
    /**
     * Callbacks to the host. nextActivity leaves the splash. updateApplication is raised instead
     * of it when an update is available and AdsVariable.isImmediate is true. callNativePreload
     * fires on each online run, before the update check.
     */
    public interface SplashInterface {
        void nextActivity();
        void updateApplication();
        void callNativePreload();
    }
    /**
     * Receives every outcome of the flow; set once in the constructor.
     */
    SplashInterface splashInterface;
    /**
     * Remaining seconds of the app-open countdown. It is set to 0 before the timer starts and
     * again when it ends, and recomputed on each tick for comparison with the requested duration.
     */
    private long secondsRemaining;
    /**
     * Set in next() and read again inside the form-dismissed callback to ask canRequestAds.
     */
    private ConsentInformation consentInformation;
    /**
     * Preferences file named after the app_name string resource. getOnlineIds reads cached
     * settings from it, and a successful server response writes fresh ones back through myEdit.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Work starts before the constructor returns, because getOnlineIds runs here. AdsLoadUtil is
     * built first, so adsLoadUtil is ready for the splash-ad steps that come later in the chain.
     */
    public AdsSplashUtils(Activity activity, String serverLink, SplashInterface splashInterface) {
        this.activity=activity;
        this.serverLink=serverLink;
        this.splashInterface=splashInterface;
        adsLoadUtil = new AdsLoadUtil(activity);
        getOnlineIds();
    }

    /**
     * Shows the full-screen splash ad in every fallback path below; assigned in the constructor
     * before getOnlineIds runs.
     */
    AdsLoadUtil adsLoadUtil;
    /**
     * Loads settings in two stages. First, cached values, or the defaults shown, go into
     * AdsVariable at once so later steps have values even offline. Then, when a network is up, the
     * server response overrides them. Every path ends in next(), except an unsuccessful HTTP
     * status, which calls nextActivity directly and so skips consent, SDK start and ads.
     */
    public void getOnlineIds() {
        sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        // Colour defaults carry a leading '#', matching the form the parser below builds for
        // server values.
        AdsVariable.native_bg_color = sharedPreferences.getString("native_bg_color", "#FFFFFF");
        AdsVariable.native_text_color_title = sharedPreferences.getString("native_text_color_title", "#000000");
        AdsVariable.native_text_color_body = sharedPreferences.getString("native_text_color_body", "#000000");
        AdsVariable.native_button_color = sharedPreferences.getString("native_button_color", "#4286F5");
        AdsVariable.native_button_text_color = sharedPreferences.getString("native_button_text_color", "#ffffff");
        AdsVariable.native_ad_tag_bg = sharedPreferences.getString("native_ad_tag_bg", "#4286F5");
        AdsVariable.native_ad_tag_text = sharedPreferences.getString("native_ad_tag_text", "#ffffff");
        // Flag defaults are "11". goToMain treats appOpen_on_splash equal to "11", in any case, as
        // the choice of the full-screen splash ad over the app-open countdown.
        AdsVariable.ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "11");
        AdsVariable.native_launguage_first = sharedPreferences.getString("native_launguage_first", "11");
        AdsVariable.native_full_intro = sharedPreferences.getString("native_full_intro", "11");
        AdsVariable.fullscreen_Splash_Activity = sharedPreferences.getString("fullscreen_Splash_Activity", "11");
        AdsVariable.fullscreen_preload = sharedPreferences.getString("fullscreen_preload", "11");
        AdsVariable.fullscreen_start = sharedPreferences.getString("fullscreen_start", "11");
        AdsVariable.start_img_click_AdFlagOnline = sharedPreferences.getString("start_img_click_AdFlagOnline", "11");
        AdsVariable.APP_VERSION = sharedPreferences.getString("APP_VERSION", "V55");
        AdsVariable.isImmediate = sharedPreferences.getBoolean("isImmediate", false);
        AdsVariable.appOpen = sharedPreferences.getString("appOpen", "11");
        AdsVariable.appOpen_on_splash = sharedPreferences.getString("appOpen_on_splash", "11");
        AdsVariable.rattingOnkeybord = sharedPreferences.getString("rattingOnkeybord", "11");
        // Countdown length in seconds for createTimer; 30 when nothing has been cached yet.
        AdsVariable.appOpenSplashTime = sharedPreferences.getLong("appOpenSplashTime", 30);




        // Offline, the cached values stand and the flow goes straight to the consent step.
        if (isNetworkAvailable()) {
            try {
                OkHttpClient client = new OkHttpClient();
                String url = serverLink;
                Request request = new Request.Builder().url(url).build();
                // enqueue runs the request on an OkHttp worker thread, so each callback posts back
                // to the UI thread before continuing the flow.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure keeps the cached settings and carries on to consent.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TAG", "run: 123 onFailure");
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status leaves the cached settings in place and jumps straight
                        // to the host's nextActivity, bypassing consent, SDK start and ads.
                        if (!response.isSuccessful()) {
                            Log.d("TAG", "run: 123 !response.isSuccessful()");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    splashInterface.nextActivity();
                                }
                            });
                            return;
                        }
                        // Headers are only printed to standard output; nothing below reads them.
                        Headers responseHeaders = response.headers();
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }
                        // Response body is a list of "key$value" entries separated by '#'
                        String tempIDs = response.body().string().trim().trim();
                        // Each '#'-separated entry is split on '$' into key and value. Keys not
                        // listed in the switch are ignored, and a repeated key lets its later
                        // entry win. Example: "native_bg_color$FFFFFF#ads_loading_flg$12" sets
                        // native_bg_color to "#FFFFFF" and ads_loading_flg to "12".
                        for (String split : tempIDs.split("#")) {
                            // Trimming the key tolerates spaces or line breaks around entries, so
                            // a body written one entry per line still matches.
                            switch (split.split("\\$")[0].trim()) {
                                case "native_bg_color":
                                    // Colours arrive without '#' because '#' separates entries, so
                                    // the prefix is added back here for each colour key.
                                    AdsVariable.native_bg_color = "#" + split.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_title":
                                    AdsVariable.native_text_color_title = "#" + split.split("\\$")[1].trim();

                                    break;
                                case "native_text_color_body":
                                    AdsVariable.native_text_color_body = "#" + split.split("\\$")[1].trim();

                                    break;
                                case "native_button_color":
                                    AdsVariable.native_button_color = "#" + split.split("\\$")[1].trim();

                                    break;
                                case "native_button_text_color":
                                    AdsVariable.native_button_text_color = "#" + split.split("\\$")[1].trim();

                                    break;
                                case "native_ad_tag_bg":
                                    AdsVariable.native_ad_tag_bg = "#" + split.split("\\$")[1].trim();

                                    break;

                                case "native_ad_tag_text":
                                    AdsVariable.native_ad_tag_text = "#" + split.split("\\$")[1].trim();

                                    break;
                                case "ads_loading_flg":
                                    // Non-colour flags are stored as the raw trimmed text, with no
                                    // prefix.
                                    AdsVariable.ads_loading_flg = split.split("\\$")[1].trim();

                                    break;
                                case "fullscreen_Splash_Activity":
                                    AdsVariable.fullscreen_Splash_Activity = split.split("\\$")[1].trim();

                                    break;

                                case "rattingOnkeybord":
                                    AdsVariable.rattingOnkeybord = split.split("\\$")[1].trim();

                                    break;
                                case "start_img_click_AdFlagOnline":
                                    AdsVariable.start_img_click_AdFlagOnline = split.split("\\$")[1].trim();

                                    break;
                                case "native_launguage_first":
                                    AdsVariable.native_launguage_first = split.split("\\$")[1].trim();

                                    break;
                                case "APP_VERSION":
                                    AdsVariable.APP_VERSION = split.split("\\$")[1].trim();

                                    break;
                                case "native_full_intro":
                                    AdsVariable.native_full_intro = split.split("\\$")[1].trim();

                                    break;
                                case "fullscreen_start":
                                    AdsVariable.fullscreen_start = split.split("\\$")[1].trim();

                                    break;
                                case "fullscreen_preload":
                                    AdsVariable.fullscreen_preload = split.split("\\$")[1].trim();

                                    break;
                                case "appOpen":
                                    AdsVariable.appOpen = split.split("\\$")[1].trim();

                                    break;
                                case "appOpen_on_splash":
                                    AdsVariable.appOpen_on_splash = split.split("\\$")[1].trim();

                                    break;

                                case "isImmediate":
                                    // parseBoolean yields true only for "true" in any letter case;
                                    // any other text becomes false.
                                    AdsVariable.isImmediate = Boolean.parseBoolean(split.split("\\$")[1].trim());

                                    break;
                                case "appOpenSplashTime":
                                    // The value counts seconds and is multiplied by 1000 in
                                    // createTimer; for example, "20" gives a 20000 ms countdown.
                                    AdsVariable.appOpenSplashTime = Long.parseLong(split.split("\\$")[1].trim());

                                    break;
                            }
                        }
                        // New data save to pref
                        myEdit.putString("native_bg_color", AdsVariable.native_bg_color);
                        // All twenty settings are written back, not just those present in the
                        // response, so keys the server omitted keep their previous cached values.
                        myEdit.putString("native_text_color_title", AdsVariable.native_text_color_title);
                        myEdit.putString("native_text_color_body", AdsVariable.native_text_color_body);
                        myEdit.putString("native_button_color", AdsVariable.native_button_color);
                        myEdit.putString("native_button_text_color", AdsVariable.native_button_text_color);
                        myEdit.putString("native_ad_tag_bg", AdsVariable.native_ad_tag_bg);
                        myEdit.putString("native_ad_tag_text", AdsVariable.native_ad_tag_text);
                        myEdit.putString("appOpen", AdsVariable.appOpen);
                        myEdit.putString("appOpen_on_splash", AdsVariable.appOpen_on_splash);
                        myEdit.putString("ads_loading_flg", AdsVariable.ads_loading_flg);
                        myEdit.putString("native_launguage_first", AdsVariable.native_launguage_first);
                        myEdit.putString("native_full_intro", AdsVariable.native_full_intro);
                        myEdit.putString("fullscreen_preload", AdsVariable.fullscreen_preload);
                        myEdit.putString("fullscreen_start", AdsVariable.fullscreen_start);
                        myEdit.putString("fullscreen_Splash_Activity", AdsVariable.fullscreen_Splash_Activity);
                        myEdit.putString("start_img_click_AdFlagOnline", AdsVariable.start_img_click_AdFlagOnline);
                        myEdit.putString("APP_VERSION", AdsVariable.APP_VERSION);
                        myEdit.putBoolean("isImmediate", AdsVariable.isImmediate);
                        myEdit.putString("rattingOnkeybord", AdsVariable.rattingOnkeybord);
                        myEdit.putLong("appOpenSplashTime", AdsVariable.appOpenSplashTime);
                        // commit writes synchronously, here on the OkHttp worker thread, and
                        // completes before next() is posted to the UI thread.
                        myEdit.commit();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                });
            } catch (Exception e) {
                // Reached when building or enqueuing the request throws, for example when OkHttp's
                // Request.Builder.url rejects a malformed serverLink. The flow then goes on with
                // cached values, on the calling thread.
                next();
            }
        } else {
            next();
        }
    }

    /**
     * Consent step. It asks the UMP SDK for the current consent status, shows the consent form
     * only if one is required, and then decides whether to start ads. Errors in either the status
     * request or the form do not block the splash; both lead to initializeMobileAdsSdk.
     */
    void next(){
        // Create a ConsentRequestParameters object.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // Kept in the field because the form-dismissed listener needs it to call canRequestAds.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    // Fires once the status is known. The form helper then decides itself whether
                    // a form must be shown, and calls the dismissed listener straight away when
                    // none is needed.
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.

                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(@Nullable FormError loadAndShowError) {
                                        if (loadAndShowError != null) {
                                            // Consent gathering failed.
                                            initializeMobileAdsSdk();
                                            return;
                                        }

                                        // Consent has been gathered. Without leave to request
                                        // ads, the splash moves on with no ad.
                                        if (consentInformation.canRequestAds()) {
                                            initializeMobileAdsSdk();
                                        } else {
                                            nextactivity();
                                        }
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed status request is handled like granted consent: the SDK still
                    // starts.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        // Consent gathering failed.
                        initializeMobileAdsSdk();
                    }
                });
    }
    /**
     * Starts the Mobile Ads SDK and moves to goToMain when initialization completes, whatever the
     * adapter statuses report. If initialize throws, goToMain is called at once so the splash
     * still advances.
     */
    public void initializeMobileAdsSdk() {
        try {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    goToMain();
                }
            });
        }catch (Exception e){
            goToMain();
        }
    }

    /**
     * Chooses how the splash ends. With a network, it asks the host to preload native ads, then
     * queries Play for an update. An available update with isImmediate true hands over to
     * updateApplication. Otherwise, and also when the update query fails, the same ad choice runs:
     * the app-open countdown when appOpen_on_splash is not "11", or the splash full-screen ad when
     * it is. Without a network, the splash ends at once.
     */
    public void goToMain(){
        if (isNetworkAvailable()){
            splashInterface.callNativePreload();
            // Reset before any countdown can start.
            secondsRemaining = 0;
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Checks whether an update is available.
        appUpdateInfoTask.addOnSuccessListener(
                appUpdateInfo -> {
                    // Task listeners added without an executor run on the main thread, so this
                    // lambda, and the CountDownTimer it may create, work on the UI thread.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if(AdsVariable.isImmediate) {
                            Log.i("TAG111111", "goToMain: "+AdsVariable.isImmediate);
                            // On this path nothing else here calls nextActivity, leaving the next
                            // move to the host's updateApplication.
                            splashInterface.updateApplication();
                        }else{
                            Log.i("TAG111111", "kkkkkkkk");
                            // Because of equalsIgnoreCase, "11" in any case picks the splash-ad
                            // branch; any other value, including an empty one, picks the app-open
                            // countdown.
                            if (!AdsVariable.appOpen_on_splash.equalsIgnoreCase("11")) {
                                // Starts an app-open ad load only when none is ready, so a ready
                                // ad is not reloaded; the timer then polls for the load result.
                                if (!((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                                    ((MyApplication) activity.getApplication()).appOpenAdManager.loadAd(activity);
                                }
                                // Waits up to appOpenSplashTime seconds for the app-open ad: 30 by
                                // default, or the server's value.
                                createTimer(AdsVariable.appOpenSplashTime);
                            }  else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both outcomes of the splash full-screen ad lead to
                                        // nextactivity, so a load failure just skips the ad.
                                        adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                nextactivity();
                                            }

                                            @Override
                                            public void loadToFail() {
                                                nextactivity();
                                            }
                                        });
                                    }
                                });

                            }
                        }
                    } else {
                        // No update available: the same two-way ad choice as in the branch above.
                        Log.i("TAG111111", "qqqqqqq");
                        if (!AdsVariable.appOpen_on_splash.equalsIgnoreCase("11")) {
                            if (!((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                                ((MyApplication) activity.getApplication()).appOpenAdManager.loadAd(activity);
                            }
                            createTimer(AdsVariable.appOpenSplashTime);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
        // When the update query itself fails, the splash behaves as if no update exists and runs
        // the same ad choice.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
                                                   @Override
                                                   public void onFailure(Exception e) {
                                                       {
                                                           Log.i("TAG111111", "qqqqqqq");
                                                           if (!AdsVariable.appOpen_on_splash.equalsIgnoreCase("11")) {
                                                               if (!((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                                                                   ((MyApplication) activity.getApplication()).appOpenAdManager.loadAd(activity);
                                                               }
                                                               createTimer(AdsVariable.appOpenSplashTime);
                                                           } else {
                                                               activity.runOnUiThread(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                                                           @Override
                                                                           public void nextActivity() {
                                                                               nextactivity();
                                                                           }

                                                                           @Override
                                                                           public void loadToFail() {
                                                                               nextactivity();
                                                                           }
                                                                       });
                                                                   }
                                                               });
                                                           }
                                                       }
                                                   }
                                               });
        }else{
            // With no connection there is no ad to load, so the splash ends immediately.
            nextactivity();
        }
    }
    /**
     * Polls once a second, for at most seconds seconds, for the app-open ad outcome. A tick whose
     * check passes either falls back to the splash full-screen ad or shows the app-open ad; if no
     * check fires, onFinish makes the last decision. Each fallback tries the splash ad twice: its
     * loadToFail callback issues one more callAdMobAdsSplash, and only the second failure goes to
     * nextactivity.
     */
    private void createTimer(long seconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds the remaining time up to whole seconds. On the first tick nearly
                        // the full duration is left: 29998 ms of 30000 gives 29 + 1 = 30, which is
                        // not below seconds, so the checks below skip that tick. A second later,
                        // 28998 ms gives 29 and they apply.
                        secondsRemaining = (millisUntilFinished / 1000) + 1;
                        // Connection lost during the wait: the countdown is abandoned and the
                        // splash full-screen ad is tried instead.
                        if (secondsRemaining < seconds&&!isNetworkAvailable()) {
                            // needToShow is cleared on each fallback, and after each shown
                            // app-open ad, before the splash moves on.
                            MyApplication.needToShow = false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    // Second and last attempt; if it fails too, the splash
                                    // proceeds without an ad.
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();
                                        }
                                    });
                                }
                            });
                            // cancel followed by return stops further ticks and keeps onFinish
                            // from running, so this fallback starts only once.
                            cancel();
                            return;

                        }
                        // The app-open manager reported a failed load. The manager's failure flag
                        // and needToShow are cleared, and the splash ad is tried with the same
                        // one-retry pattern, after which the timer is cancelled.
                        if (secondsRemaining < seconds &&((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            MyApplication.needToShow = false;
                            ((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd=false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();
                                        }
                                    });
                                }
                            });
                            cancel();
                            return;

                        }
                        // An app-open ad became ready before time ran out.
                        if (secondsRemaining < seconds && ((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                            if (!(activity.getApplication() instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()){
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                                @Override
                                                public void nextActivity() {
                                                    nextactivity();
                                                }

                                                @Override
                                                public void loadToFail() {
                                                    nextactivity();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    nextactivity();
                                }
                                cancel();
                                return;
                            } else {
                                // A failure flag still set at this point sends the splash to the
                                // full-screen ad fallback. Otherwise the fullscreen_preload
                                // interstitial preload is requested and the app-open ad is shown,
                                // and the splash moves on only from onShowAdComplete.
                                if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()){
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                                @Override
                                                public void nextActivity() {
                                                    nextactivity();
                                                }

                                                @Override
                                                public void loadToFail() {
                                                    nextactivity();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    new AdsPreloadUtils(activity).callPreloadInterstitial(AdsVariable.fullscreen_preload);
                                    ((MyApplication) activity.getApplication())
                                            .showAdIfAvailable(
                                                    activity,
                                                    new MyApplication.OnShowAdCompleteListener() {
                                                        @Override
                                                        public void onShowAdComplete() {
                                                            MyApplication.needToShow = false;
                                                            nextactivity();
                                                        }
                                                    });
                                    // Cancelling here keeps later ticks and onFinish from asking
                                    // for the app-open ad a second time.
                                    cancel();
                                }
                                return;
                            }
                        }
                    }

                    // Time ran out without an earlier check handing off. If the application is not
                    // MyApplication, the splash ends at once. Otherwise a failed app-open load
                    // falls back to the splash ad with one retry. In every other case the
                    // interstitial preload is requested and showAdIfAvailable is asked to show the
                    // app-open ad, with the splash advancing only from its completion callback.
                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        Application application = activity.getApplication();
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            nextactivity();
                            return;
                        } else {
                            if (((MyApplication) activity.getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                                adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                    @Override
                                    public void nextActivity() {
                                        nextactivity();
                                    }

                                    @Override
                                    public void loadToFail() {
                                        adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity, activity, new AdsLoadUtil.FullscreenAds() {
                                            @Override
                                            public void nextActivity() {
                                                nextactivity();
                                            }

                                            @Override
                                            public void loadToFail() {
                                                nextactivity();
                                            }
                                        });
                                    }
                                });
                            } else {
                                new AdsPreloadUtils(activity).callPreloadInterstitial(AdsVariable.fullscreen_preload);
                                ((MyApplication) application)
                                        .showAdIfAvailable(
                                                activity,
                                                new MyApplication.OnShowAdCompleteListener() {
                                                    @Override
                                                    public void onShowAdComplete() {
                                                        MyApplication.needToShow = false;
                                                        nextactivity();
                                                    }
                                                });
                            }
                        }
                    }
                };
        countDownTimer.start();
    }

  /**
   * Every hand-off to the host's nextActivity goes through here, except the unsuccessful-HTTP path
   * in getOnlineIds, which calls the interface directly.
   */
  private void nextactivity(){
      splashInterface.nextActivity();
    }

    /**
     * True only when an active network exists and reports connected; with no active network,
     * getActiveNetworkInfo gives null and this returns false. It is also called on each timer
     * tick, so a dropped connection is noticed within about a second of the countdown.
     */
    private boolean isNetworkAvailable(){
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
}
