/*
 * Builds the navigation drawer panel and sends taps on its eight rows to other screens.
 * onCreateView inflates the layout and makes this fragment the click listener of each row. onClick
 * closes the drawer held in StartActivity.mDrawer, then starts the matching screen, using
 * StartActivity.act as context. Both statics must be set before any tap.
 */
package com.zalnevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvoro.myphotokeyboard.ChoosePhotoActivity;
import com.evvoro.myphotokeyboard.DictionaryActivity;
import com.evvoro.myphotokeyboard.FontSetActivity;
import com.evvoro.myphotokeyboard.KeypadSettingActivity;
import com.evvoro.myphotokeyboard.LangActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StartActivity;
import com.evvoro.myphotokeyboard.Utils;
import com.online.GifViewActivity;
import com.online.ListOnlineThemeActivity;
import com.online.OnlineGifModel;

import java.io.File;

public class FragmentDrawer extends Fragment implements OnClickListener {


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them when
     * restoring state.
     */
    public FragmentDrawer() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        layout.findViewById(R.id.llFonts).setOnClickListener(this);
        layout.findViewById(R.id.llImages).setOnClickListener(this);
        layout.findViewById(R.id.llLang).setOnClickListener(this);
        layout.findViewById(R.id.llSetting).setOnClickListener(this);
        layout.findViewById(R.id.llTellFrnds).setOnClickListener(this);
        layout.findViewById(R.id.llThemes).setOnClickListener(this);
        layout.findViewById(R.id.llDict).setOnClickListener(this);
        layout.findViewById(R.id.llDownload).setOnClickListener(this);
        return layout;
    }


    @Override
    public void onClick(View v) {
        StartActivity.mDrawer.closeDrawer(Gravity.LEFT);
        switch (v.getId()) {
            case R.id.llFonts:
                Intent fontact = new Intent(StartActivity.act, FontSetActivity.class);
                fontact.putExtra("fontflg", false);
                startActivity(fontact);
                break;

            case R.id.llImages:
                Intent imageact = new Intent(StartActivity.act, ChoosePhotoActivity.class);
                imageact.putExtra("NotificationFlg", false);
                // Because the fragment's own startActivityForResult is used, request code 7 is
                // delivered to this fragment's onActivityResult.
                startActivityForResult(imageact, 7);
                break;

            case R.id.llLang:
                Intent langact = new Intent(StartActivity.act, LangActivity.class);
                startActivity(langact);
                break;

            case R.id.llSetting:
                Intent settingact = new Intent(StartActivity.act, KeypadSettingActivity.class);
                settingact.putExtra("backflg",false);
                startActivity(settingact);
                break;

            case R.id.llTellFrnds:
                // Any exception from building or starting the chooser, or from the counter, is
                // swallowed so the tap never crashes. If the chooser throws, the counter is not
                // sent.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tell_frnd_link));
                    startActivity(Intent.createChooser(sendIntent, "Choose one"));

                    // Records the share tap with packageto set to the app package plus
                    // ".tellfriend", packagefrom set to the app package, and type set to "banner".
                    // For package a.b, packageto is a.b.tellfriend.
                    new Request_clickcounter(StartActivity.act.getPackageName() + ".tellfriend", StartActivity.act.getPackageName(), "banner").execute();
                } catch (Exception e) {
                }
                break;

            case R.id.llThemes:
                Intent onlinetheme = new Intent(StartActivity.act, ListOnlineThemeActivity.class);
                // Request code 6 likewise returns to this fragment's onActivityResult.
                startActivityForResult(onlinetheme, 6);
                break;

            case R.id.llDict:
                Intent dict = new Intent(StartActivity.act, DictionaryActivity.class);
                startActivity(dict);
                break;

            case R.id.llDownload:
                // File.list returns null when gif_data is missing or is not a directory, and its
                // order is unspecified, so which folder counts as first can vary between runs.
                String folderNames[] = new File(Utils.storePath + "/gif_data").list();
                // No gif folder yet (or an empty one): there is no category to open.
                if (folderNames == null || folderNames.length == 0)
                    break;

                String url = "file://" + Utils.storePath + "/gif_data/" + folderNames[0] + "/" + folderNames[0] + "_row_icon.png";

                Intent downloadintent = new Intent(StartActivity.act, GifViewActivity.class);
                // Only the model's url field travels in the Intent, under the key gifcategory; the
                // model object itself is not passed.
                downloadintent.putExtra("gifcategory", new OnlineGifModel(folderNames[0], url, Utils.storePath + "/gif_data/" + folderNames[0]).url);
                startActivity(downloadintent);

                break;
        }
    }
}
