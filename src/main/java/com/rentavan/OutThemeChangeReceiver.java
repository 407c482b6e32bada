/*
 * Applies a keyboard theme chosen elsewhere and sent as a broadcast: it reads the theme choice
 * from the intent extras, saves it to the shared theme preferences, and mirrors it into static
 * fields on Utils and SimpleIME. There are three paths: a built-in theme (one theme or all), one
 * online theme pack, or all online themes. Each path picks text, hint and swipe colours, then lets
 * Utils set the background photo for whichever orientations have no photo of their own. Single
 * selections stop the Utils alarm and select-all selections start it. The preferences are saved
 * inside each path and once more at the end.
 */
package com.rentavan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

public class OutThemeChangeReceiver extends BroadcastReceiver {
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	boolean isOnline;
	boolean isStatic;
	Context c;
	/**
	 * Index into SimpleIME.char_colorCodes and Utils.swipe_colorCodes after the folder offset,
	 * saved as "tmpPos" and reused as positionTheme.
	 */
	int tmpPos;
	/**
	 * Theme index handed to the Utils.setPhoto* calls; it is always set from tmpPos just before
	 * those calls.
	 */
	int positionTheme;
	Context mContext;
	@Override
	public void onReceive(Context context, Intent intent) {
		c=context;
		// Set on every broadcast, whichever path follows, so the keyboard service can see that the
		// theme has changed.
		SimpleIME.isChange = true;
		// MODE_MULTI_PROCESS makes Android reload this preferences file when another process has
		// written to it, so the keyboard reads values saved by the theme picker.
		prefs = c.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_MULTI_PROCESS);
		edit = prefs.edit();
		
		edit.putBoolean("isLive", intent.getBooleanExtra("isLive", false));
		// "isLive" is committed before anything else so that prefs.getBoolean("isLive") further
		// down reads the new value and not the old one.
		edit.commit();
		// Queued after the commit above, so it is saved only by one of the later apply or commit
		// calls.
		edit.putBoolean("isColorCodeChange", false);
		mContext=context;
		isOnline=intent.getBooleanExtra("isOnline", false);
		isStatic=intent.getBooleanExtra("staticTheme", false);
		boolean isAllSelected=intent.getBooleanExtra("isSelectAll", false);
		int position=intent.getIntExtra("position", 0);
		String selectedTheme=intent.getStringExtra("selectedTheme");
		String folderName=intent.getStringExtra("folderName");
		int folderPosition=intent.getIntExtra("folderPosition", 0);
		
		edit.putBoolean("staticTheme", isStatic);
		// Kept in Utils as well as in the preferences so the running keyboard uses it without
		// reading the file again.
		Utils.isStatic=isStatic;
		
			if(!isOnline){
				// Built-in theme, single pick: the position is stored as theme_no and the alarm is
				// stopped.
				if(!isAllSelected){
					edit.putInt("theme_no", position);
					edit.putBoolean("isSelectedAll", false);
					edit.putBoolean("isOnline", false);
					edit.putString("selectedTheme", selectedTheme);
					edit.putString("folderName", folderName);
					edit.putInt("folderPosition", folderPosition);
					// onlineThemeSelected is cleared only when the committed "isLive" flag is
					// false; packName keeps its saved value and falls back to this app's own
					// package name.
					if(!prefs.getBoolean("isLive", false))edit.putBoolean("onlineThemeSelected", false);
					edit.putString("packName",prefs.getString("packName", context.getPackageName()));
					Utils.stopAlarm(mContext);
				}
				else if(isAllSelected){
					edit.putInt("theme_no", 0);
					edit.putBoolean("isSelectedAll", true);
					edit.putBoolean("isOnline", false);
					edit.putString("selectedTheme", selectedTheme);
					edit.putString("folderName", folderName);
					edit.putInt("folderPosition", folderPosition);
					if(!prefs.getBoolean("isLive", false))edit.putBoolean("onlineThemeSelected", false);
					Utils.startAlarm(mContext);
				}
				Utils.onlineThemeSelected=false;
				
				// each folder holds 7 themes; offset the position into the shared color arrays
				tmpPos = position;
				// Worked example: position 3 in folder 1 gives tmpPos 10. Folder 0 and any folder
				// above 2 keep the raw position.
				switch (folderPosition) {
				case 0:
					break;
				case 1:
					tmpPos = position + 7;
					break;
				case 2:
					tmpPos = position + 14;
					break;
				default:
					break;
				}
				
				// The colours change only when the array is loaded and tmpPos is inside it;
				// otherwise the earlier Utils colours stay. swipeColorCode below is still written
				// in both cases.
				if(SimpleIME.char_colorCodes != null && tmpPos >= 0 && SimpleIME.char_colorCodes.length > tmpPos){
					Utils.textColorCode = Utils.hintColorCode = SimpleIME.char_colorCodes[tmpPos];
					edit.putInt("textColorCode",SimpleIME.char_colorCodes[tmpPos]);
					edit.putInt("hintColorCode",SimpleIME.char_colorCodes[tmpPos]);
				}	
				if(Utils.swipe_colorCodes != null && tmpPos >= 0 && tmpPos < Utils.swipe_colorCodes.length){
					Utils.swipeColorCode=Utils.swipe_colorCodes[tmpPos];
				}
				edit.putInt("swipeColorCode",Utils.swipeColorCode);
				edit.putInt("tmpPos",tmpPos);
				
				positionTheme = tmpPos;
				boolean isPhotoChange=intent.getBooleanExtra("photochange", false);
				edit.putBoolean("photochange", isPhotoChange);
				
				boolean isPhotoChange1=intent.getBooleanExtra("photochange1", false);
				edit.putBoolean("photochange", isPhotoChange);
				
				// Photo rule: if neither orientation has its own photo, the theme photo is applied
				// to both and both flag pairs are cleared. If only one orientation has its own
				// photo, the other one gets the theme photo. If both have one, no photo is
				// replaced.
				if(isPhotoChange||isPhotoChange1){
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhoto(mContext, positionTheme);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}else{
						if(!Utils.isLandScapePhotoSet){
						Utils.setPhotoLandscapeOnly(mContext, positionTheme);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoPortraitOnly(mContext, positionTheme);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					// On newer platforms the asynchronous apply() is used; otherwise commit()
					// writes synchronously.
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}else{
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhoto(mContext, positionTheme);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}else{
						if(!Utils.isLandScapePhotoSet){
						Utils.setPhotoLandscapeOnly(mContext, positionTheme);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoPortraitOnly(mContext, positionTheme);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}
				
				
				// Holds the raw position, not the folder-adjusted tmpPos.
				Utils.selectedThemeNo=position;
			}
			else if(!isAllSelected){
				//singleOnlineItemSelected
				edit.putBoolean("onlineThemeSelected", true);
				// Both "isSelectAll" and "isSelectedAll" are written, with the same value, false
				// on this path.
				edit.putBoolean("isSelectAll", isAllSelected);
				edit.putBoolean("isSelectedAll", isAllSelected);
				// On online paths folderName carries the theme pack's package name, which becomes
				// packName.
				edit.putString("packName", folderName);
				edit.putString("folderName", folderName);
				Utils.onlineSelectedThemePackageName=folderName;
				
				edit.putString("selectedTheme", selectedTheme);
				// Colours come from the intent; a missing swipe colour becomes -1 and a missing
				// text colour becomes 0xFFFFFF, with hint always equal to text.
				Utils.swipeColorCode=intent.getIntExtra("swipeColorCode", -1);
				Utils.textColorCode=Utils.hintColorCode=intent.getIntExtra("textColorCode", 0xFFFFFF);
				
				Utils.onlineThemeSelected=true;
				Utils.selectedOnlineThemeNo=position;
				
				edit.putInt("swipeColorCode", Utils.swipeColorCode);
				edit.putInt("textColorCode", Utils.textColorCode);
				edit.putInt("hintColorCode", Utils.textColorCode);
				
				edit.putInt("onlineSelectedThemeNo", Utils.selectedOnlineThemeNo);
				// theme_no is overwritten with the online position, so it no longer points at a
				// built-in theme.
				edit.putInt("theme_no", Utils.selectedOnlineThemeNo);
				edit.putString("onlineSelectedThemePackageName", Utils.onlineSelectedThemePackageName);
				
				boolean isPhotoChange=intent.getBooleanExtra("photochange", false);
				edit.putBoolean("photochange", isPhotoChange);
				
				// Same photo rule as the built-in path, but the photos are taken from the online
				// theme through the setPhotoFromOnlineTheme* calls.
				if(isPhotoChange){
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhotoFromOnlineTheme(mContext);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}
					else{
						if(!Utils.isLandScapePhotoSet){
							Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);
							edit.putBoolean("isLandScapePhotoSet", false);
							Utils.islandscapebgcolorchange=false;
							edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}else {
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhotoFromOnlineTheme(mContext);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}
					else{
						if(!Utils.isLandScapePhotoSet){
							Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);
							edit.putBoolean("isLandScapePhotoSet", false);
							Utils.islandscapebgcolorchange=false;
							edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}
				
				Utils.stopAlarm(mContext);
			}else{
				Utils.swipeColorCode=intent.getIntExtra("swipeColorCode", -1);
				Utils.textColorCode=Utils.hintColorCode=intent.getIntExtra("textColorCode", -1);
				
				edit.putInt("swipeColorCode", Utils.swipeColorCode);
				edit.putInt("textColorCode", Utils.textColorCode);
				edit.putInt("hintColorCode", Utils.hintColorCode);
				
				edit.putBoolean("isSelectedAll", true);
				edit.putBoolean("onlineThemeSelected", true);
				edit.putString("packName", folderName);
				edit.putString("selectedTheme", selectedTheme);
				edit.putString("folderName", folderName);
				// Unlike the single online path, the online package name here is taken from
				// selectedTheme, not folderName.
				edit.putString("onlineSelectedThemePackageName", selectedTheme);
				int totalOnlineThemes=intent.getIntExtra("totalOnlineThemes", 5);
				edit.putInt("totalOnlineThemes",totalOnlineThemes );
				
				Utils.onlineSelectedThemePackageName=selectedTheme;
				Utils.selectedThemeNo=0;
				Utils.totalOnlineThemes=totalOnlineThemes;
				Utils.onlineThemeSelected=true;
				
				// The built-in colours below only stand in for colours the intent doesn't give.
				if(!intent.hasExtra("textColorCode") && SimpleIME.char_colorCodes != null && tmpPos >= 0 && SimpleIME.char_colorCodes.length > tmpPos){
					Utils.textColorCode = Utils.hintColorCode = SimpleIME.char_colorCodes[tmpPos];
					edit.putInt("textColorCode",SimpleIME.char_colorCodes[tmpPos]);
					edit.putInt("hintColorCode",SimpleIME.char_colorCodes[tmpPos]);
				}	
				if(!intent.hasExtra("swipeColorCode") && Utils.swipe_colorCodes != null && tmpPos >= 0 && tmpPos < Utils.swipe_colorCodes.length){
					Utils.swipeColorCode=Utils.swipe_colorCodes[tmpPos];
				}
				// The swipe colour is written again here because the fallback just above may have
				// replaced the value written at the start of this path.
				edit.putInt("swipeColorCode",Utils.swipeColorCode);
				edit.putInt("tmpPos",tmpPos);
				
				positionTheme = tmpPos;
				
				boolean isAllRepeatPhotoChange=intent.getBooleanExtra("isAllRepeat", false);
				edit.putBoolean("isAllRepeat", isAllRepeatPhotoChange);
				
				// The "isAllRepeat" extra decides the branch and is saved; both branches follow
				// the same photo rule.
				if(isAllRepeatPhotoChange){
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhotoFromOnlineTheme(mContext);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}
					else{
						if(!Utils.isLandScapePhotoSet){
							Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);
							edit.putBoolean("isLandScapePhotoSet", false);
							Utils.islandscapebgcolorchange=false;
							edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}else {
					if(!Utils.isPhotoSet && !Utils.isLandScapePhotoSet){
						Utils.setPhotoFromOnlineTheme(mContext);
						edit.putBoolean("isPhotoSet", false);
						edit.putBoolean("isLandScapePhotoSet", false);
						Utils.ispotraitbgcolorchange=false;
						edit.putBoolean("ispotraitbgcolorchange", false);
						Utils.islandscapebgcolorchange=false;
						edit.putBoolean("islandscapebgcolorchange", false);
					}
					else{
						if(!Utils.isLandScapePhotoSet){
							Utils.setPhotoFromOnlineThemeLandscapeOnly(mContext);
							edit.putBoolean("isLandScapePhotoSet", false);
							Utils.islandscapebgcolorchange=false;
							edit.putBoolean("islandscapebgcolorchange", false);
						}else if(!Utils.isPhotoSet){
							Utils.setPhotoFromOnlineThemePortraitOnly(mContext);
							edit.putBoolean("isPhotoSet", false);
							Utils.ispotraitbgcolorchange=false;
							edit.putBoolean("ispotraitbgcolorchange", false);
						}
					}
					if (Utils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
				}
				//allOnlineSelected
				Utils.startAlarm(mContext);
			}
		
		// A final save that every path reaches, so that everything queued above is written.
		if (Utils.isUpHoneycomb)
			edit.apply();
		else
			edit.commit();
	}

}
