/*
 * Binds GIF packs to grid rows by name and icon. A row view is inflated only when no recycled one
 * is offered, and its ImageView and TextView are cached in the view's tag. Each bind sets the name
 * and starts an Ion load of the screenshot address into the icon.
 */
package com.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.R;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Rows of GIF packs (OnlineGifModel): the pack's icon (screenshot, a file:// or http address)
 * loaded by Ion, and its name.
 */
public class OnlineGIFAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<OnlineGifModel> data;
    private LayoutInflater inflater;

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }

    public OnlineGIFAdapter(Context context, ArrayList<OnlineGifModel> data) {
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return data.size();
    }

    public OnlineGifModel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a recycled view the row is inflated and its holder is stored in the tag;
        // otherwise the earlier lookups are reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.onlinegif_raw_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.name = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnlineGifModel model = data.get(position);
        holder.name.setText(model.name);
        // Runs on every bind, including recycled rows.
        Ion.with(mContext).load(model.screenshot).intoImageView(holder.icon);
        return convertView;
    }
}
