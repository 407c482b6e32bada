/*
 * A plain holder with public, mutable fields that DictionaryAdapter reads for each row's label and
 * icon.
 */
package com.adapter;

/**
 * A dictionary by file name (without ".txt"); isOffline once it is on the device.
 */
public class DictionaryModel {
	public String fileName;
	public boolean isOffline;

	public DictionaryModel(String fileName, boolean isOffline) {
		this.fileName = fileName;
		this.isOffline = isOffline;
	}
}
