/*
 * Feeds a list view one row per entry in Constants.imageListi, showing the app description, name
 * and icon at that index. The three Constants lists must be aligned and filled before the view
 * asks for rows.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {
	ViewHolder holder;
	LayoutInflater inflater;
	View vi;
	Animation hyperspaceJump;
	public ImageAdapter(){

	}

	@Override
	public int getCount() {
		return Constants.imageListi.length;
	}

	@Override
	public Object getItem(int position) {		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView gets a fresh row whose child views are cached in a ViewHolder tag; a
		// recycled row reuses its tag and skips findViewById.
		vi = convertView;
		inflater = (LayoutInflater) Constants.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		if(convertView==null){
		vi = inflater.inflate(R.layout.inflate2, null);
		holder = new ViewHolder();
		holder.image=(ImageView) vi.findViewById(R.id.imageFromdrop);
		holder.tv=(TextView) vi.findViewById(R.id.tvLinkname);	
		holder.tvdisc=(TextView) vi.findViewById(R.id.textdiscr);
		vi.setTag(holder);	
		}else{
			holder = (ViewHolder)vi.getTag();
		}
		// Positions index the lists directly, while getCount comes from imageListi alone.
		holder.tvdisc.setText(Constants.appdesclist.get(position));	
		holder.tv.setText(Constants.appnamelist.get(position));	
		Constants.imageLoader.displayImage(Constants.imageListi[position], holder.image,Constants.options);
		return vi;
	}
}
