/*
 * Runs the app as a scripted walk-through inside one Robolectric test, driven by system
 * properties. follow builds each activity the app starts, up to ten in a row, and shoot saves a
 * PNG after every screen. Taps from start.taps act on the screen follow last reached, and each tap
 * is followed in turn. type then brings up SimpleIME on that screen's text field, feeds it keys or
 * keyboard views, and saves the screen with the keyboard drawn below it. The shots counter numbers
 * the files in the order the screens were taken.
 */
package com.evvoro.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * The start command (README): launches the manifest's launcher activity as a phone would, or the
 * activity of -Dstart.component with the extras of -Dstart.extras (key=value,...), follows each
 * activity that it starts, prints each activity's name, saves a PNG of each screen under
 * target/screens, and taps the views named in -Dstart.taps (view-id names, comma-separated) on the
 * screen reached or on the dialog it shows (android:id/button1: a dialog's positive button). An
 * activity that finishes in onCreate is destroyed unseen, as on a phone. -Dstart.keys
 * (comma-separated) brings the keyboard (SimpleIME) up for the focused text field of the screen
 * reached and presses those keys by label (a key without one by its code), or taps the keyboard's
 * view of that id name; it prints the field's text and saves the screen with the keyboard. The
 * local content server (stubs/server) serves what the app fetches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")   // the size of the PNGs, so the keyboard's keys span its width
public class StartApp {

    /**
     * Numbers the PNGs, so the files sort in the order the screens were reached.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Started before any activity, since screens may fetch from it as soon as they are
        // created.
        ContentServer.ensureStarted();
        Intent intent;
        String component = System.getProperty("start.component", "");
        if (component.isEmpty()) {
            // The same launcher intent a home screen would send.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(
                    RuntimeEnvironment.getApplication(), component));
        }
        // Each entry splits at its first "=", so a value may itself contain "=": url=a=b gives key
        // url and value a=b. Entries without "=" are skipped, and every value becomes a string
        // extra.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = follow(intent);
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            // Empty names from stray commas are skipped, and with no activity shown every tap is
            // skipped.
            if (tap.isEmpty() || activity == null) {
                continue;
            }
            // A plain name is looked up in the app's package; a full name such as
            // android:id/button1 carries its own package, which getIdentifier accepts.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog is searched only when the screen lacks the view and the dialog is still
            // showing.
            if (view == null && id != 0 && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            if (view == null) {
                System.out.println("no view " + tap + " on " + activity.getClass().getName());
                // The remaining taps are dropped, since they were meant for a screen that was not
                // reached.
                break;
            }
            System.out.println("tap " + tap);
            view.performClick();
            // A tap that starts nothing leaves the same screen, which is saved again to show its
            // new state.
            Activity next = follow(null);
            if (next != null) {
                activity = next;
            } else {
                shoot(activity, null);
            }
        }
        String keys = System.getProperty("start.keys", "");
        if (!keys.isEmpty() && activity != null) {
            type(activity, keys.split(","));
        }
    }

    /**
     * Starts the keyboard for the focused text field as the system does (its input connection and
     * editor info, then the keyboard's window), presses the keys and shows what the field holds.
     */
    private void type(Activity activity, String[] labels) throws Exception {
        View focus = activity.getCurrentFocus();
        // A focused view that is not a text editor does not count.
        if (focus == null || !focus.onCheckIsTextEditor()) {
            // In touch mode nothing takes focus by itself: a tap on the first text field gives it.
            focus = find(activity.getWindow().getDecorView(), View::onCheckIsTextEditor);
            if (!(focus instanceof TextView) || !focus.requestFocus()) {
                System.out.println("no text field on " + activity.getClass().getName());
                return;
            }
        }
        TextView field = (TextView) focus;
        EditorInfo info = new EditorInfo();
        info.packageName = activity.getPackageName();
        info.fieldId = field.getId();
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        // The field's own input connection is used, so the keys go into the real view and its text
        // can be read afterwards.
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        // The system gives the keyboard's window its token; Robolectric has no window manager to
        // give one through attachToken.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        // With the token set, the window can be shown; the idle that follows lets the keyboard's
        // view be built and laid out.
        ime.showWindow(true);
        idle();
        View window = ime.getWindow().getWindow().getDecorView();
        for (String label : labels) {
            Keyboard.Key key = findKey(ime.kv.getKeyboard(), label);
            // A view is searched for only when no key matches. Its id name must match exactly, or
            // match ignoring case once underscores are dropped, so btnSticker finds btn_Sticker.
            View view = key == null ? find(window, v -> v.getId() > 0 && (label.equals(name(v))
                    || name(v).replace("_", "").equalsIgnoreCase(label))) : null;
            if (key != null) {
                System.out.println("key " + label);
                // Touches the key's centre, down and then up 50 ms later, as one tap.
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                long t = SystemClock.uptimeMillis();
                ime.kv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                ime.kv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            } else if (view != null) {
                System.out.println("tap " + label);
                view.performClick();
            } else {
                System.out.println("no key or view " + label + " on the keyboard");
                // Stops at the first label that matches nothing, so later labels are never
                // pressed.
                break;
            }
            idle();
        }
        // A field without an id is named by its class instead.
        System.out.println("field " + (field.getId() > 0 ? name(field) : field.getClass().getSimpleName())
                + " holds \"" + field.getText() + "\"");
        shoot(activity, window);
    }

    private static Keyboard.Key findKey(Keyboard keyboard, String label) {
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Labels are tried first across all keys; contentEquals compares the String with the
            // key's CharSequence label.
            if (key.label != null && label.contentEquals(key.label)) {
                return key;
            }
        }
        // Only when no label matches is the text compared with each key's first code written in
        // decimal, so "32" finds a key whose first code is 32.
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (label.equals(String.valueOf(key.codes[0]))) {
                return key;
            }
        }
        return null;
    }

    /** The view's id name, as the layout gives it (btn_Sticker; its binding's name is btnSticker). */
    private static String name(View view) {
        // getResourceEntryName throws for a view with no id, so callers check getId() > 0 first.
        return view.getResources().getResourceEntryName(view.getId());
    }

    /** The first view of the tree, depth first, that matches. */
    private static View find(View view, Predicate<View> match) {
        // The root is tested before its children, so a matching parent wins over a matching child.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the intent (or the next one the app started), then each activity that follows. */
    private Activity follow(Intent intent) throws Exception {
        Activity last = null;
        // Ten hops bound a chain of screens that keep starting each other; an activity that
        // finishes in onCreate also uses up a hop.
        for (int hops = 0; hops < 10; hops++) {
            if (intent == null) {
                // With no intent given, ten seconds of clock let the last screen start whatever
                // follows it.
                idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent == null) {
                return last;
            }
            // An intent without a component is left to the system, since there is no class to
            // build.
            if (intent.getComponent() == null) {
                System.out.println("intent to the system: " + intent);
                return last;
            }
            String name = intent.getComponent().getClassName();
            System.out.println("activity " + name);
            Class<? extends Activity> cls;
            try {
                // An intent naming a class that is not on the classpath ends the walk at the last
                // screen shown.
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println(name + " is not in the build yet");
                return last;
            }
            // Only created at first, so a screen that finishes itself in onCreate is never shown.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            // Cleared so the next hop looks for whatever this activity starts.
            intent = null;
            if (controller.get().isFinishing()) {
                // As on a phone: created, then destroyed without being shown.
                controller.destroy();
                System.out.println(name + " finished in onCreate");
                continue;
            }
            // Only a screen that stays goes through the rest of the lifecycle, and is then saved.
            last = controller.start().postCreate(null).resume().visible().get();
            shoot(last, null);
        }
        // After ten hops the last shown activity is returned, even if more were started.
        return last;
    }

    /** Moves the clock 10 s, waiting a little real time each step for answers other threads post. */
    private void idle() throws InterruptedException {
        // 20 steps of 500 ms move the clock 10 s in about 1 s of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** Saves the screen; a keyboard's window, if given, takes the bottom of it. */
    private void shoot(Activity activity, View keyboard) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        int keys = 0;
        if (keyboard != null) {
            // The keyboard is measured with at most the full height and takes the height it wants.
            keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            keys = keyboard.getMeasuredHeight();
            keyboard.layout(0, 0, width, keys);
        }
        // The screen gets only the height above the keyboard: a 300-pixel keyboard leaves 500 of
        // the 800.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height - keys, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height - keys);
        // The bitmap always covers the full 480 by 800.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (keyboard != null) {
            // The keyboard is drawn starting where the screen's laid-out height ends.
            canvas.translate(0, height - keys);
            keyboard.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by count and screen, such as 1-SplashScreenActivity.png.
        File file = new File(dir, (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file.getPath());
    }
}
