/*
 * Adapter over two lists joined end to end: the offline theme models first, then the paths of
 * downloaded theme folders. Each row shows a preview and a checkbox marking the current theme. An
 * offline row is checked when its packName equals selectedTheme and the online-selection
 * preference is false. A folder row is checked when its folder name equals the saved folder name.
 * setSelectedItem changes selectedTheme and redraws the rows.
 */
package com.online;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellador.BitmapWorkerTask;
import com.bumptech.glide.Glide;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class LazyAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<OfflineThemeModel> data;
    /**
     * This field is static, so each new adapter overwrites the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    /**
     * Holds only the most recently started task; each offline non-asset row replaces it.
     */
    BitmapWorkerTask mBitmapWorkerTask;
    NewUtils.AppPreferences preferences;
    String selectedTheme;
    PackageManager pmanager;
    Resources res;

    private ArrayList<String> ThemePath;

    /**
     * Both lists are kept by reference, and getCount reads their sizes on every call. Changes to
     * them therefore show after notifyDataSetChanged.
     */
    public LazyAdapter(Activity a, ArrayList<OfflineThemeModel> d, String theme, ArrayList<String> ThemePath) {
        selectedTheme = theme;
        activity = a;
        data = d;
        this.ThemePath = ThemePath;
        pmanager = a.getPackageManager();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
        preferences = new NewUtils.AppPreferences(a);
    }

    public int getCount() {
        // For example, 5 offline themes and 3 folders give 8 rows.
        return (data.size() + ThemePath.size());
    }

    public Object getItem(int position) {
        // Returns the position itself rather than a model.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void setSelectedItem(String theme) {
        selectedTheme = theme;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder = null;
        // A new row is inflated with a null parent and keeps its holder as its tag, while a
        // recycled row reuses its holder. Each branch below therefore resets both the picture and
        // the checkbox.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.raw_item_themes, null);
            holder = new ViewHolder();
            holder.image = (ImageView) vi.findViewById(R.id.btnAlbum);
            holder.ivCheckBox = (ImageView) vi.findViewById(R.id.checkbox);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Positions past the offline themes belong to downloaded theme folders
        if (position > (data.size() - 1)) {
            try {
                // For example, position 6 with 5 offline themes reads ThemePath index 1. The
                // preview is "<folder>/<folderName>.png", so ".../blue" loads ".../blue/blue.png"
                // if that file exists; otherwise a recycled row's picture is cleared.
                int pos = position - data.size();
                File file = new File(ThemePath.get(pos));
                String filepath = ThemePath.get(pos) + "/" + file.getName() + ".png";
                if (new File(filepath).exists()) {
                    Glide.with(activity).load(filepath)
                            .into(holder.image);
                } else {
                    Glide.with(activity).clear(holder.image);
                    holder.image.setImageDrawable(null);
                }
                // The checkbox is shown only when this folder's name equals the folder name saved
                // in preferences.
                if (preferences.getFolderName().equals(file.getName())) {
                    holder.ivCheckBox.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheckBox.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.toString();
            }

        } else {
            try {
                OfflineThemeModel model = data.get(position);
                // Non-asset themes are decoded by a BitmapWorkerTask given packName. Asset themes
                // are loaded by Picasso, which uses packName as the image location without a fade.
                if (!model.fromAsset) {
                    mBitmapWorkerTask = new BitmapWorkerTask(activity, holder.image);

                    mBitmapWorkerTask.execute(model.packName);
                } else {
                    Picasso.with(activity).load(model.packName).noFade().into(holder.image);
                }
                // While an online theme is selected, no offline row is checked, even when packName
                // equals selectedTheme.
                if (model.packName.equals(selectedTheme) && !preferences.getSelOnline()) {
                    holder.ivCheckBox.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheckBox.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.toString();
            }

        }
        return vi;
    }

    /**
     * Caches the preview and checkbox views so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        ImageView image, ivCheckBox;
    }
}
