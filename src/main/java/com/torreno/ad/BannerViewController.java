package com.torreno.ad;

/**
 * What a banner manager calls on each of its controllers.
 */
public interface BannerViewController {
    /**
     * A show reads both flags. While a controller answers false to both, the show leaves it alone.
     */
    boolean cacheSucceeded();

    boolean cacheFailed();

    void loadBannerAd();

    void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported);

    void hideBannerAd();

    void setBannerPosition(int pos);

    void setBannerAnimationInterval(int interval);

    void onOrientationChanged();
}
