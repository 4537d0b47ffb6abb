// Stand-in for the AppLovin MAX SDK's interstitial. Its showAd calls onAdDisplayed; clicks and
// hiding come only through the listener itself.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    @Override
    void play(MaxAd ad) {
        m_listener.onAdDisplayed(ad);
    }
}
