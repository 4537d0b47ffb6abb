// Stand-in for SafeDK's bridge around ad SDK calls: it logs the call and makes it.
package com.safedk.android.internal.special;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.safedk.android.utils.Logger;

public class SpecialsBridge {

    public static void rewardedVideoAdShow(RewardedVideoAd ad) {
        Logger.d("SafeDKSpecials", "rewardedVideoAdShow");
        ad.show();
    }
}
