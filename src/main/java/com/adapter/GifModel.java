/*
 * A mutable holder read by GIFOnlineAdapter, whose loading mark follows isSelected and whose image
 * source follows type.
 */
package com.adapter;

/**
 * One gif of the store list. type 2 is an item still to download, 1 one that is downloaded.
 */
public class GifModel {
	public String path;
	public boolean isAvailable;
	public boolean isSelected;
	public int type;

	public GifModel(String path, boolean isAvailable, int type) {
		this.path = path;
		this.isAvailable = isAvailable;
		this.type = type;
	}
}
