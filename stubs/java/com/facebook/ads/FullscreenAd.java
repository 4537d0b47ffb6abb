// Stand-in for what the Audience Network SDK's interstitial and rewarded video share. A load
// answers on the main looper: onAdLoaded, or onError with "placement id is empty". show of a loaded
// ad plays it on the main looper; nothing happens without one.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullscreenAd<L extends AdListener> implements Ad {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_placementId;
    L m_listener = null;
    private boolean m_loaded = false;

    FullscreenAd(String placementId) {
        m_placementId = placementId;
    }

    public void setAdListener(L listener) {
        m_listener = listener;
    }

    /**
     * Only an empty id fails here; the SDK also reports no fill and network errors.
     */
    public void loadAd() {
        m_handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(m_placementId)) {
                    m_listener.onError(FullscreenAd.this, new AdError("placement id is empty"));
                } else {
                    m_loaded = true;
                    m_listener.onAdLoaded(FullscreenAd.this);
                }
            }
        });
    }

    boolean isLoaded() {
        return m_loaded;
    }

    public void show() {
        if (!m_loaded) {
            return;
        }
        m_loaded = false;
        m_handler.post(new Runnable() {
            public void run() {
                play();
            }
        });
    }

    abstract void play();
}
