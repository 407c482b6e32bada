/*
 * Shows an app's screenshots in an auto-scrolling pager, with packName and the title taken from
 * the launching intent. A full-screen spinner appears first, the stored notification count and
 * launcher badge are cleared, and GetImagebenner fetches the image URLs into
 * Constants.imageListbenner. One TestFragment is built per URL. The static mContext, mPager and pd
 * are shared with TestFragment, which closes pd once images load. The screen stays on from
 * onCreate until onDestroy.
 */
package com.velleVik;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldarel.notification.count.ShortcutBadger;
import com.evvoro.myphotokeyboard.AppStatus;
import com.evvoro.myphotokeyboard.Constants;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.online.URLsearch;

import java.util.ArrayList;
import java.util.List;

public class VelleVikActivity extends BaseActivity   {


    /**
     * The most recently created instance, used by TestFragment as its Picasso context; assigned in
     * onCreate.
     */
    static public VelleVikActivity mContext;

    private PagerAdapter mAdapter;

    public static AutoScrollViewPager mPager;
    private CirclePageIndicator mIndicator;
    /**
     * Static so that dissMissProgressDialog can be called from TestFragment; created in
     * setProgressDialog.
     */
    public static ProgressDialog pd;

    /**
     * Filled in GetImagebenner.onPostExecute and handed as the same list to PagerAdapter.
     */
    ArrayList<TestFragment> fregmentArray = new ArrayList<TestFragment>();

    private String packName;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    @Override
    protected void onDestroy() {
        // Removes the keep-screen-on flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_online_view_pager);

        // The spinner is shown before the network check. It is closed when the device is offline,
        // when the fetch fails or is empty, or when a page loads.
        setProgressDialog();


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edit = prefs.edit();
        try {

            boolean isPush = getIntent().getBooleanExtra("frmPushNotification",
                    false);

            // Resets the stored notification count to 0 and removes the launcher badge. Both are
            // skipped together if anything here throws.
            edit.putInt("nCount", 0);

            ShortcutBadger.with(getApplicationContext()).remove();

            if (com.evvoro.myphotokeyboard.Utils.isUpHoneycomb) {
                edit.apply();
            } else {
                edit.commit();
            }

        } catch (Exception e) {
        }

        mContext = this;

        packName= getIntent().getStringExtra("packName");

        TextView txt = (TextView) findViewById(R.id.textView1);
        txt.setText(getIntent().getStringExtra("themeName"));
        if (AppStatus.getInstance(VelleVikActivity.this).isOnline(VelleVikActivity.this)) {
            if (Utils.isUpHoneycomb) {
                // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind
                // other AsyncTasks on the serial executor.
                new GetImagebenner().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new GetImagebenner().execute();
            }

        } else {
            dissMissProgressDialog();
            Toast.makeText(VelleVikActivity.this, "Please Connect to Internet!!!!", Toast.LENGTH_LONG).show();
        }

        ImageButton backButton = (ImageButton) findViewById(R.id.BackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+packName));
                startActivity(intent);
            }
        });



    }
    /**
     * Builds and shows a full-screen translucent dialog with a rotating image in place of the
     * standard progress layout.
     */
    public void setProgressDialog() {
        pd = new ProgressDialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // requestFeature has to come before any content is set on the dialog's window.
        pd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        pd.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")  View view = inflater.inflate(R.layout.theme_load_dialog, null);
        ImageView image = (ImageView) view.findViewById(R.id.imageDialog);
        Animation rotation = AnimationUtils.loadAnimation(VelleVikActivity.this, R.anim.progress_rotate);
        image.startAnimation(rotation);


        pd.show();
        // Called after show so it replaces the layout the ProgressDialog builds when it is first
        // shown.
        pd.setContentView(view);

    }

    /**
     * Null-checked and static, so it can be called from the fragments at any time.
     */
    public static void dissMissProgressDialog(){
        if(pd!=null)
            pd.dismiss();
    }

    public class GetImagebenner extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            // Set on the main thread before doInBackground runs.
            Constants.PACKAGE_NAME = "com.evvoro.myphotokeyboard";
        }

        @Override
        public Boolean doInBackground(Void... arg0) {
            try {
                // The result goes into a static Constants field, which onPostExecute then reads;
                // any exception makes the task report false.
                Constants.imageListbenner =  new URLsearch().get_url_as_asked(packName);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // With no screenshot to load, no page closes the spinner.
            if (!result || Constants.imageListbenner.length == 0) {
                dissMissProgressDialog();
            }
            if (result) {

                TestFragment fragment;

                // For example, three URLs give pages 0 to 2, and each page's index is passed to
                // setListData.
                int pageCount = Constants.imageListbenner.length;

                for(int i = 0 ; i < pageCount; i++){
                    fragment = new TestFragment();
                    fragment.setListData(Constants.imageListbenner[i],i,packName);
                    fregmentArray.add(fragment);
                }

                mAdapter = new PagerAdapter(getSupportFragmentManager(), fregmentArray);

                mPager = (AutoScrollViewPager) findViewById(R.id.pager);
                mPager.setAdapter(mAdapter);
                mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
                mIndicator.setViewPager(mPager);
                // Auto-scroll starts only after the adapter and the indicator are attached.
                mPager.startAutoScroll();
                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        mIndicator.setCurrentItem(position);

                    }

                    // With three pages, reaching position 2 switches to LEFT and returning to 0
                    // switches to RIGHT, so the pager moves back and forth between the ends.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // reverse the auto-scroll direction at either end
                        if (position == (pageCount - 1)) {
                            mPager.setDirection(AutoScrollViewPager.LEFT);
                        } else if (position == 0) {
                            mPager.setDirection(AutoScrollViewPager.RIGHT);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }
        }

    }



    /**
     * Serves the pre-built fragments by index. FragmentStatePagerAdapter may destroy off-screen
     * pages and keep their saved state, which TestFragment restores in onCreate.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        private List<TestFragment> fragments;

        public PagerAdapter(FragmentManager fm, List<TestFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

}
