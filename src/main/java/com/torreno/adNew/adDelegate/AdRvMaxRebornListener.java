/*
 * Forwards AppLovin MAX rewarded-ad callbacks to one AdRvItemMaxReborn, turning load, load
 * failure, click, video start, video completion and hide into the item's own handlers. Display,
 * display-failure and user-rewarded callbacks are dropped, so the reward reaches the item only
 * through video completion.
 */
package com.torreno.adNew.adDelegate;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.torreno.adNew.rewardvideo.AdRvItemMaxReborn;

public class AdRvMaxRebornListener implements MaxRewardedAdListener {

    /**
     * Set once by the constructor. Every forwarding callback checks it for null, so a listener
     * built with null ignores all events.
     */
    private AdRvItemMaxReborn m_item = null;

    public AdRvMaxRebornListener(AdRvItemMaxReborn item){
        m_item = item;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (m_item != null) {
            m_item.onRewardedVideoLoaded();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        if (m_item != null) {
            // The ad unit id is dropped and only the numeric code reaches the item, which logs it
            // and reports a load failure to its channel.
            m_item.onError(errorCode);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (m_item != null) {
            m_item.onRewardedVideoClicked();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (m_item != null) {
            m_item.onRewardedVideoClosed();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (m_item != null) {
            m_item.onRewardedVideoOpened();
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (m_item != null) {
            m_item.onRewardedVideoCompleted();
        }
    }
}
