/*
 * Shows six theme lists in a ViewPager with a tab strip. The pager and the tabs keep each other in
 * step through onPageSelected and onTabSelected. onCreate stores the intent's "Url" extra in the
 * static JSON_URL before the adapter is attached, so the trending page can read it through
 * notificationList when getItem builds it. The static act and pager fields point at the most
 * recently created instance.
 */
package com.online;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvoro.myphotokeyboard.LiveFragment;
import com.evvoro.myphotokeyboard.databinding.ListOnlineThemeActivityBinding;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.example.material_lib.MaterialTab;
import com.example.material_lib.MaterialTabHost;
import com.example.material_lib.MaterialTabListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.online.fragments.TrendingFragment;

import java.util.ArrayList;

/**
 * Theme gallery: downloaded, online, recommended, live, trending and installed live themes in a
 * pager with matching tabs. Extra "livepos" picks the first tab; extra "Url" (a JSON list of
 * theme zip addresses, sent by notifications) feeds the live and trending lists.
 */
public class ListOnlineThemeActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, MaterialTabListener {

    public static ListOnlineThemeActivity act;
    public static ViewPager pager;
    /** JSON array of theme zip addresses from the opening intent, or null. */
    public static String JSON_URL;

    ListOnlineThemeActivityBinding binding;
    MaterialTabHost tabHost;
    MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListOnlineThemeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        act = this;
        JSON_URL = getIntent().getStringExtra("Url");
        tabHost = binding.tabHost;
        pager = binding.viewPager;
        binding.progressBar1.setVisibility(View.GONE);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // One tab per page in adapter order, so a tab's position equals its page index, which both
        // listener methods rely on.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i))
                    .setTabListener(this));
        }
        // Defaults to 1, the "Online" page; an out-of-range value such as 6 is ignored and leaves
        // the pager on its first page.
        int pos = getIntent().getIntExtra("livepos", 1);
        if (pos >= 0 && pos < adapter.getCount()) {
            pager.setCurrentItem(pos);
            tabHost.setSelectedNavigationItem(pos);
        }
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The notification's theme list, or null when there is none or it is not a JSON list. */
    static ArrayList<String> notificationList() {
        // Returns null both when the extra was absent and when Gson cannot parse it, so the
        // trending page gets null in either case.
        if (JSON_URL == null)
            return null;
        try {
            return new Gson().fromJson(JSON_URL, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page swipes move the tab highlight, and onTabSelected below does the reverse.
        tabHost.setSelectedNavigationItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }

    /**
     * Builds a fresh fragment per position; the titles array must stay in the same order as the
     * switch in getItem, because getPageTitle and the tabs index it by the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        final String[] titles = {"Downloaded", "Online", "Recommended", "Live", "Trending", "Installed"};

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OfflineFragment();
                case 2:
                    return new RecommandedFragment();
                case 3:
                    // The "Live" page is an OnlineFragment in its live mode, while "Installed"
                    // (case 5) is LiveFragment.
                    return new OnlineFragment(true);
                case 4:
                    // The notification list is read only when this page is first created, so a
                    // JSON_URL set later does not reach an existing page.
                    return TrendingFragment.newInstance(notificationList());
                case 5:
                    return new LiveFragment();
                default:
                    // Position 1 ("Online") and any unexpected position fall through to the normal
                    // online list.
                    return new OnlineFragment(false);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
