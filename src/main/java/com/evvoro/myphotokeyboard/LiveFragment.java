/*
 * Finds installed apps whose package name starts with the live-theme prefix, records each with its
 * first livetheme asset and shows them through LiveThemeAdapter. A tap stores the chosen package
 * and asset name in THEME_PREFS and resets the static theme and photo flags. It then broadcasts
 * OUT_KEYBOARD_THEME_CHANGED so the keyboard can switch. A helper copies a raw resource to
 * external storage and returns the destination path.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evvoro.model.LiveAppDetail;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment {

    private String THEME_PREFS = "THEME_PREFS";
    Context con;
    SharedPreferences prefs;
    ArrayList<LiveAppDetail> liveAppDetails = new ArrayList<LiveAppDetail>();
    private ListView list_live_themes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Emptied whenever the view is rebuilt, because onViewCreated appends to this field list
        // again each time.
        liveAppDetails.clear();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only launcher activities are queried, so a package without a launcher entry is not
        // found. Each matching launcher activity adds its own entry, so a package with two
        // launcher activities shows twice.
        final List pkgAppsList = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            if (((ResolveInfo) pkgAppsList.get(i)).activityInfo.applicationInfo.packageName.startsWith("com.evvoro.myphotokeyboard.live")) {
                String assetFileName = null;
                try {
                    Context supportContext = getActivity().createPackageContext(((ResolveInfo) pkgAppsList.get(i)).activityInfo.applicationInfo.packageName, 0);
                    AssetManager am = supportContext.getAssets();
                    // Takes the first file under the package's livetheme asset folder. If the
                    // package can't be opened or the folder is empty, the error is logged and the
                    // entry is still added with a null asset name, which a tap leaves unapplied.
                    assetFileName = "livetheme" + "/" + am.list("livetheme")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                liveAppDetails.add(new LiveAppDetail(((ResolveInfo) pkgAppsList.get(i)).activityInfo.applicationInfo.packageName, assetFileName));
            }
        }

        list_live_themes = (ListView) view.findViewById(R.id.list_live_themes);
        list_live_themes.setAdapter(new LiveThemeAdapter(getActivity(), liveAppDetails));
        list_live_themes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // MODE_MULTI_PROCESS makes each getSharedPreferences call pick up changes written
                // to the file by another process.
                prefs = getActivity().getSharedPreferences(THEME_PREFS,
                        Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = prefs.edit();
                // Edits stay in the editor until a commit or apply, so the early return below
                // leaves the stored preferences unchanged.
                editor.putBoolean("isLive", true);
                LiveAppDetail app = (LiveAppDetail) list_live_themes.getAdapter().getItem(position);
                // A package without a livetheme asset has nothing to apply.
                if (app.getAssetFileName() == null)
                    return;
                // Strips the folder and extension to get the bare name, for example
                // livetheme/clip.png becomes clip; replace removes every occurrence, not just the
                // first.
                String liveTheme = app.getAssetFileName().replace(".png", "").replace("livetheme/", "");
                editor.putString("package", app.getPackageName());


                editor.putString("video", liveTheme);
                Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
                intent.putExtra("isOnline", false);
                intent.putExtra("isLive", true);
                intent.putExtra("position", 0);
                intent.putExtra("textColorCode", Color.WHITE);
                intent.putExtra("swipeColorCode", Color.BLUE);
                // A live choice also resets the static selection to staticTheme/static 1.png at
                // folder position 0, in both the broadcast and the prefs.
                intent.putExtra("selectedTheme", "staticTheme" + "/" + "static 1.png");
                intent.putExtra("folderPosition", 0);
                editor.putString("selectedTheme", "staticTheme" + "/" + "static 1.png");
                editor.putString("folderName", "staticTheme");
                // This first commit writes isLive, package, video, selectedTheme and folderName;
                // the two photo flags put afterwards are stored by the apply or commit below.
                editor.commit();
                editor.putBoolean("isPhotoSet", false);
                editor.putBoolean("isLandScapePhotoSet", false);
                intent.putExtra("photochange", true);
                if (Utils.isUpHoneycomb) {
                    editor.apply();
                } else {
                    editor.commit();
                }
                // The broadcast goes out after apply, which updates the in-memory prefs at once
                // while the disk write finishes in the background.
                getActivity().sendBroadcast(intent);
                editor.commit();
            }
        });

    }

    /**
     * Copies a raw resource into the external storage root under resourceName in 1 KB chunks and
     * returns the destination path. Errors are only printed, so the path is returned even when
     * nothing was written.
     */
    private String copyFiletoExternalStorage(int resourceId, String resourceName) {

        String pathSDCard = Environment.getExternalStorageDirectory() + "/" + resourceName;
        try {
            InputStream in = getResources().openRawResource(resourceId);
            FileOutputStream out = new FileOutputStream(pathSDCard);
            byte[] buff = new byte[1024];
            int read = 0;
            try {
                // read returns -1 at the end of the stream, which ends the loop.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pathSDCard;
    }


}
