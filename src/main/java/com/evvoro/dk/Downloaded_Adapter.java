/*
 * Shows each downloaded theme thumbnail as a row. The row whose path equals the saved theme
 * thumbnail gets a mask and a check icon. Tapping a row passes its position and the folder above
 * "/themethumb" to changeKeyboard. That method resets theme keys in THEME_PREFS and static Utils
 * fields, reads the theme's text colour from colorcode.txt, and broadcasts
 * "KEYBOARD_THEME_CHANGED". It applies at once when no photo or background colour is set;
 * otherwise a dialog asks whether to drop them. The chosen thumbnail, folder name and position go
 * to NewUtils.AppPreferences, and the list redraws so the mark moves.
 */
package com.evvoro.dk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Downloaded_Adapter extends RecyclerView.Adapter<Downloaded_Adapter.MyViewHolder> {

    Context mContext;
    private ArrayList<String> mainlist;
    NewUtils.AppPreferences preferences;
    SharedPreferences prefs;
    /**
     * One editor serves every call, including the dialog callbacks. Each put only queues a change
     * until the next apply or commit writes everything queued so far.
     */
    SharedPreferences.Editor edit;

    public Downloaded_Adapter(Context mContext, ArrayList<String> mainlist) {
        this.mContext = mContext;
        this.mainlist = mainlist;
        this.preferences = new NewUtils.AppPreferences(mContext);
        this.prefs = mContext.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = prefs.edit();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloaded_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Glide.with(mContext).load(mainlist.get(position)).into(holder.img);

        // Exact path equality picks the marked row. Every other row hides the mask and check
        // explicitly, because holders are reused and may still show them from an earlier bind.
        if (mainlist.get(position).equals(preferences.getThemeThumb())) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.iv_checkbox.setVisibility(View.VISIBLE);

        } else {
            holder.mask.setVisibility(View.GONE);
            holder.iv_checkbox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String path = mainlist.get(position);
                // Example: ".../.Theme/abc/themethumb/3.png" gives ".../.Theme/abc", the theme's
                // base folder.
                String folderPath = path.split("/themethumb")[0];
                Log.i("TAG1234", "onClick: folderPath " + folderPath);
                changeKeyboard(position,folderPath);
            }
        });

        // Rows are centred and spaced by a top margin. Only the last row also gets a bottom
        // margin, so it keeps a gap at the end of the list.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NewUtils.w(1000), NewUtils.w(670));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (position == mainlist.size() - 1) {
            layoutParams.setMargins(0, NewUtils.w(25), 0, NewUtils.w(25));
        } else {
            layoutParams.setMargins(0, NewUtils.w(25), 0, 0);
        }

        holder.mainLay.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        return mainlist.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLay;
        public ImageView img, iv_checkbox;
        public View mask;

        public MyViewHolder(View view) {
            super(view);
            mainLay = (RelativeLayout) view.findViewById(R.id.mainLay);
            img = (ImageView) view.findViewById(R.id.img);
            iv_checkbox = (ImageView) view.findViewById(R.id.iv_checkbox);
            mask = view.findViewById(R.id.mask);

        }
    }

    void changeKeyboard(int pos,String folderPath) {
        // This commit runs synchronously and writes only the font style queued so far. The keys
        // below stay queued until a later apply or commit.
        this.edit.putInt("CurrFontStyle", 0);
        this.edit.commit();
        SimpleIME.isChange = true;
        this.edit.putBoolean("isSelectedAll", false);
        this.edit.putBoolean("isColorCodeChange", false);

        this.edit.putBoolean("staticTheme", false);
        this.edit.putString("packName", "");
        this.edit.putString("folderName", "");
        this.edit.putInt("KeyTrans", 255);
        Utils.transparentKey = 255;
        this.edit.putInt("transparentTopbg", 255);
        Utils.transparentTopbg = 255;
        Utils.isColorCodeChange = false;
        this.edit.putString("selectedTheme", "");

        // Utils.isUpHoneycomb chooses the asynchronous apply; otherwise the blocking commit writes
        // the queue.
        if (Utils.isUpHoneycomb) {
            this.edit.apply();
        } else {
            this.edit.commit();
        }
        // The intent is built here but sent later, either directly or from a dialog button. Extras
        // added before sending, such as textColorCode, are therefore included.
        final Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("isSelectAll", false);
        intent.putExtra("onlineSelectedPackageName", "");
        intent.putExtra("packName", "");
        intent.putExtra("folderName", "");
        intent.putExtra("onlineSelectedThemeNo", 0);
        int color;
        try {
            // Every line of the file is appended after "#" with no separator. For example, lines
            // "ff" and "0000" give "#ff0000". A missing or unreadable file gives black "#000000".
            // Text that parseColor rejects, such as a bare "#" from an empty file, throws and
            // falls to white "#ffffff".
            String colorCoding = "#";
            try {
                // The theme folder is "theme" plus the row position, so position 3 reads
                // ".../theme3/colorcode.txt".
                File file=new File(folderPath+"/theme"+pos+"/colorcode.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));

                String line;
                while ((line = br.readLine()) != null) {
                    colorCoding += line;
                }
                br.close();
            } catch (IOException e) {
                colorCoding = "#000000";
            }
            color = Color.parseColor(colorCoding);
        } catch (Exception e) {
            color = Color.parseColor("#ffffff");
        }
        // The colour is only queued here. It reaches storage with the apply or commit in whichever
        // branch runs next, which for the dialog is after a button press.
        this.edit.putInt("textColorCode", color);
        intent.putExtra("textColorCode", color);
        Log.i("TAG1234", "changeKeyboard: outside");
        // The theme is applied straight away only when none of the four photo and
        // background-colour flags is set. If any is set, the user is asked first.
        if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet && !Utils.ispotraitbgcolorchange && !Utils.islandscapebgcolorchange) {
            Log.i("TAG1234", "changeKeyboard: inside else");
            Utils.ispotraitbgcolorchange = false;
            this.edit.putBoolean("ispotraitbgcolorchange", false);
            Utils.islandscapebgcolorchange = false;
            this.edit.putBoolean("islandscapebgcolorchange", false);
            if (Utils.isPhotoSet || Utils.isLandScapePhotoSet) {
                if (Utils.isLandScapePhotoSet) {
                    Utils.isPhotoSet = false;
                    this.edit.putBoolean("isPhotoSet", false);
                } else {
                    Utils.isLandScapePhotoSet = false;
                    this.edit.putBoolean("isLandScapePhotoSet", false);
                }
            } else {
                Utils.isPhotoSet = false;
                Utils.isLandScapePhotoSet = false;
                this.edit.putBoolean("isPhotoSet", false);
                this.edit.putBoolean("isLandScapePhotoSet", false);
            }
            this.edit.putBoolean("photochange", true);
            this.edit.putBoolean("isLive", false);
            if (Utils.isUpHoneycomb) {
                this.edit.apply();
            } else {
                this.edit.commit();
            }
            // Broadcast follows the write above, so listeners reading the preferences see the new
            // values, at least when commit was used.
            mContext.sendBroadcast(intent);
            preferences.setSelOnline(true);
            preferences.setThemeThumb(mainlist.get(pos));
            // The folder name is the text between ".Theme/" and "/themethumb". For example,
            // ".../.Theme/abc/themethumb/3.png" gives "abc". split takes a regex, so "." matches
            // any character. A path without that segment has no element [1] and throws.
            String folderName = mainlist.get(pos).split("/themethumb")[0].split(".Theme/")[1];
            preferences.setFolderName(folderName);
            preferences.setThemeNO(pos);
            preferences.setChangeTheme(true);
            notifyDataSetChanged();
            Log.i("TAG1234", "changeKeyboard: themeThumb "+mainlist.get(pos));
            Log.i("TAG1234", "changeKeyboard: folder "+folderName);
        } else {
            Log.i("TAG1234", "changeKeyboard: inside if");
            // The dialog cannot be dismissed, so exactly one of its two buttons runs. "Yes" clears
            // all photo and background flags, then does the same saving as the direct branch.
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Utils.isPhotoSet = false;
                    Utils.isLandScapePhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                    edit.putBoolean("isLandScapePhotoSet", false);
                    edit.putBoolean("photochange", true);
                    Utils.ispotraitbgcolorchange = false;
                    edit.putBoolean("ispotraitbgcolorchange", false);
                    Utils.islandscapebgcolorchange = false;
                    edit.putBoolean("islandscapebgcolorchange", false);
                    edit.putBoolean("isLive", false);
                    if (Utils.isUpHoneycomb) {
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                    mContext.sendBroadcast(intent);
                    preferences.setSelOnline(true);

                    preferences.setThemeThumb(mainlist.get(pos));

                    String folderName = mainlist.get(pos).split("/themethumb")[0].split(".Theme/")[1];
                    preferences.setFolderName(folderName);
                    preferences.setThemeNO(pos);
                    preferences.setChangeTheme(true);
                    notifyDataSetChanged();
                    Log.i("TAG1234", "changeKeyboard: themeThumb "+mainlist.get(pos));
                    Log.i("TAG1234", "changeKeyboard: folder "+folderName);

                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // "No" keeps the user's photos: photochange is false, and only the
                    // orientations still without a photo are filled from the online theme. The
                    // saved thumbnail, folder and theme number stay unchanged, and the list is not
                    // redrawn.
                    edit.putBoolean("photochange", false);
                    if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet) {
                        Utils.setPhotoFromOnlineTheme(mContext);
                    }
                    if (!Utils.isLandScapePhotoSet) {
                        Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);
                    }
                    if (!Utils.isPhotoSet) {
                        Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
                    }
                    if (Utils.isUpHoneycomb) {
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                    mContext.sendBroadcast(intent);
                }
            }).show();
        }
        // This runs as soon as show() returns, before any dialog answer. The selected number is
        // therefore set even if "No" is chosen later.
        Utils.selectedOnlineThemeNo = pos;
    }

}
