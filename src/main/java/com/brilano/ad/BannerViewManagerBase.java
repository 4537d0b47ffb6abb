/*
 * Keeps one banner controller per unit id, in the order given, and at most one controller on
 * screen. showBannerAd records the orientation flags and marks a show as pending. onCacheSucceeded
 * is called back by a controller when its banner loads, and it fills that pending show if nothing
 * is up yet. hideBannerAd clears both the pending flag and the shown controller, so a later load
 * puts nothing up. Position, animation interval and orientation changes go to every controller,
 * shown or not.
 */
package com.brilano.ad;

import com.brilano.zensdk.ZenLog;
import com.torreno.ad.BannerViewController;

import java.util.LinkedHashMap;

/**
 * The game's entry for the banners of one network: one controller per unit id, in the order
 * given. A show puts up the first loaded banner and reloads the failed ones; a show that finds
 * none loaded waits for the first load.
 */
public class BannerViewManagerBase {
    private static String TAG = "BannerViewManager";
    /**
     * Filled by the subclass constructors; the insertion order decides which loaded banner wins.
     */
    protected LinkedHashMap<String, BannerViewController> m_controllers = new LinkedHashMap<>();
    /**
     * Stays set until hideBannerAd, so a second showBannerAd while a banner is up shows nothing
     * new.
     */
    private BannerViewController m_shownController = null;
    private boolean m_showPending = false;
    private boolean m_landscapeSupported = true;
    private boolean m_portraitSupported = true;

    public boolean getLandscapeSupported() {
        return m_landscapeSupported;
    }

    public boolean getPortraitSupported() {
        return m_portraitSupported;
    }

    public void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported) {
        m_landscapeSupported = landscapeBannerAdSupported;
        m_portraitSupported = portraitBannerAdSupported;
        m_showPending = true;
        for (BannerViewController controller : m_controllers.values()) {
            // Only the first loaded controller is shown; e.g. with A failed, B loaded and C
            // loaded, A is reloaded and B is shown. A controller that is neither loaded nor failed
            // is left alone.
            if (controller.cacheSucceeded() && m_shownController == null) {
                showController(controller);
            } else if (controller.cacheFailed()) {
                controller.loadBannerAd();
            }
        }
    }

    public void hideBannerAd() {
        m_showPending = false;
        if (m_shownController != null) {
            m_shownController.hideBannerAd();
            m_shownController = null;
        }
    }

    public void setBannerPosition(int pos) {
        for (BannerViewController controller : m_controllers.values()) {
            controller.setBannerPosition(pos);
        }
    }

    public void setBannerAnimationInterval(int interval) {
        for (BannerViewController controller : m_controllers.values()) {
            controller.setBannerAnimationInterval(interval);
        }
    }

    public void onOrientationChanged() {
        for (BannerViewController controller : m_controllers.values()) {
            controller.onOrientationChanged();
        }
    }

    public void onCacheSucceeded(String unitId) {
        ZenLog.print(TAG, "[" + unitId + "] cache succeeded");
        // The containsKey check skips ids this manager does not hold, and the null check keeps a
        // second load from replacing a banner already up.
        if (m_showPending && m_shownController == null && m_controllers.containsKey(unitId)) {
            showController(m_controllers.get(unitId));
        }
    }

    private void showController(BannerViewController controller) {
        m_shownController = controller;
        // Uses the flags from the latest showBannerAd, also when the show is filled later from
        // onCacheSucceeded.
        controller.showBannerAd(m_landscapeSupported, m_portraitSupported);
    }
}
