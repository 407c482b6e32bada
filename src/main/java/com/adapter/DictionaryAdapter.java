/*
 * Binds a list of DictionaryModel entries to rows of the dictionary_item layout. Each getView call
 * fills a new or recycled row's text and icon from the entry at that position. Apart from the
 * inflater nothing is cached, so every bind reads the list as it is now.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.R;

import java.util.ArrayList;

/**
 * DictionaryActivity's list: one row per dictionary, its name and a mark for one on the device or
 * a download sign for one the server offers. The rows are the caller's list, so
 * notifyDataSetChanged shows its changes.
 */
public class DictionaryAdapter extends BaseAdapter {
	ArrayList<DictionaryModel> models;
	LayoutInflater inflater;

	public DictionaryAdapter(Context mContext, ArrayList<DictionaryModel> models) {
		this.models = models;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return models.size();
	}

	public DictionaryModel getItem(int position) {
		return models.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both the text and the icon are set on every bind, so a recycled row never keeps the name or
	 * mark of the position it showed before.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.dictionary_item, parent, false);
		}
		DictionaryModel model = models.get(position);
		((TextView) view.findViewById(R.id.textView1)).setText(model.fileName);
		((ImageView) view.findViewById(R.id.imageView1)).setImageResource(model.isOffline
				? R.drawable.lang_selected : R.drawable.download_theme_unpresed);
		return view;
	}
}
