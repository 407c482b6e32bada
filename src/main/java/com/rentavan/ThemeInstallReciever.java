/*
 * Opens a dialog after an app is installed, but only if the installed package's name contains this
 * app's package name and this app's SimpleIME is the current default keyboard. It reads the
 * package name from the broadcast data, checks both conditions, and after a 2 second delay starts
 * AddAppDialogActivity with the package name.
 */
package com.rentavan;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.evvoro.myphotokeyboard.SimpleIME;

public class ThemeInstallReciever extends BroadcastReceiver{
	String packName;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
			Bundle extras = intent.getExtras();
			packName=intent.getDataString();
			// Removes everything up to and including the last colon, so the data
			// "package:com.example.theme" becomes "com.example.theme".
			packName=packName.replace(packName.substring(0,packName.lastIndexOf(":")+1),"");
			Log.d("main", "packname: "+packName+" Replacing: "+extras.getBoolean(Intent.EXTRA_REPLACING)+"   keyboard is set? "+KeyboardIsSet(context));
			Log.d("main", "contains key:? "+extras.containsKey(Intent.EXTRA_REPLACING)+" Replacing: : "+extras.getBoolean(Intent.EXTRA_REPLACING)+"   pacj COntains:?  "+packName.contains(context.getPackageName()));
			//Extras.get(Intent.EXTRA_REPLACING) ==true means that its installed after replacing an older version otherwise its a new installation
			if(packName.contains(context.getPackageName())&&KeyboardIsSet(context)){
				// The Handler attaches to the thread running onReceive, the main thread, and runs
				// the launch 2000 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent=new Intent(context,AddAppDialogActivity.class);
						intent.putExtra("packName", packName);
						// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
						// Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_ANIMATION);
						context.startActivity(intent);	
					}
				}, 2000);
				
			}
		}
	}
	/**
	 * Compares the default input method setting, parsed into a ComponentName, with this app's
	 * SimpleIME component. A setting that cannot be parsed gives null, which never equals the
	 * service, so the result is false.
	 */
	private boolean KeyboardIsSet(Context context) {
		String defInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		ComponentName componentName = ComponentName.unflattenFromString(defInputMethod);
		
		//To get your own i.e. Current input Method Service component name.
		ComponentName myService = new ComponentName(context, SimpleIME.class);
		return myService.equals(componentName);
	}
}
