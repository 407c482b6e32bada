/*
 * Opens the folder path passed in the "gifcategory" extra, keeps each file whose name does not
 * contain "icon", and shows those files in a grid through GifAllImageAdapter. onclickGif starts
 * GifPreViewActivity for a given URL. The Back button ignores taps that come less than a second
 * after the last accepted one.
 */
package com.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;

import com.adapter.GifAllImageAdapter;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SplashScreenActivity;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class GifViewActivity extends BaseActivity {
    GridView gridview;
    GifAllImageAdapter adapter;
    ArrayList<OnlineGifModel> model = new ArrayList<OnlineGifModel>();
    public static int gif_AdFlag = 0;
    public static String gif_AdFlagOnline = "1";
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_gif_view);
        // Resets the shared static SplashScreenActivity.checkads to 0 each time this screen is
        // created.
        SplashScreenActivity.checkads = 0;
        gridview = (GridView) findViewById(R.id.gridView1);
        // The extra is used directly as the folder path, so a caller must always supply it.
        String path = getIntent().getStringExtra("gifcategory");
        File f = new File(path);
        String fileName = f.getName();
        // list() gives null when the path is not a directory, which leaves the grid empty.
        String[] arr = f.list();
        model.clear();
        if (arr != null) {
            for (String url : arr) {
                // Skip the category's row icon, keep only the gifs
                if (!url.contains("icon"))
                    model.add(new OnlineGifModel(url,
                            "",
                            "file://" + path));
            }
        }
        adapter = new GifAllImageAdapter(GifViewActivity.this, model);
        gridview.setAdapter(adapter);
        findViewById(R.id.btnBack).setOnClickListener(onclickBack);
    }

    /**
     * The URL is passed through unchanged as "gifurl", and GifPreViewActivity loads it with Ion.
     */
    public void onclickGif(String url) {
        Intent in = new Intent(GifViewActivity.this, GifPreViewActivity.class);
        in.putExtra("gifurl", url);
        startActivity(in);
    }

    View.OnClickListener onclickBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A back tap less than 1000 ms after the last accepted one is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }
}
