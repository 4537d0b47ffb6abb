// Stand-in for the Google Mobile Ads SDK's rewarded video ad. A load answers on the main looper:
// loaded, or onRewardedVideoAdFailedToLoad(1) (invalid request) when the unit id is empty. A show
// of a loaded ad plays it through on the main looper: opened, rewarded (type = the unit id,
// amount 1), closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener m_listener = null;
    private String m_loadedUnitId = null;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd(final String unitId, AdRequest request) {
        m_handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    m_listener.onRewardedVideoAdFailedToLoad(1);
                } else {
                    m_loadedUnitId = unitId;
                    m_listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return m_loadedUnitId != null;
    }

    public void show() {
        if (m_loadedUnitId == null) {
            return;
        }
        // Type is the unit id and amount always 1 here; the SDK takes both from the unit's
        // settings.
        final RewardItem reward = new RewardItem(m_loadedUnitId, 1);
        m_loadedUnitId = null;
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onRewardedVideoAdOpened();
                m_listener.onRewarded(reward);
                m_listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        m_loadedUnitId = null;
        m_handler.removeCallbacksAndMessages(null);
    }
}
