/*
 * Builds the suggestion set in doInBackground from two content providers and the word file.
 * onPostExecute then merges it with Utils.backupWord and swaps it into Utils.SuggestionWords. A
 * LinkedHashSet drops duplicates while keeping first-seen order: contacts, then the user
 * dictionary, then the file, then the backup words. readWords is shared with AppendDictionary.
 */
package com.bellador;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.UserDictionary;

import com.evvoro.myphotokeyboard.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Makes a language's word list (one word a line) the keyboard's suggestions: Utils.SuggestionWords
 * becomes the contact names and user-dictionary words (split at spaces), the list's words, and the
 * user's own words of the language already read by AppendDictionary (Utils.backupWord), each once.
 * The file is read in the background; the list is replaced on the main thread, where
 * Utils.dictionaryisLoad is raised.
 */
public class DictionaryLoad extends AsyncTask<File, Void, LinkedHashSet<String>> {

	Context mContext;

	public DictionaryLoad(Context context) {
		mContext = context;
	}

	@Override
	protected LinkedHashSet<String> doInBackground(File... files) {
		LinkedHashSet<String> words = new LinkedHashSet<String>();
		addColumn(words, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.DISPLAY_NAME);
		addColumn(words, UserDictionary.Words.CONTENT_URI, UserDictionary.Words.WORD);
		// A missing or unreadable file adds nothing. The suggestions are then only contact and
		// user-dictionary words plus the backup words.
		words.addAll(readWords(files[0]));
		return words;
	}

	@Override
	protected void onPostExecute(LinkedHashSet<String> words) {
		// Read on the main thread, where AppendDictionary also writes, so the two never touch
		// Utils.backupWord at the same time.
		words.addAll(Utils.backupWord);
		// Clearing and refilling happen in one main-thread step, so main-thread readers never see
		// a half-filled list.
		Utils.SuggestionWords.clear();
		Utils.SuggestionWords.addAll(words);
		Utils.dictionaryisLoad = true;
	}

	/** Adds each word of one text column of a provider; no permission or no provider adds none. */
	private void addColumn(Collection<String> words, android.net.Uri uri, String column) {
		// try-with-resources closes the cursor. A null cursor loops zero times, and a query
		// refused for lack of permission throws and is caught below, adding nothing.
		try (Cursor c = mContext.getContentResolver().query(uri, new String[] { column }, null, null, null)) {
			while (c != null && c.moveToNext()) {
				String value = c.getString(0);
				if (value != null)
					addWords(words, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void addWords(Collection<String> words, String text) {
		// For example, "  Blue  Sky " trims and splits into "Blue" and "Sky". A whitespace-only
		// value splits to a single empty string, which the length check skips.
		for (String w : text.trim().split("\\s+")) {
			if (w.length() > 0)
				words.add(w);
		}
	}

	/** The words of a word list file, one a line (blank lines skipped); none if it can't be read. */
	static ArrayList<String> readWords(File file) {
		ArrayList<String> words = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(file), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are stored trimmed, so " hello " becomes "hello". If reading fails midway,
				// the words read so far are still returned.
				if (line.trim().length() > 0)
					words.add(line.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return words;
	}
}
