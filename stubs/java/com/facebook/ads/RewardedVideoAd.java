// Stand-in for the Audience Network SDK's rewarded video. A load answers on the main looper:
// onAdLoaded, or onError with "placement id is empty". show of a loaded ad plays it through on the
// main looper: impression logged, video completed, video closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_placementId;
    private RewardedVideoAdListener m_listener = null;
    private boolean m_loaded = false;

    public RewardedVideoAd(Context context, String placementId) {
        m_placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd() {
        m_handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(m_placementId)) {
                    m_listener.onError(RewardedVideoAd.this, new AdError("placement id is empty"));
                } else {
                    m_loaded = true;
                    m_listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return m_loaded;
    }

    public void show() {
        if (!m_loaded) {
            return;
        }
        m_loaded = false;
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onLoggingImpression(RewardedVideoAd.this);
                m_listener.onRewardedVideoCompleted();
                m_listener.onRewardedVideoClosed();
            }
        });
    }
}
