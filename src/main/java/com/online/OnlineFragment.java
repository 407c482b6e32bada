/*
 * Lists downloadable keyboard themes in one of two modes chosen by the isLive flag, and downloads
 * and installs the one the user picks. onResume calls getOnlineData, which records installed theme
 * folders, gets a messaging token and runs OkHttpAync to fetch the theme list into catagory,
 * leaving out themes already installed. Grid clicks store the position in cpos, then start
 * Downloader (live) or ReadText (regular). In live mode, a list from
 * ListOnlineThemeActivity.JSON_URL can replace the grid with a TrendingAdapter, whose clicks run
 * DownloadFile and then changeKeyboard to apply the theme. All tasks share catagory, cpos,
 * progress and the activity held in ListOnlineThemeActivity.act.
 */
package com.online;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.TrendingAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evvoro.dk.MyOnlineAdapter;
import com.evvoro.dk.MyVelleVikActivity;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.ChoosePhotoActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;
import com.velleVik.VelleVikActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineFragment extends Fragment implements onDataLoad, AdapterView.OnItemClickListener {

    private static final String TAG = "OnlineFragment";
    /**
     * Sent as the "package" form value for the regular list, passed to the regular adapter, and
     * used to rewrite zip URLs into text URLs.
     */
    public static String id = "Abott_MyPhotoKeyboardData";
    /**
     * Sent as the "package" form value when isLive is true, and passed to the adapter used for the
     * live list.
     */
    public static String id2 = "Abott_MyPhotokeyboard_livedata";
    /**
     * Sent as the "password" form value with every list request.
     */
    public static String pass = "YOUR_SERVER_PASSWORD";
    /**
     * Set to the most recently created view's fragment in onCreateView, so other classes can reach
     * it statically.
     */
    public static OnlineFragment of;
    int index = 0;
    View rootView;
    RelativeLayout main;
    ProgressDialog progress;
    Snackbar snackbar;
    Context context;
    MyOnlineAdapter myOnlineAdapter;
    /**
     * Models kept by onlistLoaded after filtering by package prefix; onItemClick indexes into this
     * list by grid position.
     */
    ArrayList<OnlineThemeModel> model = new ArrayList<>();
    /**
     * Zip URLs shown to the user. Both adapters are built over this list, and the click handlers
     * and download tasks read it through cpos, so its order must match what is on screen.
     */
    ArrayList<String> catagory = new ArrayList<>();
    /**
     * Names of theme folders already present on disk; OkHttpAync skips server entries whose zip
     * name matches one of them.
     */
    ArrayList<String> ThemePath = new ArrayList<>();
    boolean isLive;
    SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private NewUtils.AppPreferences preferences;
    private TrendingAdapter trendingAdapter;
    Timer updateAdsTimer;
    /**
     * Grid position of the last click. Downloader and ReadText read it only after their background
     * work finishes, so catagory must not shift in between or the wrong entry is used.
     */
    int cpos;
    ListView gridView;
    private RecyclerView notificationRecycler;

    public OnlineFragment() {
    }

    /**
     * The flag picks live mode: it changes which package id is requested, which adapter is built
     * and what a click does.
     */
    public OnlineFragment(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void onResume() {
        // trendingAdapter is built in onCreateView, which runs before onResume, so the server list
        // is fetched only when no trending list was built.
        if (trendingAdapter == null) {
            getOnlineData();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        preferences = new NewUtils.AppPreferences(requireContext());
        // Needs ListOnlineThemeActivity.act to be set before this fragment's view is created; the
        // editor is shared by changeKeyboard.
        prefs = ListOnlineThemeActivity.act.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
        of = this;
        rootView = inflater.inflate(R.layout.online_frag, container, false);
        // Fetches the model list off the main thread and posts it back to the activity's UI
        // thread, because onlistLoaded replaces model, which click handling reads. Any failure is
        // swallowed and model stays empty.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (isNetworkAvailable()) {
                        final ArrayList<OnlineThemeModel> imageUrlsOnline = new URLsearch().get_url_as_asked(getActivity());
                        ListOnlineThemeActivity.act.runOnUiThread(new Runnable() {
                            public void run() {
                                onlistLoaded(imageUrlsOnline);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }).start();
        main = rootView.findViewById(R.id.main);
        gridView = rootView.findViewById(R.id.gridView1);
        notificationRecycler = rootView.findViewById(R.id.notification_recycler);
        // Emptied before refilling so a recreated view does not keep entries from the previous
        // one.
        catagory.clear();
        if (isLive) {
            if (ListOnlineThemeActivity.JSON_URL != null) {
                Gson gson = new Gson();
                try {
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    // JSON_URL must hold a JSON array of strings, for example ["a/b/neon.zip"].
                    // Malformed text throws JsonSyntaxException, and a null result leaves the grid
                    // in use.
                    ArrayList<String> urls = gson.fromJson(ListOnlineThemeActivity.JSON_URL, type);
                    if (urls != null) {
                        gridView.setVisibility(View.GONE);
                        notificationRecycler.setVisibility(View.VISIBLE);
                        catagory.addAll(urls);
                        trendingAdapter = new TrendingAdapter(catagory, preferences, (url, name) -> {
                            try {
                                // Example: "a/b/neon.zip" gives beforePart "a/b" and afterPart
                                // "/neon.zip", so newUrl becomes "a/b/text/neon.txt". A URL with
                                // no slash is ignored.
                                int index = url.lastIndexOf("/");
                                if (index != -1) {
                                    // the theme's text file sits in a "text" subfolder next to the zip
                                    String beforePart = url.substring(0, index);
                                    String afterPart = url.substring(index);
                                    String textFileName = afterPart.replace(".zip", ".txt");
                                    String newUrl = beforePart + "/text" + textFileName;
                                    Log.i("TAG1234", "onViewCreated: url " + newUrl);
                                    // The tapped name becomes the local zip and folder name inside
                                    // DownloadFile.
                                    new DownloadFile(url, newUrl, name).execute();
                                }
                            } catch (Exception ignored) {
                            }
                        });
                        notificationRecycler.setAdapter(trendingAdapter);
                    }
                } catch (JsonSyntaxException ignored) {
                }
            }
            // no usable notification list: the live themes are listed
            if (trendingAdapter == null) {
                myOnlineAdapter = new MyOnlineAdapter(getActivity(), catagory, id2);
            }
        } else
            myOnlineAdapter = new MyOnlineAdapter(getActivity(), catagory, id);
        // When the trending list is shown, myOnlineAdapter stays null and the grid, already
        // hidden, gets no adapter.
        gridView.setAdapter(myOnlineAdapter);
        return rootView;
    }

    private void getOnlineData() {
        // The listing is taken before mkdirs, so on first run files is null and ThemePath stays
        // empty.
        File files[] = new File(NewUtils.getThemePath(context)).listFiles();
        new File(NewUtils.getThemePath(context)).mkdirs();
        ThemePath.clear();
        if (files != null)
            for (File file : files) {
                if (file.isDirectory()) {
                    ThemePath.add(file.getName());
                }
            }
        if (isNetworkAvailable()) {
            FirebaseApp.initializeApp(requireContext());
            // The token is fetched asynchronously, so the list request starts only after it
            // arrives. A null token sends no request, and a failed lookup shows a persistent
            // offline snackbar.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    if (token != null) {
                        new OkHttpAync().execute(token);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Snackbar.make(main, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).show();
                }
            });
        } else {
            snackbar = Snackbar.make(main, "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
    }

    /**
     * Posts package id, token and password as a form and returns the body text. A non-success
     * status throws inside the try and is caught with any I/O error, so the caller only ever sees
     * null for failure.
     */
    String getVideoList(String token) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("package", id)
                .add("token", token)
                .add("password", pass)
                .build();
        Request request = new Request.Builder()
                .url("https://themes-api.example/getvideostatus.php")
                .post(formBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            } else {
                return response.body().string();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same request as getVideoList, but with id2 as the package value, for the live list.
     */
    String getVideoList2(String token) {
        Log.i(TAG, "getVideoList2: id2 " + id2);
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("package", id2)
                .add("token", token)
                .add("password", pass)
                .build();
        Request request = new Request.Builder()
                .url("https://themes-api.example/getvideostatus.php")
                .post(formBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            } else {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the list request in the background and, on the main thread, turns the JSON reply into
     * catagory and installs the grid click handler.
     */
    private class OkHttpAync extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            // params[0] is the messaging token, turned into a String by concatenating it with an
            // empty string.
            if (isLive)
                return getVideoList2(params[0] + "");
            else
                return getVideoList(params[0] + "");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    Log.i(TAG, "onPostExecute: result " + result);
                    try {
                        // Expected shape:
                        // {"categories":"love,car","data":{"posts":[{"file_name":"x/y/neon.zip"}]}}.
                        // The categories field is optional and defaults to the empty string.
                        JSONObject json = new JSONObject(result);
                        String category = "";
                        try {
                            category = json.getString("categories");
                        } catch (Exception whatever) {

                        }
                        JSONObject data = json.getJSONObject("data");
                        // Cleared only after data is found, so a reply without it leaves the
                        // previous list in place.
                        catagory.clear();
                        if (data != null) {
                            JSONArray posts = data.getJSONArray("posts");
                            for (int i = 0; i < posts.length(); i++) {
                                String fileName = posts.getJSONObject(i).getString("file_name");
                                String[] parts = fileName.split("/");
                                // Example: "x/y/neon.zip" gives "neon"; the entry is dropped when
                                // a folder named "neon" is already installed.
                                String themename = parts[parts.length - 1].replace(".zip", "");
                                if (!ThemePath.contains(themename))
                                    catagory.add(fileName);
                            }
                            // move entries matching the listed categories to the front
                            if (!category.equals("")) {
                                // Trace with categories "love,car" and list [a/car1.zip,
                                // b/love2.zip]: "love" moves b/love2.zip to index 0, then "car"
                                // finds a/car1.zip already at index 1. Matching is a substring
                                // test on the whole URL.
                                String categories[] = category.split(",");
                                for (int i = 0; i < categories.length; i++) {
                                    for (int j = 0; j < catagory.size(); j++) {
                                        String s = catagory.get(j);
                                        if (s.contains(categories[i])) {
                                            String temp = catagory.get(j);
                                            catagory.remove(j);
                                            catagory.add(i, temp);
                                        }
                                    }
                                }
                            }
                            // Only reached when trendingAdapter is null, which is exactly when
                            // myOnlineAdapter was created in onCreateView.
                            myOnlineAdapter.notifyDataSetChanged();
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Stored before starting the task because the task reads the
                                    // entry back through cpos after the download.
                                    cpos = i;
                                    if (isLive) {
                                        String url = catagory.get(i);
                                        String parts[] = url.split("/");
                                        // The zip is saved in the theme directory under its last
                                        // URL segment, e.g. "neon.zip".
                                        String path = NewUtils.getThemePath(context) + parts[parts.length - 1];
                                        new Downloader().execute(url, path);
                                    } else {
                                        // Example: ".../<id>/neon.zip" becomes
                                        // ".../<id>/text/neon.txt". That text file holds the count
                                        // read by ReadText.
                                        String textUrl = catagory.get(i).replace(id + "/", id + "/text/").replace(".zip", ".txt");
                                        new ReadText(textUrl).execute();
                                    }
                                }
                            });
                            // Returning here skips the error snackbars below, which appear for a
                            // null reply, a JSON error or any other exception.
                            return;
                        } else
                            Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
                    }
                } else
                    Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                Snackbar.make(main, "Network Error", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens an entry from model. The package name is everything after the first "=", so
     * "store?id=a.b.c" gives "a.b.c"; with no "=", indexOf returns -1 and the whole URL is used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the doRate flag is set, the rate counter is forced to 2 on every click.
        if (prefs.getBoolean("doRate", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("rateCount", 2);
            editor.commit();
        }
        String url;
        url = model.get(position).url;
        String packName = (url.substring(url.indexOf("=") + 1, url.length()));

        if (!isLive) {
            Intent intent = new Intent(ListOnlineThemeActivity.act, VelleVikActivity.class);
            intent.putExtra("themeName", model.get(position).name);
            intent.putExtra("packName", packName);
            startActivity(intent);
        } else {
            // Live entries open the store details page for the package through an ACTION_VIEW
            // intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packName)));
        }
    }

    @Override
    public void onlistLoaded(String[] urls) {

    }

    @Override
    public void onlistLoaded(ArrayList<OnlineThemeModel> onlineURLS) {
        try {
            Iterator<OnlineThemeModel> itr = onlineURLS.iterator();
            while (itr.hasNext()) {
                OnlineThemeModel m = itr.next();
                String url = m.url;
                String packName = (url.substring(url.indexOf("=") + 1, url.length()));
                if (isLive) {
                    if (!packName.startsWith("com.evvoro.myphotokeyboard.live"))
                        itr.remove();
                } else {
                    if (packName.startsWith("com.evvoro.myphotokeyboard.live")) {
                        itr.remove();
                    }
                }
            }
            this.model = onlineURLS;
        } catch (Exception e) {

        }
    }

    /**
     * True only when an active network exists and reports connected. Reads the service from the
     * static activity, so it needs ListOnlineThemeActivity.act.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ListOnlineThemeActivity.act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void isInternetAvailable(boolean isLoaded) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // updateAdsTimer may never be assigned, hence the null check before cancelling.
        if (updateAdsTimer != null) {
            updateAdsTimer.cancel();
        }
    }

    private void initUpdateAdsTimer() {

    }

    /**
     * Downloads a live theme zip (urls[0]) to a local path (urls[1]) with a horizontal progress
     * dialog, then unzips it and removes its entry from the list.
     */
    class Downloader extends AsyncTask<String, String, Boolean> {
        private File mediaFile;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progress = new ProgressDialog(context);
            progress.setMessage(getResources().getString(R.string.downloading_file));
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Values arrive as decimal strings built in doInBackground, so parseInt gets whole
            // percentages.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            OkHttpClient client = new OkHttpClient();
            Boolean result = false;
            String url = urls[0];
            Call call = client.newCall(new Request.Builder().url(url).get().build());
            try {
                Response response = call.execute();
                // Only status 200 or 201 leads to a write; any other status returns the initial
                // false.
                if (response.code() == 200 || response.code() == 201) {
                    Headers headers = response.headers();
                    for (int i = 0; i < headers.size(); i++) {
                    }
                    InputStream in = null;
                    FileOutputStream output = null;
                    try {
                        in = response.body().byteStream();
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        long downloadSize = 0;
                        long contentSize = response.body().contentLength();
                        mediaFile = new File(urls[1]);
                        output = new FileOutputStream(mediaFile);
                        publishProgress("0");
                        while ((bytesRead = in.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                            downloadSize += bytesRead;
                            // Percent done, e.g. 2048 of 8192 bytes gives 25. An unknown or zero
                            // length reports 0 throughout.
                            int progress = contentSize > 0 ? (int) ((downloadSize * 100) / contentSize) : 0;
                            publishProgress("" + progress);
                            if (isCancelled()) {
                                return false;
                            }

                        }
                        output.flush();
                        output.close();
                        // Success means the byte count matches the declared length, or the server
                        // gave no length (-1).
                        result = (contentSize == -1 || downloadSize == contentSize);
                    } catch (IOException e) {
                        return false;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                return false;
                            }
                        }
                    }


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // The dialog is closed and the pager sent back to page 0 after two seconds,
                // whether or not the download worked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        ListOnlineThemeActivity.pager.setCurrentItem(0);
                    }
                }, 2000);
                if (aBoolean) {
                    try {
                        File dest = new File(NewUtils.getThemePath(context));
                        // Unzips into the theme directory, then drops the installed entry at cpos
                        // and asks OfflineFragment to reload. If unzipping throws, the downloaded
                        // zip is deleted.
                        NewUtils.unzip(null, null, mediaFile, dest);
                        catagory.remove(cpos);
                        myOnlineAdapter.notifyDataSetChanged();
                        OfflineFragment.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        new File(mediaFile.getAbsolutePath()).delete();
                        e.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }
    }

    /**
     * Fetches a theme's text file and launches MyVelleVikActivity with the number it holds, plus
     * the name and zip URL of the entry at cpos.
     */
    class ReadText extends AsyncTask<String, String, String> {
        String content = "";
        String textUrl;

        public ReadText(String textUrl) {
            this.textUrl = textUrl;
        }

        @Override
        protected String doInBackground(String... strings) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(this.textUrl).openStream()))) {
                String inputLine;
                // Lines are joined with no separator, so "1" and "2" on two lines read as "12".
                while ((inputLine = in.readLine()) != null)
                    content += inputLine;
                return null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Spaces and newlines are stripped before parsing: "12 \n" gives 12. Empty or
                // non-numeric content, as after a failed fetch, throws, and the catch shows a
                // toast instead.
                content = content.replace("\n", "");
                content = content.replace(" ", "");
                int count = Integer.parseInt(content);
                Log.i(TAG, "onPostExecute: content " + content);
                if (isNetworkAvailable()) {
                    // Example: ".../neon.zip" gives themeName "neon", which is passed with only
                    // its first letter capitalised.
                    String parts[] = catagory.get(cpos).split("/");
                    String themeName = parts[parts.length - 1].replace(".zip", "");
                    String zip = catagory.get(cpos);
                    Log.i(TAG, "onPostExecute: zip " + zip);
                    Log.i(TAG, "onPostExecute: anme " + themeName);
                    Intent intent = new Intent(context, MyVelleVikActivity.class);
                    intent.putExtra("count", count);
                    intent.putExtra("themeName", NewUtils.capitaliseOnlyFirstLetter(themeName));
                    intent.putExtra("zip", zip);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.toString();
                NewUtils.Toast(context, "Something went Wrong");
            }
        }
    }

    /**
     * Resets saved theme and colour state, reads the theme's text colour and broadcasts
     * KEYBOARD_THEME_CHANGED. If a custom photo or background colour is set, the user is asked
     * first whether to replace it. themeFolder is the unzipped theme directory and folderName its
     * last path segment.
     */
    private void changeKeyboard(int themeNo, String themeFolder, String folderName) {
        // Committed at once, before the other edits in this batch.
        edit.putInt("CurrFontStyle", 0);
        edit.commit();
        SimpleIME.isChange = true;
        edit.putBoolean("isColorCodeChange", false);
        edit.putBoolean("isSelectedAll", false);
        edit.putBoolean("staticTheme", false);
        edit.putString("packName", "");
        edit.putString("folderName", "");
        edit.putInt("KeyTrans", 255);
        Utils.transparentKey = 255;
        edit.putInt("transparentTopbg", 255);
        Utils.transparentTopbg = 255;
        Utils.isColorCodeChange = false;
        edit.putString("selectedTheme", "");
        // The saving call depends on Utils.isUpHoneycomb: apply when it is set, commit otherwise.
        if (Utils.isUpHoneycomb)
            edit.apply();
        else
            edit.commit();
        Intent pictureIntent = new Intent("KEYBOARD_THEME_CHANGED");
        pictureIntent.putExtra("isOnline", true);
        pictureIntent.putExtra("isSelectAll", false);
        pictureIntent.putExtra("onlineSelectedPackageName", "");
        pictureIntent.putExtra("packName", "");
        pictureIntent.putExtra("folderName", "");
        pictureIntent.putExtra("onlineSelectedThemeNo", 0);
        int color = Color.WHITE;
        try {
            String line;
            // The file's lines are joined after "#": a file holding "FF0000" gives "#FF0000". A
            // missing file gives "#000000", and text parseColor rejects leaves the colour white.
            String colorCode = "#";
            try {
                File colorCodeFile = new File(themeFolder + "/theme" + themeNo + "/colorcode.txt");
                BufferedReader br = new BufferedReader(new FileReader(colorCodeFile));
                while ((line = br.readLine()) != null) {
                    colorCode = colorCode + line;
                }
                br.close();
            } catch (IOException e) {
                colorCode = "#000000";
            }

            color = Color.parseColor(colorCode);
        } catch (Exception ignored) {
        }
        edit.putInt("textColorCode", color);
        pictureIntent.putExtra("textColorCode", color);
        // Example: themeFolder "/t/neon", folderName "neon" and themeNo 0 give
        // "/t/neon/themethumb/neon0.png".
        String thumbPath = themeFolder + "/themethumb/" + folderName + themeNo + ".png";

        if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet && !Utils.ispotraitbgcolorchange && !Utils.islandscapebgcolorchange) {
            Utils.ispotraitbgcolorchange = false;
            edit.putBoolean("ispotraitbgcolorchange", false);
            Utils.islandscapebgcolorchange = false;
            edit.putBoolean("islandscapebgcolorchange", false);
            if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet) {
                Utils.isPhotoSet = false;
                Utils.isLandScapePhotoSet = false;
                edit.putBoolean("isPhotoSet", false);
                edit.putBoolean("isLandScapePhotoSet", false);
            } else {
                if (Utils.isLandScapePhotoSet) {
                    Utils.isPhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                } else {
                    Utils.isLandScapePhotoSet = false;
                    edit.putBoolean("isLandScapePhotoSet", false);
                }
            }
            edit.putBoolean("photochange", true);
            edit.putBoolean("isLive", false);
            if (Utils.isUpHoneycomb)
                edit.apply();
            else
                edit.commit();
            // The broadcast goes out before the selection is stored in preferences.
            requireContext().sendBroadcast(pictureIntent);
            preferences.setSelOnline(true);
            preferences.setThemeThumb(thumbPath);
            preferences.setFolderName(folderName);
            preferences.setThemeNO(themeNo);
            preferences.setChangeTheme(true);
        } else {
            // a custom photo or background color is set: ask whether to replace it
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    requireContext());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(R.string.Alert_string).setPositiveButton(
                    "Yes", new DialogInterface.OnClickListener() {

                        // Yes clears both photos and both background colours, then applies the
                        // theme exactly as the no-conflict branch does.
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Utils.isPhotoSet = false;
                            Utils.isLandScapePhotoSet = false;
                            edit.putBoolean("isPhotoSet", false);
                            edit.putBoolean("isLandScapePhotoSet", false);
                            edit.putBoolean("photochange", true);

                            Utils.ispotraitbgcolorchange = false;
                            edit.putBoolean("ispotraitbgcolorchange", false);
                            Utils.islandscapebgcolorchange = false;
                            edit.putBoolean("islandscapebgcolorchange", false);
                            edit.putBoolean("isLive", false);
                            if (Utils.isUpHoneycomb)
                                edit.apply();
                            else
                                edit.commit();
                            requireContext().sendBroadcast(pictureIntent);
                            preferences.setSelOnline(true);
                            preferences.setThemeThumb(thumbPath);
                            preferences.setFolderName(folderName);
                            preferences.setThemeNO(themeNo);
                            preferences.setChangeTheme(true);
                        }

                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                // No keeps the user's photos. Each orientation without a custom photo gets the
                // theme's image, and photochange is saved as false. The selection stored in
                // preferences is left unchanged.
                public void onClick(DialogInterface dialog,
                                    int which) {
                    edit.putBoolean("photochange", false);
                    if (!Utils.isPhotoSet && !Utils.isLandScapePhotoSet) {
                        Utils.setPhotoFromOnlineTheme(requireContext());
                    }
                    if (!Utils.isLandScapePhotoSet) {
                        Utils.setPhotoFromOnlineThemeLandscapeOnly(requireContext());
                    }
                    if (!Utils.isPhotoSet) {
                        Utils.setPhotoFromOnlineThemePortraitOnly(requireContext());
                    }
                    if (Utils.isUpHoneycomb)
                        edit.apply();
                    else
                        edit.commit();

                    requireContext().sendBroadcast(pictureIntent);
                }
            }).show();
        }
        // The dialog does not block, so this is set right away, before any answer is given.
        Utils.selectedOnlineThemeNo = themeNo;
    }

    /**
     * Downloads a trending theme zip, stores it as the lowercased name plus ".zip" in the theme
     * directory, unzips it there and applies it through changeKeyboard. A null result means
     * nothing was installed.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private final String zipUrl;
        private final String folderName;
        String content = "";
        String textUrl;

        public DownloadFile(String zipUrl, String textUrl, String folderName) {
            this.zipUrl = zipUrl;
            this.folderName = folderName;
            this.content = "";
            this.textUrl = textUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(context);
            progress.setMessage(getResources().getString(R.string.downloading_file));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String themesToDir = NewUtils.getThemePath(requireContext());
                // Example: folderName "Neon" gives "<themes dir>neon.zip".
                String zipPath = themesToDir + folderName.toLowerCase(Locale.ENGLISH) + ".zip";
                File localZip = new File(zipPath);
                // The zip path must resolve inside the theme directory; a name whose "../" parts
                // lead elsewhere ends the task with null.
                if (!isInsideDir(localZip, new File(themesToDir))) {
                    return null;
                }
                if (downloadFile(zipUrl, localZip)) {
                    NewUtils.unzip(localZip, new File(themesToDir));
                    // "<dir>neon.zip" becomes "<dir>neon", the unzipped folder that onPostExecute
                    // passes on.
                    return zipPath.replace(".zip", "");
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                if (result != null) {
                    // Example: ".../themes/neon" gives folder "neon"; theme number 0 inside it is
                    // applied.
                    int index = result.lastIndexOf("/");
                    if (index >= 0) {
                        String folder = result.substring(index + 1);
                        Log.i(TAG, "changeKeyboard: folder " + folder);
                        OnlineFragment.this.changeKeyboard(0, result, folder);
                        if (catagory != null && trendingAdapter != null) {
                            trendingAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(requireContext(), "Theme Applied", Toast.LENGTH_SHORT).show();
                        // After applying, the user goes on to ChoosePhotoActivity with
                        // NotificationFlg false.
                        startActivity(new Intent(requireContext(), ChoosePhotoActivity.class).putExtra("NotificationFlg", false));
                    }
                }
                Log.i(TAG, "onPostExecute: result " + result);
            } catch (Exception e) {
                e.toString();
                // On failure the dialog is closed only while the fragment is visible and its
                // activity is not finishing.
                if (OnlineFragment.this.isVisible() && !OnlineFragment.this.requireActivity().isFinishing()) {
                    if (progress.isShowing())
                        progress.dismiss();
                }
            }
        }

        /**
         * Reads the whole body into memory before opening the file, so nothing is written when the
         * read fails. Returns false on any I/O error.
         */
        private boolean downloadFile(String url, File destination) {
            try {
                URL imageUrl = new URL(url);
                DataInputStream stream = new DataInputStream(imageUrl.openStream());
                // read to the end: the server may give no content length
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = stream.read(buffer)) != -1)
                    bytes.write(buffer, 0, count);
                stream.close();
                DataOutputStream fos = new DataOutputStream(new FileOutputStream(destination));
                fos.write(bytes.toByteArray());
                fos.flush();
                fos.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        }

        private void copyFile(String path) {
            requireActivity().getAssets();
        }

        /**
         * Compares canonical paths, with a trailing separator on the directory so that
         * "/themes2/x.zip" does not count as inside "/themes".
         */
        private boolean isInsideDir(File file, File dir) throws IOException {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        }
    }
}
