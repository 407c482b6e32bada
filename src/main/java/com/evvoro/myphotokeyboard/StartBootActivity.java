/*
 * Runs once as a screen-less start-up step and then closes itself with finish. In order, it clears
 * the dictionary-loaded flag and sets static values, re-arms the theme alarm when the saved
 * preference asks for it, and schedules the photo notification. It then starts DailyService and
 * fills the shared Utils.SuggestionWords list from contacts and the user dictionary. Last, it
 * starts background tasks that load the selected language's dictionary file and its backup file.
 * Most steps sit in try blocks with empty catches, so a failing step is skipped silently and the
 * steps after it still run.
 */
package com.evvoro.myphotokeyboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.util.Log;

import com.bellador.AppendDictionary;
import com.bellador.DictionaryLoad;
import com.evvoro.myphotokeyboard.lag.BaseActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.service.DailyService;

import java.io.File;
import java.util.Calendar;

public class StartBootActivity extends BaseActivity {
	/**
	 * Holds the last created instance, set in onCreate before startService uses it as a Context.
	 */
	public static StartBootActivity act;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared at every start, before any dictionary task below is started.
		Utils.dictionaryisLoad = false;
		act = this;
		Utils.setStaticVariables(this);
		SharedPreferences pref = getSharedPreferences(Utils.THEME_PREFS,Context.MODE_PRIVATE);
		boolean isSelectedAll = pref.getBoolean("isSelectedAll", false);

		// The alarm is restarted only when the saved isSelectedAll preference is true, and
		// isFromBoot is set before startAlarm runs.
		if (isSelectedAll){
			Utils.isFromBoot = true;
			Utils.startAlarm(this);
		}
		NotificationSet();
		
		try {		
			// A failure to start the service is swallowed, so the dictionary steps below still
			// run.
			startService(new Intent(act, DailyService.class));
		} catch (Exception e) {
		}
		try {			
			/**
			 * Load contact names and user dictionary words into suggestions
			 */
			
			getMobileData();
			try {
				// The dictionary name is the language label cut before its first "(" if it has
				// one, otherwise before its first "."; e.g. "English (US)" gives "English " with
				// its trailing space kept, and "English.txt" gives "English". A label with neither
				// character makes indexOf return -1, so substring throws and the outer catch
				// swallows it.
				String selectedLanguage = Utils.langueges.get(Utils.selectedLang);
				String dictionaryName=null;
				if(selectedLanguage.contains("(")){
					dictionaryName=selectedLanguage.substring(0,
							selectedLanguage.indexOf("(", 0));
				}else{
				 dictionaryName=selectedLanguage.substring(0,
						selectedLanguage.indexOf(".", 0));}
				// The main dictionary is rootPath/dictionaries/<name>.txt, and it is loaded only
				// when that file exists.
				File file = new File(Utils.rootPath + "/" + "dictionaries" + "/"
						+ dictionaryName + ".txt");
				Log.d("main", "file exist? "+file.exists()+"  FilePAth: "+file.getAbsolutePath());
				if (file.exists()) {
					// From Honeycomb on, plain execute queues tasks on one serial executor, so the
					// thread pool is used to let this load run alongside other tasks.
					if (Utils.isUpHoneycomb) {
						new DictionaryLoad(getApplicationContext())							
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
										file);
					} else {
						new DictionaryLoad(getApplicationContext()).execute(file);
					}
				}
				
				// No separator is added between backupPath and the name, so the path is exactly
				// the two strings joined; the append task starts only if that file exists.
				File backUpFile = new File(Utils.backupPath + dictionaryName + ".txt");									
				if(backUpFile.exists()){
					if (Utils.isUpHoneycomb) {
						new AppendDictionary(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,backUpFile);
					} else {
						new AppendDictionary(getApplicationContext()).execute(backUpFile);
					}
				}
				
			} catch (NumberFormatException ex) {
				// Only a NumberFormatException is logged here; any other exception reaches the
				// outer empty catch.
				Log.d("main", "Numberformat exception");
			}
		} catch (Exception e) {
		}		
		// The tasks above are already running when finish is called; they were given the
		// application context rather than this activity.
		finish();
	}

	
			/**
			 * Splits each contact display name and each user dictionary word on single spaces, and
			 * adds every piece not already in Utils.SuggestionWords; e.g. "Ann Lee" adds "Ann" and
			 * "Lee", and a second "Ann" is skipped. Two spaces in a row produce an empty piece,
			 * which is added once like any other word. The two queries sit in separate try blocks,
			 * so if the contacts part throws, the user dictionary part still runs.
			 */
			public void  getMobileData(){
				try {
				Cursor datas = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				                                                 null, null, null, null);
				// A null cursor counts as zero rows, so the loop is skipped.
				if ((datas != null ? datas.getCount() : 0) > 0) {
				    while (datas.moveToNext()) {
				    	String displayName = datas.getString(datas.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				    	if(displayName.contains(" ")){
				    		String words[] = displayName.split(" ");
				    		for (int i = 0; i < words.length; i++) {
				    			if (!Utils.SuggestionWords
										.contains(words[i])) {
				    				/**
									 * Avoid repeat Data
									 */
									Utils.SuggestionWords
											.add(words[i]);
				    		}
				    		}
				    	}else{
				    	/*
						 * Fill Suggestion List
						 */
						if (!Utils.SuggestionWords
								.contains(displayName)) {
							/**
							 * Avoid repeat Data
							 */
							Utils.SuggestionWords
									.add(displayName);
				    	}
					}
				    }
				}
				if (datas != null) datas.close();
				}catch(Exception e){}
				
				/**
				 * Fill Data From Phone Dictionary
				 */
				try {
				Uri userDic = UserDictionary.Words.CONTENT_URI;
				Cursor cursor = getContentResolver().query(userDic, null, null,
						null, null);
				// This cursor is not checked for null; a null result throws, and the catch below
				// ends this part quietly.
				while (cursor.moveToNext()) {
					String str_word = cursor
							.getString(cursor
									.getColumnIndex(UserDictionary.Words.WORD));
					
					if(str_word.contains(" ")){
						String[] splituserdic_word=str_word.split(" ");
						for(int i=0;i<splituserdic_word.length;i++){	    						
							if(!Utils.SuggestionWords.contains(splituserdic_word[i]))
								Utils.SuggestionWords.add(splituserdic_word[i]);
						}
						
					}else{
						if(!Utils.SuggestionWords.contains(str_word))
							Utils.SuggestionWords.add(str_word);}
				}
				cursor.close();
				}catch(Exception e){}
				}
				
				
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0, 0 turns off the transition animation when the screen leaves; onResume does
		// the same when it appears.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(0, 0);
	}

	/**
	 * Sets up the ImageLoader singleton with these options: threads below normal priority, only
	 * one cached size per image in memory, disc cache files named by an MD5 hash, and LIFO order
	 * so the newest request is served first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())				
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Does nothing unless either photo flag is set. Both branches cancel any alarm for the same
	 * ShowNotification PendingIntent (request code 0, FLAG_CANCEL_CURRENT) before setting a new
	 * daily repeating one, so only one such alarm is left. The branches differ only in when the
	 * alarm first fires.
	 */
	private void NotificationSet() {
		Log.v("SetAlaram", "Set notification");
		if(Utils.isPhotoSet || Utils.isLandScapePhotoSet){		
		if (Utils.fiveminNofication) {
			Utils.isComeFromBootingActivity = false;
			Log.v("FiveMin", "Set notification");
			Intent iNotificationIntent = new Intent(getApplicationContext(),
					ShowNotification.class);
			PendingIntent piNotificationIntent = PendingIntent.getService(
					getApplicationContext(), 0, iNotificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);

			// Get the alarm manager.
			AlarmManager amNotificationManager = (AlarmManager) getSystemService(
					Context.ALARM_SERVICE);
			amNotificationManager.cancel(piNotificationIntent);

	       
	        // With RTC_WAKEUP the first argument is a wall-clock time, and a time already past
	        // fires at once. It then repeats every day, as ShowNotification set it.
	        amNotificationManager.setRepeating(AlarmManager.RTC_WAKEUP,
	        		Utils.iferaseNoficationThenCallMilliSecond,AlarmManager.INTERVAL_DAY,piNotificationIntent);
		} else {// SEVEN DAY
				Log.v("SevenDay", "Set notification");
			
			
				Utils.isComeFromBootingActivity = false;
				Intent iNotificationIntent = new Intent(getApplicationContext(),
						ShowNotification.class);
				PendingIntent piNotificationIntent = PendingIntent.getService(
						getApplicationContext(), 0, iNotificationIntent,
						PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);

				// Get the alarm manager.
				AlarmManager amNotificationManager = (AlarmManager) getSystemService(
						Context.ALARM_SERVICE);
				amNotificationManager.cancel(piNotificationIntent);
				
				// The first fire is the saved start time plus sevendayMillisecond, moved to the
				// saved hour, minute and second of that day. Milliseconds are not reset, so they
				// carry over from the start time. E.g. if the start is day 1 at 10:00, the step is
				// seven days and the saved time is 9:30:00, the alarm fires on day 8 at 9:30.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(Utils.afterthisdayShowNotificationForPotrait
						+ Utils.sevendayMillisecond);
				
				cal.set(Calendar.HOUR_OF_DAY, Utils.HourNotification);
				cal.set(Calendar.MINUTE, Utils.MinuteNotification);
				cal.set(Calendar.SECOND, Utils.SecondNotification);

				amNotificationManager.setRepeating(AlarmManager.RTC_WAKEUP,
						cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY , piNotificationIntent);

		}}

		
	}

}
