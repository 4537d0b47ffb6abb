/*
 * Robolectric tests for InterstitialViewManager with Facebook, Criteo and MaxReborn controllers
 * built on a fresh activity. Each controller registers with the manager passed to it, and the
 * manager's showInterstitial picks among them. SDK callbacks such as onAdClicked, onError and
 * onAdClosed are invoked by hand. The expected native call lines are checked with GameLog.await.
 * Looper time is advanced with idleFor, so the retry after a failure, the timeout and the reload
 * after a close all depend on the durations given to the controllers.
 */
package com.brilano.ad;

import android.app.Activity;
import android.os.Looper;

import com.criteo.Criteo;
import com.facebook.ads.AdError;
import com.torreno.ad.CriteoInterstitialViewController;
import com.torreno.ad.FacebookInterstitialViewController;
import com.torreno.ad.GameLog;
import com.torreno.ad.MaxRebornInterstitialViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialViewManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        GameLog.load();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void facebookInterstitialIsCachedShownClickedAndDismissed() throws Exception {
        InterstitialViewManager manager = new InterstitialViewManager("channel_facebook");
        // Without setSDKInitialized(true) the Facebook controller stays unloaded, as the next test
        // checks.
        manager.setSDKInitialized(true);
        FacebookInterstitialViewController fb = new FacebookInterstitialViewController(activity, "fb-1", 30, 10, manager, false);

        fb.cacheInterstitial();
        GameLog.await("nativeTryLoadAd(channel_facebook, fb-1)");
        assertTrue(fb.isLoaded());
        // The placement number 3 passed here is repeated in the show line, together with the unit
        // and a bracketed list.
        assertTrue(manager.showInterstitial(3));
        GameLog.await("nativeShowAdSucceeded(channel_facebook, 3, fb-1, [0])");
        GameLog.await("nativeAdShowSucceed(channel_facebook, fb-1)");
        // The Facebook callbacks are invoked directly with a null ad.
        fb.onAdClicked(null);
        fb.onInterstitialDismissed(null);
        // These lines end with a comma after the unit id, so any further arguments are left
        // unchecked.
        GameLog.await("nativeLoadAdSucceeded(channel_facebook, fb-1, ");
        GameLog.await("nativeAdShow(channel_facebook, fb-1, ");
        GameLog.await("nativeClickAd(channel_facebook, fb-1, ");
        GameLog.await("nativeAdClosed(channel_facebook, fb-1, ");
        // After dismissal the controller no longer reports itself loaded.
        assertFalse(fb.isLoaded());
    }

    @Test
    public void facebookWithoutTheSdkInitialisedStaysUnloaded() {
        InterstitialViewManager manager = new InterstitialViewManager("channel_facebook");
        FacebookInterstitialViewController fb = new FacebookInterstitialViewController(activity, "fb-2", 30, 10, manager, false);
        fb.cacheInterstitial();
        // Sixty seconds of looper time run every delayed task due in that span, and the controller
        // still has not loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(fb.isLoaded());
    }

    @Test
    public void theFirstLoadedControllerInOrderIsShownAndNothingLoadedFails() throws Exception {
        InterstitialViewManager manager = new InterstitialViewManager("channel_mixed");
        // With no controller registered, showing returns false and reports placement 1 as failed.
        assertFalse(manager.showInterstitial(1));
        GameLog.await("nativeShowAdFailed(channel_mixed, 1)");

        // Criteo is constructed before max but cached after it; the first show still picks
        // criteo-1, and the bracketed list shrinks from [0 1] to [1] once criteo-1 has been shown.
        CriteoInterstitialViewController criteo = new CriteoInterstitialViewController(activity, "criteo-1", 30, 10, manager, true, false);
        MaxRebornInterstitialViewController max = new MaxRebornInterstitialViewController(activity, "max-1", 30, 10, manager, false);
        max.cacheInterstitial();
        GameLog.await("nativeTryLoadAd(channel_mixed, max-1)");
        criteo.cacheInterstitial();
        GameLog.await("nativeTryLoadAd(channel_mixed, criteo-1)");

        assertTrue(manager.showInterstitial(2));
        GameLog.await("nativeShowAdSucceeded(channel_mixed, 2, criteo-1, [0 1])");
        GameLog.await("nativeAdShowSucceed(channel_mixed, criteo-1)");
        assertTrue(manager.showInterstitial(2));
        GameLog.await("nativeShowAdSucceeded(channel_mixed, 2, max-1, [1])");
        GameLog.await("nativeAdShowSucceed(channel_mixed, max-1)");
    }

    @Test
    public void criteoStaysShownUntilTheUserClosesIt() throws Exception {
        InterstitialViewManager manager = new InterstitialViewManager("channel_criteo");
        CriteoInterstitialViewController criteo = new CriteoInterstitialViewController(activity, "criteo-2", 30, 10, manager, true, true);
        criteo.cacheInterstitial();
        GameLog.await("nativeLoadAdSucceeded(channel_criteo, criteo-2, ");
        assertTrue(manager.showInterstitial(1));
        // Ninety seconds of looper time, three times the 30 given to the controller, pass while
        // the ad is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));

        criteo.onAdClosed(Criteo.ADType.INTERSTITIAL);
        GameLog.await("nativeAdClosed(channel_criteo, criteo-2, ");
        // No new load started while the ad was on screen; the close starts one.
        assertEquals(1, GameLog.lines().stream().filter(line -> line.startsWith("nativeTryLoadAd(channel_criteo, criteo-2)")).count());
        // Thirty more seconds after the close bring the second load request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        GameLog.await("nativeTryLoadAd(channel_criteo, criteo-2)", 2);
    }

    @Test
    public void aFailedLoadIsReportedAndRetriedAfterTheInterval() throws Exception {
        InterstitialViewManager manager = new InterstitialViewManager("channel_facebook");
        manager.setSDKInitialized(true);
        FacebookInterstitialViewController fb = new FacebookInterstitialViewController(activity, "fb-3", 30, 10, manager, false);
        fb.cacheInterstitial();
        // onError is invoked directly with a no-fill AdError right after the cache request, which
        // makes the load fail.
        fb.onError(null, new AdError("no fill"));
        GameLog.await("nativeLoadAdFailed(channel_facebook, fb-3, no fill)");

        // After 30 seconds, the first number passed to the controller, the retried load has
        // succeeded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(fb.isLoaded());
    }

    @Test
    public void aLoadNotAnsweredInTimeCountsAsFailed() throws Exception {
        InterstitialViewManager manager = new InterstitialViewManager("channel_maxreborn");
        // A load that the SDK never answers.
        MaxRebornInterstitialViewController max = new MaxRebornInterstitialViewController(activity, "max-2", 30, 5, manager, false) {
            @Override
            public void cacheInterstitialImpl() {
            }
        };
        // The second number is 5 here, and the unanswered load is reported as failed with timeout
        // after 5 seconds of looper time.
        max.cacheInterstitial();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        GameLog.await("nativeLoadAdFailed(channel_maxreborn, max-2, timeout)");
        assertFalse(max.isLoaded());
    }
}
