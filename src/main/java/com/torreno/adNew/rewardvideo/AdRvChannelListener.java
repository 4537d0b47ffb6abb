package com.torreno.adNew.rewardvideo;

/**
 * Set by the game on a channel to learn the result of its rewarded videos.
 */
public interface AdRvChannelListener {
    /**
     * Called with the reward the item reported once its video finished.
     */
    void onRewardedVideoFinished(String rewardName, int rewardAmount);

    /** An item of the channel used up its tryCacheTimes attempts without loading. */
    void onRewardedVideoFailedToLoad();
}
