/*
 * Adapts the list of live-theme packages to rows that each show a thumbnail decoded from an asset
 * inside another installed package. Rows are recycled through a ViewHolder stored in the view tag,
 * and each bind creates a package context and decodes the asset again.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvoro.model.LiveAppDetail;

import java.io.InputStream;
import java.util.ArrayList;

public class LiveThemeAdapter extends BaseAdapter {

    private final SharedPreferences prefs;
    private ArrayList<String> liveThemes = new ArrayList<String>();
    private ArrayList<LiveAppDetail> allLivePackages = new ArrayList<LiveAppDetail>();
    private int length;
    private Context context;
    private Context supportContext;

    public LiveThemeAdapter(Context applicationContext, ArrayList LiveAppDetails) {
        context = applicationContext;
        prefs = context.getApplicationContext().getSharedPreferences(Utils.THEME_PREFS, Context.MODE_MULTI_PROCESS);
        // Keeps the caller's list object, so the fragment and the adapter see the same entries.
        this.allLivePackages = LiveAppDetails;
    }

    @Override
    public int getCount() {
        return allLivePackages.size();
    }

    @Override
    public Object getItem(int position) {
        return allLivePackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call but is replaced by the tagged one when a row is
        // reused.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_live, null);
            setView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(position, holder);

        return convertView;
    }

    private void setView(View v, ViewHolder holder) {
        holder.img_theme_thumb = (ImageView) v.findViewById(R.id.imageView1);
    }

    private void setData(int position, ViewHolder holder) {
        try {
            // The package saved under package in the prefs is used when present, and the row's own
            // package is only the fallback. When the context cannot be created the method returns,
            // leaving a reused row with its earlier image.
            supportContext = context.createPackageContext(
                    prefs.getString("package",
                            allLivePackages.get(position).getPackageName()), 0);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        holder.img_theme_thumb.setImageBitmap(getBitmapFromAsset(supportContext,
                allLivePackages.get(position).getAssetFileName()));
    }

    /**
     * Opens and decodes an asset from the given context's assets, closing the stream with
     * try-with-resources. Any failure, such as a missing asset, gives null, and
     * setImageBitmap(null) shows no image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(strName)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (Exception ex) {

        }

        return bitmap;
    }

    class ViewHolder {
        ImageView img_theme_thumb;
    }

}
