/*
 * Lists the keyboard languages the app offers and, when the user confirms, loads the dictionary
 * files for the language currently selected in Utils before closing. On creation it seeds
 * Utils.langueges with three English entries if that list is empty, refills the static langs list
 * and hands it to LangAdapter. A menu button opens a popup with settings, share, rate and follow
 * entries. Each of these sets MyApplication.needToShow to true before leaving, and onResume sets
 * it back to false. The screen is kept on from onCreate until onDestroy.
 */
package com.evvoro.myphotokeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.adapter.LangAdapter;
import com.bellador.AppendDictionary;
import com.bellador.DictionaryLoad;
import com.evvoro.myphotokeyboard.lag.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class LangActivity extends BaseActivity {
    /**
     * Static, so the list outlives the activity and is shared with LangAdapter; addLanguages
     * clears it before refilling, which keeps repeated creations from duplicating entries.
     */
    public static ArrayList<String> langs = new ArrayList<String>();
    public static String lang_click_AdFlagOnline = "1";
    public static int lang_click_AdFlag = 0;
    ListView langlist;
    SharedPreferences prefs;
    ImageButton openPopup;
    /**
     * Time of the last accepted back-button click, taken from SystemClock.elapsedRealtime, which
     * keeps counting during sleep and does not change when the wall clock does.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.needToShow = false;
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lang);
        SplashScreenActivity.checkads=0;
        HelperResizer.getHeightAndWidth(this);


        HelperResizer.setSize(findViewById(R.id.button1), 410, 103, false);

        prefs = getSharedPreferences(Utils.THEME_PREFS, MODE_PRIVATE);

        openPopup = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        openPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(), openPopup);

            }
        });
        findViewById(R.id.BackButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Only an accepted click moves the timestamp, so rejected taps do not extend the
                // window: after a click at 0 ms, a tap at 400 ms is ignored and one at 1100 ms
                // passes because 1100 - 0 is at least 1000.
                mLastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When doRate is set, rateCount is forced to 2 and written synchronously with
                // commit before the activity closes.
                if (prefs.getBoolean("doRate", false)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("rateCount", 2);
                    editor.commit();
                }
                String langname;
                try {
                    // Entries have the form name, optional parenthesised variant, dot, index. The
                    // file name is the text before the first parenthesis, or before the first dot
                    // if there is none. For example, English(AZERTY).1 gives English, the same as
                    // English.0, so layout variants share one dictionary file.
                    String dict_content = Utils.langueges.get(Utils.selectedLang);
                    if (dict_content.contains("(")) {
                        langname = dict_content.substring(0, dict_content.indexOf("(", 0));
                    } else {
                        langname = dict_content.substring(0, dict_content.indexOf(".", 0));
                    }
                    File dictionary = new File(Utils.rootPath + "/dictionaries/" + langname + ".txt");
                    // will open only when file exists
                    if (dictionary.exists()) {
                        if (Utils.isUpHoneycomb) {
                            // From Honeycomb on, AsyncTask.execute runs tasks one at a time on a
                            // shared serial executor, so the thread pool lets the dictionary load
                            // and the backup append run alongside each other instead of queueing
                            // behind other tasks.
                            new DictionaryLoad(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionary);
                        } else {
                            new DictionaryLoad(getApplicationContext()).execute(dictionary);
                        }
                    }
                    // The backup path is joined to the name without adding a separator, so
                    // backupPath serves as a full prefix; the append task only starts when that
                    // file exists.
                    File backuplog = new File(Utils.backupPath + langname + ".txt");
                    if (backuplog.exists()) {
                        if (Utils.isUpHoneycomb) {
                            new AppendDictionary(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, backuplog);
                        } else {
                            new AppendDictionary(getApplicationContext()).execute(backuplog);
                        }
                    }
                    // The clear happens right after both tasks are started, without waiting for
                    // them to finish.
                    Utils.backupWord.clear();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The activity closes whether or not any dictionary file existed.
                onBackPressed();
            }
        });

        // Seeds three English entries in the name.index form parsed above, with indices 0 to 2,
        // only when the list is empty, so existing entries are never duplicated or reordered.
        if (Utils.langueges.size() <= 0) {
            Utils.langueges.add("English" + "." + 0);
            Utils.langueges.add("English" + "(AZERTY)" + "." + 1);
            Utils.langueges.add("English" + "(QWERTZ)" + "." + 2);
            Utils.setLangAdapter(LangActivity.this);

        }
        langlist = (ListView) findViewById(R.id.listlang);
        // The list is filled first so the adapter is created with all entries present.
        addLanguages();
        LangAdapter adap = new LangAdapter(LangActivity.this, langs);
        langlist.setAdapter(adap);

    }


    /**
     * Builds and shows a focusable drop-down below the anchor with four entries. Their array order
     * fixes the positions handled in the click listener: 0 settings, 1 share, 2 rate, 3 follow. A
     * tap on any of them starts its target and then dismisses the popup.
     */
    public void openPopupMenu(final Context mContext, ImageButton anchor) {

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        ListView lv = (ListView) popupView.findViewById(R.id.listView1);
        String layoutarray[] = {
                getString(R.string.setting),
                getString(R.string.tell_your_friend),
                getString(R.string.rate_us),
                getString(R.string.follow_on_facebook),
        };
        ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.menu_list_items, R.id.textdata, layoutarray);
        lv.setAdapter(menuAdapter);
        // Creating the PopupWindow
        final PopupWindow mDropdown = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mDropdown.setBackgroundDrawable(new BitmapDrawable());


        mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);

        // The x and y offsets come from dimension resources and are truncated to whole pixels by
        // the int cast, so 12.7 becomes 12.
        mDropdown.showAsDropDown(anchor, (int) LangActivity.this.getResources().getDimension(R.dimen.popup_x), (int) LangActivity.this.getResources().getDimension(R.dimen.popup_y));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    MyApplication.needToShow = true;
                    Intent setting = new Intent(getApplicationContext(),
                            KeypadSettingActivity.class);
                    setting.putExtra("backflg", false);
                    startActivity(setting);
                    mDropdown.dismiss();
                }

                if (position == 1) {
                    MyApplication.needToShow = true;
                    String shareBody, shareSub;

                    try {
                        shareBody = LangActivity.this.getResources().getString(R.string.tell_frnd_link);
                        shareSub = LangActivity.this.getResources().getString(R.string.app_name);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        // The chooser lets the user pick a sharing app, and afterwards a click
                        // counter request is sent under the package name plus .tellfriend. Any
                        // exception in this block is swallowed and the popup is still dismissed.
                        startActivity(Intent.createChooser(sharingIntent, "Choose one"));

                        Request_clickcounter request_clickcounter = new Request_clickcounter(getApplicationContext().getPackageName() + ".tellfriend",
                                getApplicationContext().getPackageName(), "banner");
                        request_clickcounter.execute();

                    } catch (Exception e) {
                    }
                    mDropdown.dismiss();
                }

                if (position == 2) {
                    MyApplication.needToShow = true;
                    // The market scheme opens the store app; when no activity handles it,
                    // ActivityNotFoundException leads to the same details page opened over the web
                    // instead.
                    Uri uri = Uri.parse("market://details?id="
                            + mContext.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + mContext.getPackageName())));
                    }
                    mDropdown.dismiss();
                }
                if (position == 3) {
                    MyApplication.needToShow = true;
                    Intent facebook = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Utils.fb_link));
                    LangActivity.this.startActivity(facebook);
                    mDropdown.dismiss();
                }
            }
        });
    }


    public void addLanguages() {
        // Clears first so each call yields exactly these entries in this order, whatever the list
        // held before; this order is the order shown on screen.
        langs.clear();
        langs.add("English");
        langs.add("English" + "(AZERTY)");
        langs.add("English" + "(QWERTZ)");
        langs.add("Arabic");
        langs.add("Bulgarian");
        langs.add("Catalan");
        langs.add("Croatian");
        langs.add("Czech");
        langs.add("Danish");
        langs.add("Dutch");
        langs.add("Dutch" + "(België)");
        langs.add("French");
        langs.add("Finnish");
        langs.add("Georgian");
        langs.add("German");
        langs.add("Greek");
        langs.add("Hebrew");
        langs.add("Hindi");
        langs.add("Hungarian");
        langs.add("Indonesian");
        langs.add("Italian");
        langs.add("Japanese");
        langs.add("Korean");
        langs.add("Korean" + "(한국어)");
        langs.add("Lithuanian");
        langs.add("Malay");
        langs.add("Norwegian");
        langs.add("Persian");
        langs.add("Polish");
        langs.add("Portuguese");
        langs.add("Romanian");
        langs.add("Russian");
        langs.add("Serbian");
        langs.add("Spanish");
        langs.add("Slovak");
        langs.add("Swedish");
        langs.add("Tagalog");
        langs.add("Thai");
        langs.add("Turkish");
        langs.add("Turkish" + "(F key)");
        langs.add("Ukrainian");
        langs.add("Urdu");
        langs.add("Vietnamese");
        langs.add("倉頡");
        langs.add("注音");
        langs.add("速頡");
        langs.add("Belarusian");
        langs.add("Estonian");
        langs.add("Icelandic");
        langs.add("Kirghiz");
        langs.add("Latvian");
        langs.add("Macedonain");
    }

    @Override
    public void onBackPressed() {
        finish();

    }


}
