/*
 * Shows one row per downloadable sticker category. Each row loads its preview image from the
 * server with Ion, shows a numbered, capitalized category name, and sends download taps to
 * StickerDownloadActivity.act by row position. The constructor reads the display metrics once to
 * size square portrait cells and landscape cells. setSelected changes a model flag and asks the
 * list to redraw.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.StickerDownloadActivity;
import com.evvoro.myphotokeyboard.Utils;

import java.util.ArrayList;

public class StickerOnlineAdapter extends BaseAdapter {
	ArrayList<StickerModel> iconarr = null;
	Context mContext = null;
	ImageView icon;	
	private LayoutInflater inflater;
	Display display;
	LinearLayout.LayoutParams paramsPortrait;
	LinearLayout.LayoutParams paramsLand;
	
	RelativeLayout bg;
	String parent = Utils.appDataPath;
	int items = 0;
	
	static class ViewHolder {
		TextView categoryName, noOfSticker;
		ImageButton downloadbtn;
		ImageView icon;
	}

	public StickerOnlineAdapter(Context mContext,ArrayList<StickerModel> iconarr,
			int items) {
		this.mContext = mContext;
		this.iconarr = iconarr;
		this.items = items;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		WindowManager w = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		display = w.getDefaultDisplay();
		
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// The cell side is a third of the screen width minus a margin that grows with the width. A
		// 1080-pixel screen gets 360 - 20 = 340, a 1440-pixel screen gets 480 - 25 = 455, and a
		// 320-pixel screen gets 106 - 5 = 101.
		if (metrics.widthPixels > 720) {
			if (metrics.widthPixels > 1080) {
				paramsPortrait = new LinearLayout.LayoutParams(
						(metrics.widthPixels / 3) - 25,
						(metrics.widthPixels / 3) - 25);
			} else {
				paramsPortrait = new LinearLayout.LayoutParams(
						(metrics.widthPixels / 3) - 20,
						(metrics.widthPixels / 3) - 20);
			}
		} else if (metrics.widthPixels > 320) {
			paramsPortrait = new LinearLayout.LayoutParams(
					(metrics.widthPixels / 3) - 15,
					(metrics.widthPixels / 3) - 15);
		} else {
			paramsPortrait = new LinearLayout.LayoutParams(
					(metrics.widthPixels / 3) - 5,
					(metrics.widthPixels / 3) - 5);
		}

		
		  float keyboardHeight = mContext.getResources().getDimension( R.dimen.keyboard_height);
		  
		  // Landscape cells are half the keyboard_height dimension wide and a quarter of the
		  // display width tall.
		  paramsLand = new LinearLayout.LayoutParams((int) (keyboardHeight / 2.0F),
		  display.getWidth() / 4); 
	}

	public int getCount() {
		return iconarr.size();
	}

	public String getItem(int i) {
		return iconarr.get(i).path;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View view, ViewGroup vg) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.sticker_item_online, null);
			holder.categoryName =  (TextView) view.findViewById(R.id.categoryName);
			holder.noOfSticker =  (TextView) view.findViewById(R.id.totalSticker);
			holder.downloadbtn = (ImageButton) view.findViewById(R.id.download);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// The preview view is looked up from the row on each bind and held in the adapter-wide
		// icon field, so that field only refers to the row bound most recently.
		icon = (ImageView) view.findViewById(R.id.imageView1);

		StickerModel sticker = iconarr.get(position);
	
		// The preview address is the downloadPath string, then the package name, then the category
		// path used twice, as folder and as file name, ending in .png.
		Ion.with(mContext)
		.load(mContext.getResources().getString(R.string.downloadPath)+mContext.getPackageName()+"/"+sticker.path+"/"+sticker.path+".png").intoImageView(icon);
		
	
		
		String catName = sticker.path;
		// Only the first character is upper-cased, so "animals" becomes "Animals"; an empty path
		// throws here because substring(0, 1) needs at least one character.
		catName = catName.substring(0, 1).toUpperCase()
				+ catName.substring(1, catName.length());
		
		// Numbering starts at 1, so row 0 shows "1. Animals".
		holder.categoryName.setText((position+1)+". "+catName);
		holder.noOfSticker.setText(sticker.total+" Sticker  "+sticker.totalSize);
		
		holder.downloadbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener captures this bind's position, and a recycled row gets a fresh
				// listener on each bind.
				StickerDownloadActivity.act.onItemClick(position);
			}
		});
		
		if(position%2==0)
        {
			view.setBackgroundResource(R.drawable.sticker_thumb_line);
        }
        else
        {
        	view.setBackgroundColor(Color.TRANSPARENT);
        }

		return view;
	}

	/**
	 * Looks the name up among the app's drawable resources and returns its id, or 0 when no such
	 * drawable exists.
	 */
	public int getResId(String pVariableName, Class<?> pResourcename) {
		return mContext.getResources().getIdentifier(pVariableName,
				"drawable", mContext.getPackageName());

	}
	
	public void setSelected(int position, boolean selected)
	{
		iconarr.get(position).isSelected = selected;
		notifyDataSetChanged();
	}
}
