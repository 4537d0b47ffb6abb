/*
 * Loads and shows Facebook Audience Network rewarded videos for one placement. Each item owns its
 * own RewardedVideoAd, and the constructor attaches an AdRvFacebookListener to it and then starts
 * the first load. Readiness comes from the SDK object, while m_adState decides whether a new load
 * may start: cacheRewardVideo loads only from INITIAL. Errors, completion and the 30 s retry in
 * isReady each call resetAdState before reporting or reloading, and after a close the next load
 * waits 3000 ms.
 */
package com.torreno.adNew.rewardvideo;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.torreno.adNew.adDelegate.AdRvFacebookListener;
import com.torreno.adNew.util.AdLog;
import com.brilano.zensdk.ZenSDK;

public class AdRvItemFacebook extends AdRvItemBase {

    private RewardedVideoAd m_rewardVideo = null;

    public AdRvItemFacebook(Context context, String unitId, int priority, AdRvChannelFacebook channel, int delayToNextCache, int tryCacheTimes, int expireTime) {
        super(context, unitId, priority, channel, delayToNextCache, tryCacheTimes, expireTime);
        TAG = "Ad_Rv_Item_Facebook";
        m_rewardVideo = new RewardedVideoAd(m_context, m_unitId);
        m_rewardVideo.setAdListener(new AdRvFacebookListener(this));
        cacheRewardVideo();
    }

    @Override
    public boolean isReady() {
        boolean ready = m_rewardVideo.isAdLoaded();

        // A stale load is restarted only when no ad is loaded, the state is not LOADING, and more
        // than 30000 ms have passed since the last cacheRewardVideo call. For example, a load that
        // failed at t=0 is retried on the first isReady call after t=30 s.
        if (!ready && m_adState != AdRvState.AD_RV_STATE_LOADING && System.currentTimeMillis() - m_cacheTimestamp > 30000) {
            ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRvItemFacebook.this.resetAdState();
                    AdRvItemFacebook.this.cacheRewardVideo();
                }
            }, 1);
        }

        AdLog.print(TAG, String.format("%s unit [%s] is %sready. This priority is %d. Current state is %s", getItemName(), m_unitId, ready ? "" : "not ", m_priority, AdRvState.getStateDescription(m_adState)));

        return ready;
    }

    @Override
    public boolean isLoadFailed() {
        // The item gives up once it is in INITIAL and its try count has reached the limit. With
        // tryCacheTimes 3, a count of 3 returns true.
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

        // The state is set to SHOWING before the load check. When no ad is loaded it stays
        // SHOWING, and only a log line is written.
        m_adState = AdRvState.AD_RV_STATE_SHOWING;
        if (m_rewardVideo != null && m_rewardVideo.isAdLoaded()) {
            m_rewardVideo.show();
        } else {
            AdLog.print(TAG, String.format("Error! %s unit [%s] is not ready in show reward video.", getItemName(), m_unitId));
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        super.onRewardedVideoClosed();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The reload runs on that thread 3 s after the close.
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

    public void onError(Ad ad, AdError adError) {
        AdLog.print(TAG, String.format("%s unit [%s] load failed. The error is %s", getItemName(), m_unitId, adError.getErrorMessage()));

        resetAdState();

        m_adRvChannel.onRewardedVideoFailedToLoad(this);
    }

    public void onRewardedVideoCompleted() {
        AdLog.print(TAG, String.format("%s unit [%s] has been closed. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        resetAdState();

        // This callback brings no reward data, so the channel gets no reward name and an amount of
        // 0.
        String rewardName = "";
        int rewardAmount = 0;

        AdLog.print(TAG, String.format("%s unit [%s] data is rewardName = %s, rewardAmount = %d", getItemName(), m_unitId, rewardName, rewardAmount));

        m_adRvChannel.onRewardedVideoFinished(this, rewardName, rewardAmount);
    }

    @Override
    protected String getItemName() {
        return "Facebook";
    }
}
