/*
 * Turns a list of font names into checkable rows. Each row is resolved through type to a font
 * path, drawn with a cached Typeface and mapped to the keyboard's style index. getView builds the
 * row and one click listener shared by the row and its checkbox. That listener either starts a
 * download through FontSetActivity.act or writes the style index to Utils.CurrentFontStyle and the
 * preferences. It then calls notifyDataSetChanged so every checkbox is recomputed. The listener
 * dereferences FontSetActivity.act, so that field must be set while the list is shown.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.FontSetActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;
import com.system.fonts.FontManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One font list of FontSetActivity, each row showing the name in its own font and a check on the
 * keyboard's font. type "free": FreeFontFragment's names, row i being Utils.fontFromAsset1[i] (row
 * 0 the default font); "system": SystemFontFragment's names, in FontManager's order; "online":
 * FontSetActivity.fontitemsonline, downloaded file names and then "name:online" for each font the
 * server offers. A tap on a font makes it the keyboard font (Utils.CurrentFontStyle, saved as
 * "CurrFontStyle") and FontSetActivity's result RESULT_OK; a tap on a "name:online" row downloads
 * it (FontSetActivity.onitemClickEvent).
 */
public class FontsAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<String> fontNames;
	String type;
	LayoutInflater inflater;
	SharedPreferences prefs;
	ArrayList<String> systemPaths;
	/**
	 * Typefaces are kept by font path so scrolling doesn't rebuild a font each time a row is
	 * rebound. Entries are never removed, and a font that failed to load is kept as
	 * Typeface.DEFAULT.
	 */
	HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	static class ViewHolder {
		TextView name;
		CheckBox checkbox;
		ImageView icon;
	}

	public FontsAdapter(Context mContext, ArrayList<String> fontNames, String type) {
		this.mContext = mContext;
		this.fontNames = fontNames;
		this.type = type;
		inflater = LayoutInflater.from(mContext);
		prefs = mContext.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
		if ("system".equals(type)) {
			// Row i of a system list is drawn with the i-th key of this set, so fontNames must
			// come in the same order as FontManager.enumerateFonts returns its keys.
			systemPaths = new ArrayList<String>(FontManager.enumerateFonts().keySet());
		}
	}

	public int getCount() {
		return fontNames.size();
	}

	public String getItem(int position) {
		return fontNames.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** "Default", an asset path, a system font file or a file name in rootPath/fontFiles. */
	private String fontPath(int position) {
		// For "free" the position indexes Utils.fontFromAsset1 directly, so that array needs at
		// least as many entries as fontNames.
		if ("free".equals(type))
			return Utils.fontFromAsset1[position];
		if ("system".equals(type))
			return systemPaths.get(position);
		return fontNames.get(position);
	}

	private boolean notDownloaded(int position) {
		// For example "Arvo:online" is a font not yet downloaded, while a downloaded file such as
		// "Arvo.ttf" has no such suffix; the free and system lists never count as undownloaded.
		return "online".equals(type) && fontNames.get(position).endsWith(":online");
	}

	/**
	 * The font's CurrentFontStyle in the order the keyboard reads it: Utils.fontFromAsset, then the
	 * files of rootPath/fontFiles as the folder lists them. -1 when unknown.
	 */
	private int styleIndex(int position) {
		if (!"online".equals(type))
			return Utils.fontFromAsset.indexOf(fontPath(position));
		// Example: with 10 entries in fontFromAsset and a folder listing of ["A.ttf", "B.ttf"],
		// "B.ttf" gets 10 + 1 = 11. The folder is listed again on every call, and a missing folder
		// or an unlisted name gives -1.
		String[] files = new File(Utils.rootPath + "/fontFiles").list();
		int i = files == null ? -1 : Arrays.asList(files).indexOf(fontNames.get(position));
		return i < 0 ? -1 : Utils.fontFromAsset.size() + i;
	}

	private Typeface typeface(int position) {
		String path = fontPath(position);
		if (!typefaces.containsKey(path)) {
			Typeface tf = Typeface.DEFAULT;
			try {
				if ("free".equals(type)) {
					// Row 0 of the free list is the default font, so it keeps Typeface.DEFAULT
					// instead of reading an asset.
					if (position > 0)
						tf = Typeface.createFromAsset(mContext.getAssets(), path);
				} else if ("system".equals(type)) {
					tf = Typeface.createFromFile(path);
				} else {
					tf = Typeface.createFromFile(Utils.rootPath + "/fontFiles/" + path);
				}
			} catch (Exception e) {
				// The font that can't be loaded falls back to Typeface.DEFAULT and is cached that
				// way, so it is not retried while this adapter lives.
				e.printStackTrace();
			}
			typefaces.put(path, tf);
		}
		return typefaces.get(path);
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.font_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) view.findViewById(R.id.textlang);
			holder.checkbox = (CheckBox) view.findViewById(R.id.langselection);
			holder.icon = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String name = fontNames.get(position);
		// An undownloaded row such as "Arvo:online" shows "Arvo" in the default face, with the
		// download icon and no checkbox.
		if (notDownloaded(position)) {
			holder.name.setText(name.substring(0, name.lastIndexOf(":")));
			holder.name.setTypeface(Typeface.DEFAULT);
			holder.icon.setImageResource(R.drawable.download_theme_unpresed);
			holder.checkbox.setVisibility(View.GONE);
		} else {
			// downloaded files are shown without their extension, e.g. "Arvo.ttf" as "Arvo"
			if ("online".equals(type) && name.contains("."))
				name = name.substring(0, name.lastIndexOf("."));
			holder.name.setText(name);
			holder.name.setTypeface(typeface(position));
			// Clears the download icon that a recycled row may still carry from an undownloaded
			// position.
			holder.icon.setImageDrawable(null);
			holder.checkbox.setVisibility(View.VISIBLE);
			// The check is recomputed on every bind, so after a tap, notifyDataSetChanged moves it
			// to the newly chosen font.
			holder.checkbox.setChecked(styleIndex(position) == Utils.CurrentFontStyle);
		}

		// A new listener is made on each bind and captures this position. It is set on both the
		// row and the checkbox, so tapping either one does the same thing.
		View.OnClickListener choose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notDownloaded(position)) {
					FontSetActivity.act.onitemClickEvent(position);
					return;
				}
				int index = styleIndex(position);
				// A font whose index is -1 is not saved. The list is still refreshed, which resets
				// any checkbox the tap toggled back to the stored state.
				if (index >= 0) {
					Utils.CurrentFontStyle = index;
					// Saved under "CurrFontStyle" in Utils.THEME_PREFS. commit writes
					// synchronously on the main thread before the listener returns.
					prefs.edit().putInt("CurrFontStyle", index).commit();
					SimpleIME.isChange = true;
					FontSetActivity.act.setResult(Activity.RESULT_OK);
				}
				notifyDataSetChanged();
			}
		};
		view.setOnClickListener(choose);
		holder.checkbox.setOnClickListener(choose);
		return view;
	}
}
