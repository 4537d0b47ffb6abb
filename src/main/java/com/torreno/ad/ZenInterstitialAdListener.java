/*
 * Forwards ad events from Java to native code. Each public static method posts a Runnable through
 * ZenSDK.AsyncRunOnGLThread that calls the matching private native method with the same arguments,
 * so the native handlers run later on the GL thread rather than on the caller's thread. Several of
 * the methods also log their arguments under TAG before posting. The class keeps no state between
 * calls.
 */
package com.torreno.ad;

import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class ZenInterstitialAdListener {
    private static final String TAG = "AdListener_Java";

    /**
     * Arguments are final so the anonymous Runnable can capture them; the array is captured by
     * reference, so changes the caller makes to it before the task runs are seen by native code.
     */
    public static void onShowAdSucceeded(final String adChannelName, final int adZoneId, final String adId, final int[] unitIdsLoaded) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeShowAdSucceeded(adChannelName, adZoneId, adId, unitIdsLoaded);
            }
        });
    }

    /**
     * Unlike onLoadAdSucceeded, this method and onLoadAdFailed post their event without logging it
     * first.
     */
    public static void onTryLoadAd(final String adChannelName, final String adId) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeTryLoadAd(adChannelName, adId);
            }
        });
    }

    /**
     * loadTime is passed unchanged as an int; its unit is whatever the caller used.
     */
    public static void onLoadAdSucceeded(final String adChannelName, final String adId, final int loadTime) {
        ZenLog.print(TAG, "onLoadAdSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], LoadTime is [" + loadTime + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLoadAdSucceeded(adChannelName, adId, loadTime);
            }
        });
    }

    /**
     * The error text reaches native code exactly as given, with no logging on the Java side.
     */
    public static void onLoadAdFailed(final String adChannelName, final String adId, final String error) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLoadAdFailed(adChannelName, adId, error);
            }
        });
    }

    /**
     * Separate from onAdShowSucceed, which carries no time; each is forwarded on its own, so
     * native code can receive either one without the other.
     */
    public static void onAdShow(final String adChannelName, final String adId, final int loadedTime) {
        ZenLog.print(TAG, "onAdShow: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], LoadedTime is [" + loadedTime + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdShow(adChannelName, adId, loadedTime);
            }
        });
    }

    public static void onAdShowSucceed(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onAdShowSucceed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdShowSucceed(adChannelName, adId);
            }
        });
    }

    /**
     * A failed show is reported by zone number rather than ad id, matching the adZoneId parameter
     * of onShowAdSucceeded.
     */
    public static void onShowAdFailed(final String adChannelName, final int adZoneId) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeShowAdFailed(adChannelName, adZoneId);
            }
        });
    }

    /**
     * The click time is forwarded as given; the log line labels it ClickTime.
     */
    public static void onClickAd(final String adChannelName, final String adId, final int clickedTime) {
        ZenLog.print(TAG, "onClickAd: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], ClickTime is [" + clickedTime + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeClickAd(adChannelName, adId, clickedTime);
            }
        });
    }

    /**
     * Logging happens before posting, so the log entry appears even if native handling runs much
     * later.
     */
    public static void onAdClosed(final String adChannelName, final String adId, final int closeTime) {
        ZenLog.print(TAG, "onAdClosed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], CloseTime is [" + closeTime + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdClosed(adChannelName, adId, closeTime);
            }
        });
    }

    // banner closed
    public static void onBannerClosed(final String adChannelName, final String adId) {
        // Banner closing carries no time value, unlike onBannerHide below.
        ZenLog.print(TAG, "onBannerClosed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerClosed(adChannelName, adId);
            }
        });
    }

    /**
     * Banner events use their own native entry points, separate from the interstitial ones above,
     * and are keyed only by channel name and ad id.
     */
    public static void onBannerLoadSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerLoadSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerLoadSucceeded(adChannelName, adId);
            }
        });
    }

    /**
     * onBannerShow and onBannerShowSucceeded are forwarded as two separate events, in whatever
     * order callers raise them.
     */
    public static void onBannerShow(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShow: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerShow(adChannelName, adId);
            }
        });
    }

    public static void onBannerShowSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShowSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerShowSucceeded(adChannelName, adId);
            }
        });
    }

    public static void onBannerClick(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerClick: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerClick(adChannelName, adId);
            }
        });
    }

    /**
     * Unlike onBannerClosed, a hide also carries a closeTime value, forwarded unchanged.
     */
    public static void onBannerHide(final String adChannelName, final String adId, final int closeTime) {
        ZenLog.print(TAG, "onBannerHide: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], CloseTime is [" + closeTime + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerHide(adChannelName, adId, closeTime);
            }
        });
    }

    /**
     * Each native method must be bound by the loaded native library; an unbound one throws
     * UnsatisfiedLinkError when its task runs on the GL thread, not when the public method is
     * called.
     */
    private static native void nativeShowAdSucceeded(String adChannelName, int adZoneId, String adId, int[] unitIdsLoaded);

    private static native void nativeTryLoadAd(String adChannelName, String adId);

    private static native void nativeLoadAdSucceeded(String adChannelName, String adId, int loadTime);

    private static native void nativeLoadAdFailed(String adChannelName, String adId, String error);

    private static native void nativeAdShow(String adChannelName, String adId, int loadedTime);

    private static native void nativeAdShowSucceed(String adChannelName, String adId);

    private static native void nativeShowAdFailed(String adChannelName, int adZoneId);

    private static native void nativeClickAd(String adChannelName, String adId, int clickedTime);

    private static native void nativeAdClosed(String adChannelName, String adId, int closeTime);

    // banner
    private static native void nativeBannerClosed(String adChannelName, String adId);

    private static native void nativeBannerLoadSucceeded(String adChannelName, String adId);

    private static native void nativeBannerShow(String adChannelName, String adId);

    private static native void nativeBannerShowSucceeded(String adChannelName, String adId);

    private static native void nativeBannerClick(String adChannelName, String adId);

    private static native void nativeBannerHide(String adChannelName, String adId, int closeTime);

}
