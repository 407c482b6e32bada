package com.online;

/**
 * One gif pack row: its name, the icon shown for it and the url (zip link or local folder) it
 * opens.
 */
public class OnlineGifModel {
	public OnlineGifModel(String name, String screenshot, String url) {
		super();
		this.name = name;
		this.screenshot = screenshot;
		this.url = url;
	}

	public String name, screenshot, url;
}
