package com.evvoro.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the manifest's launcher activity as a phone would, or the
 * activity of -Dstart.component with the extras of -Dstart.extras (key=value,...), follows each
 * activity that it starts, prints each activity's name, saves a PNG of each screen under
 * target/screens, and taps the views named in -Dstart.taps (view-id names, comma-separated) on the
 * screen reached. The local content server (stubs/server) serves what the app fetches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shots;

    @Test
    public void start() throws Exception {
        ContentServer.ensureStarted();
        Intent intent;
        String component = System.getProperty("start.component", "");
        if (component.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(
                    RuntimeEnvironment.getApplication(), component));
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = follow(intent);
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty() || activity == null) {
                continue;
            }
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) {
                System.out.println("no view " + tap + " on " + activity.getClass().getName());
                break;
            }
            System.out.println("tap " + tap);
            view.performClick();
            Activity next = follow(null);
            if (next != null) {
                activity = next;
            } else {
                shoot(activity);
            }
        }
    }

    /** Starts the intent (or the next one the app started), then each activity that follows. */
    private Activity follow(Intent intent) throws Exception {
        Activity last = null;
        for (int hops = 0; hops < 10; hops++) {
            if (intent == null) {
                idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent == null) {
                return last;
            }
            if (intent.getComponent() == null) {
                System.out.println("intent to the system: " + intent);
                return last;
            }
            String name = intent.getComponent().getClassName();
            System.out.println("activity " + name);
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println(name + " is not in the build yet");
                return last;
            }
            last = Robolectric.buildActivity(cls, intent).setup().get();
            shoot(last);
            intent = null;
        }
        return last;
    }

    private void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private void shoot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file.getPath());
    }
}
