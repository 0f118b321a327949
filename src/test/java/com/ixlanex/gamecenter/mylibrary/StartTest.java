/*
 * Robolectric tests that start the app from its manifest: first the MiApplication, then the
 * splash, then MainActivity. They check the init lines that these log and the flags they set. The
 * ad and HyDJ inits answer synchronously, so the checks need no looper idling. This class also
 * holds the logged() helper, which MainActivityTest uses as well.
 */
package com.ixlanex.gamecenter.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app starts as Android starts it, from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** How many times the message was logged under the tag in this test. */
    static long logged(String tag, String message) {
        // Both the tag and the message must match exactly and with the same case, so the leading
        // and trailing spaces in the expected messages matter.
        return ShadowLog.getLogsForTag(tag).stream().filter(line -> line.msg.equals(message)).count();
    }

    @Test
    public void applicationInitsHyDJThenTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
        assertEquals(1, logged("unity", " init completed."));
        assertEquals(1, logged("unity", "ad init success"));
        // This flag is already true when the test body runs, because Robolectric creates the
        // application before each test.
        assertTrue(Constants.mAdInit);
    }

    /** Also the README's start: the splash opens MainActivity, which then starts as Android would. */
    @Test
    public void splashShowsItsAdThenOpensMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash ad is shown and then dismissed during setup(), which is why MainActivity has
        // already been started by the time these lines are checked.
        assertEquals(1, logged("unity", "onAdPresent"));
        assertEquals(1, logged("unity", "onAdDismissed"));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This asserts nothing. It passes if MainActivity starts from the splash's own intent
        // without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void mainActivityAddsTheBannerFrameAndMakesTheWorkers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        // Gravity.CENTER includes both the horizontal and vertical centring bits, and these are
        // combined here with BOTTOM.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, frame.gravity);
        assertEquals(1, logged("unity", "init banner "));
        assertEquals(1, logged("unity", "init insert "));
        assertEquals(1, logged("unity", "init video "));
        // HyDJ logs the simple class name of the activity it is given.
        assertEquals(1, logged("HyDJ", "onMainActivityCreate MainActivity"));
    }
}
