/*
 * Preloads Google Mobile Ads interstitial and native ads for an Activity and keeps each loaded ad
 * in a public field for other code to show. Each preload method first checks that its ad-unit id
 * is not "11" and that its slot field is still null. It then starts an asynchronous load whose
 * callback fills the slot, and the Double variants fall back to a second id when the first fails
 * or is "11". Interstitial loads also require a connected network and use isRunning to refuse a
 * new request while one is in flight. Native loads keep their loader in a field that the success
 * callback consults.
 */
package com.evvoro.myphotokeyboard.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * The native slots and loaders belong to each instance, but interstitialAdmob is static, so every
 * instance reads and fills the same interstitial slot.
 */
public class AdsPreloadUtils {
    /**
     * Activity passed to every load call and used for the connectivity lookup; it is held for the
     * life of this object.
     */
    Activity context;
    /**
     * Static slot, filled by a successful load and set back to null by a failed one; while it is
     * non-null, neither interstitial method starts a new load.
     */
    public static InterstitialAd interstitialAdmob;
    /**
     * Each native slot stays null until its loader's success callback stores an ad; a non-null
     * slot makes the matching preload method do nothing.
     */
    public NativeAd smallNativeAdmob;
    public NativeAd bigNativeAdmob;
    public NativeAd fullNativeAdmob;
    /**
     * Loaders are kept in fields so the success callbacks can call isLoading(); in the Double
     * methods the field is replaced by the fallback loader when the first id fails.
     */
    public AdLoader smallNativeAdLoader;
    public AdLoader bigNativeAdLoader;
    public AdLoader fullNativeAdLoader;

    /**
     * Guard used only by the interstitial methods: it is set false when a load starts and set true
     * again only in the already-loaded branch or in a success or final-failure callback, so a call
     * made during a load returns without effect.
     */
    public boolean isRunning = true;

    public AdsPreloadUtils(Activity context) {
        this.context = context;
    }

    /**
     * Loads one interstitial with admobId and retries once with the same id if the first attempt
     * fails. Example: network connected, isRunning true, slot empty → isRunning=false and load;
     * first load fails → second load; second fails → log, slot null, isRunning true.
     */
    public void callPreloadInterstitial(String admobId) {
         // All three conditions must hold: a connected network, an id other than "11" (ignoring
         // case) and no load in flight; otherwise nothing changes, not even isRunning.
         if (isNetworkAvailable() && !admobId.equalsIgnoreCase("11") && isRunning) {
            isRunning = false;
            if (interstitialAdmob == null) {
                InterstitialAd.load(context, admobId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAdmob = interstitialAd;
                        isRunning = true;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The slot is cleared and isRunning stays false, so the retry below runs
                        // under the same guard as the first attempt.
                        interstitialAdmob = null;
                        InterstitialAd.load(context, admobId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAdmob = interstitialAd;
                                isRunning = true;
                            }


                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A second failure ends the attempt: it is logged, the slot stays
                                // null and the guard is released so a later call may try again.
                                Log.e("TAG", "onAdFailedToLoad: " + loadAdError);

                                interstitialAdmob = null;
                                isRunning = true;

                            }

                        });

                    }
                });
            } else {
                // An interstitial is already held, so the guard is released straight away and no
                // load starts.
                isRunning = true;
            }
        }

    }


    /**
     * Tries admobId first and admobIdNormal once after a failure. If admobId is "11" but
     * admobIdNormal is not, admobIdNormal is tried twice. If both are "11", the shared slot is
     * cleared.
     */
    public void callPreloadInterstitialDouble(String admobId, String admobIdNormal) {
        // Without a connected network none of the branches run, including the clearing branch at
        // the end.
        if (isNetworkAvailable()) {
            if (!admobId.equalsIgnoreCase("11")) {
                if (isRunning) {
                    isRunning = false;
                    if (interstitialAdmob == null) {
                        InterstitialAd.load(context, admobId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAdmob = interstitialAd;
                                isRunning = true;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                interstitialAdmob = null;
                                // Fallback: the second attempt uses admobIdNormal instead of
                                // repeating admobId.
                                InterstitialAd.load(context, admobIdNormal, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                        interstitialAdmob = interstitialAd;
                                        isRunning = true;
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.e("TAG", "onAdFailedToLoad: " + loadAdError);

                                        interstitialAdmob = null;
                                        isRunning = true;

                                    }

                                });

                            }
                        });
                    } else {
                        isRunning = true;
                    }
                }
            } else if (!admobIdNormal.equalsIgnoreCase("11")) {
                if (isRunning) {
                    isRunning = false;
                    if (interstitialAdmob == null) {
                        InterstitialAd.load(context, admobIdNormal, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAdmob = interstitialAd;
                                isRunning = true;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                interstitialAdmob = null;
                                // Both attempts in this branch use admobIdNormal.
                                InterstitialAd.load(context, admobIdNormal, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                        interstitialAdmob = interstitialAd;
                                        isRunning = true;
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.e("TAG", "onAdFailedToLoad: " + loadAdError);

                                        interstitialAdmob = null;
                                        isRunning = true;

                                    }

                                });

                            }
                        });
                    } else {
                        isRunning = true;
                    }
                }
            } else {
                // Both ids are "11": any stored interstitial is dropped without checking or
                // changing isRunning.
                interstitialAdmob = null;
            }
        }
    }


    /**
     * Loads one small native ad with admobId when the id is not "11" and the small slot is empty;
     * unlike the interstitial methods, it neither checks the network nor uses isRunning.
     */
    public void callPreloadSmallNative(String admobId) {
        if (!admobId.equals("11") && smallNativeAdmob == null) {
            // Native video starts with sound; the small and big loaders use these same options,
            // while the full loader uses its own.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
             smallNativeAdLoader = new AdLoader.Builder(context, admobId)
                    .withAdListener(new AdListener() {
                        // Failure only defers to the base listener, so the slot stays null and a
                        // later call can start a new load.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            // The ad is kept only when the loader field reports it is not loading;
                            // otherwise the ad is dropped and the slot stays null.
                            if (!smallNativeAdLoader.isLoading()) {
                                smallNativeAdmob = nativeAd;
                            }
                        }
                    })
                    .build();
            smallNativeAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Small-slot fallback loader: admobId is tried first and admobIdNormal once after a failure;
     * if admobId is "11", admobIdNormal alone is tried once with no retry.
     */
    public void callPreloadSmallNativeDouble(String admobId, String admobIdNormal) {
        if (!admobId.equalsIgnoreCase("11")) {
            if (smallNativeAdmob == null) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                smallNativeAdLoader = new AdLoader.Builder(context, admobId)
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // The field is reassigned before loading, so the isLoading()
                                // checks in both success callbacks now refer to this fallback
                                // loader.
                                smallNativeAdLoader = new AdLoader.Builder(context, admobIdNormal)
                                        .withAdListener(new AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                            }
                                        })
                                        .withNativeAdOptions(adOptions)
                                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                            @Override
                                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                                if (!smallNativeAdLoader.isLoading()) {
                                                    smallNativeAdmob = nativeAd;
                                                }
                                            }
                                        })
                                        .build();
                                smallNativeAdLoader.loadAd(new AdRequest.Builder().build());
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                if (!smallNativeAdLoader.isLoading()) {
                                    smallNativeAdmob = nativeAd;
                                }
                            }
                        })
                        .build();
                smallNativeAdLoader.loadAd(new AdRequest.Builder().build());
            }
        } else if (!admobIdNormal.equalsIgnoreCase("11")) {
            if (smallNativeAdmob == null) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                smallNativeAdLoader = new AdLoader.Builder(context, admobIdNormal)
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                if (!smallNativeAdLoader.isLoading()) {
                                    smallNativeAdmob = nativeAd;
                                }
                            }
                        })
                        .build();
                smallNativeAdLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }


    /**
     * Same flow as callPreloadSmallNative with identical request options; only the slot and loader
     * fields differ.
     */
    public void callPreloadBigNative(String admobId) {
        if (!admobId.equals("11") && bigNativeAdmob == null) {
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            bigNativeAdLoader = new AdLoader.Builder(context, admobId)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            if (!bigNativeAdLoader.isLoading()) {
                                bigNativeAdmob = nativeAd;
                            }
                        }
                    })

                    .build();
            bigNativeAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Big-slot counterpart of callPreloadSmallNativeDouble, with the same id order and a single
     * fallback attempt.
     */
    public void callPreloadBigNativeDouble(String admobId, String admobIdNormal) {
        if (!admobId.equalsIgnoreCase("11")) {
            if (bigNativeAdmob == null) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                bigNativeAdLoader = new AdLoader.Builder(context, admobId)
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Replacing bigNativeAdLoader before loadAd keeps the isLoading()
                                // checks pointed at the loader that is actually running.
                                bigNativeAdLoader = new AdLoader.Builder(context, admobIdNormal)
                                        .withAdListener(new AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                            }
                                        })
                                        .withNativeAdOptions(adOptions)
                                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                            @Override
                                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                                if (!bigNativeAdLoader.isLoading()) {
                                                    bigNativeAdmob = nativeAd;
                                                }
                                            }
                                        })

                                        .build();
                                bigNativeAdLoader.loadAd(new AdRequest.Builder().build());
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                if (!bigNativeAdLoader.isLoading()) {
                                    bigNativeAdmob = nativeAd;
                                }
                            }
                        })

                        .build();
                bigNativeAdLoader.loadAd(new AdRequest.Builder().build());
            }
        } else if (!admobIdNormal.equalsIgnoreCase("11")) {
            if (bigNativeAdmob == null) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                bigNativeAdLoader = new AdLoader.Builder(context, admobIdNormal)
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                if (!bigNativeAdLoader.isLoading()) {
                                    bigNativeAdmob = nativeAd;
                                }
                            }
                        })
                        .build();
                bigNativeAdLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }


    /**
     * Loads a native ad for the full slot with a portrait media aspect ratio and default video
     * options, with no fallback id and no retry; the three debug logs trace failure, arrival and
     * storage.
     */
    public void callPreloadFullNative(String admobId) {
        if (!admobId.equals("11") && fullNativeAdmob == null) {
                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build();
                    fullNativeAdLoader = new AdLoader.Builder(context, admobId)
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    Log.d("TAG", "callPreloadFullNative: 1 "+loadAdError.toString());


                                }
                            })
                            .withNativeAdOptions(adOptions)
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    Log.d("TAG", "callPreloadFullNative: 2 load Ads ");
                                    // A "2" log without a following "3" log means an ad arrived
                                    // but was dropped because the loader still reported loading.
                                    if (!fullNativeAdLoader.isLoading()) {
                                        Log.d("TAG", "callPreloadFullNative: 3 load Ads ");
                                        fullNativeAdmob = nativeAd;
                                    }
                                }
                            })

                            .build();
                    fullNativeAdLoader.loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo, meaning no active network, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
