/*
 * Shows the first-run intro: it assembles the page list, optionally inserts a native ad page, and
 * drives a ViewPager through IntroViewPagerAdapter. The adapter reports each button tap with its
 * page index. Taps before the last page advance the pager. The tap on the last page records that
 * the guide is done in both the "MyPrefs" preferences and BOOKER_SpManager, then opens
 * StartActivity. Back closes the whole task rather than returning to an earlier screen.
 */
package com.evvoro.myphotokeyboard.lag;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evvoro.myphotokeyboard.HelperResizer;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StartActivity;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.databinding.ActivityIntroBinding;

import java.util.ArrayList;
import java.util.List;

public class Intro_Activity extends BaseActivity {

    private ViewPager screenPager;
    ActivityIntroBinding binding;
    IntroViewPagerAdapter introViewPagerAdapter;

    int position = 0;
    Animation btnAnim;
    ImageView indicator_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final List<ScreenItem> mList = new ArrayList<>();
        mList.add(new ScreenItem(getString(R.string.text1), getString(R.string.you_can_customize_the_keyboard_theme_to_make_your_keyboard_attractive_and_stylish_photo_keyboard_lets_you_set_personalized_keyboard_wallpaper), R.drawable.intro_1, R.drawable.intro_page_1));
        mList.add(new ScreenItem(getString(R.string.text2), getString(R.string.in_this_you_get_500_emojis_with_different_keyboard_themes_different_types_of_background_colors_and_font_colors_also_choose_the_font_style_of_the_keyboard), R.drawable.intro_2, R.drawable.intro_page_2));

        // Insert a full-screen native ad page when one is preloaded and the device is online
        if (AdsVariable.adsPreloadUtilsIntro != null) {
            if (AdsVariable.adsPreloadUtilsIntro.fullNativeAdmob != null) {
                // The ad page is added only when a preloaded ad object exists, the device reports
                // a connected network, and native_full_intro is not "11"; otherwise the list has
                // three pages.
                if (isNetworkAvailable() && !AdsVariable.native_full_intro.equals("11")) {
                    // Inserted third, so with the ad present the last real page moves from index 2
                    // to index 3.
                    mList.add(new ScreenItem("AdsView", "AdsView", R.drawable.intro_1, R.drawable.intro_page_1));
                }
            }
        }

        mList.add(new ScreenItem(getString(R.string.text3), getString(R.string.auto_correction_spelling_helps_to_correct_your_spelling_while_you_are_chatting_or_searching_for_something_this_will_completely_change_the_way_you_type_your_text_messages), R.drawable.intro_3, R.drawable.intro_page_3));

        // Hooks
        screenPager = findViewById(R.id.screen_viewpager);
        indicator_img = findViewById(R.id.indicator_img);


        Log.d(ContentValues.TAG, "onCreate: list pos " + mList.size());


        // Adapter
        introViewPagerAdapter = new IntroViewPagerAdapter(this, mList, new IntroViewPagerAdapter.ClickButton() {
            @Override
            public void click(int position) {

                // mList is final and captured here, so size()-1 is the Done page whether or not
                // the ad page was added. Example: with four pages, a tap at position 3 finishes
                // the guide, while a tap at 1 moves to page 2.
                if (position == (mList.size() - 1)) {
                    SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstTime", false);

                    // The guide state is written through BOOKER_SpManager after it is initialised
                    // with this activity; apply() then commits the "isFirstTime" flag
                    // asynchronously.
                    BOOKER_SpManager.initializingSharedPreference(Intro_Activity.this);

                    BOOKER_SpManager.setGuideCompleted(true);

                    editor.apply();

                    Intent intent = new Intent(Intro_Activity.this, StartActivity.class);
                    startActivity(intent);

                } else {
                    screenPager.setCurrentItem(position + 1);
                }
            }
        });


        // Setup
        screenPager.setAdapter(introViewPagerAdapter);
        HelperResizer.getHeightAndWidth(this);


    }

    /**
     * True only when an active network exists and reports connected; a null active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /* Intro BackPressed */
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity together with those below it in the task.
        finishAffinity();
    }

}
