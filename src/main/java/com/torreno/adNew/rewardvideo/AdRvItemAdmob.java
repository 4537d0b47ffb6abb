/*
 * Loads and shows Google Mobile Ads rewarded videos for one ad unit and reports results to its
 * Admob channel. Every item gets the same rewarded-video object from MobileAds, so
 * cacheRewardVideo points its listener at the newest item and resets the previous holder. The
 * constructor starts a load at once. SDK events come back through AdRvAdMobListener into
 * onRewardedVideoLoaded, onRewarded and the other handlers, and a close starts the next load
 * immediately.
 */
package com.torreno.adNew.rewardvideo;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.torreno.adNew.adDelegate.AdRvAdMobListener;
import com.torreno.adNew.util.AdLog;
import com.brilano.zensdk.ZenSDK;

public class AdRvItemAdmob extends AdRvItemBase {
    // The items share the one rewarded video; it serves the item whose load it took last.
    private static AdRvItemAdmob s_holder = null;
    private RewardedVideoAd m_rewardVideo = null;

    public AdRvItemAdmob(Context context, String unitId, int priority, AdRvChannelAdmob channel, int delayToNextCache, int tryCacheTimes, int expireTime) {
        super(context, unitId, priority, channel, delayToNextCache, tryCacheTimes, expireTime);
        TAG = "Ad_Rv_Item_Admob";
        m_rewardVideo = MobileAds.getRewardedVideoAdInstance(m_context);
        cacheRewardVideo();
    }

    @Override
    public boolean isReady() {
        boolean ready = false;

        if (m_adState == AdRvState.AD_RV_STATE_READY) {
            ready = true;
        }

        AdLog.print(TAG, String.format("%s unit [%s] is %sready. This priority is %d. Current state is %s", getItemName(), m_unitId, ready ? "" : "not ", m_priority, AdRvState.getStateDescription(m_adState)));

        // If no ad is ready and the last load attempt is older than 30000 ms, the attempt is
        // dropped and restarted on the UI thread. Unlike the other items, this check also applies
        // while LOADING, so a load stuck for 31 s is reset too.
        if (!ready && System.currentTimeMillis() - m_cacheTimestamp > 30000) {
            ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRvItemAdmob.this.resetAdState();
                    AdRvItemAdmob.this.cacheRewardVideo();
                }
            }, 1);
        }

        return ready;
    }

    @Override
    public void cacheRewardVideo()
    {
        super.cacheRewardVideo();

        try {
            // The timestamp is refreshed on every call, even when the state is not INITIAL and no
            // load starts. That also pushes back the 30 s retry in isReady.
            m_cacheTimestamp = System.currentTimeMillis();

            if (m_adState == AdRvState.AD_RV_STATE_INITIAL) {
                m_adState = AdRvState.AD_RV_STATE_LOADING;
                // The item that held the rewarded video loses its load or ad to this one.
                if (s_holder != null && s_holder != this) {
                    s_holder.resetAdState();
                }
                s_holder = this;
                m_rewardVideo.setRewardedVideoAdListener(new AdRvAdMobListener(this));
                AdRequest adRequest = new AdRequest.Builder().build();
                m_rewardVideo.loadAd(m_unitId, adRequest);
                m_adRvChannel.onCacheStarted(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRewardVideo() {
        super.showRewardVideo();
        // Readiness is checked on the SDK object, not on m_adState. If no ad is loaded, the item
        // is reset instead of shown.
        if (m_rewardVideo.isLoaded()) {
            SpecialsBridge.rewardedVideoAdShow(m_rewardVideo);
        } else {
            AdLog.print(TAG, String.format("Error! %s unit [%s] is not ready in show reward video.", getItemName(), m_unitId));

            resetAdState();
        }
    }

    @Override
    public void onRewardedVideoLoaded() {
        super.onRewardedVideoLoaded();
    }

    @Override
    public void onRewardedVideoFailedToLoad(int errCode) {
        super.onRewardedVideoFailedToLoad(errCode);
    }

    @Override
    public void onRewardedVideoClosed() {
        super.onRewardedVideoClosed();
        // A new load starts as soon as the ad closes, so the next show can find an ad ready.
        cacheRewardVideo();
    }

    public void onRewarded(RewardItem rewardItem) {
        AdLog.print(TAG, String.format("%s unit [%s] has been closed. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));
        
        // The state is reset before the channel hears of the reward. The reward type and amount
        // are taken from the SDK's RewardItem.
        resetAdState();

        String rewardName = rewardItem.getType();
        int rewardAmount = rewardItem.getAmount();

        AdLog.print(TAG, String.format("%s unit [%s] data is rewardName = %s, rewardAmount = %d", getItemName(), m_unitId, rewardName, rewardAmount));

        m_adRvChannel.onRewardedVideoFinished(this, rewardName, rewardAmount);
    }

    @Override
    public void onResume() {
        // The lifecycle calls here and below go to the shared rewarded-video object, using this
        // item's context.
        m_rewardVideo.resume(m_context);
    }

    @Override
    public void onPause() {
        m_rewardVideo.pause(m_context);
    }

    @Override
    public void onDestroy() {
        m_rewardVideo.destroy(m_context);
    }

    @Override
    protected String getItemName() {
        return "Admob";
    }
}
