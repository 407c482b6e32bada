/*
 * Lists the thumbnail images in the "themethumb" subfolder of the folder named by the "path"
 * intent extra, sorts them, and shows them in a vertical RecyclerView through Downloaded_Adapter.
 * The sorted order matters because the adapter treats each row's position as the theme number.
 * Both the hardware back key and the on-screen back image first move the shared pager in
 * ListOnlineThemeActivity to page 0, then close the screen normally.
 */
package com.evvoro.dk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.online.ListOnlineThemeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class DownloadedActivity extends BaseActivity {

    private static final String TAG = "DownloadedActivity";

    @Override
    public void onBackPressed() {
        // Relies on the static pager already being set when back is pressed.
        ListOnlineThemeActivity.pager.setCurrentItem(0);
        super.onBackPressed();
    }

    String path;
    ImageView back;
    TextView title;
    Context mContext;
    /**
     * Filled once in onCreate and handed to the adapter, which keeps this same list object.
     */
    ArrayList<String> ThemeThumb = new ArrayList<>();

    RecyclerView theme_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_theme);
        // Screen size goes into shared static NewUtils fields before any row is built.
        NewUtils.width = getResources().getDisplayMetrics().widthPixels;
        NewUtils.height = getResources().getDisplayMetrics().heightPixels;
        mContext = this;
        NewUtils.FS(this);

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        // With no "path" extra, concatenation gives "null/themethumb/". Like any missing folder,
        // listFiles then returns null and the list stays empty.
        path = getIntent().getStringExtra("path");

        Log.i(TAG, "onCreate: path " + path);
        File folderPath = new File(path + "/themethumb/");
        File[] imgFiles = folderPath.listFiles();
        Log.i(TAG, "onCreate: files " + Arrays.toString(imgFiles));
        ThemeThumb.clear();
        if (imgFiles != null) {
            for (File imgFile : imgFiles) {
                // Subfolders inside themethumb are skipped; only plain files become rows.
                if (imgFile.isFile()) {
                    ThemeThumb.add(imgFile.getAbsolutePath());
                }
            }
        }
        // A row's position in this sorted list is later used as the theme number, as in "theme" +
        // pos. The thumbnails are named <folder><n>.png, so a shorter name has the smaller number:
        // "2.png" comes before "10.png".
        Collections.sort(ThemeThumb, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Example: "/t/2.png" against "/t/10.png" differ in length by one, so the shorter
                // one sorts first. Names of equal length fall back to plain string order, which
                // matches numeric order for the same digit count.
                return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            }
        });
        Log.i(TAG, "onCreate: themeThumb " + ThemeThumb.size());
        Log.i(TAG, "onCreate: themeThumb " + ThemeThumb);
        theme_list = (RecyclerView) findViewById(R.id.theme_list);
            // initialize the adapter
        downloaded_adapter = new Downloaded_Adapter(this,ThemeThumb);

        // assign the adapter to RecyclerView
        theme_list.setAdapter(downloaded_adapter);
            // get reference to the LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            // set the layout manager to our recyclerview
        theme_list.setLayoutManager(manager);

    }

    Downloaded_Adapter downloaded_adapter;

}
