/*
 * Robolectric tests of the keyboard's word suggestions, word learning and swipe typing, driven
 * through SimpleIME with a BaseInputConnection as the editor. Utils keeps the suggestion, backup
 * and language lists in static fields. Each test saves their contents, seeds a small fixed word
 * list, and afterwards puts the saved contents back in place, so later tests in the process see
 * the lists as they were. Letters are typed through SimpleIMETest.press, swipes are fed as raw
 * motion events to the key view, and the shown hints are read back from the hint bar's children.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bellador.AppendDictionary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The keyboard's suggestion bar, the words it learns, and swipe typing. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSuggestionsTest {

    Application app;
    SimpleIME ime;
    BaseInputConnection editor;
    /** The process's lists as other tests left them, put back afterwards. */
    final ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>(
            Arrays.asList(Utils.SuggestionWords, Utils.backupWord, Utils.langueges));
    /**
     * Copies of each list's contents, in the same order as lists; lists itself is built with every
     * new test instance, before setUp runs.
     */
    final ArrayList<ArrayList<String>> saved = new ArrayList<ArrayList<String>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The copies are taken before any list is cleared below.
        for (ArrayList<String> list : lists)
            saved.add(new ArrayList<String>(list));
        // No language chosen yet: the backup list is named after Utils.selectLangName, "English".
        Utils.langueges.clear();
        Utils.SuggestionWords.clear();
        // Seven words in this order; the hint bar shows the matches in this order, so "he" gives
        // hello then help.
        Utils.SuggestionWords.addAll(Arrays.asList("hello", "help", "world", "quick", "quack", "type", "tie"));
        Utils.backupWord.clear();
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        // A full editor over a plain view keeps its own Editable, which text() reads.
        editor = new BaseInputConnection(new View(app), true);
        ime.onCreateInputMethodInterface().startInput(editor, new EditorInfo());
        View root = ime.onCreateInputView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        SimpleIMETest.layout(root);
    }

    @After
    public void tearDown() {
        // Contents are restored into the same list objects, so Utils's fields keep pointing at the
        // lists they held.
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).clear();
            lists.get(i).addAll(saved.get(i));
        }
    }

    Keyboard.Key key(int code) {
        return SimpleIMETest.key(ime, code);
    }

    void touch(int action, float x, float y) {
        // Down time and event time are both now; the event goes straight to the key view's
        // onTouchEvent.
        long t = SystemClock.uptimeMillis();
        ime.kv.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    void press(char... codes) {
        for (char code : codes)
            SimpleIMETest.press(ime, code);
    }

    /** A finger put down on the first letter's key, drawn through the others' centres; not lifted. */
    void swipeWithoutLift(String letters) {
        Keyboard.Key from = key(letters.charAt(0));
        float x = from.x + from.width / 2f, y = from.y + from.height / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (char c : letters.substring(1).toCharArray()) {
            Keyboard.Key to = key(c);
            float toX = to.x + to.width / 2f, toY = to.y + to.height / 2f;
            // Each leg is cut into ten moves, and the tenth lands exactly on the next key's
            // centre; from x 40 to 140 the moves fall at 50, 60 and on to 140.
            for (int step = 1; step <= 10; step++)
                touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, y + (toY - y) * step / 10);
            x = toX;
            y = toY;
        }
    }

    void swipe(String letters) {
        swipeWithoutLift(letters);
        Keyboard.Key last = key(letters.charAt(letters.length() - 1));
        // The lift is at the last letter's centre, and the main looper is then idled so anything
        // posted on lift runs.
        touch(MotionEvent.ACTION_UP, last.x + last.width / 2f, last.y + last.height / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    ArrayList<String> hints() {
        ArrayList<String> shown = new ArrayList<String>();
        // Each child of hintword is one hint, with its text in the hint_item TextView.
        for (int i = 0; i < ime.binding.hintword.getChildCount(); i++)
            shown.add(((TextView) ime.binding.hintword.getChildAt(i).findViewById(R.id.hint_item)).getText().toString());
        return shown;
    }

    String text() {
        return editor.getEditable().toString();
    }

    @Test
    public void theWordsStartingWithTheTypedWordAreShownAndATappedOneReplacesIt() {
        press('h', 'e');
        assertEquals(Arrays.asList("hello", "help"), hints());
        assertEquals(View.VISIBLE, ime.binding.hintword.getVisibility());

        // Tapping the second hint replaces the typed "he" with "help" and adds a space.
        ime.binding.hintword.getChildAt(1).findViewById(R.id.hint_item).performClick();
        assertEquals("help ", text());
        // No word is being typed after the space: the bar is empty.
        assertEquals(0, ime.binding.hintword.getChildCount());
        assertEquals(View.GONE, ime.binding.hintword.getVisibility());
        assertEquals(View.VISIBLE, ime.binding.rlTop.getVisibility());
    }

    @Test
    public void aNewWordIsLearnedIntoTheLanguagesBackupListThatAppendDictionaryReads() throws Exception {
        // The space ends a word not in the list: "zap" is written as the only line of the English
        // backup file and added to both lists.
        press('z', 'a', 'p', ' ');
        File file = new File(Utils.backupPath + "English.txt");
        assertEquals(Arrays.asList("zap"), Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        assertTrue(Utils.SuggestionWords.contains("zap"));
        assertEquals(Arrays.asList("zap"), Utils.backupWord);

        Utils.SuggestionWords.clear();
        Utils.backupWord.clear();
        // AppendDictionary reads the file back, polled for up to five seconds until backupWord
        // fills. Afterwards z alone brings up "zap", so the file by itself restores the word.
        new AppendDictionary(app).execute(file);
        long end = System.currentTimeMillis() + 5000;
        while (Utils.backupWord.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("zap"), Utils.backupWord);
        press('z');
        assertEquals(Arrays.asList("zap"), hints());
    }

    @Test
    public void swipesTypeTheWordsFoundForTheirLettersAndDrawTheTrail() {
        // The trail is drawn in this colour, read from Utils.swipeColorCode when the view draws.
        Utils.swipeColorCode = 0xFFFF00FF;
        swipeWithoutLift("quick");
        Canvas canvas = new Canvas(Bitmap.createBitmap(ime.kv.getWidth(), ime.kv.getHeight(), Bitmap.Config.ARGB_8888));
        ime.kv.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // The last path drawn before the lift is the trail. Since each leg's last move lands on a
        // key centre, u's centre appears as a LINE_TO point.
        int lastPath = drawn.getPathPaintHistoryCount() - 1;
        assertEquals(0xFFFF00FF, drawn.getDrawnPathPaint(lastPath).getColor());
        ShadowLegacyPath trail = Shadow.extract(drawn.getDrawnPath(lastPath));
        Keyboard.Key passed = key('u');
        assertTrue(trail.getPoints().contains(new ShadowPath.Point(passed.x + passed.width / 2f,
                passed.y + passed.height / 2f, ShadowPath.Point.Type.LINE_TO)));
        Keyboard.Key last = key('k');
        // Lifting the finger types the word found for q-u-i-c-k.
        touch(MotionEvent.ACTION_UP, last.x + last.width / 2f, last.y + last.height / 2f);
        assertEquals("quick", text());

        swipe("type");
        // A swiped word that follows another gets a space put before it.
        assertEquals("quick type", text());
        ArrayList<String> shown = hints();
        // Both type and tie are offered, in any order, and nothing else.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("type", "tie")) && shown.size() == 2);

        // The view passes a repeated letter once: h-e-l-o, whose longest fitting prefix is "hel".
        swipe("helo");
        assertEquals("quick type hello", text());
        assertEquals(Arrays.asList("hello"), hints());

        // A plain tap still types its letter.
        press(' ', 'a');
        // The tapped space after a swiped word adds just one space before the tapped letter.
        assertEquals("quick type hello a", text());
    }
}
