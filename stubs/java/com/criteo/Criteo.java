// Stand-in for the Criteo SDK's ad types and ad listener.
package com.criteo;

public final class Criteo {
    private Criteo() {
    }

    public enum ADType {
        INTERSTITIAL
    }

    public interface OnCriteoAdListener {
        void onAdRequest(ADType adType);

        void onAdFetched(ADType adType);

        void onAdRequestFailed(ADType adType);

        void onAdRequestFiltered(ADType adType);

        void onAdDisplayed(ADType adType);

        void onAdDisplayNoAd(ADType adType);

        void onAdClicked(ADType adType);

        void onAdClosed(ADType adType);
    }
}
