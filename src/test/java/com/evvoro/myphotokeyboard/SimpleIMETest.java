/*
 * Exercises the SimpleIME keyboard service end to end. setUp creates the service, starts input on
 * an in-memory editor whose package is com.whatsapp, builds the input view and hosts it in an
 * activity window so that key touches reach it. A key is pressed by a synthetic finger touch at
 * its centre, and the editor's Editable is read back as the typed text. Theme tests write
 * THEME_PREFS, plus a broadcast for live themes, and then call onStartInputView, where the
 * keyboard applies them. Template and contact tests wait on background work with waitFor, which
 * polls in real time while idling the main looper.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evvoro.myphotokeyboard.databinding.MenuPoupKbBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The keyboard service with its input view, look, live video, templates, menu and contact sharing. */
@RunWith(RobolectricTestRunner.class)
public class SimpleIMETest {

    Application app;
    /**
     * Created fresh for each test; its kv, binding, menuBinding and templateAdapter are read
     * directly.
     */
    SimpleIME ime;
    /**
     * The editor the keyboard types into; the true flag gives it a full Editable, which text()
     * reads.
     */
    BaseInputConnection editor;
    /**
     * The keyboard's input view, laid out again after changes that add child views.
     */
    View root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate; input and the input view are then started by hand, in the
        // order the system uses.
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        editor = new BaseInputConnection(new View(app), true);
        EditorInfo info = new EditorInfo();
        // Contact sharing later targets this package name.
        info.packageName = "com.whatsapp";
        ime.onCreateInputMethodInterface().startInput(editor, info);
        root = ime.onCreateInputView();
        // The keyboard view takes touches once attached to a window; an activity's stands in for
        // the input method's.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        // Keys have positions only after a layout pass.
        layout();
    }

    void layout() {
        layout(root);
    }

    /** Lays the keyboard's view out 1080 pixels wide, as tall as it wants. */
    static void layout(View root) {
        // An unspecified height lets the keyboard take the height its rows need, and that height
        // becomes its bottom edge at layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    void press(int code) {
        press(ime, code);
    }

    /** The key with this code on the keys shown. */
    static Keyboard.Key key(SimpleIME ime, int code) {
        // Only the keys of the current layout are searched, so after a mode change the symbol keys
        // are the ones found; the first key whose first code matches wins.
        for (Keyboard.Key key : ime.kv.getKeyboard().getKeys()) {
            if (key.codes[0] == code)
                return key;
        }
        throw new AssertionError("no key " + code);
    }

    /** Touches the key with this code on the keyboard view, as a finger would. */
    static void press(SimpleIME ime, int code) {
        Keyboard.Key key = key(ime, code);
        // The key's centre: a key at x 0 with width 100 is touched at 50, so the touch falls
        // inside that key whatever its neighbours are.
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long t = SystemClock.uptimeMillis();
        ime.kv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down followed 50 ms later by an up counts as one tap; idling then runs whatever the
        // keyboard posted.
        ime.kv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text() {
        return editor.getEditable().toString();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // The 5 s limit is wall-clock time, not looper time, because the awaited work runs on
        // other threads.
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // A real sleep gives those threads time to post their results, and the idle then runs
            // those results on the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keyPressesTypeShiftDeleteSpaceAndEnterIntoTheEditor() {
        // Shift applies to the next letter only: "h" comes out upper case and "i" lower case.
        press(Keyboard.KEYCODE_SHIFT);
        press('h');
        press('i');
        press(' ');
        press('x');
        // Delete removes the "x", leaving "Hi ", and DONE then adds a newline.
        press(Keyboard.KEYCODE_DELETE);
        press(Keyboard.KEYCODE_DONE);
        assertEquals("Hi \n", text());
        // With no theme stored, the keys use the colour held in Utils.textColorCode.
        assertEquals(Utils.textColorCode, ime.kv.getKeyTextColor());

        // The mode key swaps in the layout that holds digits, which is why "7" can be found next.
        press(Keyboard.KEYCODE_MODE_CHANGE);
        press('7');
        assertEquals("Hi \n7", text());
    }

    @Test
    public void keyRowsFillTheKeyboardHeightWhenResizedOrTakenFromTheLayout() {
        // Built 1000 wide; the last argument 0 leaves the height to setkeyBoardHeight.
        MyKeyBoard keys = new MyKeyBoard(app, R.xml.qwerty, 1000, 0);
        // The rows are stretched so that the last key ends exactly at 800.
        keys.setkeyBoardHeight(800);
        Keyboard.Key last = keys.getKeys().get(keys.getKeys().size() - 1);
        assertEquals(800, last.y + last.height);

        // Built from the layout alone, the keyboard's height comes from its rows, and the last key
        // ends at that height.
        keys = new MyKeyBoard(app, R.xml.qwerty);
        last = keys.getKeys().get(keys.getKeys().size() - 1);
        assertTrue(keys.getHeight() > 0);
        assertEquals(keys.getHeight(), last.y + last.height);
    }

    @Test
    public void theKeyboardIsRebuiltInTheChosenColoursWhenIsChangeIsSet() {
        View before = ime.binding.getRoot();
        app.getSharedPreferences(Utils.THEME_PREFS, 0).edit().putBoolean("ispotraitbgcolorchange", true)
                .putInt("defaultBgColor", Color.BLUE).putInt("textColorCode", Color.RED).commit();
        ime.onStartInputView(new EditorInfo(), false);
        // Without isChange the same view is kept, so the stored colours are not applied yet.
        assertTrue(ime.binding.getRoot() == before);

        SimpleIME.isChange = true;
        ime.onStartInputView(new EditorInfo(), false);
        assertNotSame(before, ime.binding.getRoot());
        // The rebuild clears the flag, so later starts keep the new view until the flag is set
        // again.
        assertFalse(SimpleIME.isChange);
        assertEquals(Color.BLUE, ((ColorDrawable) ime.binding.keyboardly.getBackground()).getColor());
        assertEquals(Color.RED, ime.kv.getKeyTextColor());
    }

    /** Picks the colour at the left or right top corner of the photo screen's picker square. */
    static void pickBackgroundColour(ChoosePhotoActivity screen, boolean right) {
        // The colour button opens a picker dialog, and its saturation and brightness square is
        // touched directly.
        screen.findViewById(R.id.buttonchangeBgColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Gives the dialog time to be shown and measured, so the square has a width to aim at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                right ? square.getMeasuredWidth() : 0, 0, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the photo screen schedules after OK run before the keyboard next opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    @Test
    public void aColourPickedOnThePhotoScreenShowsTheNextTimeTheKeyboardOpens() {
        ChoosePhotoActivity screen = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        // The photo screen's startup posts run before the keyboard's view is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        View before = ime.binding.getRoot();

        pickBackgroundColour(screen, true);
        ime.onStartInputView(new EditorInfo(), false);
        // The pick reaches the keyboard as its background colour when the keyboard next starts.
        assertEquals(Color.RED, ((ColorDrawable) ime.binding.keyboardly.getBackground()).getColor());
        // Top left of the square: no saturation, full brightness.
        pickBackgroundColour(screen, false);
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(Color.WHITE, ((ColorDrawable) ime.binding.keyboardly.getBackground()).getColor());
        // Colour picks restyle the existing view instead of rebuilding it.
        assertSame(before, ime.binding.getRoot());
    }

    /** Installs a live-theme package whose resources hold one raw video of this name. */
    void installLivePackage(String pack, final String video, final int id) {
        // The package manager needs an installed package before its resources can be asked for.
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        shadowOf(app.getPackageManager()).installPackage(info);
        Resources own = app.getResources();
        // The package's resources know a single name: getIdentifier returns the id for that raw
        // name and 0 for anything else.
        ShadowPackageManager.resources.put(pack, new Resources(app.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                return name.equals(video) && type.equals("raw") ? id : 0;
            }
        });
        // Registers a 1000 ms media entry for the package's resource URI, so the shadow media
        // player can prepare and play that video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + pack + "/" + id)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores a theme choice as LiveFragment does and sends its broadcast; the keyboard then opens. */
    void chooseTheme(boolean live, String pack, String video) {
        // Written with commit, so the keyboard reads the choice when it next starts.
        app.getSharedPreferences(Utils.THEME_PREFS, 0).edit().putBoolean("isLive", live)
                .putString("package", pack).putString("video", video).commit();
        // The broadcast's extra mirrors the stored isLive value; idling delivers it before the
        // keyboard opens.
        app.sendBroadcast(new Intent("OUT_KEYBOARD_THEME_CHANGED").putExtra("isLive", live));
        shadowOf(Looper.getMainLooper()).idle();
        ime.onStartInputView(new EditorInfo(), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLiveThemePlaysItsPackagesVideoBehindTheKeysUntilAnotherThemeIsChosen() {
        // Each package gets its own id, so the video URI shows which package is playing.
        installLivePackage("com.evvoro.myphotokeyboard.live.fish", "fish", 0x7f0a0001);
        installLivePackage("com.evvoro.myphotokeyboard.live.rain", "rain", 0x7f0a0002);

        chooseTheme(true, "com.evvoro.myphotokeyboard.live.fish", "fish");
        assertEquals(View.VISIBLE, ime.binding.relativeVideo.getVisibility());
        assertEquals("android.resource://com.evvoro.myphotokeyboard.live.fish/" + 0x7f0a0001,
                ime.binding.fishView.getVideo().toString());
        assertTrue(ime.binding.fishView.isPlaying());

        // Choosing another live package replaces the video in the same view.
        chooseTheme(true, "com.evvoro.myphotokeyboard.live.rain", "rain");
        assertEquals("android.resource://com.evvoro.myphotokeyboard.live.rain/" + 0x7f0a0002,
                ime.binding.fishView.getVideo().toString());

        // A non-live choice hides the video layout and clears the video, even though a package is
        // still stored.
        chooseTheme(false, "com.evvoro.myphotokeyboard.live.rain", "rain");
        assertEquals(View.GONE, ime.binding.relativeVideo.getVisibility());
        assertNull(ime.binding.fishView.getVideo());
    }

    @Test
    public void aTemplateFoundByTypingIsTypedInPlaceOfTheQuery() throws Exception {
        // The layout panel is opened first, to check that the template list takes its place.
        ime.menuBinding.btnLayout.performClick();
        ime.menuBinding.btnTemplate.performClick();
        assertEquals(View.VISIBLE, ime.binding.customTextOptionPad.getVisibility());
        // The template list takes the place of an open panel.
        assertEquals(View.GONE, ime.binding.customMenulay.getVisibility());
        // Typing while the list is open filters it, and " on" narrows it to a single template.
        press(' ');
        press('o');
        press('n');
        final ListView list = ime.binding.flTemplate.findViewById(R.id.templateList);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The filtered list has no child views until it is laid out again.
        layout();
        list.getChildAt(0).findViewById(R.id.llItem).performClick();

        // The typed query is replaced in the editor by the chosen template, and the list closes.
        assertEquals(" On my way.", text());
        assertEquals(View.GONE, ime.binding.customTextOptionPad.getVisibility());
    }

    @Test
    public void typedTextMatchingNoTemplateCanBeAddedAsOne() throws Exception {
        ime.menuBinding.btnTemplate.performClick();
        // "zq" matches no template, so the add button appears.
        press('z');
        press('q');
        waitFor(() -> ime.binding.addTemplate.getVisibility() == View.VISIBLE);
        ime.binding.addTemplate.performClick();

        // Adding appends after the six templates already listed, so the new one sits at index 6
        // and is saved to templates.txt under Utils.backupPath.
        waitFor(() -> ime.templateAdapter.getCount() == 7);
        assertEquals("zq", ime.templateAdapter.getItem(6));
        assertTrue(new File(Utils.backupPath, "templates.txt").exists());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuPoupKbBinding menu = ime.menuBinding;
        // The more button shows the menu, and choosing an entry hides it again.
        ime.binding.moreButton.performClick();
        assertEquals(View.VISIBLE, menu.getRoot().getVisibility());
        menu.btnLanguage.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LangActivity.class.getName(), started.getComponent().getClassName());
        // The screen is started from the service, and an activity started from outside an activity
        // needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.GONE, menu.getRoot().getVisibility());
    }

    /**
     * A contacts provider that returns three phone rows for any query: two for "Zoe" whose numbers
     * differ only in spacing, and one for a lower-case "adam".
     */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE});
            c.addRow(new Object[]{"Zoe", "555 0100", 2});
            c.addRow(new Object[]{"adam", "(020) 555-0199", 1});
            c.addRow(new Object[]{"Zoe", "5550100", 2});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void aContactPickedFromTheMenuIsSharedToTheEditorsApp() throws Exception {
        // The fake provider answers under the real contacts authority, so the screen's queries
        // reach it.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        app.getSharedPreferences(Utils.THEME_PREFS, 0).edit().putBoolean("isContactReadPermission", true).commit();
        // Both the stored flag and the static field say the permission was granted.
        Utils.isContactReadPermission = true;

        ime.menuBinding.btnsharecontact.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), open.getComponent().getClassName());
        // The editor's package from setUp is passed on as pkgName.
        assertEquals("com.whatsapp", open.getStringExtra("pkgName"));

        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, open).setup().get();
        final ListView list = contacts.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Duplicates (same name and cleaned number) are dropped; names sort ignoring case.
        assertEquals(2, list.getAdapter().getCount());
        // Lays the list out at screen size so that its rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After the case-insensitive sort, adam is row 0 and Zoe is row 1.
        list.getChildAt(1).performClick();

        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        // The shared text carries the cleaned number, and the screen closes once it has shared.
        assertEquals("Name: Zoe\nContact Number: 5550100", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void theContactScreenTakesTypingBeforeItsContactsAndOpensHomeOnlyOnBack() {
        // Without the permission, the screen shows its dialog and loads no contacts.
        Utils.isContactReadPermission = false;
        Intent open = new Intent(app, ContactListActivity.class).putExtra("pkgName", "com.whatsapp");
        ActivityController<ContactListActivity> screen = Robolectric.buildActivity(ContactListActivity.class, open).setup();
        ((EditText) screen.get().findViewById(R.id.editText1)).setText("hi");   // the dialog still asks

        // Stopping the screen, as the Home button does, must not start anything.
        screen.pause().stop();   // Home
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.restart().start().resume();
        // After coming back, the static act still points to this instance.
        assertSame(screen.get(), ContactListActivity.act);

        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertTrue(screen.get().isFinishing());
        // Leaving by back and then destroying starts StartActivity exactly once, as the null check
        // that follows shows.
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
