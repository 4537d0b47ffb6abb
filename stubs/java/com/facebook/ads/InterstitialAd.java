// Stand-in for the Audience Network SDK's interstitial. Its show calls onInterstitialDisplayed;
// clicks and dismissal come only through the listener.
package com.facebook.ads;

import android.content.Context;

/**
 * No public isAdLoaded here, unlike the SDK's interstitial.
 */
public class InterstitialAd extends FullscreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void play() {
        m_listener.onInterstitialDisplayed(this);
    }
}
