/*
 * The backup file is the only argument to execute. doInBackground reads it with
 * DictionaryLoad.readWords, and onPostExecute merges the result into two shared static lists. An
 * unreadable file yields an empty list and changes nothing.
 */
package com.bellador;

import android.content.Context;
import android.os.AsyncTask;

import com.evvoro.myphotokeyboard.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Adds the user's own words of a language (its backup list under Utils.backupPath, one word a line)
 * to Utils.backupWord and to the suggestions, each once. The file is read in the background and the
 * lists are changed on the main thread, so a DictionaryLoad finishing later keeps these words.
 */
public class AppendDictionary extends AsyncTask<File, Void, ArrayList<String>> {

	Context mContext;

	public AppendDictionary(Context context) {
		mContext = context;
	}

	@Override
	protected ArrayList<String> doInBackground(File... files) {
		return DictionaryLoad.readWords(files[0]);
	}

	@Override
	protected void onPostExecute(ArrayList<String> words) {
		// Words already in either list are skipped, so running this again on the same file adds
		// nothing new.
		for (String w : words) {
			if (!Utils.backupWord.contains(w))
				Utils.backupWord.add(w);
			if (!Utils.SuggestionWords.contains(w))
				Utils.SuggestionWords.add(w);
		}
	}
}
