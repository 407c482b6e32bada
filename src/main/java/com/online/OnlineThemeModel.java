/*
 * Holds one online theme's name, screenshot address and url, plus the isAdd flag that
 * OnlineLazyAdapter uses to hide the row's content.
 */
package com.online;

public class OnlineThemeModel {
	public OnlineThemeModel(String name, String screenshot, String url, boolean add) {
		super();
		this.name = name;
		this.screenshot = screenshot;
		this.url = url;
		isAdd = add;
	}

	String name, screenshot, url;
	boolean isAdd;
}
