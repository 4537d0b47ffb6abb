// Stand-in for the Criteo SDK's interstitial. requestAd answers on the main looper with onAdRequest,
// then onAdFetched, or onAdRequestFailed when the placement name is empty. displayAd calls
// onAdDisplayed on the main looper for a fetched ad, onAdDisplayNoAd otherwise; clicks and closing
// come only through the listener.
package com.criteo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.criteo.Criteo;

public class CriteoInterstitialAd {
    private static final Criteo.ADType TYPE = Criteo.ADType.INTERSTITIAL;
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private String m_placementName = null;
    private Criteo.OnCriteoAdListener m_listener = null;
    private boolean m_fetched = false;

    public CriteoInterstitialAd(Context context) {
    }

    public void setCustomPlacementName(String placementName) {
        m_placementName = placementName;
    }

    public void setAdListener(Criteo.OnCriteoAdListener listener) {
        m_listener = listener;
    }

    public void requestAd() {
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onAdRequest(TYPE);
                if (TextUtils.isEmpty(m_placementName)) {
                    m_listener.onAdRequestFailed(TYPE);
                } else {
                    m_fetched = true;
                    m_listener.onAdFetched(TYPE);
                }
            }
        });
    }

    public void displayAd() {
        final boolean fetched = m_fetched;
        m_fetched = false;
        m_handler.post(new Runnable() {
            public void run() {
                if (fetched) {
                    m_listener.onAdDisplayed(TYPE);
                } else {
                    m_listener.onAdDisplayNoAd(TYPE);
                }
            }
        });
    }

    public void onResume() {
    }

    public void onDestroy() {
        m_fetched = false;
        m_handler.removeCallbacksAndMessages(null);
    }
}
