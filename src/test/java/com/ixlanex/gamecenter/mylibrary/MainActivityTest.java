/*
 * Robolectric tests that call MainActivity's public methods as the game's scripts would, then
 * check the results through the view tree, the Android log and the activity's finishing state.
 * Each test builds a fresh resumed activity with start(), and most then run the main looper with
 * runPosted(), because the show calls only post their work. Log counts come from StartTest.logged.
 * The ad lines are logged under the lowercase tag "unity", and game messages are logged by
 * UnityPlayer under "Unity". Constants.mAdInit is static state that one test sets directly.
 */
package com.ixlanex.gamecenter.mylibrary;

import static com.ixlanex.gamecenter.mylibrary.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game's calls on MainActivity, made as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that a test can drive the activity's lifecycle on past resumed, as the teardown test
     * does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void start() {
        // setup() runs create, start and resume, so onCreate has already added the banner frame
        // and made the ad workers before any call is made.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private ViewGroup bottomFrame() {
        // Relies on MainActivity putting its banner frame first under the content view. StartTest
        // checks that frame's bottom-centre gravity.
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs what the calls posted to MainActivity's handler. */
    private static void runPosted() {
        // Without this, the work posted by ShowBanner and the other calls stays queued, and every
        // count below would read 0.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showBannerShowsItInTheBottomFrame() {
        start();
        main.ShowBanner("some-id");
        runPosted();
        assertEquals(1, bottomFrame().getChildCount());
        // The expected text is AdWorker's type followed by the id, so "AD_BANNER" plus " some-id".
        // There is one child because show() recycles any earlier placeholder first.
        assertEquals("AD_BANNER some-id", ((TextView) bottomFrame().getChildAt(0)).getText().toString());
    }

    @Test
    public void showInsertAdLoadsThenShowsTheInterstitialOnce() {
        start();
        main.ShowInsertAd("some-id");
        runPosted();
        assertEquals(1, logged("unity", "onAdLoaded"));
        assertEquals(1, logged("unity", "onAdPresent"));
        // Each count of 1 shows that the interstitial was loaded and shown once, and that it was
        // dismissed at once.
        assertEquals(1, logged("unity", "onAdDismissed"));
    }

    @Test
    public void showVideoAdSendsTrueToTheGame() {
        start();
        main.ShowVideoAd("any", "GameObj", "OnVideo");
        runPosted();
        // Robolectric's default network is connected, so the video load succeeds and the game is
        // told true.
        assertEquals(1, logged("Unity", "UnitySendMessage GameObj.OnVideo(true)"));
    }

    @Test
    public void sdkQuitFinishesMainActivity() {
        start();
        main.sdkQuit();
        // This is checked without running posted work, so sdkQuit must finish the activity on the
        // calling thread.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyReachesTheGameActivity() {
        start();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up events are sent, because Android's Activity acts on the back
        // key on key-up only after it has tracked the matching key-down.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void teardownRecyclesTheWorkersAndEndsHyDJ() {
        start();
        main.ShowBanner("some-id");
        runPosted();
        controller.pause().stop().destroy();
        // The view is still reachable after destroy, and an empty frame shows the banner worker's
        // recycle removed its placeholder.
        assertEquals(0, bottomFrame().getChildCount());
        // onTerminate is called directly, so the application's forwarding to HyDJ, which logs
        // "onTerminate", can be counted.
        RuntimeEnvironment.getApplication().onTerminate();
        assertEquals(1, logged("HyDJ", "onTerminate"));
    }

    @Test
    public void withoutANetworkTheSplashStillOpensMainActivityAndTheVideoFails() {
        Context app = RuntimeEnvironment.getApplication();
        // The network is cleared before the splash is built, so both the splash ad and the later
        // video load fail with "no connected network".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        start();
        main.ShowVideoAd("any", "GameObj", "OnVideo");
        runPosted();
        // The failed load makes MainActivity send false to the game instead of true.
        assertEquals(1, logged("Unity", "UnitySendMessage GameObj.OnVideo(false)"));
    }

    @Test
    public void whileAdsAreOffTheShowCallsDoNothing() {
        start();
        // This is set after onCreate has made the workers, so only the show calls' check of the
        // flag is tested.
        Constants.mAdInit = false;
        main.ShowBanner("some-id");
        main.ShowInsertAd("some-id");
        main.ShowVideoAd("any", "GameObj", "OnVideo");
        runPosted();
        assertEquals(0, bottomFrame().getChildCount());
        assertEquals(0, logged("unity", "onAdPresent"));
        assertEquals(0, logged("Unity", "UnitySendMessage GameObj.OnVideo(true)"));
    }
}
