// Stand-in for the Audience Network SDK's rewarded video. Its show plays the video through:
// impression logged, video completed, video closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullscreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    @Override
    void play() {
        m_listener.onLoggingImpression(this);
        m_listener.onRewardedVideoCompleted();
        m_listener.onRewardedVideoClosed();
    }
}
