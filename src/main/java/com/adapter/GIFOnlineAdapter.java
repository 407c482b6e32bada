/*
 * Binds GifModel items to gif_item_online cells through a ViewHolder. Each cell's image source is
 * chosen from the model's type, and two overlay marks are toggled from type and isSelected. Ion
 * loads the gif asynchronously into the cell's image view on every bind. To update a cell, the
 * caller changes isSelected or type in the list and calls notifyDataSetChanged.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvoro.myphotokeyboard.MyApplication;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Grid cells of the store's gifs (GifModel). A type 2 item (still to download) shows the server's
 * gif with the download mark; a downloaded one (type 1) shows the stored copy in appDataPath/gif.
 * The loading mark shows while the item is selected (downloading).
 */
public class GIFOnlineAdapter extends BaseAdapter {
    ArrayList<GifModel> gifs;
    Context mContext;
    int items;
    private LayoutInflater inflater;

    static class ViewHolder {
        ImageView gif, loading, download;
    }

    public GIFOnlineAdapter(Context mContext, ArrayList<GifModel> gifs, int items) {
        this.mContext = mContext;
        this.gifs = gifs;
        this.items = items;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return gifs.size();
    }

    public GifModel getItem(int position) {
        return gifs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once per inflated cell and kept in the tag, so recycled cells skip the
        // findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.gif_item_online, parent, false);
            holder = new ViewHolder();
            holder.gif = (ImageView) view.findViewById(R.id.imageView1);
            holder.loading = (ImageView) view.findViewById(R.id.ivLoading);
            holder.download = (ImageView) view.findViewById(R.id.ivDownload);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GifModel model = gifs.get(position);
        String url = model.type == 2 ? MyApplication.DownloadingTaskGif + model.path + ".gif"
                : "file://" + Utils.appDataPath + "/gif/" + model.path + ".gif";
        Ion.with(mContext).load(url).intoImageView(holder.gif);
        // The download mark shows only on an undownloaded item that is not downloading right now.
        // While isSelected is true, the loading mark replaces it.
        holder.download.setVisibility(model.type == 2 && !model.isSelected ? View.VISIBLE : View.GONE);
        holder.loading.setVisibility(model.isSelected ? View.VISIBLE : View.GONE);
        return view;
    }
}
