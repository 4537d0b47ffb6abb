// Stand-in for what the AppLovin MAX SDK's interstitial and rewarded ad share. A load answers on
// the main looper: loaded, or onAdLoadFailed(unit id, -1) when the unit id is empty. showAd of a
// ready ad plays it on the main looper; nothing happens without one.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_adUnitId;
    L m_listener = null;
    private MaxAd m_ad = null;

    MaxFullscreenAd(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setListener(L listener) {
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
                play(ad);
            }
        });
    }

    abstract void play(MaxAd ad);
}
