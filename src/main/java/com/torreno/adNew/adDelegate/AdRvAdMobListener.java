package com.torreno.adNew.adDelegate;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.torreno.adNew.rewardvideo.AdRvItemAdmob;

/**
 * Bridges AdMob rewarded-video callbacks to one AdRvItemAdmob. Every forwarding callback is a
 * no-op when the item is null.
 */
public class AdRvAdMobListener implements RewardedVideoAdListener {

    /**
     * With a null item this bridge still takes every AdMob callback but passes nothing on.
     */
    private AdRvItemAdmob m_item = null;

    public AdRvAdMobListener(AdRvItemAdmob item){
        m_item = item;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (m_item != null) {
            m_item.onRewardedVideoLoaded();
        }
    }

    /**
     * Only the int code goes on. In AdRvItemBase this resets the item and leaves the retry or
     * give-up decision to the channel.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (m_item != null) {
            m_item.onRewardedVideoFailedToLoad(errorCode);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (m_item != null) {
            m_item.onRewardedVideoOpened();
        }
    }

    /**
     * The RewardItem is handed on as the SDK gives it; this bridge keeps no state of its own.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (m_item != null) {
            m_item.onRewarded(reward);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (m_item != null) {
            m_item.onRewardedVideoClosed();
        }
    }

    /**
     * The app is left when the user clicks the ad.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Reported to the item as a click; in AdRvItemBase a click only logs and leaves the state
        // alone.
        if (m_item != null) {
            m_item.onRewardedVideoClicked();
        }
    }
}
