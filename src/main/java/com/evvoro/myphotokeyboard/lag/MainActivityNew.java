/*
 * Runs the language picker. It fills a fixed list of languages, pre-marks the one whose code was
 * saved through BOOKER_SpManager, and shows them through LanguageAdapter_new with this activity as
 * the tap listener. A tap stores the chosen model in globalLanguage and refreshes the list; Done
 * applies that locale, saves it and moves on. SplashScreenActivity.checkback decides the flow:
 * when it is 1, a back button is shown and both Done and Back lead to StartActivity. Otherwise
 * Done leads to Intro_Activity and Back closes the task.
 */
package com.evvoro.myphotokeyboard.lag;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.myphotokeyboard.HelperResizer;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SplashScreenActivity;
import com.evvoro.myphotokeyboard.StartActivity;
import com.evvoro.myphotokeyboard.ads.AdsNativeBigUtils;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.databinding.ActivityMainNewBinding;

import java.util.ArrayList;
import java.util.List;

public class MainActivityNew extends BaseActivity implements LanguageAdapter_new.OnClickItemListener {
    ActivityMainNewBinding binding;

    /**
     * The same instance is given to the adapter, so select flags set by either side are seen by
     * both.
     */
    List<LanguageModel_new> languageList = new ArrayList<>();
    LanguageAdapter_new adapter;
    private long mLastClickTime = 0;
    boolean isFirstClick=true;
    /**
     * Set by onClickItem; it stays null until the user taps a row, which sends Done down its
     * fallback branch.
     */
    private LanguageModel_new globalLanguage = null;
    boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init prepares BOOKER_SpManager before addList reads the saved code in checkSelect.
        init();

        AdsNativeBigUtils adsNativeBigUtils = new AdsNativeBigUtils(MainActivityNew.this);


        binding.mainNative.constraintAds.setBackground(adsNativeBigUtils.getRoundRectForBg());
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);
        binding.mainNative.shimmerEffect.startShimmer();
        // The shimmer shows until a callback arrives: success reveals the ad container, while
        // failure hides the whole ad block.
        adsNativeBigUtils.callAdMobNative(AdsVariable.adsPreloadUtilsLanguageFirst, binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_launguage_first, MainActivityNew.this, new AdsNativeBigUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                binding.mainNative.shimmerEffect.setVisibility(View.GONE);
            }

            @Override
            public void loadToFail() {
                binding.mainNative.getRoot().setVisibility(View.GONE);
            }
        });


        // Only when checkback is 1 is the back button made visible here.
        if (SplashScreenActivity.checkback == 1) {
            binding.BackButton.setVisibility(View.VISIBLE);

        }
        binding.BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        addList();

        setAdapter();

        HelperResizer.getHeightAndWidth(this);
        HelperResizer.setSize(binding.constraintLayout3, 1080, 150, true);
        HelperResizer.setSize(binding.BackButton, 100, 100, true);
        HelperResizer.setSize(binding.done, 75, 75, true);

    }


    public void init() {
        BOOKER_SpManager.initializingSharedPreference(this);
        binding.done.setOnClickListener(v -> {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {

                return;
            }
            // Example: with taps at 5000 ms and 5600 ms of elapsed time, the second gives 600 <
            // 1000 and is dropped, and a tap at 6100 ms is accepted. Because mLastClickTime starts
            // at 0, the first tap passes once the device has been running for at least one second.
            mLastClickTime = SystemClock.elapsedRealtime();
            if (globalLanguage != null) {
                // setLocale is inherited from BaseActivity. The display name goes to
                // setLanguageCode and the short code to setLanguageCodeSnip, e.g.
                // "French(Français)" and "fr".
                setLocale(this, globalLanguage.lan_code);

                BOOKER_SpManager.setLanguageCode(globalLanguage.lan_name);
                BOOKER_SpManager.setLanguageCodeSnip(globalLanguage.lan_code);
                BOOKER_SpManager.setLanguageSelected(true);
                if (SplashScreenActivity.checkback == 1) {
                    Intent startActivity = new Intent(this, StartActivity.class);
                    this.startActivity(startActivity);
                } else {
                    Intent guideIntent = new Intent(this, Intro_Activity.class);
                    this.startActivity(guideIntent);
                }
                // finish removes the picker from the back stack, so Back on the next screen does
                // not return here.
                this.finish();
            } else {
                // When no row was tapped, the saved code is written back unchanged and no locale
                // is applied here; the same navigation follows.
                BOOKER_SpManager.setLanguageSelected(true);
                BOOKER_SpManager.setLanguageCodeSnip(BOOKER_SpManager.getLanguageCodeSnip());
                if (SplashScreenActivity.checkback == 1) {
                    Intent startActivity = new Intent(this, StartActivity.class);
                    this.startActivity(startActivity);
                } else {
                    Intent guideIntent = new Intent(this, Intro_Activity.class);
                    this.startActivity(guideIntent);
                }
                this.finish();
            }
        });
    }


    /**
     * The codes are distinct, so checkSelect marks at most one entry.
     */
    private void addList() {

        languageList.add(new LanguageModel_new("en", "English(Default)", false, R.drawable.english_icon));

        languageList.add(new LanguageModel_new("ar", "Arabic(عربي)", false, R.drawable.arabic_icon));

        languageList.add(new LanguageModel_new("zh", "Chinese(中文)", false, R.drawable.chinese_icon));

        languageList.add(new LanguageModel_new("nl", "Dutch(Nederlands)", false, R.drawable.dutch_icon));

        languageList.add(new LanguageModel_new("fr", "French(Français)", false, R.drawable.french_icon));

        languageList.add(new LanguageModel_new("de", "German(Deutsch)", false, R.drawable.german_icon));

        languageList.add(new LanguageModel_new("hi", "Hindi(हिन्दी)", false, R.drawable.hindi_icon));

        languageList.add(new LanguageModel_new("in", "Indonesian(Bahasa Indonesia)", false, R.drawable.indonesian_icon));

        languageList.add(new LanguageModel_new("it", "Italian(Italiano)", false, R.drawable.italian_icon));

        languageList.add(new LanguageModel_new("ja", "Japanese(日本語)", false, R.drawable.japanese_icon));

        languageList.add(new LanguageModel_new("ko", "Korean(한국어)", false, R.drawable.korean_icon));

        languageList.add(new LanguageModel_new("ms", "Malaysian(Maleziana)", false, R.drawable.malaysian_icon));

        languageList.add(new LanguageModel_new("pt", "Portuguese(Português)", false, R.drawable.portuguese_icon));

        languageList.add(new LanguageModel_new("pa", "Punjabi(ਪੰਜਾਬੀ)", false, R.drawable.punjabi_icon));

        languageList.add(new LanguageModel_new("ru", "russian(Русский)", false, R.drawable.russian_icon));

        languageList.add(new LanguageModel_new("es", "Spanish(Español)", false, R.drawable.spanish_icon));

        languageList.add(new LanguageModel_new("th", "Thai(ไทย)", false, R.drawable.thai_icon));

        languageList.add(new LanguageModel_new("tr", "Turkish(Türkçe)", false, R.drawable.turkish_icon));

        languageList.add(new LanguageModel_new("vi", "Viethnamese(Tiếng Việt)", false, R.drawable.viethnamese_icon));

        checkSelect();

    }

    /**
     * Marks every entry whose code equals the saved code; if nothing matches, all entries stay
     * unselected. The adapter's first-bind check repeats this for the same code.
     */
    public void checkSelect() {
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).lan_code.equals(BOOKER_SpManager.getLanguageCodeSnip())) {
                languageList.get(i).select = true;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With checkback 1 this opens StartActivity without finishing the picker; otherwise
        // finishAffinity closes the task.
        if (SplashScreenActivity.checkback == 1) {
            Intent startActivity = new Intent(this, StartActivity.class);
            startActivity(startActivity);
        } else {
            finishAffinity();
        }
    }

    private void setAdapter() {
        if (BOOKER_SpManager.getGuideCompleted()) {
            // Either branch builds the same adapter over languageList with this activity as the
            // listener.
            adapter = new LanguageAdapter_new(languageList, this, this);
            binding.recyclerView.setAdapter(adapter);

        } else {
            adapter = new LanguageAdapter_new(languageList, this, this);
            binding.recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onClickItem(LanguageModel_new model_new) {
        globalLanguage = model_new;
        adapter.notifyDataSetChanged();
    }


}
