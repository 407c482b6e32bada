/*
 * Backs a list of language names with one checkbox row each, and keeps the shared selection in
 * Utils.langueges as entries of the form name + "." + row index. A click on either the checkbox or
 * the row adds or removes that entry, but the last remaining entry cannot be removed. The newest
 * entry then becomes the current language. The selection, current index, selected position,
 * display name and flg_lang_change are then committed to the THEME_PREFS preferences.
 */
package com.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class LangAdapter extends BaseAdapter {
	ArrayList<String> LangName;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	Context mContext = null;
	private LayoutInflater inflater;
	JsonArray jArray;

	static class ViewHolder {
		protected CheckBox checkbox;
		protected TextView Mediumtext;
		RelativeLayout rl;		
	}

	public LangAdapter(Context mContext, ArrayList<String> LangName) {
		this.mContext = mContext;
		this.LangName = LangName;
		// Preferences and a single editor are opened once per adapter, and both click handlers
		// write through this same editor.
		prefs = mContext.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
		edit = prefs.edit();		
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return LangName.size();
	}

	public String getItem(int position) {
		return LangName.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder kept as the view tag, so each bind must reset the
	 * checkbox state and background rather than rely on the inflated defaults.
	 */
	public View getView(final int position, View view, final ViewGroup parent) {
		final ViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.lang_item, null);

			holder = new ViewHolder();

			holder.Mediumtext = (TextView) view.findViewById(R.id.textlang);
			holder.rl = (RelativeLayout) view.findViewById(R.id.rl_lang);
			holder.checkbox = (CheckBox) view.findViewById(R.id.langselection);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.Mediumtext.setText(LangName.get(position));
		// Membership is keyed by name plus row index: "English" at row 0 is stored as "English.0",
		// so the same name at another row counts as a different selection.
		if (Utils.langueges.contains(LangName.get(position)+"."+position)) {
			holder.checkbox.setChecked(true);
		} else {
			holder.checkbox.setChecked(false);
		}		

		// Even rows get the stripe drawable and odd rows are set back to transparent, which
		// recycled rows need.
		if (position % 2 == 0) {
			 holder.rl.setBackgroundResource(R.drawable.rl_list_patti);
		 } else {
			 holder.rl.setBackgroundColor(Color.TRANSPARENT);
		 }

		// By the time this runs, the checkbox has already toggled itself, so isChecked reports the
		// new state.
		holder.checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.backupWord.clear();
				Utils.flg_lang_change=0;
				if (holder.checkbox.isChecked()) {
					Utils.langueges.add(LangName.get(position) + "." +position);
				} else if (!holder.checkbox.isChecked()) {
					// At least one language must stay selected: unchecking the only entry
					// re-checks the box and leaves the list unchanged.
					if (Utils.langueges.size() > 1) {
						Utils.langueges.remove(LangName.get(position) + "." +position);
					} else {
						holder.checkbox.setChecked(true);
					}
				}

				Utils.setLangAdapter(mContext);

				if (Utils.langueges.size() == 1) {
					Utils.flg_lang_change = 0;
					edit.putInt("flg_lang_change", 0);
				}

				// The newest entry becomes current, and the digits after its last dot are the row
				// index. For example, "Hindi.3" gives CurrentLang 3, while selectedLang is that
				// entry's index in the selection list.
				String s = Utils.langueges.get(Utils.langueges.size() - 1);
				s = s.substring(s.lastIndexOf(".") + 1, s.length());				

				Utils.CurrentLang = Integer.parseInt(s);
				Utils.selectedLang = Utils.langueges.size() - 1;

				setSelectLangName(Utils.langueges.get(Utils.langueges.size() - 1));

				Utils.flg_lang_change=0;
				

				
				edit.putString("SelectedLanguages", new JSONArray(Utils.langueges).toString());
				edit.putInt("CurrLang", Integer.parseInt(s));
				edit.putInt("SelectLang", Utils.selectedLang);
				edit.putString("SelectLangName", Utils.selectLangName);
				edit.putInt("flg_lang_change", Utils.flg_lang_change);
				edit.commit();
			}

		});

		// A row click does not flip the checkbox, so this handler toggles it by hand and then
		// follows the same steps as the checkbox handler.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utils.backupWord.clear();
				Utils.flg_lang_change=0;
				if (!holder.checkbox.isChecked()) {
					Utils.langueges.add(LangName.get(position) + "." +position);
					holder.checkbox.setChecked(true);
				} else if (holder.checkbox.isChecked()) {

					holder.checkbox.setChecked(false);
					
					if (Utils.langueges.size() > 1) {
						Utils.langueges.remove(LangName.get(position) + "." +position);
					} else {
						holder.checkbox.setChecked(true);
					}
				}

				Utils.setLangAdapter(mContext);

				if (Utils.langueges.size() == 1) {
					Utils.flg_lang_change = 0;
					edit.putInt("flg_lang_change", 0);
				}

				String s = Utils.langueges.get(Utils.langueges.size() - 1);
				s = s.substring(s.lastIndexOf(".") + 1, s.length());

				Utils.CurrentLang = Integer.parseInt(s);
				Utils.selectedLang = Utils.langueges.size() - 1;

				setSelectLangName(Utils.langueges.get(Utils.langueges.size() - 1));

				Utils.flg_lang_change=0;
				

				edit.putString("SelectedLanguages", new JSONArray(Utils.langueges).toString());
				edit.putInt("CurrLang", Integer.parseInt(s));
				edit.putInt("SelectLang", Utils.selectedLang);
				edit.putString("SelectLangName", Utils.selectLangName);
				edit.putInt("flg_lang_change", Utils.flg_lang_change);
				edit.commit();
			}
		});

		return view;
	}
	
	/**
	 * Cuts the entry at the first "(" when there is one, else at the first ".". So "French
	 * (Canada).2" gives "French " with its trailing space, and "German.1" gives "German".
	 */
	private void setSelectLangName(String name)
	{
		String s="";
		if(name.contains("("))
		{
			s = name.substring(0,name.indexOf("(", 0));	
		}
		else
		{
			s = name.substring(0,name.indexOf(".", 0));
		}
		Utils.selectLangName = s;
	}
}
