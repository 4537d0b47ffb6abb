/*
 * Robolectric tests for ApplovinBannerViewManager and MaxRebornBannerViewManager. Each test builds
 * a fresh activity in portrait and creates managers with their zone or unit arrays. It then checks
 * which ad view sits in the activity's content frame and which native call lines GameLog.await
 * expects. Together the tests cover show and hide, a show held back by orientation, a show issued
 * before the load, a position change, and the reload of a failed unit.
 */
package com.brilano.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.torreno.ad.GameLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BannerViewManagersTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        GameLog.load();
        // Every test starts in portrait; the rotation test relies on this, since its banner
        // appears only after the switch to land.
        RuntimeEnvironment.setQualifiers("port");
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
    }

    /** The ad view of the given type that stands in the activity's content, or null. */
    private View shown(Class<? extends View> type) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Ad views are looked for one level down, as the first child of a group placed
            // directly under content; the position test reads that group's layout params.
            if (child instanceof ViewGroup && type.isInstance(((ViewGroup) child).getChildAt(0))) {
                return ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void applovinShowPutsTheFirstLoadedZoneOnScreenAndHideTakesItOff() throws Exception {
        ApplovinBannerViewManager manager = new ApplovinBannerViewManager(activity, new String[]{"zone-a", "zone-b"});
        // Only zone-b, the later zone, is awaited before the show, yet the expected show line
        // names zone-a, the first zone in the array.
        GameLog.await("nativeBannerLoadSucceeded(channel_applovin, zone-b)");

        manager.showBannerAd(true, true);
        View view = shown(AppLovinAdView.class);
        GameLog.await("nativeBannerShowSucceeded(channel_applovin, zone-a)");
        // The click is performed on the AppLovinAdView itself and has to come back as a
        // nativeBannerClick line.
        view.performClick();
        GameLog.await("nativeBannerClick(channel_applovin, zone-a)");

        manager.hideBannerAd();
        assertNull(shown(AppLovinAdView.class));
        // This line is expected after the view has already left the screen.
        GameLog.await("nativeBannerShow(channel_applovin, zone-a)");
    }

    @Test
    public void applovinShowBlockedByOrientationAppearsAfterARotation() throws Exception {
        ApplovinBannerViewManager manager = new ApplovinBannerViewManager(activity, new String[]{"zone-c"});
        GameLog.await("nativeBannerLoadSucceeded(channel_applovin, zone-c)");

        // With the second flag false in portrait nothing appears; after the land qualifiers and
        // onOrientationChanged, the same request puts the view up without a new showBannerAd call.
        manager.showBannerAd(true, false);
        assertNull(shown(AppLovinAdView.class));

        RuntimeEnvironment.setQualifiers("land");
        manager.onOrientationChanged();
        assertEquals(AppLovinAdView.class, shown(AppLovinAdView.class).getClass());
        GameLog.await("nativeBannerShowSucceeded(channel_applovin, zone-c)");
    }

    @Test
    public void aNewPositionMovesAShownBannerAndLeavesAHiddenOneOffTheScreen() throws Exception {
        ApplovinBannerViewManager applovin = new ApplovinBannerViewManager(activity, new String[]{"zone-e"});
        MaxRebornBannerViewManager max = new MaxRebornBannerViewManager(activity, new String[]{"unit-p"});
        GameLog.await("nativeBannerLoadSucceeded(channel_applovin, zone-e)");
        applovin.showBannerAd(true, true);

        // Both managers get position 1: the shown AppLovin banner's wrapper takes top and
        // centre-horizontal gravity, while the Max manager, which was never shown, adds no view.
        applovin.setBannerPosition(1);
        max.setBannerPosition(1);
        View wrapper = (View) shown(AppLovinAdView.class).getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);
        assertNull(shown(MaxAdView.class));
    }

    @Test
    public void applovinShowBeforeTheLoadAppearsOnceLoaded() throws Exception {
        ApplovinBannerViewManager manager = new ApplovinBannerViewManager(activity, new String[]{"zone-d"});
        // The show comes before any load line is awaited, so the request has to be kept and
        // fulfilled once zone-d loads.
        manager.showBannerAd(true, true);
        assertNull(shown(AppLovinAdView.class));
        GameLog.await("nativeBannerShowSucceeded(channel_applovin, zone-d)");
        assertEquals(AppLovinAdView.class, shown(AppLovinAdView.class).getClass());
    }

    @Test
    public void maxRebornShowPutsTheLoadedUnitOnScreenAndReloadsAFailedOne() throws Exception {
        // The empty unit id comes first; the test expects it to fail and unit-m, the second entry,
        // to be the one shown.
        MaxRebornBannerViewManager manager = new MaxRebornBannerViewManager(activity, new String[]{"", "unit-m"});
        GameLog.await("nativeBannerLoadSucceeded(channel_maxreborn, unit-m)");

        manager.showBannerAd(true, true);
        assertEquals(MaxAdView.class, shown(MaxAdView.class).getClass());
        // The unit that failed was asked again: it logs a second load request.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        long requests = org.robolectric.shadows.ShadowLog.getLogsForTag("adchannel_maxReborn").stream()
                .filter(item -> item.msg.contains("loadAd with zoneId []")).count();
        // Two requests with the empty id: the first load and one more after the failure.
        assertEquals(2, requests);

        manager.hideBannerAd();
        assertNull(shown(MaxAdView.class));
    }
}
