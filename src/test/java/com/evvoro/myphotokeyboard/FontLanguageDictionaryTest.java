package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.DictionaryModel;
import com.galletro.DonutProgress;
import com.service.DailyService;
import com.system.fonts.FreeFontFragment;
import com.system.fonts.OnlineFontFragment;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FontLanguageDictionaryTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        Utils.setStaticVariables(app);
        Utils.langueges.clear();
        Utils.fontFromAsset.clear();
        Utils.SuggestionWords.clear();
        Utils.backupWord.clear();
        Utils.CurrentFontStyle = 0;
        Utils.dictionaryisLoad = false;
    }

    @Test
    public void aBundledFontChosenIsStoredAsTheKeyboardFont() {
        FontSetActivity activity = Robolectric.buildActivity(FontSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page(activity, FreeFontFragment.class).findViewById(R.id.fontlist);
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Aardvark Cafe Font", ((TextView) row.findViewById(R.id.textlang)).getText());
        assertNotSame(Typeface.DEFAULT, ((TextView) row.findViewById(R.id.textlang)).getTypeface());

        row.performClick();

        int style = Utils.fontFromAsset.indexOf("fonts/Aardvark-Cafe.ttf");
        assertEquals(3, style);
        assertEquals(style, Utils.CurrentFontStyle);
        assertEquals(style, prefs().getInt("CurrFontStyle", -1));
        assertTrue(((CheckBox) list.getAdapter().getView(3, null, list).findViewById(R.id.langselection)).isChecked());
    }

    @Test
    public void anOnlineFontOnTheThirdPageIsDownloadedWithItsProgressThenChosen() throws Exception {
        FontSetActivity activity = Robolectric.buildActivity(FontSetActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the page is built before the server's list comes (2 seconds on) and shows it
        ListView list = page(activity, OnlineFontFragment.class).findViewById(R.id.fontlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Arvo", ((TextView) list.getChildAt(0).findViewById(R.id.textlang)).getText());

        list.getChildAt(0).performClick();
        DonutProgress progress = ShadowDialog.getLatestDialog().findViewById(R.id.donut_prog);
        waitFor(() -> FontSetActivity.fontitemsonline.contains("Arvo.ttf"));
        assertEquals(100, progress.getProgress());
        assertEquals(Arrays.asList("Arvo.ttf", "ComingSoon:online"), FontSetActivity.fontitemsonline);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/fonts/Arvo.ttf").toPath()),
                Files.readAllBytes(new File(Utils.rootPath + "/fontFiles/Arvo.ttf").toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        assertEquals(Utils.fontFromAsset.size(), Utils.CurrentFontStyle);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.langselection)).isChecked());
    }

    @Test
    public void aFontGoneFromTheServerStaysDownloadable() throws Exception {
        FontSetActivity activity = Robolectric.buildActivity(FontSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> FontSetActivity.fontitemsonline.contains("Arvo:online"));
        // listed, then no longer served (404)
        FontSetActivity.filepaths.set(0, "Gone.ttf");
        FontSetActivity.fontitemsonline.set(0, "Gone:online");

        FontSetActivity.adp.getView(0, null, new ListView(activity)).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(Arrays.asList("Gone:online", "ComingSoon:online"), FontSetActivity.fontitemsonline);
        assertFalse(new File(Utils.rootPath + "/fontFiles/Gone.ttf").exists());
    }

    @Test
    public void aFontDownloadCutShortIsNotKept() throws Exception {
        // a server that promises 1000 bytes, sends 10 and drops the connection
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket s = cut.accept()) {
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes(StandardCharsets.US_ASCII));
            } catch (Exception closed) {
            }
        }).start();
        FontSetActivity activity = Robolectric.buildActivity(FontSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> FontSetActivity.fontitemsonline.contains("Arvo:online"));
        String server = MyApplication.FontsSetActivity;
        MyApplication.FontsSetActivity = "http://127.0.0.1:" + cut.getLocalPort() + "/";
        try {
            FontSetActivity.adp.getView(0, null, new ListView(activity)).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            MyApplication.FontsSetActivity = server;
            cut.close();
        }
        assertEquals(Arrays.asList("Arvo:online", "ComingSoon:online"), FontSetActivity.fontitemsonline);
        assertFalse(new File(Utils.rootPath + "/fontFiles/Arvo.ttf").exists());
    }

    @Test
    public void aLanguageChosenLoadsItsDictionaryAndTheUsersWords() throws Exception {
        write(Utils.rootPath + "/dictionaries/French.txt", "bonjour\nmerci\n");
        write(Utils.backupPath + "French.txt", "Zazou\n");
        Utils.SuggestionWords.add("hello");
        LangActivity activity = Robolectric.buildActivity(LangActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listlang);

        list.getAdapter().getView(11, null, list).performClick();
        assertEquals(11, Utils.CurrentLang);
        assertEquals(11, prefs().getInt("CurrLang", -1));
        assertEquals("French", prefs().getString("SelectLangName", ""));

        activity.findViewById(R.id.button1).performClick();
        waitFor(() -> Utils.dictionaryisLoad && Utils.SuggestionWords.contains("Zazou"));
        assertEquals(Arrays.asList("bonjour", "merci", "Zazou"), Utils.SuggestionWords);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDictionaryTheServerOffersIsDownloaded() throws Exception {
        write(Utils.rootPath + "/dictionaries/English.txt", "hello\n");
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> list.getAdapter().getCount() == 4);
        DictionaryModel french = (DictionaryModel) list.getAdapter().getItem(1);
        assertEquals("French", french.fileName);
        assertFalse(french.isOffline);

        list.performItemClick(null, 1, 1);
        waitFor(() -> french.isOffline);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/dictionary/French.txt").toPath()),
                Files.readAllBytes(new File(Utils.rootPath + "/dictionaries/French.txt").toPath()));

        list.performItemClick(null, 1, 1);
        assertEquals("French Dictionary was already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startBootSchedulesStartsTheServiceAndLoadsTheDictionary() throws Exception {
        prefs().edit().putString("SelectedLanguages", "[\"English.0\"]").putBoolean("isPhotoSet", true).commit();
        write(app.getFilesDir() + "/dictionaries/English.txt", "hello\nworld\n");

        StartBootActivity activity = Robolectric.buildActivity(StartBootActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(DailyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        waitFor(() -> Utils.dictionaryisLoad);
        assertEquals(Arrays.asList("hello", "world"), Utils.SuggestionWords);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
    }

    private static View page(FontSetActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void write(String path, String text) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Idles the main looper until the condition holds (background tasks report through it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
