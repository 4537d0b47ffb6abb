// Stand-in for the AppLovin MAX SDK's interstitial. A load answers on the main looper: loaded, or
// onAdLoadFailed(unit id, -1) when the unit id is empty. showAd of a ready ad calls onAdDisplayed
// on the main looper; clicks and hiding come only through the listener itself.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_adUnitId;
    private MaxAdListener m_listener = null;
    private MaxAd m_ad = null;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        m_adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        m_listener = listener;
    }

    public void loadAd() {
        m_handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(m_adUnitId)) {
                    m_listener.onAdLoadFailed(m_adUnitId, -1);
                } else {
                    m_ad = new MaxAd() { };
                    m_listener.onAdLoaded(m_ad);
                }
            }
        });
    }

    public boolean isReady() {
        return m_ad != null;
    }

    public void showAd() {
        final MaxAd ad = m_ad;
        if (ad == null) {
            return;
        }
        m_ad = null;
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onAdDisplayed(ad);
            }
        });
    }
}
