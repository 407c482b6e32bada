/*
 * Tests SimpleIME's language switching and fancy font styles by tapping the keyboard's own views.
 * setUp stores two chosen languages, with English current, and writes a small Russian dictionary.
 * It then creates the service and starts input on a BaseInputConnection, whose editable collects
 * the typed text. Finally it attaches the input view to an activity so the view can be measured.
 * layout and press reuse the helpers in SimpleIMETest.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The keyboard's language list and fancy font styles, tapped on the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardLanguagesTest {

    /**
     * Shared by every test and rebuilt in setUp, so no test sees another test's keyboard or text.
     */
    Application app;
    SharedPreferences prefs;
    SimpleIME ime;
    BaseInputConnection editor;
    View root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Two languages chosen in LangActivity, English current.
        prefs = app.getSharedPreferences(Utils.THEME_PREFS, 0);
        // SelectedLanguages is a JSON array of name-dot-number entries. Picking Russian.31 later
        // stores 31 in CurrLang, as the test checks. CurrLang 0 and SelectLang 0 make English, the
        // first entry, current.
        prefs.edit().putString("SelectedLanguages", "[\"English.0\",\"Russian.31\"]")
                .putInt("CurrLang", 0).putInt("SelectLang", 0).commit();
        File dictionaries = new File(app.getFilesDir(), "dictionaries");
        dictionaries.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dictionaries, "Russian.txt"))) {
            out.write("привет\nмир\n".getBytes(StandardCharsets.UTF_8));
        }

        ime = Robolectric.buildService(SimpleIME.class).create().get();
        // With full editor true, BaseInputConnection keeps its own Editable, which text() reads
        // back. The View only hosts the connection.
        editor = new BaseInputConnection(new View(app), true);
        ime.onCreateInputMethodInterface().startInput(editor, new EditorInfo());
        root = ime.onCreateInputView();
        // Attaching the input view to an activity gives it a window, so layout can measure it and
        // list rows get created.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        layout();
    }

    void layout() {
        SimpleIMETest.layout(root);
    }

    void press(int code) {
        SimpleIMETest.press(ime, code);
    }

    String text() {
        return editor.getEditable().toString();
    }

    @Test
    public void theLanguageKeySwitchesToAnotherChosenLanguageAndItsDictionary() throws Exception {
        // The q typed before switching stays in the text, which shows the switch does not clear
        // input.
        press('q');
        press(SimpleIME.KEYCODE_LANGUAGE);
        assertEquals(View.VISIBLE, ime.binding.customMenulay.getVisibility());
        // The language list gets its rows only after a layout pass, so getChildAt(1) is the
        // Russian row only after this call.
        layout();
        View russian = ime.binding.keyboardlang.getChildAt(1);
        assertEquals("Russian", ((TextView) russian.findViewById(R.id.textlang)).getText().toString());
        russian.performClick();

        assertEquals(View.GONE, ime.binding.customMenulay.getVisibility());
        press('й');
        press('ы');
        assertEquals("qйы", text());
        assertEquals(31, prefs.getInt("CurrLang", 0));
        assertEquals(1, prefs.getInt("SelectLang", 0));
        assertEquals("Russian", prefs.getString("SelectLangName", ""));
        // The Russian dictionary loads in the background, so the wait polls until its first word
        // appears among the suggestions.
        SimpleIMETest.waitFor(() -> Utils.SuggestionWords.contains("привет"));

        // The keyboard shown next time has the stored language's keys.
        ime.onCreateInputView();
        assertEquals("й", firstKey());
        // A language chosen in LangActivity meanwhile shows when the keyboard comes up again.
        prefs.edit().putInt("CurrLang", 1).commit();
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals("a", firstKey());
    }

    /**
     * Label of the first key on the keyboard currently shown. Throws if that key has no label.
     */
    String firstKey() {
        return ime.kv.getKeyboard().getKeys().get(0).label.toString();
    }

    /** Opens the fancy font list and taps its row (0 is the plain entry). */
    void chooseStyle(int row) {
        ime.binding.btnFancyFont.performClick();
        assertEquals(View.VISIBLE, ime.binding.contents1.getVisibility());
        layout();
        ime.binding.listView.getChildAt(row).performClick();
        assertEquals(View.GONE, ime.binding.contents1.getVisibility());
    }

    @Test
    public void fancyStylesTypeTheirLettersAndThePlainEntryPlainOnes() {
        chooseStyle(1);
        press('a');
        // Shift before b gives the capital in the bold style.
        press(Keyboard.KEYCODE_SHIFT);
        press('b');
        assertEquals("\uD835\uDC1A\uD835\uDC01", text()); // bold a, bold B
        // Delete removes the whole styled character, a two-char surrogate pair, not half of it.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("\uD835\uDC1A", text());

        chooseStyle(2);
        press('c');
        assertEquals("\uD835\uDC1A\uD835\uDC84", text()); // bold italic c

        // Row 0 returns to plain letters, and the styled letters already typed stay as they are.
        chooseStyle(0);
        press('d');
        assertEquals("\uD835\uDC1A\uD835\uDC84d", text());
    }
}
