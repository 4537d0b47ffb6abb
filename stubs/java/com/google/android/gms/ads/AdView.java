// Stand-in for the Google Mobile Ads SDK's banner view. A load answers on the main looper: filled,
// or onAdFailedToLoad(1) (invalid request) when the unit id is empty. A click opens the ad
// (onAdOpened); there is no page to stay on, so it closes again on the main looper (onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private AdListener m_listener = new AdListener();
    private AdSize m_adSize = null;
    private String m_adUnitId = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        m_adSize = adSize;
    }

    public AdSize getAdSize() {
        return m_adSize;
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    /**
     * Unlike the SDK, which throws when the ad size or unit id is unset, this only reports
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        final boolean filled = !TextUtils.isEmpty(m_adUnitId);
        m_handler.post(new Runnable() {
            public void run() {
                if (filled) {
                    m_listener.onAdLoaded();
                } else {
                    m_listener.onAdFailedToLoad(1);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        m_listener.onAdOpened();
        m_handler.post(new Runnable() {
            public void run() {
                m_listener.onAdClosed();
            }
        });
        return handled;
    }
}
