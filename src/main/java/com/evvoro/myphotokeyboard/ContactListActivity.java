/*
 * Shows the device's phone contacts in a searchable list and passes text on to the app that opened
 * this screen. onCreate reads the calling package name and keyboard height from the launch extras
 * and sizes the list to fit above the keyboard. It then either asks for consent or starts
 * LongOperation, which reads phone rows off the UI thread, drops repeats, then sorts the rows and
 * binds them through ContactAdapter. Typing in the search box filters that adapter. The static act
 * handle and Utils.isContactOpen mark the screen as open until Back, destruction or a social share
 * clears them.
 */
package com.evvoro.myphotokeyboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvoro.contacts.Contact;
import com.evvoro.contacts.ContactAdapter;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListActivity extends BaseActivity {
	ListView list;
	ContactAdapter adapter;
	List<Contact> listcontact;
	/**
	 * Static handle to the live screen, set in onCreate. onBackPressed, onDestroy and the social
	 * branch of shareText reset it to null, so anything holding it must check for null.
	 */
	public static ContactListActivity act;
	EditText editTxt;
	int screenWidth;
	int screenHeight;
	LinearLayout list_view;
	RelativeLayout search_view;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	/**
	 * Keeps "none" when the launch intent has no extras, because the exception is swallowed below;
	 * shareText then only shows a toast.
	 */
	String CurrentPackageName="none";
	/**
	 * Keyboard height in pixels supplied by the caller. At 0 the list only leaves room for the
	 * fixed 135 dp allowance.
	 */
	int kbdHeight=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_contact_list);
		act=this;
		Utils.isContactOpen=true;
		// With no extras, getExtras() returns null and the call below throws. Both fields then
		// keep their defaults, because the exception is ignored.
		try{
			Bundle bundle = getIntent().getExtras();
			CurrentPackageName 	= bundle.getString("pkgName");
			 kbdHeight 			= bundle.getInt("kbdHeight", 0);
		}catch(Exception e){}
		
		prefs = getSharedPreferences(Utils.THEME_PREFS,MODE_PRIVATE);
		edit = prefs.edit();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
    	screenWidth = metrics.widthPixels;
    	screenHeight = metrics.heightPixels;
    	
    	ImageButton backButton = (ImageButton) (findViewById(R.id.imageButton2));
    	backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
    	
    	// Asks for the soft keyboard to stay visible while this screen is shown, so the search box
    	// can be typed into at once.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		 WindowManager.LayoutParams lp = getWindow().getAttributes();
		 lp.gravity = Gravity.TOP;
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 
		list_view = (LinearLayout)findViewById(R.id.list_view);
		search_view = (RelativeLayout)findViewById(R.id.search_view);
    	listcontact= new ArrayList<Contact>();
		list=(ListView)findViewById(R.id.list);
		
		// Consent is a process-wide flag in Utils. Without it, nothing is read until the user taps
		// ALLOW in showPermissionDialog.
		if(!Utils.isContactReadPermission)
		{
			showPermissionDialog();
		}
		else
		{
			LongOperation getContact = new LongOperation();
			// When Utils.isUpHoneycomb is set, the load goes to the shared thread pool instead of
			// the default executor.
			if (Utils.isUpHoneycomb) {
				getContact.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "run");
			}
			else{
				getContact.execute("run");
			}
		}
		
		editTxt=(EditText)findViewById(R.id.editText1);
		 // The list height is the screen height minus the keyboard height and
		 // Utils.pxFromDp(...,135). For example, if that call returns 405, a 1920 px screen with
		 // kbdHeight 800 leaves 715 px.
		 RelativeLayout.LayoutParams rlParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight-(kbdHeight+Utils.pxFromDp(getApplicationContext(), 135)));
		rlParam.addRule(RelativeLayout.BELOW,search_view.getId());
		list_view.setLayoutParams(rlParam);
		
		editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            	// The search box can change before the background load finishes, so filtering is
            	// skipped until the adapter exists.
            	if (adapter != null)
            		adapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                    int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
		
		
	}
	
	
	
	 /**
	  * Fills listcontact in doInBackground and binds it in onPostExecute. The progress dialog that
	  * onPreExecute shows cannot be cancelled, so it blocks the screen until onPostExecute
	  * dismisses it.
	  */
	 private class LongOperation extends AsyncTask<String, Void, String> {
			ProgressDialog pd;
			@Override
			protected String doInBackground(String... params) {
				try {
						String number = null; 
						String name = null; 
					     // Returns one row per phone number, so a person with two numbers yields
					     // two rows. The null projection fetches every column.
					     Cursor managedCursor = getContentResolver().query(Phone.CONTENT_URI, null,null,null, null);  
						         int column =managedCursor.getColumnIndex(Phone.DISPLAY_NAME);
						         int type = managedCursor.getColumnIndex(Phone.TYPE);  
						 while (managedCursor.moveToNext()) { 
							     name= managedCursor.getString(column); 
							     number = managedCursor.getString(managedCursor.getColumnIndex(Phone.NUMBER));   
							     int phonetype = managedCursor.getInt(type); 
							     if (name == null || number == null)
							    	 continue;
								 
							     // Strips parentheses, hyphens and spaces, so "(555) 123-4567"
							     // becomes "5551234567".
							     number=number.replaceAll("\\(","").replaceAll("\\)","").replaceAll("\\-","").replaceAll("\\ ","");
						 		Contact ct = new Contact(name.trim(),number.trim(),phonetype);
						 		// Linear scan over the entries kept so far, which makes the load
						 		// quadratic in the row count. A row is dropped when a kept entry's
						 		// getName() and getNumber() equal this row's name and cleaned
						 		// number.
						 		boolean isDuplicateContact = false;
						 		
						 		for (Contact tempObj : listcontact) {
						 			if (tempObj.getName().equals(name) && tempObj.getNumber().equals(number)) {
						 				isDuplicateContact = true;
						 				break;
									}
								}
						 		
						 		if (!isDuplicateContact) {
						 			listcontact.add(ct);
								}
						 }
							         managedCursor.close();
					}catch (Exception e) {
						// Any failure discards everything read so far (a row with a null name or
						// number is skipped above). The user then sees the not-found toast.
						listcontact.clear();
					}
				return "Executed";
			}
			@Override
			protected void onPostExecute(String result) {
				// The dialog is dismissed first, so it closes even if sorting or binding throws;
				// those exceptions are swallowed.
				pd.dismiss();
				try {
					// An empty result shows the not-found toast but still gets an adapter, so the
					// search box filters instead of being skipped by the null check.
					if (listcontact.size() >= 1) {
						Collections.sort(listcontact,new CustomComparator());
					}else Toast.makeText(getApplicationContext(),"Sorry! Your contacts not Found.", Toast.LENGTH_LONG).show();
					adapter = new ContactAdapter(getApplicationContext(), listcontact);
					list.setAdapter(adapter);
				} catch (Exception e) {
				}
			}
			
			@Override
			protected void onPreExecute() {
				pd= new ProgressDialog(ContactListActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		    	pd.setMessage("Please Wait");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
				pd.show();
			}
			@Override
			protected void onProgressUpdate(Void... values) {
			}
		}
	 
	 
	    /**
	     * Compares lower-cased names, so "alice" sorts before "Bob". Collections.sort is stable,
	     * so equal names keep their query order.
	     */
	    public class CustomComparator implements Comparator<Contact> {
	        @Override
	        public int compare(Contact o1, Contact o2) {
	            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
	        }
	    }
	 
	 
	 /**
	  * Asks for consent before any contact is read. ALLOW sets Utils.isContactReadPermission,
	  * saves it under the same key and starts the load just as onCreate does. DENY leaves through
	  * onBackPressed.
	  */
	 private void showPermissionDialog(){
			AlertDialog.Builder builder = new AlertDialog.Builder(ContactListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	        builder.setTitle("Notification");
	        builder.setMessage("Allow "+
	        		getResources().getString(R.string.app_name)+" to access your contact list?"+"\n\n"+"We do not use this for our personal Use.");
	        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	Utils.isContactReadPermission=true;
					edit.putBoolean("isContactReadPermission", true);
					// apply() writes in the background. commit() blocks until the write is done,
					// and is used when Utils.isUpHoneycomb is false.
					if (Utils.isUpHoneycomb) {
						edit.apply();
			          }else{
			        	  edit.commit();
			          }
					dialog.dismiss();
					LongOperation getContact = new LongOperation();
					 if (Utils.isUpHoneycomb) {
						 getContact.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "run");
			          }else{
			        	  getContact.execute("run");
			          }
	            }
	        });
	        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	                onBackPressed();
	            }
	        });
	        AlertDialog dialog = builder.create();
	        dialog.show();
	    }
	 
	 
	@Override
	public void onBackPressed() {
		 Utils.isContactOpen=false;
		 act = null;
		 InputMethodManager	imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
		 Intent i = new Intent(ContactListActivity.this,StartActivity.class);
		 startActivity(i);
		 finish();
	}
	
	
	
	
	@Override
	protected void onDestroy() {
		// Closing the screen by any route clears the same state as Back; only Back opens
		// StartActivity.
		Utils.isContactOpen=false;
		act = null;
		super.onDestroy();
	}



	/**
	 * Sends input as plain text to the calling package. Packages in Utils.socialPackages get a
	 * direct ACTION_SEND in a new, cleared task, after this screen's state is reset. Packages in
	 * Utils.msgAppPackageName get ACTION_SEND on KitKat and later, and the SMS view intent below
	 * that. Any other package gets a chooser.
	 */
	public void shareText(String input) {
		if(!CurrentPackageName.equals("none")){
			if(Utils.socialPackages.contains(CurrentPackageName)){
				 Utils.isContactOpen=false;
				 act = null;
				 finish();
				 Intent sendIntent = new Intent();
				 sendIntent.setAction(Intent.ACTION_SEND);
				 sendIntent.setType("text/plain");
				 sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				 sendIntent.putExtra(Intent.EXTRA_TEXT, input);
				 sendIntent.setPackage(CurrentPackageName);
				 sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 startActivity(sendIntent);
			 }
			 else if(Utils.msgAppPackageName.contains(CurrentPackageName)){
				 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					 Intent sendIntent = new Intent(Intent.ACTION_SEND);
					 sendIntent.setType("text/plain");
					 sendIntent.putExtra(Intent.EXTRA_TEXT, input);
					 String myPackage = CurrentPackageName;
					 if(myPackage!=null){
					 sendIntent.setPackage(myPackage);
					 }
					 finish();
					 startActivity(sendIntent);
				 }else{
					 Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
					 sendIntent.setType("vnd.android-dir/mms-sms");
					 sendIntent.putExtra("sms_body", input);  
					 // If no activity resolves the intent, nothing is started and this screen
					 // stays open.
					 if (sendIntent.resolveActivity(getPackageManager()) != null) {
						 finish();
						 startActivity(sendIntent);
			         	}
				 }
			 }
			 else{
				 Intent shareIntent = new Intent(Intent.ACTION_SEND);
				 shareIntent.setType("text/plain");
				 shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				 shareIntent.putExtra(Intent.EXTRA_TEXT, input);
				 // Unlike the other branches, this one leaves this screen open behind the chooser.
				 shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 startActivity(Intent.createChooser(shareIntent,"Share Contact"));
				 
			 } 
		}else{
			Toast.makeText(getApplicationContext(), "Sorry! You can't share this contact", Toast.LENGTH_LONG).show();
			
		}
	}

}
