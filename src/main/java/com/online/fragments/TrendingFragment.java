/*
 * Lists theme archive URLs in a RecyclerView and, when the user taps one, downloads and applies
 * that theme to the keyboard. The adapter callback starts a ReadText task that downloads the zip,
 * unzips it into the theme path and hands the extracted folder to changeKeyboard. changeKeyboard
 * writes the theme settings to shared preferences and static Utils fields, then broadcasts
 * KEYBOARD_THEME_CHANGED. The dialog, the preference objects and the editor are created in
 * onViewCreated and shared with the task, so they must exist before any tap.
 */
package com.online.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.TrendingAdapter;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.ChoosePhotoActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrendingFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the URL list and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = "TrendingFragment";

    /**
     * Theme archive URLs from the arguments; null when the fragment has no arguments, in which
     * case no adapter is attached.
     */
    private List<String> list;
    private NewUtils.AppPreferences preferences;
    private TrendingAdapter adapter;
    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    /**
     * One editor shared by changeKeyboard and its dialog callbacks; values put earlier stay
     * pending until the next apply or commit saves them all together.
     */
    private SharedPreferences.Editor edit;

    public TrendingFragment() {
        // Required empty public constructor
    }

    /**
     * The list travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static TrendingFragment newInstance(ArrayList<String> list) {
        TrendingFragment fragment = new TrendingFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = getArguments().getStringArrayList(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trending, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("TAG1234", "onViewCreated: " + list);
        // These are built here rather than in a field initialiser because requireContext throws
        // until the fragment is attached.
        preferences = new NewUtils.AppPreferences(requireContext());
        prefs = requireContext().getSharedPreferences(com.evvoro.myphotokeyboard.Utils.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Please Wait");
        // The dialog cannot be cancelled by the user; only ReadText.onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = view.findViewById(R.id.trending_recycler);
        if (list != null) {
            // Each tapped row reports its archive URL and a name, and the name later becomes the
            // local zip file name.
            adapter = new TrendingAdapter(list, preferences, (url, name) -> {
                try {
                    int index = url.lastIndexOf("/");
                    if (index != -1) {
                        // A text URL is built next to the archive. For example, "a/b/c.zip" gives
                        // "a/b/text/c.txt": "/text" goes before the last slash and ".zip" becomes
                        // ".txt".
                        String textUrl = url.substring(0, index) + "/text" + url.substring(index).replace(".zip", ".txt");
                        Log.i("TAG1234", "onViewCreated: url " + textUrl);
                        // Showing the dialog after execute is fine, because onPostExecute runs on
                        // this same main thread and cannot run before this callback returns.
                        new ReadText(url, textUrl, name).execute();
                        progressDialog.show();
                    }
                } catch (Exception ignored) {
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Resets style settings, reads the theme's text colour, and either asks about the current
     * custom photo or applies the theme directly, then broadcasts the change. pos picks the theme
     * subfolder and thumbnail index; onPostExecute passes 0.
     */
    private void changeKeyboard(int pos, String path, String folderName) {
        // The font style reset is committed on its own, before the other changes are queued.
        edit.putInt("CurrFontStyle", 0);
        edit.commit();

        // Transparency goes back to 255 both in the saved settings and in the static Utils fields,
        // so the running keyboard and the stored values agree.
        SimpleIME.isChange = true;
        edit.putBoolean("isColorCodeChange", false);
        edit.putBoolean("isSelectedAll", false);
        edit.putBoolean("staticTheme", false);
        edit.putString("packName", "");
        edit.putString("folderName", "");
        edit.putInt("KeyTrans", 255);
        com.evvoro.myphotokeyboard.Utils.transparentKey = 255;
        edit.putInt("transparentTopbg", 255);
        com.evvoro.myphotokeyboard.Utils.transparentTopbg = 255;
        com.evvoro.myphotokeyboard.Utils.isColorCodeChange = false;
        edit.putString("selectedTheme", "");

        // On older platforms the synchronous commit is used instead of apply.
        if (com.evvoro.myphotokeyboard.Utils.isUpHoneycomb) {
            edit.apply();
        } else {
            edit.commit();
        }

        // The broadcast is sent in each branch below only after the settings have been saved.
        Intent i = new Intent("KEYBOARD_THEME_CHANGED");
        i.putExtra("isOnline", true);
        i.putExtra("isSelectAll", false);
        i.putExtra("onlineSelectedPackageName", "");

        i.putExtra("packName", "");
        i.putExtra("folderName", "");
        i.putExtra("onlineSelectedThemeNo", 0);
        int color = Color.WHITE;

        // The file content gets a "#" prefix. For example, "FF0000" becomes "#FF0000", which is
        // red. If the file is missing, "#000000" (black) is used. If parseColor rejects the text,
        // the outer catch keeps Color.WHITE.
        try {
            String colorCode = "#";
            try {
                // For pos 0 this reads path/theme0/colorcode.txt.
                File highlightFile = new File(path + "/theme" + pos + "/colorcode.txt");
                FileReader fileReader = new FileReader(highlightFile);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();

                colorCode = colorCode + stringBuilder.toString();

            } catch (IOException e) {
                colorCode = "#000000";
            }

            color = Color.parseColor(colorCode);

        } catch (Exception e) {
        }
        // Queued only; it is saved by whichever branch below calls apply or commit next.
        edit.putInt("textColorCode", color);

        i.putExtra("textColorCode", color);

        // For example, path "/x/abc", folderName "abc" and pos 0 give
        // "/x/abc/themethumb/abc0.png".
        String themeThumb = path + "/" + "themethumb/" + folderName + pos + ".png";
        // If any custom photo or background colour is active, the user chooses whether the new
        // theme replaces it. Otherwise the theme is applied at once.
        if (com.evvoro.myphotokeyboard.Utils.isPhotoSet || com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet
                || com.evvoro.myphotokeyboard.Utils.ispotraitbgcolorchange
                        || com.evvoro.myphotokeyboard.Utils.islandscapebgcolorchange) {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setCancelable(false);
            // Yes clears every photo and background colour flag, marks photochange, saves,
            // broadcasts, and records the online theme selection in preferences.
            builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    com.evvoro.myphotokeyboard.Utils.isPhotoSet = false;
                    com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                    edit.putBoolean("isLandScapePhotoSet", false);
                    edit.putBoolean("photochange", true);
                    com.evvoro.myphotokeyboard.Utils.ispotraitbgcolorchange = false;
                    edit.putBoolean("ispotraitbgcolorchange", false);
                    com.evvoro.myphotokeyboard.Utils.islandscapebgcolorchange = false;
                    edit.putBoolean("islandscapebgcolorchange", false);

                    edit.putBoolean("isLive", false);
                    if (com.evvoro.myphotokeyboard.Utils.isUpHoneycomb) {
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                    requireContext().sendBroadcast(i);

                    preferences.setSelOnline(true);
                    preferences.setThemeThumb(themeThumb);
                    preferences.setFolderName(folderName);
                    preferences.setThemeNO(pos);
                    preferences.setChangeTheme(true);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edit.putBoolean("photochange", false);

                    if (!com.evvoro.myphotokeyboard.Utils.isPhotoSet && !com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet) {
                        com.evvoro.myphotokeyboard.Utils.setPhotoFromOnlineTheme(requireContext());
                    }
                    if (!com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet) {
                        com.evvoro.myphotokeyboard.Utils.setPhotoFromOnlineThemeLandscapeOnly(requireContext());
                    }
                    if (!com.evvoro.myphotokeyboard.Utils.isPhotoSet) {
                        com.evvoro.myphotokeyboard.Utils.setPhotoFromOnlineThemePortraitOnly(requireContext());
                    }
                    if (com.evvoro.myphotokeyboard.Utils.isUpHoneycomb) {
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                    requireContext().sendBroadcast(i);
                }
            }).show();
        } else {
            // In this branch none of the custom photo or background colour flags were set, so the
            // theme is applied without asking.
            com.evvoro.myphotokeyboard.Utils.ispotraitbgcolorchange = false;
            edit.putBoolean("ispotraitbgcolorchange", false);
            com.evvoro.myphotokeyboard.Utils.islandscapebgcolorchange = false;
            edit.putBoolean("islandscapebgcolorchange", false);

            if (com.evvoro.myphotokeyboard.Utils.isPhotoSet || com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet) {
                if (com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet) {
                    com.evvoro.myphotokeyboard.Utils.isPhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                } else {
                    com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet = false;
                    edit.putBoolean("isLandScapePhotoSet", false);
                }
            } else {
                com.evvoro.myphotokeyboard.Utils.isPhotoSet = false;
                com.evvoro.myphotokeyboard.Utils.isLandScapePhotoSet = false;
                edit.putBoolean("isPhotoSet", false);
                edit.putBoolean("isLandScapePhotoSet", false);
            }

            edit.putBoolean("photochange", true);
            edit.putBoolean("isLive", false);
            if (com.evvoro.myphotokeyboard.Utils.isUpHoneycomb) {
                edit.apply();
            } else {
                edit.commit();
            }
            requireContext().sendBroadcast(i);

            preferences.setSelOnline(true);
            preferences.setThemeThumb(themeThumb);
            preferences.setFolderName(folderName);
            preferences.setThemeNO(pos);
            preferences.setChangeTheme(true);
        }
        // Set straight away, even while the dialog is still waiting for an answer.
        com.evvoro.myphotokeyboard.Utils.selectedOnlineThemeNo = pos;
    }

    /**
     * Downloads the archive in the background and unzips it. onPostExecute receives the extracted
     * folder path, or null on any failure.
     */
    private class ReadText extends AsyncTask<String, String, String> {

        private final String zipUrl;
        String textUrl;
        String content;
        private final String name;

        public ReadText(String url, String textUrl, String name) {
            this.zipUrl = url;
            this.name = name;
            content = "";
            this.textUrl = textUrl;
        }

        @Override
        protected String doInBackground(String... param) {


            try {
                // For example, name "Summer" gives theme path plus "summer.zip". Locale.ENGLISH
                // keeps the lowercasing the same whatever the device language is.
                String destFile = NewUtils.getThemePath(requireContext()) + name.toLowerCase(Locale.ENGLISH) + ".zip";
                File zipFile = new File(destFile);
                if (downloadFile(zipUrl, zipFile)) {
                    NewUtils.unzip(zipFile, new File(NewUtils.getThemePath(requireContext())));
                    // The archive path minus ".zip" is taken as the extracted folder. Every ".zip"
                    // in the path is removed, not only the last one.
                    return destFile.replace(".zip", "");
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The dialog is dismissed first, so it closes whether or not the theme was
                // applied.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    int index = result.lastIndexOf("/");
                    if (index >= 0) {
                        // The last path segment is the folder name. For example, ".../summer"
                        // gives "summer", which changeKeyboard uses in the thumbnail file name.
                        String folderName = result.substring(index + 1);
                        Log.i(TAG, "changeKeyboard: folder " + folderName);
                        changeKeyboard(0, result, folderName);
                        if (list != null && adapter != null) {
                            // Rebinds every row after the theme change, because the adapter was
                            // built with the shared preferences object.
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(requireContext(), "Theme Applied", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(requireContext(), ChoosePhotoActivity.class).putExtra("NotificationFlg", false));
                    }
                }
                Log.i(TAG, "onPostExecute: result " + result);
            } catch (Exception e) {
                // Reached when, for example, the fragment has detached and requireContext throws.
                // The dialog is then dismissed only while the fragment is visible and its activity
                // is not finishing.
                e.toString();
                if (isVisible() && !requireActivity().isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }

        /**
         * Reads the whole response into memory before writing it out, so the archive is held fully
         * in memory. Returns false on any IOException.
         */
        private boolean downloadFile(String downloadUrl, File file) {
            try {
                URL url = new URL(downloadUrl);

                DataInputStream dataInputStream = new DataInputStream(url.openStream());
                // read to the end: the server may give no content length
                ByteArrayOutputStream fileData = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = dataInputStream.read(buffer)) != -1)
                    fileData.write(buffer, 0, count);
                dataInputStream.close();

                // FileOutputStream truncates an existing file, so a repeated download replaces the
                // earlier archive.
                DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
                dataOutputStream.write(fileData.toByteArray());
                dataOutputStream.flush();
                dataOutputStream.close();
                return true;

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private void copyFile(String themePath) {
            AssetManager mAssetManager = requireActivity().getAssets();
        }
    }
}
