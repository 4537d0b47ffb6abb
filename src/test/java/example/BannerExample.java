package example;

import android.app.Activity;
import android.os.Looper;

import com.brilano.newBannerAd.NewBannerAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part: loads its native library, sets up banners of both networks, shows and hides
 * them. The log, the native side's ZenGame lines among it, goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        System.loadLibrary("zengame");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Each network is set up by its own call before the order across both is set.
        NewBannerAdManager.initNewBannerAd(activity, new String[]{"admob-banner-1"}, "admob", new int[]{30});
        NewBannerAdManager.initNewBannerAd(activity, new String[]{"applovin-banner-1"}, "applovin", new int[]{30});
        // This puts the AppLovin unit ahead of the Admob unit.
        NewBannerAdManager.setBannerOrders(new String[]{"applovin-banner-1", "admob-banner-1"});
        settle();

        NewBannerAdManager.showBanner();
        settle();
        NewBannerAdManager.hideBanner();
        settle();
        NewBannerAdManager.onDestroy();
    }

    /** Runs what the ads posted on the main looper, then lets the GL thread pass the events on. */
    private static void settle() throws InterruptedException {
        // idle only covers the main looper. The sleep gives the GL thread 200 ms, with no check
        // that it has finished.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
    }
}
