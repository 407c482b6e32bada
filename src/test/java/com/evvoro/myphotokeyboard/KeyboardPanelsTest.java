/*
 * Robolectric tests that drive the keyboard service's panels through their buttons, with a real
 * EditText as the editor. setUp builds an activity holding the focused field and creates the
 * SimpleIME service. It then starts input on the field's connection under a given editor package
 * and hosts the input view in a second activity so its views can be clicked. Each test clicks
 * bindings on the service, then checks the field's text, the panels' visibility or the intents the
 * application started. The two nested shadows replace the system's side of listing and switching
 * input methods, and the class's Config annotation installs them for every test.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The keyboard's emoji, sticker, GIF, edit, layout and voice buttons, tapped on an EditText. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {KeyboardPanelsTest.SystemInputMethods.class, KeyboardPanelsTest.SystemSwitch.class})
public class KeyboardPanelsTest {

    Application app;
    SimpleIME ime;
    // The editor the service types into; it belongs to the first activity built in setUp and holds
    // focus there.
    EditText field;
    // The view returned by onCreateInputView, attached to the second activity's window so its
    // buttons take clicks.
    View root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Utils's static values are filled from the application before the service is built or any
        // test reads them.
        Utils.setStaticVariables(app);
        // FileProvider keeps its roots from the first test's data folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        // Focus is given to the field before input is started on its connection below.
        field.requestFocus();
        // create() runs only onCreate; the input view is built by hand two lines below, after
        // input has started.
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        // com.whatsapp is the editor package that the art and sticker tests expect their send
        // intents to target.
        startInput("com.whatsapp");
        root = ime.onCreateInputView();
        // The keyboard view takes touches once attached to a window; a second activity's stands
        // in for the input method's.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        layout();
    }

    // Starts a new input session on the field with an EditorInfo naming packageName as the
    // editor's app. Calling it again, as the GIF test does, replaces the session, so later sends
    // see the new package.
    void startInput(String packageName) {
        EditorInfo info = new EditorInfo();
        info.packageName = packageName;
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
    }

    void layout() {
        SimpleIMETest.layout(root);
    }

    void press(int code) {
        SimpleIMETest.press(ime, code);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The click goes straight to the adapter view's item listener with no item view and the
    // position as id. Idling the main looper then runs anything the listener posted.
    void tap(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        idle();
    }

    String text() {
        return field.getText().toString();
    }

    // Polls done every 20 ms for up to 20 seconds, idling the main looper between polls so results
    // posted back to it can land. Once the deadline passes it throws an AssertionError, and an
    // exception from done ends the wait at once.
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    /** The image a sent intent carries, read back through the app's FileProvider. */
    byte[] sentImage(Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evvoro.myphotokeyboard.provider", uri.getAuthority());
        // Opening through the content resolver makes the FileProvider map the uri back to a file;
        // that mapping uses the roots whose cache setUp clears.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void emojiTabsTypeTheirBlocksAndArtIsSent() throws Exception {
        // The emoji button swaps the key view for the emoji contents.
        ime.binding.btnEmoji.performClick();
        assertEquals(View.VISIBLE, ime.binding.contents.getVisibility());
        assertEquals(View.GONE, ime.kv.getVisibility());
        GridView grid = ime.binding.gridView1;
        // The first tab's first emoji and then the Car tab's first emoji are typed, so the field
        // holds two surrogate pairs, four chars. The delete button removes the last pair whole,
        // leaving two chars.
        tap(grid, 0);
        ime.binding.emojisTab1Car.performClick();
        tap(grid, 0);
        assertEquals("\uD83D\uDE00\uD83D\uDE80", text());
        ime.binding.emojisTab1Delete.performClick();
        assertEquals("\uD83D\uDE00", text());

        ime.binding.btnEmojiHeart.performClick();
        assertEquals(View.VISIBLE, ime.binding.rlHeaderart.getVisibility());
        ime.binding.artLove.performClick();
        // The love set has two images. Position 1 is sent as art/love/2.png, so the files are
        // numbered from 1 while positions start at 0.
        assertEquals(2, grid.getAdapter().getCount());
        tap(grid, 1);
        Intent send = shadowOf(app).getNextStartedActivity();
        // The send is aimed at the editor package given in setUp.
        assertEquals("com.whatsapp", send.getPackage());
        try (InputStream art = app.getAssets().open("art/love/2.png")) {
            assertArrayEquals(art.readAllBytes(), sentImage(send));
        }

        // With the art header showing, the emoji button switches back to the emoji header rather
        // than closing; a second press returns to the keys.
        ime.binding.btnEmoji.performClick();
        assertEquals(View.VISIBLE, ime.binding.llHeaderanimal.getVisibility());
        ime.binding.btnEmoji.performClick();
        assertEquals(View.VISIBLE, ime.kv.getVisibility());
        assertEquals(View.GONE, ime.binding.contents.getVisibility());
    }

    @Test
    public void installedStickerBunchesAreListedAndAStickerIsSentToTheEditorsApp() throws Exception {
        // The test goes on only once both bunches' 2.png files are on disk under Utils.storePath.
        new StickerStoreTask(app).execute();
        File stickers = new File(Utils.storePath + "/sticker");
        waitFor(() -> new File(stickers, "hearts/2.png").isFile() && new File(stickers, "smileys/2.png").isFile());

        ime.binding.btnSticker.performClick();
        assertEquals(View.VISIBLE, ime.binding.StickerContents.getVisibility());
        assertEquals(2, ime.binding.stickerList.getAdapter().getCount());
        // List position 1 opens the smileys bunch and grid position 1 sends its 2.png, as the
        // length check below shows; only lengths are compared, not bytes.
        tap(ime.binding.stickerList, 1);
        assertEquals(2, ime.binding.StickerGrid.getAdapter().getCount());
        tap(ime.binding.StickerGrid, 1);

        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(new File(stickers, "smileys/2.png").length(), sentImage(send).length);

        // Closing the sticker panel brings the key view back.
        ime.binding.closeSticker.performClick();
        assertEquals(View.GONE, ime.binding.StickerContents.getVisibility());
        assertEquals(View.VISIBLE, ime.kv.getVisibility());
    }

    @Test
    public void gifCategoriesAndDownloadedGifsAreShownAndAGifIsSentThroughAChooser() throws Exception {
        // The content server is started before StartActivity, whose setup leads to the default
        // wave.gif being stored; the wait ends once that file exists.
        ContentServer.ensureStarted();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> new File(Utils.storePath + "/gif_data/default/wave.gif").isFile());
        ime.binding.ivbtnGifDownload.performClick();
        // Other activities may have been started first; their intents are skipped until one names
        // GifDownloadActivity, which is then built with that intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open != null && !open.getComponent().getClassName().equals(GifDownloadActivity.class.getName()))
            open = shadowOf(app).getNextStartedActivity();
        GifDownloadActivity download = Robolectric.buildActivity(GifDownloadActivity.class, open).setup().get();
        GridView offered = download.findViewById(R.id.gridView1);
        // The offered GIFs arrive asynchronously, so the grid is polled until it has an item.
        // Clicking the first one downloads it under gif_data/gif by the path of gifs entry 0, and
        // flDownloading turning GONE marks the end.
        waitFor(() -> offered.getAdapter().getCount() > 0);
        offered.performItemClick(null, 0, 0);
        File downloaded = new File(Utils.storePath + "/gif_data/gif/" + download.gifs.get(0).path + ".gif");
        waitFor(() -> download.findViewById(R.id.flDownloading).getVisibility() == View.GONE);

        // Input is restarted with the app's own package as the editor. With that package, the GIF
        // goes out as an ACTION_CHOOSER wrapping the send intent rather than as a send aimed at
        // one package.
        startInput(app.getPackageName());
        ime.binding.btnGif.performClick();
        assertEquals(View.VISIBLE, ime.binding.rlHeadertext.getVisibility());
        assertTrue(ime.binding.ivbtnGifDownload.isShown());
        // Two categories and two GIFs show at first. Tapping the second category leaves one GIF,
        // whose sent stream has the downloaded file's length.
        assertEquals(2, ime.binding.horizontalListView1.getAdapter().getCount());
        assertEquals(2, ime.binding.gridView1.getAdapter().getCount());
        tap(ime.binding.horizontalListView1, 1);
        assertEquals(1, ime.binding.gridView1.getAdapter().getCount());
        tap(ime.binding.gridView1, 0);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        assertTrue(downloaded.length() > 0);
        assertEquals(downloaded.length(), sentImage(send).length);
    }

    @Test
    public void theEditPadMovesTheCursorAndCutsCopiesAndPastes() {
        // Key events reach the field of a focused window.
        ((ShadowViewRootImpl) Shadow.extract(field.getRootView().getParent())).callWindowFocusChanged(true);
        field.setText("ab");
        field.setSelection(1);
        // The menu's edit button shows the text option pad; its first child is the GridView of pad
        // buttons.
        ime.menuBinding.btnEdit.performClick();
        assertEquals(View.VISIBLE, ime.binding.customTextOptionPad1.getVisibility());
        GridView pad = (GridView) ime.binding.customTextOptionPad1.getChildAt(0);
        // The field moves its cursor on the arrow keys it gets (Robolectric lays out no text to move along).
        List<Integer> keys = new ArrayList<Integer>();
        // The listener records each key-down code and returns false, so the field still handles
        // the key.
        field.setOnKeyListener((v, code, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                keys.add(code);
            return false;
        });
        for (int button : new int[]{2, 1, 3, 0}) { // up, right, down, left
            // getView builds a fresh item view for the position rather than using the grid's
            // child. Clicking its button still runs that pad action, and idling lets the posted
            // key events arrive.
            pad.getAdapter().getView(button, null, pad).findViewById(R.id.GridItemButton).performClick();
            idle();
        }
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT), keys);

        // Select all then copy puts "ab" on the clipboard, and pasting over the selection leaves
        // "ab". Pasting again with the cursor at 1 inserts it between the letters: "a" + "ab" +
        // "b" gives "aabb".
        for (int button : new int[]{4, 6, 7}) // select all, copy, paste
            pad.getAdapter().getView(button, null, pad).findViewById(R.id.GridItemButton).performClick();
        field.setSelection(1);
        pad.getAdapter().getView(7, null, pad).findViewById(R.id.GridItemButton).performClick();
        assertEquals("aabb", text());
        // Select all and cut empty the field, and button 8 hides the pad and shows the keys again.
        for (int button : new int[]{4, 5, 8}) // select all, cut, back to the keys
            pad.getAdapter().getView(button, null, pad).findViewById(R.id.GridItemButton).performClick();
        assertEquals("", text());
        assertEquals(View.VISIBLE, ime.kv.getVisibility());
    }

    @Test
    public void theLayoutButtonsSwitchBetweenQwertyAndQwertz() {
        // Layout choice 2 puts z on q's row and stores 2 as CurrLang in the theme preferences.
        // Choice 1 puts y there again and sets Utils.CurrentLang to 0. Each press types into the
        // field, giving "zy".
        ime.menuBinding.btnLayout.performClick();
        assertEquals(View.VISIBLE, ime.binding.customMenulay.getVisibility());
        ime.binding.setKeyboardLay2Btn.performClick();
        assertEquals(View.VISIBLE, ime.kv.getVisibility());
        assertEquals(SimpleIMETest.key(ime, 'q').y, SimpleIMETest.key(ime, 'z').y);
        press('z');
        assertEquals(2, app.getSharedPreferences(Utils.THEME_PREFS, 0).getInt("CurrLang", 0));

        ime.menuBinding.btnLayout.performClick();
        ime.binding.setKeyboardLay1Btn.performClick();
        assertEquals(SimpleIMETest.key(ime, 'q').y, SimpleIMETest.key(ime, 'y').y);
        press('y');
        assertEquals("zy", text());
        assertEquals(0, Utils.CurrentLang);
    }

    @Test
    public void speakSwitchesToTheVoiceInputMethodOrSaysThereIsNone() {
        // With no enabled input methods, the speak button only shows a toast.
        ime.menuBinding.btnSpeak.performClick();
        assertEquals("No voice input method is installed", ShadowToast.getTextOfLatestToast());

        // Then one input method is enabled whose single subtype has mode voice; the next press
        // asks to switch to it, which SystemSwitch records.
        InputMethodSubtype voice = new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeMode("voice")
                .setSubtypeLocale("en_US").build();
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.example.voice";
        service.name = "com.example.voice.VoiceInput";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = service;
        InputMethodInfo voiceInput = new InputMethodInfo(resolved, false, null, Collections.singletonList(voice), 0,
                false);
        shadowOf((InputMethodManager) app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(voiceInput));

        ime.menuBinding.btnSpeak.performClick();
        assertEquals(voiceInput.getId(), SystemSwitch.id);
        assertTrue(voice.equals(SystemSwitch.subtype));
    }

    /**
     * The system's side of the input method lists: Robolectric hands out an immutable list, which
     * the framework sorts, and has no enabled-subtype list of its own.
     */
    @Implements(InputMethodManager.class)
    public static class SystemInputMethods extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected List<InputMethodInfo> getEnabledInputMethodList() {
            // A fresh ArrayList on each call, so a sort by the caller never touches the list the
            // base shadow keeps.
            return new ArrayList<InputMethodInfo>(super.getEnabledInputMethodList());
        }

        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo imi, boolean implicit) {
            List<InputMethodSubtype> subtypes = new ArrayList<InputMethodSubtype>();
            for (int i = 0; i < imi.getSubtypeCount(); i++)
                subtypes.add(imi.getSubtypeAt(i));
            return subtypes;
        }
    }

    /** The system's side of an input method switch: records the input method asked for. */
    @Implements(className = "com.android.internal.inputmethod.InputMethodPrivilegedOperations", isInAndroidSdk = false)
    public static class SystemSwitch {
        /**
         * Holds the last switch asked for, read directly by the speak test; nothing in this class
         * resets these fields between tests.
         */
        static String id;
        static InputMethodSubtype subtype;

        @Implementation
        protected void setInputMethodAndSubtype(String id, InputMethodSubtype subtype) {
            SystemSwitch.id = id;
            SystemSwitch.subtype = subtype;
        }
    }
}
