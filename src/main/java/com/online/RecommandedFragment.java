/*
 * Shows a list of downloadable keyboard themes and opens the chosen one. On create, a background
 * thread fetches recommended themes for the device's time zone into model. On every resume,
 * getOnlineData records which theme folders already exist on disk, gets a Firebase messaging token
 * and passes it to OkHttpAync. OkHttpAync posts the token to the server, filters and orders the
 * returned file names into catagory, and refreshes the list. A tap runs ReadText, which reads a
 * count for that entry and starts MyVelleVikActivity with it.
 */
package com.online;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evvoro.dk.MyOnlineAdapter;
import com.evvoro.dk.MyVelleVikActivity;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;
import com.velleVik.VelleVikActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several members reach the activity through the static ListOnlineThemeActivity.act, so that
 * activity must be set before this fragment is shown.
 */
public class RecommandedFragment extends Fragment implements onDataLoad, AdapterView.OnItemClickListener {

    /**
     * Sent as the "package" form field and used as a path segment when a theme's text URL is built
     * from its zip path.
     */
    public static String id = "Abott_MyPhotoKeyboardData";
    /**
     * Sent as the "password" form field with every theme-list request.
     */
    public static String pass = "YOUR_SERVER_PASSWORD";
    int i = 0;
    View v;
    OnlineLazyAdapter adapter;
    SharedPreferences prefs;
    Timer updateAdsTimer;
    /**
     * Filled from the background fetch in onCreateView and read by position in onItemClick.
     */
    ArrayList<OnlineThemeModel> model = new ArrayList<>();
    MyOnlineAdapter myOnlineAdapter;
    Context context;
    int cpos;
    private ListView gv;
    /**
     * Full theme file paths backing myOnlineAdapter; OkHttpAync clears and refills this same
     * instance in place, so the adapter sees the changes after notifyDataSetChanged.
     */
    ArrayList<String> catagory = new ArrayList<>();
    /**
     * Names of theme folders already on disk, rebuilt on each resume and used to hide themes that
     * are already present.
     */
    ArrayList<String> ThemePath = new ArrayList<>();
    /**
     * Static handle to the most recently created instance, set in onCreateView.
     */
    public static RecommandedFragment of;
    RelativeLayout main;
    Snackbar snackbar;

    @Override
    public void onResume() {
        // Runs after onCreateView, so context and main are already set when getOnlineData uses
        // them.
        getOnlineData();
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        of = this;
        prefs = ListOnlineThemeActivity.act.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        v = inflater.inflate(R.layout.online_frag, container, false);
        // The fetch is blocking network work, so it runs off the main thread; any exception is
        // ignored and model keeps its previous list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkAvailable()) {
                        URLsearch onlinetheme = new URLsearch();
                        Calendar cal = Calendar.getInstance();
                        TimeZone tz = cal.getTimeZone();
                        final ArrayList<OnlineThemeModel> imageUrlsOnline = onlinetheme.get_recommanded_as_asked(getActivity(), tz.getID());
                        // onlistLoaded replaces model, so the result is posted to the UI thread.
                        ListOnlineThemeActivity.act.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                onlistLoaded(imageUrlsOnline);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }).start();
        context = getActivity();

        main = (RelativeLayout) v.findViewById(R.id.main);
        gv = (ListView) v.findViewById(R.id.gridView1);
        catagory.clear();
        // The adapter gets the empty list now and shows the server results only after OkHttpAync
        // refills it.
        myOnlineAdapter = new MyOnlineAdapter(getActivity(), catagory, id);
        gv.setAdapter(myOnlineAdapter);

        return v;
    }

    void getOnlineData() {
        // listFiles returns null if the folder is not there yet, as on a first run; the null check
        // below covers that before mkdirs creates it.
        File files[] = new File(NewUtils.getThemePath(context)).listFiles();
        new File(NewUtils.getThemePath(context)).mkdirs();
        ThemePath.clear();
        if (files != null) {
            for (File file : files) {
                // Only subfolders count as themes; their names are compared later with zip names
                // that have ".zip" removed.
                if (file.isDirectory())
                    ThemePath.add(file.getName());
            }
        }
        if (isNetworkAvailable()) {
            FirebaseApp.initializeApp(requireContext());
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String token) {
                            if (token != null) {
                                // The token is sent on a background AsyncTask because getVideoList
                                // makes a blocking HTTP call.
                                new OkHttpAync().execute(token);
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A failure to get a token is shown with the same lasting message as having no
                    // network.
                    Snackbar.make(main, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).show();
                }
            });
        } else {
            Snackbar sn = Snackbar.make(main, "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
            sn.show();
            // Kept in a field so the message can be reached later; LENGTH_INDEFINITE keeps it on
            // screen until it is dismissed.
            snackbar = sn;
        }
    }

    /**
     * Runs on the calling thread, so it must be called off the main thread, as OkHttpAync does. It
     * returns the response body as text, or null on a non-2xx status or any IOException.
     */
    String getVideoList(String token) {
        OkHttpClient client = new OkHttpClient();

        FormBody formBody = new FormBody.Builder()
                .add("package", id)
                .add("token", token)
                .add("password", pass)
                .build();

        Request request = new Request.Builder()
                .url("https://videostatus.example/getvideostatus.php")
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();

            // The response is closed before the exception is thrown, and that exception is caught
            // below, so the method returns null.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }


            return response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only if something assigned it.
        if (updateAdsTimer != null)
            updateAdsTimer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onlistLoaded(final String[] array) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // When "doRate" is set, every tap sets "rateCount" to 2.
        if (prefs.getBoolean("doRate", false)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("rateCount", 2);
            ed.commit();
        }
        Intent intent = new Intent(ListOnlineThemeActivity.act, VelleVikActivity.class);
        intent.putExtra("themeName", model.get(position).name);
        String url = model.get(position).url;

        // Keeps the text after the first '='; for "a?id=b.c" this gives "b.c", and with no '='
        // indexOf gives -1, so the whole url is kept.
        intent.putExtra("packName", url.substring(url.indexOf("=") + 1, url.length()));

        startActivity(intent);
    }

    @Override
    public void onlistLoaded(ArrayList<OnlineThemeModel> imageUrlsOnline) {
        try {
            model = imageUrlsOnline;
        } catch (Exception e) {

        }
    }

    /**
     * Goes through the static activity rather than getActivity(), so it also works from the
     * background thread and the AsyncTasks.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ListOnlineThemeActivity.act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void initUpdateAdsTimer() {


    }

    @Override
    public void isInternetAvailable(boolean isAvailable) {
    }

    /**
     * Fetches one text file and reads its content as an integer count for the entry at cpos, then
     * opens that theme.
     */
    class ReadText extends AsyncTask<String, String, String> {
        String textUrl;
        String content = "";

        public ReadText(String url) {
            this.textUrl = url;
        }

        @Override
        protected String doInBackground(String... strings) {
            // readLine drops line breaks and content only ever grows, so one instance must not be
            // run twice.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(textUrl).openStream()))) {
                String line = "";
                while ((line = in.readLine()) != null) {
                    content = content + line;
                }

            } catch (IOException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Any spaces left are removed so that parseInt sees only the digits; non-numeric
                // text throws and falls to the toast.
                content = content.replace("\n", "").replace(" ", "");
                int count = Integer.parseInt(content);
                if (isNetworkAvailable()) {
                    // Derives the display name from the last path segment; ".../love/rose.zip"
                    // gives "rose", shown as capitalised by NewUtils.
                    String themeName[] = catagory.get(cpos).split("/");
                    String themename = themeName[themeName.length - 1].replace(".zip", "");
                    String zip = catagory.get(cpos);
                    Intent intent = new Intent(context, MyVelleVikActivity.class);
                    intent.putExtra("count", count);
                    intent.putExtra("themeName", NewUtils.capitaliseOnlyFirstLetter(themename));
                    intent.putExtra("zip", zip);
                    startActivity(intent);
                }
            } catch (Exception e) {
                NewUtils.Toast(context, "Something went Wrong");
            }
        }
    }

    /**
     * Turns the server's JSON into the ordered list of theme paths that are not yet on disk.
     */
    private class OkHttpAync extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... objects) {

            // Turns the token argument into a String.
            return getVideoList(objects[0] + "");
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    try {
                        JSONObject myjson = new JSONObject(result);
                        // "categories" is optional; if it is missing the string stays empty and no
                        // reordering happens.
                        String cat_to_shuffel = "";
                        try {
                            cat_to_shuffel = myjson.getString("categories");
                        } catch (Exception e) {
                        }
                        // Throws JSONException if "data" is missing, which shows the "Network
                        // Error" message.
                        JSONObject object = myjson.getJSONObject("data");
                        catagory.clear();
                        if (object != null) {
                            JSONArray jsonArray = object.getJSONArray("posts");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String themetobeOpen = jsonObject.getString("file_name");
                                String themeName[] = themetobeOpen.split("/");
                                String themename = themeName[themeName.length - 1].replace(".zip", "");
                                // Themes whose folder already exists are left out; a "rose.zip"
                                // entry is hidden when a "rose" folder is in ThemePath.
                                if (!ThemePath.contains(themename)) {
                                    catagory.add(themetobeOpen);
                                }
                            }
                            // Shuffling first means entries that match no listed category come in
                            // random order after the moved ones.
                            Collections.shuffle(catagory);
                            if (!cat_to_shuffel.equals("")) {
                                String[] categories = cat_to_shuffel.split(",");
                                // move entries matching the listed categories to the front
                                for (int k = 0; k < categories.length; k++) {
                                    for (int m = 0; m < catagory.size(); m++) {
                                        // Each match is moved to index k, so later matches end up
                                        // ahead of earlier ones: with [x1,a1,y1,a2] and category
                                        // "a", a1 moves to 0 and then a2 moves to 0, giving
                                        // [a2,a1,x1,y1].
                                        if (catagory.get(m).contains(categories[k])) {
                                            String entry = catagory.get(m);
                                            catagory.remove(m);
                                            catagory.add(k, entry);
                                        }
                                    }
                                }

                            }
                            myOnlineAdapter.notifyDataSetChanged();
                            // This listener replaces the fragment's own onItemClick, because the
                            // list rows now come from catagory rather than model.
                            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    cpos = position;
                                    // Maps the zip path to its text file;
                                    // ".../Abott_MyPhotoKeyboardData/love/rose.zip" becomes
                                    // ".../Abott_MyPhotoKeyboardData/text/love/rose.txt".
                                    String url = catagory.get(position).replace(id + "/", id + "/text/").replace(".zip", ".txt");
                                    new ReadText(url).execute();
                                }

                            });
                        } else {
                            Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Any other failure while parsing or updating the list shows the same short
                // network error.
                Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

}
