// Stand-in for the AppLovin SDK's banner view. Ads come from the ad service; renderAd shows one
// (adDisplayed on the main looper), and a click on the view while an ad is rendered calls adClicked.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener m_displayListener = null;
    private AppLovinAdClickListener m_clickListener = null;
    private AppLovinAd m_ad = null;

    /**
     * The size is ignored in this stub; the real view lays its ad out at that size.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    /** The view never loads by itself here, so this listener is never called. */
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        m_displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        m_clickListener = listener;
    }

    public void renderAd(final AppLovinAd ad) {
        if (ad == null) {
            return;
        }
        m_ad = ad;
        m_handler.post(new Runnable() {
            public void run() {
                if (m_displayListener != null) {
                    m_displayListener.adDisplayed(ad);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (m_ad != null && m_clickListener != null) {
            m_clickListener.adClicked(m_ad);
        }
        return handled;
    }
}
