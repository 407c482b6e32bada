package com.online;

/**
 * Row data for LazyAdapter. packName is the theme's package name, or its image path when the
 * theme comes from the assets.
 */
public class OfflineThemeModel {
	public OfflineThemeModel(String packName, boolean fromAsset) {
		super();
		this.packName = packName;
		this.fromAsset = fromAsset;
	}

	String packName;
	boolean fromAsset;
}
