// Stand-in for the AppLovin MAX SDK's banner view. A load answers on the main looper: loaded, or
// onAdLoadFailed(unit id, -1) when the unit id is empty. startAutoRefresh with a loaded ad shows it
// (onAdDisplayed on the main looper); the stand-in refreshes nothing. A click on the view while an
// ad is loaded calls onAdClicked.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_adUnitId;
    private MaxAdViewAdListener m_listener = null;
    private MaxAd m_ad = null;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        m_adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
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

    public void startAutoRefresh() {
        final MaxAd ad = m_ad;
        if (ad == null) {
            return;
        }
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onAdDisplayed(ad);
            }
        });
    }

    public void stopAutoRefresh() {
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (m_ad != null && m_listener != null) {
            m_listener.onAdClicked(m_ad);
        }
        return handled;
    }
}
