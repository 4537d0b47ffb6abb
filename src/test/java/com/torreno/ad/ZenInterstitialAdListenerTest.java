/*
 * Drives two interstitial listener callbacks from Java and waits until the native library logs
 * each one with the same arguments, including the int array formatted as "[0 2]".
 */
package com.torreno.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenInterstitialAdListenerTest {
    @Test
    public void anEventReachesTheNativeSideWithItsArguments() throws Exception {
        // Calling load runs GameLog's static initializer, which loads the native library before
        // any native callback is made.
        GameLog.load();
        ZenInterstitialAdListener.onShowAdSucceeded("channel_test", 7, "unit-7", new int[]{0, 2});
        ZenInterstitialAdListener.onLoadAdFailed("channel_test", "unit-7", "no fill");
        GameLog.await("nativeShowAdSucceeded(channel_test, 7, unit-7, [0 2])");
        GameLog.await("nativeLoadAdFailed(channel_test, unit-7, no fill)");
    }
}
