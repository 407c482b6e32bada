/*
 * List adapter for online themes: each row shows the item's screenshot, loaded by Picasso at the
 * size of the theme_item_frame drawable, and its name in the rob.ttf typeface. The constructor
 * reads the drawable's size once, and every row is resized to it. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.online;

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
import com.evvoro.myphotokeyboard.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OnlineLazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<OnlineThemeModel> data;
	/**
	 * Static, so all instances share one inflater, and each new constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	TextView tv;
	public boolean isLive = false;
	ImageView image, ivMask;
	Typeface myTypeface;
	String selectedTheme;
	android.widget.FrameLayout.LayoutParams params;
	int w, h;

	public OnlineLazyAdapter(Activity a, ArrayList<OnlineThemeModel> d) {
		activity = a;
		data = d;
		myTypeface = Typeface.createFromAsset(activity.getAssets(), "rob.ttf");
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap, so w and
		// h become the fixed resize size for every screenshot.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(a.getResources(), R.drawable.theme_item_frame, bmOptions);
		w = bmOptions.outWidth;
		h = bmOptions.outHeight;
		params = new FrameLayout.LayoutParams(w, h);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the OnlineThemeModel, so callers must index the data
	 * themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		TextView tv;
		ImageView image, img_live_thumb, ivcheckbox;
		LinearLayout ll_contentview, ll_addview;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineThemeModel model = data.get(position);
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.online_raw_item, null);
			holder = new ViewHolder();

			// When isLive is set, the live layout replaces the row inflated above and its
			// thumbnail is made square, scaled to screen width: 1080 pixels wide gives
			// 1080*150/720 = 225.
			if (isLive) {
				vi = inflater.inflate(R.layout.list_item_live, null);
				holder.img_live_thumb = (ImageView) vi.findViewById(R.id.img_live_thumb);
				int width = (activity.getResources().getDisplayMetrics().widthPixels) * 150 / 720;
				android.view.ViewGroup.LayoutParams imageParams = holder.img_live_thumb.getLayoutParams();
				holder.img_live_thumb.getLayoutParams().height = width;
				imageParams.width = width;
			}
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			holder.tv = (TextView) vi.findViewById(R.id.textView1);
			holder.tv.setTypeface(myTypeface);
			holder.ll_contentview = (LinearLayout) vi.findViewById(R.id.ll_contentview);
			holder.ll_addview = (LinearLayout) vi.findViewById(R.id.ll_addview);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Picasso.with(activity).load(model.screenshot).resize(w, h).into(holder.image);
		// Content is shown by default; when the device is online, rows flagged isAdd hide both the
		// content and the add view.
		holder.ll_addview.setVisibility(View.GONE);
		holder.ll_contentview.setVisibility(View.VISIBLE);
		holder.tv.setText("" + model.name);
		if (Utils.isInternetConnected(activity)) {
			if (model.isAdd) {
				holder.ll_addview.setVisibility(View.GONE);

				holder.ll_contentview.setVisibility(View.GONE);
			}
		}

		// The tag is set on every call so that a newly inflated view carries its holder when it is
		// recycled.
		vi.setTag(holder);
		return vi;
	}

	public void setSelectedItem(String selectedTheme) {
		this.selectedTheme = selectedTheme;
	}
}
