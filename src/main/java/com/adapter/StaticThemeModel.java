/*
 * A plain holder. The fields are public and can be changed directly; the two getters return them
 * just as stored.
 */
package com.adapter;

/**
 * A built-in theme row: the key image path, the background path, and whether the row is an ad.
 */
public class StaticThemeModel {
	public String itemPath;
	public String bgPath;
	public boolean isAdd;

	public StaticThemeModel(String itemPath, String bgPath, boolean isAdd) {
		this.itemPath = itemPath;
		this.bgPath = bgPath;
		this.isAdd = isAdd;
	}

	public String getItemPath() {
		return itemPath;
	}

	public String getBgPath() {
		return bgPath;
	}
}
