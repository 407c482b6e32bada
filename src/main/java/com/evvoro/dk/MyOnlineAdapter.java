/*
 * A ListView adapter for online themes, each given as a zip URL. From each URL it derives a
 * thumbnail URL, loaded with Picasso, and a display title. The constructor loads the "rob.ttf"
 * font asset and reads only the pixel size of the theme_item_frame drawable. The isLive flag picks
 * the live-theme row layout, but only for rows created while it is set.
 */
package com.evvoro.dk;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyOnlineAdapter extends BaseAdapter {
    /**
     * Static, so each newly built adapter replaces the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;
    ImageView ivMask;
    ImageView image;
    TextView tv;
    public ImageLoader imageLoader;

    int w;
    int h;
    Typeface myTypeface;
    private Activity activity;
    private ArrayList<String> data;
    public boolean isLive = false;
    FrameLayout.LayoutParams params;
    String selectedTheme;

    String call_id;

    public MyOnlineAdapter(Activity activity, ArrayList<String> data, String callId) {
        this.activity = activity;
        this.data = data;
        myTypeface = Typeface.createFromAsset(activity.getAssets(), "rob.ttf");
        imageLoader = ImageLoader.getInstance();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeResource returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_item_frame,
                options);
        w = options.outWidth;
        h = options.outHeight;
        params = new FrameLayout.LayoutParams(w, h);

        call_id = callId;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the URL at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        String zipUrl = data.get(position);
        ViewHolder holder;
        if (vi == null) {
            vi = inflater.inflate(R.layout.online_raw_item, null);
            holder = new ViewHolder();
            // Replaces the row just inflated above. Because isLive is read only when a row is
            // first created, a reused row keeps the layout it was built with.
            if (isLive) {
                vi = inflater.inflate(R.layout.list_item_live, null);
                holder.img_live_thumb = (ImageView) vi.findViewById(R.id.img_live_thumb);
                ViewGroup.LayoutParams imglayoutParams = holder.img_live_thumb.getLayoutParams();
                // Example: a 1080 px wide screen gives 150 * 1080 / 720 = 225 px, applied to both
                // width and height through the same params object.
                int size = (150 * activity.getResources().getDisplayMetrics().widthPixels) / 720;
                holder.img_live_thumb.getLayoutParams().height = size;
                imglayoutParams.width = size;
            }
            holder.image = (ImageView) vi.findViewById(R.id.imageView1);
            holder.tv = (TextView) vi.findViewById(R.id.textView1);
            holder.tv.setTypeface(myTypeface);
            holder.ll_contentview = (LinearLayout) vi.findViewById(R.id.ll_contentview);
            holder.ll_addview = (LinearLayout) vi.findViewById(R.id.ll_addview);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // Example: call_id "abc" and ".../abc/red.zip" give ".../abc/thumbs/red.png".
        // String.replace changes every occurrence, not just the first.
        String thumbUrl = zipUrl.replace(call_id + "/", call_id + "/" + "thumbs/").replace(".zip",
                ".png");
        Picasso.with(activity).load(thumbUrl).into(holder.image);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.ll_addview.setVisibility(View.GONE);
        holder.ll_contentview.setVisibility(View.VISIBLE);
        // The title comes from the last path segment without ".png": "red.png" becomes "red". That
        // text goes through NewUtils.capitaliseOnlyFirstLetter, and " Keyboard Theme" is appended.
        String[] Split_arrForThemeName = thumbUrl.split("/");
        String keyBGThemeName = Split_arrForThemeName[Split_arrForThemeName.length - 1].replace(".png", "");
        holder.tv.setText(NewUtils.capitaliseOnlyFirstLetter(keyBGThemeName) + " " + "Keyboard Theme");
        // The tag is set on every call, after binding, so the next reuse of this row can read its
        // holder back.
        vi.setTag(holder);
        return vi;

    }

    public static class ViewHolder {
        LinearLayout ll_addview;
        LinearLayout ll_contentview;
        ImageView img_live_thumb;
        ImageView image;
        TextView tv;
    }

    public void setSelectedItem(String key) {
        // Only stores the key; nothing here refreshes the list.
        selectedTheme = key;
    }
}
