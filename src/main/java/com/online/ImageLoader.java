package com.online;

import android.content.Context;

/**
 * The image loader LazyAdapter keeps for its rows. The rows draw through Glide, Picasso and
 * BitmapWorkerTask, so it only holds the application context it was made with.
 */
public class ImageLoader {

    final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
