/*
 * Forwards each Audience Network rewarded-video callback to the AdRvItemFacebook given at
 * construction, which keeps the state and reports to its channel. The callbacks are renamed on the
 * way: onAdLoaded becomes onRewardedVideoLoaded, onAdClicked becomes onRewardedVideoClicked, and
 * onLoggingImpression becomes onRewardedVideoOpened. onError passes the ad and AdError objects on
 * unchanged, where the AdMob listener passes only a numeric error code.
 */
package com.torreno.adNew.adDelegate;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.torreno.adNew.rewardvideo.AdRvItemFacebook;

/**
 * Bridges Audience Network rewarded-video callbacks to one AdRvItemFacebook. Every forwarding
 * callback is a no-op when the item is null.
 */
public class AdRvFacebookListener implements RewardedVideoAdListener {

    private AdRvItemFacebook m_item = null;

    public AdRvFacebookListener(AdRvItemFacebook item){
        m_item = item;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (m_item != null) {
            m_item.onRewardedVideoLoaded();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (m_item != null) {
            m_item.onError(ad, adError);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (m_item != null) {
            m_item.onRewardedVideoClicked();
        }
    }

    /**
     * The impression is logged when the video opens.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        if (m_item != null) {
            m_item.onRewardedVideoOpened();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (m_item != null) {
            m_item.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (m_item != null) {
            m_item.onRewardedVideoClosed();
        }
    }
}
