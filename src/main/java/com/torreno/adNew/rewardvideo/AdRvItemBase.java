/*
 * Keeps the shared state and callback handling of one rewarded-video unit. Subclasses supply
 * isReady, getItemName and the partner calls, and route their partner listeners into the base
 * callbacks. The base itself only logs in cacheRewardVideo and never sets LOADING. A failed load
 * puts the item back to INITIAL before calling the channel, which then counts the attempt and
 * either schedules another cacheRewardVideo or tells the game it gave up.
 */
package com.torreno.adNew.rewardvideo;

import android.content.Context;

import com.torreno.adNew.util.AdLog;

/**
 * One rewarded-video unit of a channel. The state goes INITIAL -> LOADING (cache) -> READY
 * (loaded) -> SHOWING (shown or opened) -> INITIAL (closed or reset). Failed loads are counted
 * and retried by the channel until tryCacheTimes attempts are used up.
 */
public abstract class AdRvItemBase {
    protected String TAG = "Ad_Rv_Item_Base";
    protected Context m_context = null;
    protected String m_unitId = "";
    protected int m_priority = 0;
    protected int m_adState = AdRvState.AD_RV_STATE_INITIAL;
    protected long m_cacheTimestamp = 0;
    protected int m_delayToNextCache = 0;
    /**
     * Failed attempts since the last successful load; the channel increments it, and
     * onRewardedVideoLoaded sets it back to 0.
     */
    protected int m_currentTryCacheTimes = 0;
    protected int m_tryCacheTimes = 0;
    protected int m_expireTime = -1;
    protected AdRvChannelBase m_adRvChannel = null;

    public AdRvItemBase(Context context, String unitId, int priority, AdRvChannelBase channel, int delayToNextCache, int tryCacheTimes, int expireTime) {
        m_context = context;
        m_unitId = unitId;
        m_priority = priority;
        m_adRvChannel = channel;
        m_delayToNextCache = delayToNextCache;
        m_tryCacheTimes = tryCacheTimes;
        m_expireTime = expireTime;
    }

    public abstract boolean isReady();

    protected abstract String getItemName();

    /**
     * True only when the item is back in INITIAL and the failures have reached the limit. With
     * tryCacheTimes 3, the third failure raises the count to 3 and the channel gives up. A
     * tryCacheTimes of 0 or less makes any INITIAL item count as failed.
     */
    public boolean isLoadFailed() {
        return isInitial() && (m_currentTryCacheTimes >= m_tryCacheTimes);
    }

    public void cacheRewardVideo() {
        AdLog.print(TAG, String.format("%s unit [%s] cache reward video. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));
    }

    public void showRewardVideo() {
        AdLog.print(TAG, String.format("%s unit [%s] show reward video. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        m_adState = AdRvState.AD_RV_STATE_SHOWING;
    }

    public void onRewardedVideoLoaded() {
        AdLog.print(TAG, String.format("%s unit [%s] loaded. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        m_adState = AdRvState.AD_RV_STATE_READY;
        // Clearing the count gives a later run of failures the full tryCacheTimes attempts again.
        m_currentTryCacheTimes = 0;
    }

    public void onRewardedVideoOpened() {
        AdLog.print(TAG, String.format("%s unit [%s] opened. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        m_adState = AdRvState.AD_RV_STATE_SHOWING;
    }

    public void onRewardedVideoClosed() {
        AdLog.print(TAG, String.format("%s unit [%s] closed. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));

        resetAdState();
    }

    public void onRewardedVideoClicked() {
        AdLog.print(TAG, String.format("%s unit [%s] clicked. Current state is %s", getItemName(), m_unitId, AdRvState.getStateDescription(m_adState)));
    }

    public void onRewardedVideoFailedToLoad(int errCode) {
        AdLog.print(TAG, String.format("%s unit [%s] load failed. The error is %d", getItemName(), m_unitId, errCode));

        // The reset must come before the channel call: isLoadFailed needs INITIAL, so an item left
        // in another state would never be given up on and would be retried without end.
        resetAdState();

        m_adRvChannel.onRewardedVideoFailedToLoad(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    protected void resetAdState() {
        m_adState = AdRvState.AD_RV_STATE_INITIAL;
    }

    protected boolean isInitial() {
        return m_adState == AdRvState.AD_RV_STATE_INITIAL;
    }
}
