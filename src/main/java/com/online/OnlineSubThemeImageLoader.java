package com.online;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows images from the assets of an installed theme pack (packName), e.g. "themes/blue.png",
 * decoded off the main thread and kept in a small memory cache. A recycled row shows only the
 * image it was last asked for.
 */
public class OnlineSubThemeImageLoader {

    private final Activity activity;
    private final String packName;
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);

    public OnlineSubThemeImageLoader(Activity activity, String packName) {
        this.activity = activity;
        this.packName = packName;
    }

    public void DisplayImage(final String assetPath, final ImageView imageView) {
        imageView.setTag(assetPath);
        Bitmap cached = cache.get(assetPath);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = activity.getPackageManager().getResourcesForApplication(packName)
                        .getAssets().open(assetPath)) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null)
                    return;
                cache.put(assetPath, bitmap);
                if (assetPath.equals(imageView.getTag()))
                    imageView.setImageBitmap(bitmap);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
