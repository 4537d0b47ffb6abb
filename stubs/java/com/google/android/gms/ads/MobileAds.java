// Stand-in for the Google Mobile Ads SDK's entry point: one rewarded video ad per context.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public final class MobileAds {
    private static final Map<Context, RewardedVideoAd> s_rewardedVideoAds = new WeakHashMap<>();

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd ad = s_rewardedVideoAds.get(context);
        if (ad == null) {
            ad = new RewardedVideoAd();
            s_rewardedVideoAds.put(context, ad);
        }
        return ad;
    }
}
