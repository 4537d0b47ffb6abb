/*
 * Loads and shows AppLovin MAX rewarded ads for one ad unit. The ad object comes from
 * MaxRewardedAd.getInstance for the given activity, and its callbacks are routed through
 * AdRvMaxRebornListener. The constructor attaches the listener and starts the first load.
 * cacheRewardVideo loads only from INITIAL and tells the channel; a failure resets the item and
 * reports to the channel; a close schedules the next load 3000 ms later. Readiness is read from
 * the SDK object, not from m_adState.
 */
package com.torreno.adNew.rewardvideo;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.torreno.adNew.adDelegate.AdRvMaxRebornListener;
import com.torreno.adNew.util.AdLog;
import com.brilano.zensdk.ZenSDK;

public class AdRvItemMaxReborn extends AdRvItemBase {
    private MaxRewardedAd m_rewardVideo = null;
    public AdRvItemMaxReborn(Activity activity, String unitId, int priority, AdRvChannelMaxReborn channel, int delayToNextCache, int tryCacheTimes, int expireTime) {
        super(activity, unitId, priority, channel, delayToNextCache, tryCacheTimes, expireTime);
        TAG = "Ad_Rv_Item_MaxReborn";

        // The item takes an Activity rather than a Context because MaxRewardedAd.getInstance needs
        // one.
        m_rewardVideo = MaxRewardedAd.getInstance(unitId, activity);
        m_rewardVideo.setListener(new AdRvMaxRebornListener(this));
        cacheRewardVideo();
    }

    @Override
    public boolean isReady() {
        boolean ready = m_rewardVideo.isReady();

        // Same stale-load rule as the Facebook item. If no ad is ready, the state is not LOADING
        // and more than 30000 ms have passed since the last cache call, the item is reset and
        // reloaded on the UI thread.
        if (!ready && m_adState != AdRvState.AD_RV_STATE_LOADING && System.currentTimeMillis() - m_cacheTimestamp > 30000) {
            ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRvItemMaxReborn.this.resetAdState();
                    AdRvItemMaxReborn.this.cacheRewardVideo();
                }
            }, 1);
        }

        AdLog.print(TAG, String.format("%s unit [%s] is %sready. This priority is %d. Current state is %s", getItemName(),
                m_unitId, ready ? "" : "not ", m_priority, AdRvState.getStateDescription(m_adState)));

        return ready;
    }

    @Override
    public boolean isLoadFailed() {
        // True once the item is in INITIAL and its try count has reached tryCacheTimes. With
        // tryCacheTimes 2, a count of 2 returns true.
        return isInitial() && (m_currentTryCacheTimes >= m_tryCacheTimes);
    }

    @Override
    public void cacheRewardVideo()
    {
        m_cacheTimestamp = System.currentTimeMillis();

        AdLog.print(TAG, String.format("%s unit [%s] cache reward video. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        if (m_adState == AdRvState.AD_RV_STATE_INITIAL) {
            m_adState = AdRvState.AD_RV_STATE_LOADING;
            m_rewardVideo.loadAd();
            m_adRvChannel.onCacheStarted(this);
        }
    }

    @Override
    public void showRewardVideo() {
        AdLog.print(TAG, String.format("%s unit [%s] show reward video. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        // SHOWING is set before the readiness check. If the ad is not ready, the item is left in
        // SHOWING with only a log line.
        m_adState = AdRvState.AD_RV_STATE_SHOWING;
        if (m_rewardVideo != null && m_rewardVideo.isReady()) {
            m_rewardVideo.showAd();
        } else {
            AdLog.print(TAG, String.format("Error! %s unit [%s] is not ready in show reward video.", getItemName(), m_unitId));
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        super.onRewardedVideoClosed();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                cacheRewardVideo();
            }
        }, 3000L);
    }

    @Override
    public void onRewardedVideoLoaded() {
        super.onRewardedVideoLoaded();
    }

    @Override
    public void onRewardedVideoOpened() {
        super.onRewardedVideoOpened();
    }

    public void onError(int error) {
        AdLog.print(TAG, String.format("%s unit [%s] load failed. The error is %d", getItemName(), m_unitId, error));

        resetAdState();

        m_adRvChannel.onRewardedVideoFailedToLoad(this);
    }

    /**
     * Unlike the Facebook item, this does not reset the state. The reward is reported with no name
     * and an amount of 0, and the close that follows runs the base close handler and the delayed
     * reload.
     */
    public void onRewardedVideoCompleted() {
        AdLog.print(TAG, String.format("%s unit [%s] has been closed. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        String rewardName = "";
        int rewardAmount = 0;

        AdLog.print(TAG, String.format("%s unit [%s] data is rewardName = %s, rewardAmount = %d", getItemName(), m_unitId, rewardName, rewardAmount));

        m_adRvChannel.onRewardedVideoFinished(this, rewardName, rewardAmount);
    }

    @Override
    protected String getItemName() {
        return "MaxReborn";
    }
}
