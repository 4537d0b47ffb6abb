// Stand-in for the AppLovin MAX SDK's rewarded ad, one per activity and unit id. A load answers on
// the main looper: loaded, or onAdLoadFailed(unit id, -1) when the unit id is empty. showAd of a
// ready ad plays it through on the main looper: displayed, video started, video completed, user
// rewarded, hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MaxRewardedAd {
    private static final Map<Activity, Map<String, MaxRewardedAd>> s_instances = new WeakHashMap<>();
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final String m_adUnitId;
    private MaxRewardedAdListener m_listener = null;
    private MaxAd m_ad = null;

    private MaxRewardedAd(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        Map<String, MaxRewardedAd> ads = s_instances.get(activity);
        if (ads == null) {
            ads = new HashMap<>();
            s_instances.put(activity, ads);
        }
        MaxRewardedAd ad = ads.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            ads.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
                m_listener.onRewardedVideoStarted(ad);
                m_listener.onRewardedVideoCompleted(ad);
                m_listener.onUserRewarded(ad, new MaxReward() { });
                m_listener.onAdHidden(ad);
            }
        });
    }
}
