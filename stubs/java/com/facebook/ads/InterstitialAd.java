// Stand-in for the Audience Network SDK's interstitial. A load answers on the main looper:
// onAdLoaded, or onError with "placement id is empty". show of a loaded ad calls
// onInterstitialDisplayed on the main looper; clicks and dismissal come only through the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_placementId;
    private InterstitialAdListener m_listener = null;
    private boolean m_loaded = false;

    public InterstitialAd(Context context, String placementId) {
        m_placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        m_listener = listener;
    }

    public void loadAd() {
        m_handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(m_placementId)) {
                    m_listener.onError(InterstitialAd.this, new AdError("placement id is empty"));
                } else {
                    m_loaded = true;
                    m_listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        if (!m_loaded) {
            return;
        }
        m_loaded = false;
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
    }
}
