/*
 * Adapter over sub-theme names, where each row's image is loaded by OnlineSubThemeImageLoader for
 * the folder passed as folderName. A check mark and a dark mask mark the row equal to
 * selectedTheme, or every row when isSelectedAll is set. setSelectedItem and setAllSelected change
 * that state and redraw the list through notifyDataSetChanged.
 */
package com.online;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvoro.myphotokeyboard.R;

import java.util.ArrayList;

public class OnlineSubThemeAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<String> data;
	private static LayoutInflater inflater = null;
	OnlineSubThemeImageLoader loader;
	String selectedTheme;
	String packName;
	int heightInDp;
	PackageManager pmanager;
	boolean isSelectedAll = false;

	public OnlineSubThemeAdapter(Activity a, ArrayList<String> d, String selectedTheme, boolean allSelectedTheme, String folderName) {
		activity = a;
		data = d;
		// getDimension returns the resource value already converted to pixels.
		heightInDp = (int) a.getResources().getDimension(R.dimen.subtheme_height);
		packName = folderName;
		loader = new OnlineSubThemeImageLoader(activity, packName);
		this.selectedTheme = selectedTheme;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pmanager = activity.getPackageManager();
		isSelectedAll = allSelectedTheme;
	}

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
		ImageView image, ivcheckbox;
		View vMask;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.sub_theme_raw_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			holder.vMask = vi.findViewById(R.id.rl_black_mask);
			// The holder is tagged only on inflation, and recycled views already carry it.
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String tempTheme = (String) getItem(position);

		// selectedTheme is compared with equals, so it must not be null while isSelectedAll is
		// false.
		if (!isSelectedAll) {
			if (selectedTheme.equals(tempTheme)) {
				// The check mark is looked up on every call instead of being kept in the holder's
				// ivcheckbox field.
				ImageView iv = (ImageView) vi.findViewById(R.id.iv_checkbox);
				iv.setVisibility(View.VISIBLE);
				holder.vMask.setVisibility(View.VISIBLE);

			} else {
				ImageView iv = (ImageView) vi.findViewById(R.id.iv_checkbox);
				iv.setVisibility(View.GONE);
				holder.vMask.setVisibility(View.GONE);
			}
		} else {
			ImageView iv = (ImageView) vi.findViewById(R.id.iv_checkbox);
			iv.setVisibility(View.VISIBLE);
			holder.vMask.setVisibility(View.VISIBLE);
		}
		loader.DisplayImage(tempTheme, holder.image);
		Log.d("main", "Convertview: " + vi);

		return vi;
	}

	/**
	 * Choosing a single item also turns select-all off.
	 */
	public void setSelectedItem(String selectedTheme) {
		this.selectedTheme = selectedTheme;
		isSelectedAll = false;
		notifyDataSetChanged();
	}

	public void setAllSelected(boolean allSelected) {
		isSelectedAll = allSelected;
		notifyDataSetChanged();
	}

}
