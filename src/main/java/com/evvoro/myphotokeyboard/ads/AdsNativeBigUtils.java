/*
 * Puts a big native ad into a caller's frame. callAdMobNative rejects a null or "11" id and a
 * missing network, places the ad preloaded by AdsPreloadUtils when there is one, and otherwise
 * loads a new one with muted video. showAd builds the whole ad view in code and paints it with the
 * colour strings in AdsVariable. Each of those strings must be in a form Color.parseColor accepts,
 * such as "#RRGGBB" or "#AARRGGBB". The static helpers showAd, roundRect, dp and
 * isNetworkAvailable need only a Context.
 */
package com.evvoro.myphotokeyboard.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvoro.myphotokeyboard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills a frame (flNativeAds of native_admob_big) with a big native ad: the one AdsPreloadUtils
 * preloaded when there is one, else a fresh load. Ends in AdsInterface.nextActivity() once the ad
 * is shown, or loadToFail() when there is none (id "11", offline, load failure).
 */
public class AdsNativeBigUtils {
    Activity activity;

    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }

    public AdsNativeBigUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rounded background in the remote native_bg_color.
     */
    public Drawable getRoundRectForBg() {
        // Corner radius of 12 dp, converted to pixels in roundRect.
        return roundRect(activity, AdsVariable.native_bg_color, 12);
    }

    public void callAdMobNative(AdsPreloadUtils preload, final FrameLayout flNativeAds, String admobId,
                                Activity activity, final AdsInterface adsInterface) {
        // The null check comes first, so equalsIgnoreCase is never called on null.
        if (admobId == null || admobId.equalsIgnoreCase("11") || !isNetworkAvailable(activity)) {
            adsInterface.loadToFail();
            return;
        }
        // The preloaded ad is left in preload.bigNativeAdmob; it is placed and nextActivity is
        // called right away, without waiting for a load.
        if (preload != null && preload.bigNativeAdmob != null) {
            showAd(activity, flNativeAds, preload.bigNativeAdmob, false);
            adsInterface.nextActivity();
            return;
        }
        // Video content in the ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // host is a final copy of the parameter, so the listener below can use it.
        final Activity host = activity;
        new AdLoader.Builder(activity, admobId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        adsInterface.loadToFail();
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // When the host is finishing, the ad is destroyed and no AdsInterface
                        // callback runs.
                        if (host.isFinishing()) {
                            nativeAd.destroy();
                            return;
                        }
                        showAd(host, flNativeAds, nativeAd, false);
                        adsInterface.nextActivity();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the ad view (icon, headline, "Ad" tag, body, media, call to action) in the remote
     * colours and puts it in the frame. full gives the media all the height left.
     */
    static void showAd(Context context, FrameLayout frame, NativeAd ad, boolean full) {
        // Layout: a vertical column holding a row (icon, "Ad" tag, headline), then the body, the
        // media and the call-to-action button.
        NativeAdView adView = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 8);
        column.setPadding(pad, pad, pad, pad);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        // An ad without an icon hides the view with GONE; it stays registered as the icon view
        // below.
        if (ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            icon.setVisibility(View.GONE);
        }
        // Icon is a 40 dp square.
        row.addView(icon, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        TextView tag = new TextView(context);
        tag.setText(R.string.lay_ad);
        tag.setTextColor(Color.parseColor(AdsVariable.native_ad_tag_text));
        tag.setBackground(roundRect(context, AdsVariable.native_ad_tag_bg, 3));
        tag.setPadding(pad / 2, 0, pad / 2, 0);
        row.addView(tag);
        TextView headline = new TextView(context);
        headline.setText(ad.getHeadline());
        headline.setTextSize(16);
        headline.setTextColor(Color.parseColor(AdsVariable.native_text_color_title));
        headline.setPadding(pad, 0, 0, 0);
        // Width 0 with weight 1 gives the headline whatever row width the icon and tag leave.
        row.addView(headline, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(row);

        TextView body = new TextView(context);
        body.setText(ad.getBody());
        body.setTextColor(Color.parseColor(AdsVariable.native_text_color_body));
        column.addView(body);

        MediaView media = new MediaView(context);
        media.setMediaContent(ad.getMediaContent());
        // With full, the media gets weight 1 and height 0, so it takes all the column height left
        // over; otherwise it is a fixed 150 dp.
        column.addView(media, full
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 150)));

        Button cta = new Button(context);
        cta.setText(ad.getCallToAction());
        cta.setTextColor(Color.parseColor(AdsVariable.native_button_text_color));
        cta.setBackground(roundRect(context, AdsVariable.native_button_color, 8));
        column.addView(cta);

        // With full, the ad column fills the frame's height; otherwise it wraps its content.
        adView.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                full ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT));
        // The asset views are registered first and the ad is attached last, so the ad can be tied
        // to each of these views.
        adView.setIconView(icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setMediaView(media);
        adView.setCallToActionView(cta);
        adView.setNativeAd(ad);

        // Earlier content is removed, so a repeat call replaces the ad instead of stacking a
        // second one.
        frame.removeAllViews();
        frame.addView(adView);
    }

    static GradientDrawable roundRect(Context context, String color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // The radius is given in dp and converted with dp below.
        drawable.setCornerRadius(dp(context, radiusDp));
        return drawable;
    }

    static int dp(Context context, int dp) {
        // applyDimension returns a float that the cast truncates: at density 2.75, 3 dp is 8.25,
        // which becomes 8, and 8 dp is exactly 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
