/*
 * Shows the gifs of one folder in a grid, each cell's image loaded by Ion from the address getItem
 * builds. A tap passes on that same address. It only does so when the adapter's context is a
 * GifViewActivity; from any other context, taps do nothing.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvoro.myphotokeyboard.R;
import com.koushikdutta.ion.Ion;
import com.online.GifViewActivity;
import com.online.OnlineGifModel;

import java.util.ArrayList;

/**
 * Grid cells of the gifs of one category folder. Each model holds the file name (name) and the
 * folder's file:// address (url); the gif is url + "/" + name, and a tap hands it to
 * GifViewActivity.onclickGif.
 */
public class GifAllImageAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<OnlineGifModel> gifs;
    private LayoutInflater inflater;

    public GifAllImageAdapter(Context mContext, ArrayList<OnlineGifModel> gifs) {
        this.mContext = mContext;
        this.gifs = gifs;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return gifs.size();
    }

    public String getItem(int position) {
        // With url U and name "a.gif" this gives U + "/a.gif". The image load and the tap both use
        // this value, so they always refer to the same file.
        return gifs.get(position).url + "/" + gifs.get(position).name;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.gif_item_row, parent, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.imageView);
        Ion.with(mContext).load(getItem(position)).intoImageView(image);
        // A new listener on each bind captures this position, so a recycled cell always hands on
        // the gif it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof GifViewActivity) {
                    ((GifViewActivity) mContext).onclickGif(getItem(position));
                }
            }
        });
        return view;
    }
}
