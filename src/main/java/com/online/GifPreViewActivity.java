package com.online;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;

public class GifPreViewActivity extends BaseActivity {
    ImageView ivview;
    String gifUrl = null;
    /**
     * Minimum gap in milliseconds between accepted share taps, measured with
     * SystemClock.elapsedRealtime().
     */
    public static final int NEXT_CLICK_TIME = 1500;
    /**
     * Starts at 0, so the first share tap is accepted unless the device booted less than 1.5
     * seconds ago.
     */
    private long mLastClickTime = 0;

    protected void onResume() {
        super.onResume();
        MyApplication.needToShow = false;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Any failure during the StrictMode setup is swallowed, so the screen still loads.
        try {
            // An empty VM policy lets file:// URIs be shared without a FileUriExposedException
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.toString();
        }
        // When the extra is absent, gifUrl stays null, so nothing is loaded and Share does
        // nothing.
        if (getIntent() != null) {
            gifUrl = getIntent().getStringExtra("gifurl");
        }
        setContentView(R.layout.activity_gif_preview);
        ivview = (ImageView) findViewById(R.id.imageview);
        // Width and height are both the screen width minus Utils.dpToPx(24), which keeps the
        // preview square, with layout weight 1.
        ivview.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWidth() - Utils.dpToPx(24), Utils.getScreenWidth()
                - Utils.dpToPx(24), 1));
        if (gifUrl != null) {
            Ion.with(GifPreViewActivity.this).load(gifUrl).intoImageView(ivview);
        }
        findViewById(R.id.btnBack).setOnClickListener(onclickBack);
        findViewById(R.id.btnShare).setOnClickListener(onclickShare);
    }

    View.OnClickListener onclickBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    View.OnClickListener onclickShare = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps are debounced: after a tap accepted at 10000 ms, a tap at 11200 is ignored
            // (1200 < 1500) and one at 11600 is accepted.
            if (SystemClock.elapsedRealtime() - mLastClickTime < NEXT_CLICK_TIME) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // This flag is set before the null check, so it turns true even when there is nothing
            // to share.
            MyApplication.needToShow = true;
            if (gifUrl != null) {
                shareGifImageTomsg(gifUrl);
            }
        }
    };

    private void shareGifImageTomsg(String path) {
        try {
            path = path.replace("file://", "");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + new File(path).getAbsolutePath()));
            startActivity(Intent.createChooser(sharingIntent, "Share Gif"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Sorry! this app not perform this action", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo() gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
