/*
 * Fills a list of theme thumbnails from StaticThemeModel items and marks which theme is selected.
 * getView reuses a ViewHolder per row and sets the check mark and dark mask from the shared
 * Utils.onlineThemeSelected flag, from isSelectedAll, and from whether the item path equals
 * selectedTheme while the isLive preference is false. Thumbnails load with Picasso, and
 * backgrounds load only when isStatic is true. Ad items switch to the ad layout while the device
 * is online. setSelectedItem and setAllSelected change the selection and redraw every row.
 */
package com.evvoro.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.StaticThemeModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class SubThemeAdapter extends BaseAdapter {
	private String THEME_PREFS="THEME_PREFS";
	private Activity activity;
	private ArrayList<StaticThemeModel> data;
	/**
	 * Static, so each new adapter's constructor replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	boolean isSelectedAll;
	String selectedTheme;
	boolean isStatic=true;
	PackageManager pmanager;
	int w,h;
	SharedPreferences sharedPreferences;
	public SubThemeAdapter(Activity a, ArrayList<StaticThemeModel> d, String pSelectedTheme,boolean pIsselectedAll,boolean pIsStatic) {
		activity = a;
		isStatic=pIsStatic;
		// getDimension returns the size in pixels, and the cast drops the fraction.
		this.heightInDp = (int)a.getResources().getDimension(R.dimen.subtheme_height);
		data = d;
		selectedTheme=pSelectedTheme;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pmanager=a.getPackageManager();
		// MODE_MULTI_PROCESS makes the preferences reload from disk when they are fetched, so
		// values written by another process can be seen.
		sharedPreferences = a.getSharedPreferences(THEME_PREFS, Context.MODE_MULTI_PROCESS);
		isSelectedAll=pIsselectedAll;
	}
	int heightInDp;
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		
		ImageView ivcheckbox,image,ivBg;
		LinearLayout ll_addview,ll_contentview;
		private View vMask;
	}
	
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		View vi = convertView;
		
		ViewHolder holder;
		StaticThemeModel staticThemeModel=(StaticThemeModel) getItem(position);
		
		if (convertView == null) {
			vi = inflater.inflate(R.layout.sub_theme_raw_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			holder.ivBg = (ImageView) vi.findViewById(R.id.imageViewBack);
			holder.vMask = vi.findViewById(R.id.rl_black_mask);
			holder.ll_contentview=(LinearLayout)vi.findViewById(R.id.ll_contentview);
			holder.ll_addview=(LinearLayout)vi.findViewById(R.id.ll_addview);
			vi.setTag(holder);
		} else{
			
			holder = (ViewHolder) vi.getTag();}

		// Marks are changed only while no online theme is selected; otherwise a recycled row keeps
		// the marks it had before.
		if(!Utils.onlineThemeSelected){
			if(!isSelectedAll){
				// The matching row is marked only while isLive is false. The check view is looked
				// up on the row rather than taken from the holder.
				if (staticThemeModel.itemPath.equals(selectedTheme)) {
					if (!sharedPreferences.getBoolean("isLive", false)) {
						ImageView ivckeckbox = (ImageView) vi.findViewById(R.id.iv_checkbox);
						ivckeckbox.setVisibility(View.VISIBLE);
						holder.vMask.setVisibility(View.VISIBLE);
					}
				} else {
					ImageView ivckeckbox = (ImageView) vi.findViewById(R.id.iv_checkbox);
					ivckeckbox.setVisibility(View.GONE);
					holder.vMask.setVisibility(View.GONE);
				}
			}else{
				ImageView ivckeckbox = (ImageView) vi.findViewById(R.id.iv_checkbox);
				ivckeckbox.setVisibility(View.VISIBLE);
				holder.vMask.setVisibility(View.VISIBLE);				
			}
		}
		
		
		Picasso.with(activity).load(staticThemeModel.getItemPath()).fit().into(holder.image);
		
		if(isStatic){
		// When a photo is set, bgPath is loaded as a File; otherwise it is passed to Picasso as a
		// path string.
		if(Utils.isPhotoSet)Picasso.with(activity).load(new File(staticThemeModel.getBgPath())).fit().into(holder.ivBg);
		else				Picasso.with(activity).load(staticThemeModel.getBgPath()).fit().into(holder.ivBg);
		}
		// Both layouts are reset on every call because rows are recycled; otherwise a row that
		// once showed an ad would keep its content hidden.
		holder.ll_addview.setVisibility(View.GONE);
		holder.ll_contentview.setVisibility(View.VISIBLE);
		// Show the ad view instead of the content when online and the item is an ad
		if(Utils.isInternetConnected(activity)){
			if(staticThemeModel.isAdd){
				
				holder.ll_addview.setVisibility(View.VISIBLE);
				holder.ll_contentview.setVisibility(View.GONE);
				Utils.pxToDp(activity.getResources().getDimension(R.dimen.layout_subtheme_height));
				Utils.pxToDp(Utils.getScreenWidth()-Utils.dpToPx(28));
				
			}
		}
		
		vi.setTag(holder);
		
		return vi;
	}
	
	public void setSelectedItem(String item) {
		selectedTheme=item;
		// Choosing a single theme also turns off all-selected mode before the redraw.
		isSelectedAll=false;
		notifyDataSetChanged();
	}
	public void setAllSelected(boolean isAllSelected) {
		isSelectedAll=isAllSelected;
		notifyDataSetChanged();
		
	}

}
