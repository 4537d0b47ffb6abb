/*
 * Collects one channel's interstitial controllers, which add themselves from their constructors,
 * and picks one to show for a zone. showInterstitial scans them in the order they were added and
 * shows the first loaded one. It then reports to the game the zone, the shown unit and the
 * positions of all loaded controllers. With none loaded, it reports a failed show and returns
 * false. The SDK-initialised flag is only stored here for the controllers to read.
 */
package com.brilano.ad;

import com.brilano.zensdk.ZenLog;
import com.torreno.ad.InterstitialViewControllerBase;
import com.torreno.ad.ZenInterstitialAdListener;

import java.util.ArrayList;

/**
 * Owns the interstitial controllers of one channel, in the order they were made, and shows the
 * first loaded one when the game asks for an interstitial in a zone.
 */
public class InterstitialViewManager {
    private static String TAG = "InterstitialViewManager";
    private String m_channelName = null;
    private boolean m_sdkInitialized = false;
    private ArrayList<InterstitialViewControllerBase> m_controllers = new ArrayList<>();

    public InterstitialViewManager(String channelName) {
        m_channelName = channelName;
    }

    public String getChannelName() {
        return m_channelName;
    }

    /**
     * Called by the game once it has initialised this channel's SDK.
     */
    public void setSDKInitialized(boolean initialized) {
        m_sdkInitialized = initialized;
    }

    public boolean isSDKInitialized() {
        return m_sdkInitialized;
    }

    public void addController(InterstitialViewControllerBase controller) {
        m_controllers.add(controller);
    }

    public boolean showInterstitial(int zoneId) {
        // Holds positions in m_controllers, not ad unit ids; e.g. controllers 0 and 2 loaded gives
        // [0, 2], and controller 0 is shown.
        ArrayList<Integer> loaded = new ArrayList<>();
        InterstitialViewControllerBase toShow = null;
        for (int i = 0; i < m_controllers.size(); i++) {
            if (m_controllers.get(i).isLoaded()) {
                loaded.add(i);
                if (toShow == null) {
                    toShow = m_controllers.get(i);
                }
            }
        }
        if (toShow == null) {
            ZenLog.print(TAG, "[" + m_channelName + "] no interstitial loaded for zone " + zoneId);
            ZenInterstitialAdListener.onShowAdFailed(m_channelName, zoneId);
            return false;
        }
        // Copied into an int array because the listener takes int[].
        int[] unitIdsLoaded = new int[loaded.size()];
        for (int i = 0; i < unitIdsLoaded.length; i++) {
            unitIdsLoaded[i] = loaded.get(i);
        }
        toShow.showInterstitial();
        ZenInterstitialAdListener.onShowAdSucceeded(m_channelName, zoneId, toShow.getAdUnitId(), unitIdsLoaded);
        return true;
    }
}
