package com.torreno.adNew.rewardvideo;

import android.app.Activity;

import com.brilano.zensdk.ZenSDK;
import com.torreno.adNew.util.AdLog;

import java.util.ArrayList;

/**
 * The rewarded videos of one partner, as the game sees them: the items are kept by priority, the
 * highest first, and a show plays the first ready one. Failed loads are retried here, and the
 * results go to the listener the game sets.
 */
public abstract class AdRvChannelBase {
    protected String TAG = "Ad_Rv_Channel_Base";
    /**
     * Always sorted by m_priority, highest first. isReady and showRewardVideo depend on this
     * order.
     */
    private ArrayList<AdRvItemBase> m_adRvItems = new ArrayList<>();
    private AdRvChannelListener m_listener = null;

    public abstract void insertAdRvItem(Activity activity, AdRvItemConfig config);

    public void setListener(AdRvChannelListener listener) {
        m_listener = listener;
    }

    /**
     * Items of equal priority stay in the order they were inserted.
     */
    protected void addAdRvItem(AdRvItemBase item) {
        int index = 0;
        // The >= walks past equal priorities. Inserting a 5 into [9, 5, 1] gives [9, 5, new 5, 1].
        while (index < m_adRvItems.size() && m_adRvItems.get(index).m_priority >= item.m_priority) {
            index++;
        }
        m_adRvItems.add(index, item);
    }

    /**
     * True as soon as any item is ready. A channel with no items is never ready.
     */
    public boolean isReady() {
        for (AdRvItemBase item : m_adRvItems) {
            if (item.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows at most one item, the first ready one in priority order. With none ready it only logs,
     * and the listener is not told.
     */
    public void showRewardVideo() {
        for (AdRvItemBase item : m_adRvItems) {
            if (item.isReady()) {
                item.showRewardVideo();
                return;
            }
        }
        AdLog.print(TAG, "No reward video is ready to show.");
    }

    public void onResume() {
        for (AdRvItemBase item : m_adRvItems) {
            item.onResume();
        }
    }

    public void onPause() {
        for (AdRvItemBase item : m_adRvItems) {
            item.onPause();
        }
    }

    public void onDestroy() {
        for (AdRvItemBase item : m_adRvItems) {
            item.onDestroy();
        }
    }

    public void onCacheStarted(AdRvItemBase item) {
        // The try number is 1-based. With no failures yet and tryCacheTimes 3, this logs "Try 1 of
        // 3".
        AdLog.print(TAG, String.format("%s unit [%s] cache started. Try %d of %d", item.getItemName(), item.m_unitId, item.m_currentTryCacheTimes + 1, item.m_tryCacheTimes));
    }

    /**
     * Counts the failed attempt; caches again after the item's delayToNextCache seconds, or gives
     * up and tells the game once the attempts are used up.
     */
    public void onRewardedVideoFailedToLoad(final AdRvItemBase item) {
        // Counted before isLoadFailed so the check sees this failure. With tryCacheTimes 3 the
        // third failure gives up. With tryCacheTimes 0 the first one does.
        item.m_currentTryCacheTimes++;

        if (item.isLoadFailed()) {
            AdLog.print(TAG, String.format("%s unit [%s] gives up after %d tries.", item.getItemName(), item.m_unitId, item.m_currentTryCacheTimes));
            if (m_listener != null) {
                // Called once for each item that gives up, with no unit id. A channel with several
                // items can report several times.
                m_listener.onRewardedVideoFailedToLoad();
            }
            return;
        }

        AdLog.print(TAG, String.format("%s unit [%s] caches again in %d seconds.", item.getItemName(), item.m_unitId, item.m_delayToNextCache));
        // The delay is in seconds and is multiplied as a long. A delay of 30 gives 30000 ms.
        ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                item.cacheRewardVideo();
            }
        }, item.m_delayToNextCache * 1000L);
    }

    /**
     * Only logs and forwards the reward; the item's state is not touched here.
     */
    public void onRewardedVideoFinished(AdRvItemBase item, String rewardName, int rewardAmount) {
        AdLog.print(TAG, String.format("%s unit [%s] finished. rewardName = %s, rewardAmount = %d", item.getItemName(), item.m_unitId, rewardName, rewardAmount));

        if (m_listener != null) {
            m_listener.onRewardedVideoFinished(rewardName, rewardAmount);
        }
    }
}
