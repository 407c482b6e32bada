/*
 * The package name is the single argument to execute. The package-manager lookup runs in
 * doInBackground, and the icon is set on the main thread in onPostExecute. The view is held
 * through a WeakReference, so a pending task does not keep a discarded view reachable.
 */
package com.bellador;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads the icon of an installed theme package (the argument to execute) off the main thread and
 * shows it in the given view, unless the view has gone meanwhile.
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Drawable> {

    private final Activity activity;
    private final WeakReference<ImageView> imageViewReference;

    public BitmapWorkerTask(Activity activity, ImageView imageView) {
        this.activity = activity;
        this.imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected Drawable doInBackground(String... params) {
        try {
            return activity.getPackageManager().getApplicationIcon(params[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        ImageView imageView = imageViewReference.get();
        if (drawable != null && imageView != null)
            imageView.setImageDrawable(drawable);
    }
}
