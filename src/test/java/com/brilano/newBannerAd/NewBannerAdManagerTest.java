/*
 * Robolectric tests for the static NewBannerAdManager with one AdMob unit and one AppLovin unit,
 * registered in that order. Because the manager keeps its maps, unit order, show times and shown
 * unit id in static fields, setUp clears them by reflection and tearDown calls onDestroy. The
 * count helper finds ad views placed directly under content or wrapped one level down. The tests
 * cover show, hide and rotation, a unit that passes its refresh time being replaced by the next
 * loaded unit, and a click reaching the game.
 */
package com.brilano.newBannerAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdView;
import com.torreno.ad.GameLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewBannerAdManagerTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        GameLog.load();
        // The manager's state is static and outlives a test in the same class loader.
        for (String name : new String[]{"bannersMap", "mOrderedUnitIds", "mBannerShowTime"}) {
            Field field = NewBannerAdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Object) field.get(null)).getClass().getMethod("clear").invoke(field.get(null));
        }
        Field shown = NewBannerAdManager.class.getDeclaredField("mBannerIsShownUnitId");
        shown.setAccessible(true);
        // The shown unit id goes back to null so no test starts with a banner marked as shown.
        shown.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        // The manager's state is static, so every test ends by destroying it.
        NewBannerAdManager.onDestroy();
    }

    /**
     * Each call registers one unit under its network name with its refresh value; setBannerOrders
     * puts admob-1 ahead of applovin-1, and both loads are awaited before any show.
     */
    private void initBoth(int admobRefresh, int applovinRefresh) throws Exception {
        NewBannerAdManager.initNewBannerAd(activity, new String[]{"admob-1"}, "admob", new int[]{admobRefresh});
        NewBannerAdManager.initNewBannerAd(activity, new String[]{"applovin-1"}, "applovin", new int[]{applovinRefresh});
        NewBannerAdManager.setBannerOrders(new String[]{"admob-1", "applovin-1"});
        GameLog.await("nativeBannerLoadSucceeded(channel_admob, admob-1)");
        GameLog.await("nativeBannerLoadSucceeded(channel_applovin, applovin-1)");
    }

    private int count(Class<? extends View> type) {
        int found = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // A view counts whether it was added directly or as the first child of a wrapper
            // group.
            if (type.isInstance(child) || (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
                    && type.isInstance(((ViewGroup) child).getChildAt(0)))) {
                found++;
            }
        }
        return found;
    }

    @Test
    public void showPutsTheFirstLoadedUnitInOrderOnScreenAndHideTakesItOff() throws Exception {
        initBoth(30, 30);

        NewBannerAdManager.showBanner();
        assertEquals(1, count(AdView.class));
        assertEquals(0, count(AppLovinAdView.class));
        GameLog.await("nativeBannerShow(channel_admob, admob-1)");
        GameLog.await("nativeBannerShowSucceeded(channel_admob, admob-1)");

        // A rotation keeps exactly one AdMob view rather than adding another.
        NewBannerAdManager.onOrientationChanged();
        assertEquals(1, count(AdView.class));

        NewBannerAdManager.hideBanner();
        assertEquals(0, count(AdView.class));
        // The line ends with a comma after the unit id, so any further arguments are left
        // unchecked.
        GameLog.await("nativeBannerHide(channel_admob, admob-1, ");
    }

    @Test
    public void aUnitPastItsRefreshTimeIsReloadedAndTheNextLoadedUnitShown() throws Exception {
        initBoth(1, 30);
        NewBannerAdManager.showBanner();
        assertEquals(1, count(AdView.class));

        // Sleeps 1.1 seconds of real time, just past admob-1's refresh value of 1, then runs the
        // check by hand.
        Thread.sleep(1100);
        NewBannerAdManager.checkBannerAdTimerTask();
        // applovin-1, next in order and already loaded, takes the place of the AdMob view.
        GameLog.await("nativeBannerShowSucceeded(channel_applovin, applovin-1)");
        assertEquals(0, count(AdView.class));
        assertEquals(1, count(AppLovinAdView.class));
        // The admob unit was asked for a new ad and loads again.
        GameLog.await("nativeBannerLoadSucceeded(channel_admob, admob-1)", 2);
    }

    @Test
    public void aClickOnTheShownBannerReachesTheGame() throws Exception {
        initBoth(30, 30);
        NewBannerAdManager.showBanner();
        for (int i = 0; i < content.getChildCount(); i++) {
            // The click loop looks only at direct children of content.
            if (content.getChildAt(i) instanceof AdView) {
                content.getChildAt(i).performClick();
            }
        }
        GameLog.await("nativeBannerClick(channel_admob, admob-1)");
        // A single click is expected to produce both a click line and a closed line.
        GameLog.await("nativeBannerClosed(channel_admob, admob-1)");
    }
}
