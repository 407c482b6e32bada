/*
 * Drives the app's launch screens under Robolectric with no active network, building each next
 * activity from the intent the previous one started and checking where it leads. On a first launch
 * the path runs splash, language list, intro pages, then StartActivity. A stored false
 * "isFirstTime" sends the splash straight to StartActivity, and a notification extra sends it to
 * the online theme list. Every test starts from the same setup, which resets the static checkback
 * and removes the network, and the chosen language is read back through BOOKER_SpManager once done
 * is pressed.
 */
package com.evvoro.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvoro.myphotokeyboard.ads.AdsSplashUtils;
import com.evvoro.myphotokeyboard.lag.BOOKER_SpManager;
import com.evvoro.myphotokeyboard.lag.Intro_Activity;
import com.evvoro.myphotokeyboard.lag.MainActivityNew;
import com.online.ListOnlineThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * The test application, used for its shared preferences and its system services.
     */
    private Context app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // A static field outlives a single test, so it goes back to 0 here; the settings-return
        // test sets it to 1 to get the back button and the StartActivity exit.
        SplashScreenActivity.checkback = 0;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screens take their offline routes, which is why no ad
        // view shows and the intro has no ad page.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Idles the main looper for the given time and returns the activity started meanwhile. */
    private Intent nextStarted(int millis) {
        // Idles in 250 ms steps rather than all at once, so delayed posts fire in order as time
        // passes; 4000 ms is 16 steps, and a time that is not a multiple of 250 gets one extra
        // step.
        for (int t = 0; t < millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Null when nothing was started, which the notification test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // RecyclerView creates view holders and ViewPager places pages only after a layout pass,
        // so findViewHolderForAdapterPosition and currentPage need this fixed 480 by 800 pass
        // first.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void firstLaunchPicksALanguageThenWalksTheIntroIntoHome() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent intent = nextStarted(4000);
        // On an offline first launch the splash hands over to the language list within 4 s of
        // looper time.
        assertEquals(MainActivityNew.class.getName(), intent.getComponent().getClassName());

        // The splash's intent is passed on so the language screen sees the extras it was given.
        MainActivityNew language = Robolectric.buildActivity(MainActivityNew.class, intent).setup().get();
        assertEquals(View.GONE, language.findViewById(R.id.mainNative).getVisibility());   // no ad offline
        layout(language);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();   // French
        // Done saves the tapped row's code and then starts the intro.
        language.findViewById(R.id.done).performClick();
        assertEquals("fr", BOOKER_SpManager.getLanguageCodeSnip());
        intent = shadowOf(language).getNextStartedActivity();
        assertEquals(Intro_Activity.class.getName(), intent.getComponent().getClassName());

        Intro_Activity intro = Robolectric.buildActivity(Intro_Activity.class, intent).setup().get();
        // The saved code has taken effect: the intro's resources use French.
        assertEquals("fr", intro.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ViewPager pager = intro.findViewById(R.id.screen_viewpager);
        assertEquals(3, pager.getAdapter().getCount());   // no ad page: no ad was preloaded
        for (int page = 0; page < 3; page++) {
            layout(intro);
            // Lets the page placed by the last layout settle before its button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            currentPage(pager).findViewById(R.id.next_text).performClick();
            // One second covers the pager's move to the next page, so the next pass finds that
            // page by its position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the third page's next, the guide is marked done, the first-launch flag is cleared
        // and StartActivity follows.
        assertTrue(BOOKER_SpManager.getGuideCompleted());
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstTime", true));
        assertEquals(StartActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malaysianRowSavesTheMalayCode() {
        MainActivityNew language = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        layout(language);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // Row 11 lies below the first screen of rows, so it is scrolled to and laid out again
        // before its holder exists.
        list.scrollToPosition(11);
        layout(language);
        list.findViewHolderForAdapterPosition(11).itemView.performClick();   // Malaysian
        language.findViewById(R.id.done).performClick();
        assertEquals("ms", BOOKER_SpManager.getLanguageCodeSnip());
    }

    private static View currentPage(ViewPager pager) {
        // Pages sit side by side one pager width apart, and children are not kept in page order,
        // so the current page is the child whose left edge equals currentItem times width; page 2
        // at width 480 has its left edge at 960.
        int left = pager.getCurrentItem() * pager.getWidth();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == left) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    @Test
    public void laterLaunchOpensHome() {
        // commit writes the flag synchronously, before the splash starts and reads it.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent intent = nextStarted(4000);
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // Home is reached with its ad flag set to 1.
        assertEquals(1, StartActivity.start_img_click_AdFlag);
    }

    @Test
    public void anUpdateThatCannotBeCheckedOrIsCancelledStillLeavesTheSplash() {
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
        // The activity is kept so that its update callback and its activity result can be driven
        // after the offline hand-over.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        nextStarted(4000);   // the offline route
        // There is no Play Store here, so the splash's update check fails.
        ((AdsSplashUtils.SplashInterface) ReflectionHelpers.getField(splash.adsSplashUtils, "splashInterface")).updateApplication();
        assertEquals(StartActivity.class.getName(), nextStarted(4000).getComponent().getClassName());
        // The user cancels the immediate update flow (REQUEST_CODE_UPDATE).
        shadowOf(splash).callOnActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals(StartActivity.class.getName(), nextStarted(4000).getComponent().getClassName());
    }

    @Test
    public void notificationLaunchOpensTheOnlineThemes() {
        Intent start = new Intent(app, SplashScreenActivity.class)
                .putExtra("called_from", "notification").putExtra("Url", "http://themes-api.example/x.zip");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
        // The theme list is started during setup, before any looper time passes.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ListOnlineThemeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://themes-api.example/x.zip", intent.getStringExtra("Url"));
        // The theme intent carries livepos 3 and passes the notification's Url on unchanged.
        assertEquals(3, intent.getIntExtra("livepos", 0));
        // Once the notification route has run, nothing else may start in the following 4 s.
        assertNull(nextStarted(4000));
    }

    @Test
    public void languageDoneWithoutATapKeepsTheSavedLanguageAndReturnsHomeFromSettings() {
        // Preferences are initialised before the write, so the saved "de" is there when the list
        // is built.
        BOOKER_SpManager.initializingSharedPreference(app);
        BOOKER_SpManager.setLanguageCodeSnip("de");
        SplashScreenActivity.checkback = 1;
        MainActivityNew language = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.BackButton).getVisibility());
        layout(language);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        View german = list.findViewHolderForAdapterPosition(5).itemView;
        // The saved language shows as selected at row 5 without any tap.
        assertTrue(german.findViewById(R.id.lan_select).isSelected());
        assertEquals("German(Deutsch)", ((TextView) german.findViewById(R.id.lan_txt)).getText().toString());

        language.findViewById(R.id.done).performClick();
        assertEquals("de", BOOKER_SpManager.getLanguageCodeSnip());
        assertEquals(StartActivity.class.getName(),
                shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        // Coming from settings, the screen closes itself as it returns home.
        assertTrue(language.isFinishing());
    }
}
