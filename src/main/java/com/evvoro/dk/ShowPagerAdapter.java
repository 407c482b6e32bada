/*
 * Supplies one page per screenshot URL to the preview pager. Each page inflates page_adapter, and
 * Picasso loads the URL into its image view. The page view itself is returned as the page key, and
 * isViewFromObject and destroyItem cast that key to RelativeLayout, so the layout's root must be
 * one.
 */
package com.evvoro.dk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evvoro.myphotokeyboard.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowPagerAdapter extends PagerAdapter {

    ArrayList<String> images;
    LayoutInflater layoutInflater;
    Context mContext;

    public ShowPagerAdapter(Context mContext, ArrayList<String> images) {
        this.mContext = mContext;
        this.images = images;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts the shared URL list at call time, so the pager sees the list's current size.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == (RelativeLayout) o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.page_adapter, container, false);
        ImageView imageView = itemView.findViewById(R.id.myZoomageView);
        String url = images.get(position);
        // Picasso loads the image asynchronously, so the page is added before its picture appears.
        Picasso.with(mContext).load(url).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }
}
