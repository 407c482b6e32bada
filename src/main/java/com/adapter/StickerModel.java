/*
 * A mutable store-row holder. total and totalSize start as empty strings, so reading them before
 * they are set gives "" rather than null. isSelected is a flag the caller sets and clears.
 */
package com.adapter;

/**
 * One sticker category of the store list. type 2 is an item still to download, 1 one that is
 * downloaded; path is the category folder name on the server.
 */
public class StickerModel {
	public String name;
	public boolean isAvailable;
	public boolean isSelected;
	public int type;
	public String icon;
	public String path;
	public String total = "";
	public String totalSize = "";

	public StickerModel(String name, boolean isAvailable, int type, String icon, String path) {
		this.name = name;
		this.isAvailable = isAvailable;
		this.type = type;
		this.icon = icon;
		this.path = path;
	}
}
