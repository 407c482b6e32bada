/*
 * Shows a keyboard theme preview and lets the user download the theme. onCreate reads the title,
 * zip URL and screenshot count from the intent, and derives one screenshot URL per page from the
 * zip URL. It fills an auto-scrolling pager with those screenshots and links a page indicator to
 * it. The download button runs Downloader, which streams the zip into the theme folder behind a
 * progress dialog. On success, Downloader checks that every archive entry stays inside that folder
 * before unzipping, and deletes the file if that check or the unzip throws. The static mContext,
 * mPager and pd are shared with the inner task and with static callers.
 */
package com.evvoro.dk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.online.OnlineFragment;
import com.velleVik.AutoScrollViewPager;
import com.velleVik.CirclePageIndicator;
import com.velleVik.TestFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyVelleVikActivity extends BaseActivity {
    /**
     * Set in onCreate to the current instance; Downloader uses it for its progress dialog and to
     * resolve the theme folder.
     */
    public static MyVelleVikActivity mContext;
    public static AutoScrollViewPager mPager;
    private CirclePageIndicator mIndicator;
    ArrayList<TestFragment> fregmentArray = new ArrayList<>();
    ShowPagerAdapter showPagerAdapter;
    /**
     * Built once in onCreate and passed to ShowPagerAdapter, which keeps this same list as its
     * page source.
     */
    ArrayList<String> screenshotUrls = new ArrayList<>();
    /**
     * Zip URL from the "zip" extra; it names the download target and is the template for every
     * screenshot URL.
     */
    String linkofzip;

    ImageView back;
    /**
     * Full-screen loading overlay, static so dissMissProgressDialog can close it without an
     * instance.
     */
    public static ProgressDialog pd;
    /**
     * Horizontal download dialog, replaced by a new one each time a Downloader starts.
     */
    ProgressDialog progress;

    Boolean isflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_online_view_pager);
        // Shows the loading overlay at once; the delayed runnable at the end of onCreate dismisses
        // it.
        setProgressDialog();
        mContext = this;

        TextView title = (TextView) findViewById(R.id.textView1);
        title.setText(getIntent().getStringExtra("themeName") + " Keyboard");
        back = (ImageButton) findViewById(R.id.BackButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        linkofzip = getIntent().getStringExtra("zip");
        Log.i("TAG1234", "onCreate: zip " + linkofzip);
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file keeps the URL's last path segment, e.g. ".../themes/blue.zip" is saved
                // as the theme path followed by "blue.zip".
                String[] segments = linkofzip.split("/");
                String path = NewUtils.getThemePath(mContext) + segments[segments.length - 1];
                Log.i("TAG1234", "onClick: path " + path);
                new Downloader().execute(linkofzip, path);
            }
        });

        mPager = findViewById(R.id.pager);
        // With the default of 0 the loop adds no URLs and the pager has no pages.
        int count = getIntent().getIntExtra("count", 0);

        screenshotUrls.clear();
        // Runs for i = 1 through count inclusive, so screenshot numbering starts at 1.
        for (int i = 1; i < count + 1; i++) {
            // With OnlineFragment.id "abc", a link ending "abc/blue.zip" becomes
            // "abc/sc/blue2.png" when i is 2; both replace calls change every match in the string.
            String screenshotUrl = linkofzip.replace(OnlineFragment.id + "/", OnlineFragment.id + "/sc/");
            screenshotUrl = screenshotUrl.replace(".zip", i + ".png");
            screenshotUrls.add(screenshotUrl);
        }

        showPagerAdapter = new ShowPagerAdapter(this, screenshotUrls);
        mPager.setAdapter(showPagerAdapter);
        mPager.startAutoScroll();
        mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // reverse the auto-scroll direction at either end
                if (i == (count - 1))
                    mPager.setDirection(AutoScrollViewPager.LEFT);
                else if (i == 0)
                    mPager.setDirection(AutoScrollViewPager.RIGHT);
            }

            @Override
            public void onPageSelected(int i) {
                mIndicator.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Closes the loading overlay after 2000 ms whether or not the screenshots have loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissMissProgressDialog();
            }
        }, 2000);
    }

    /**
     * Builds a dialog whose sizes scale from a 1080x1920 reference to the real screen.
     */
    void dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ads);
        LinearLayout linearLayout = dialog.findViewById(R.id.mainLay);
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        // On a 720x1280 screen the panel is 720*842/1080 = 561 by 1280*579/1920 = 386 pixels.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(width * 842 / 1080, height * 579 / 1920);
        linearLayout.setLayoutParams(params);

        TextView title = dialog.findViewById(R.id.title);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView submit = dialog.findViewById(R.id.submit);
        ImageView cross = dialog.findViewById(R.id.close);
        TextView tv = dialog.findViewById(R.id.center_text);

        // cancel and submit share this one LayoutParams object, so a change to it affects both
        // buttons.
        ViewGroup.LayoutParams buttonParams = new RelativeLayout.LayoutParams(width * 310 / 1080, height * 100 / 1920);
        ((RelativeLayout.LayoutParams) buttonParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        cancel.setLayoutParams(buttonParams);
        submit.setLayoutParams(buttonParams);

        // Margin and close-button size use the same 1080/1920 scaling, e.g. a 40 px right margin
        // on a 1080-wide screen.
        int rightMargin = width * 40 / 1080;
        ViewGroup.LayoutParams closeParams = new RelativeLayout.LayoutParams(width * 65 / 1080, height * 65 / 1920);
        ((RelativeLayout.LayoutParams) closeParams).setMargins(0, 0, rightMargin, 0);
        ((RelativeLayout.LayoutParams) closeParams).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) closeParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cross.setLayoutParams(closeParams);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit only clears isflag and reports that no ad is loaded; it loads nothing.
                isflag = false;
                Toast.makeText(MyVelleVikActivity.this, "Ad not loaded", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Takes the URL as params[0] and the destination file path as params[1]; the result is true
     * only when the whole body was written.
     */
    class Downloader extends AsyncTask<String, String, Boolean> {

        private File mediaFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user stays on this dialog until onPostExecute dismisses it.
            progress = new ProgressDialog(mContext);
            progress.setMessage(getString(R.string.downloading_file));
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progress.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // The percentage comes as a string from publishProgress and is parsed back to an int
            // here.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected Boolean doInBackground(String... params) {

            OkHttpClient client = new OkHttpClient();
            Boolean isSuccess = false;
            String url = params[0];
            Call call = client.newCall(new Request.Builder().url(url).get().build());
            try {
                Response resp = call.execute();
                // Only 200 and 201 are read; any other status closes the response and the task
                // returns false.
                if (resp.code() == 200 || resp.code() == 201) {
                    Headers headers = resp.headers();
                    for (int i = 0; i < headers.size(); i++) {
                    }
                    InputStream inputStream = null;
                    OutputStream output = null;
                    try {
                        inputStream = resp.body().byteStream();

                        byte[] buff = new byte[1024 * 4];
                        long downloaded = 0;
                        // contentLength() is the declared Content-Length, or -1 when the server
                        // gives none.
                        long target = resp.body().contentLength();

                        mediaFile = new File(params[1]);
                        output = new FileOutputStream(mediaFile);

                        // Resets the bar to 0 before the first chunk arrives.
                        publishProgress("0");
                        while (true) {
                            int bytesRead = inputStream.read(buff);
                            if (bytesRead == -1) {
                                break;
                            }
                            output.write(buff, 0, bytesRead);
                            downloaded += bytesRead;

                            // Percentage of declared length so far, e.g. 2048 of 8192 bytes gives
                            // 25.
                            publishProgress("" + (int) ((downloaded * 100) / target));
                            // Checked after each 4 KB chunk; a cancelled task returns false, and
                            // the finally block still closes both streams.
                            if (isCancelled()) {
                                return false;
                            }
                        }

                        output.flush();
                        output.close();

                        // Success requires the byte count to equal the declared length, so a
                        // response with no declared length (-1) counts as failure.
                        isSuccess = downloaded == target;
                    } catch (IOException ignore) {
                        if (inputStream != null)
                            inputStream.close();
                        return false;
                    } finally {
                        if (inputStream != null)
                            inputStream.close();
                        if (output != null)
                            output.close();
                    }
                } else {
                    resp.close();
                }
            } catch (IOException e) {
                // Network or stream errors end the task with false, so onPostExecute skips
                // extraction.
                e.printStackTrace();
                return false;
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            progress.dismiss();
            try {
                if (isSuccess) {
                    try {

                        File themeFolder = new File(NewUtils.getThemePath(mContext));
                        // Every entry is checked before any file is extracted, so a bad archive
                        // writes nothing into the theme folder.
                        if (!entriesStayInside(mediaFile, themeFolder)) {
                            throw new IOException("Invalid archive entry");
                        }
                        NewUtils.unzip(MyVelleVikActivity.this, DownloadedActivity.class, mediaFile, themeFolder);
                    } catch (Exception e) {
                        // Any failure in the check or in unzip deletes the downloaded zip, so a
                        // rejected archive does not stay on disk.
                        new File(mediaFile.getAbsolutePath()).delete();
                        e.toString();
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        }

        /**
         * Returns false as soon as any entry's canonical path falls outside dir.
         */
        private boolean entriesStayInside(File zip, File dir) throws IOException {
            // The trailing separator stops a sibling folder such as "themes2" from matching the
            // prefix "themes".
            String base = dir.getCanonicalPath() + File.separator;
            ZipFile zipFile = new ZipFile(zip);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    // With base "/data/themes/", entry "a/b.png" resolves to
                    // "/data/themes/a/b.png/" and passes, while "../x" resolves to "/data/x/" and
                    // fails.
                    String target = new File(dir, entries.nextElement().getName()).getCanonicalPath() + File.separator;
                    if (!target.startsWith(base)) {
                        return false;
                    }
                }
            } finally {
                // Closes the archive on both the early false return and normal completion.
                zipFile.close();
            }
            return true;
        }
    }


    public void setProgressDialog() {
        pd = new ProgressDialog(MyVelleVikActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The no-title feature is requested before any content is set, which Window requires.
        pd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        pd.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.theme_load_dialog, null);
        ImageView image = (ImageView) v.findViewById(R.id.imageDialog);
        Animation rotateimage = AnimationUtils.loadAnimation(MyVelleVikActivity.this, R.anim.progress_rotate);
        image.startAnimation(rotateimage);
        // The custom spinning-image view is installed only after show().
        pd.show();
        pd.setContentView(v);
    }

    /**
     * The null check covers calls made before setProgressDialog has run.
     */
    public static void dissMissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the back button and the top-left button behave the same.
        this.finish();
    }
}
