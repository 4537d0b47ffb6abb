// Stand-in for the AppLovin MAX SDK's rewarded ad, one per activity and unit id. Its showAd plays
// the ad through: displayed, video started, video completed, user rewarded, hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private static final Map<Activity, Map<String, MaxRewardedAd>> s_instances = new WeakHashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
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

    @Override
    void play(MaxAd ad) {
        m_listener.onAdDisplayed(ad);
        m_listener.onRewardedVideoStarted(ad);
        m_listener.onRewardedVideoCompleted(ad);
        m_listener.onUserRewarded(ad, new MaxReward() { });
        m_listener.onAdHidden(ad);
    }
}
