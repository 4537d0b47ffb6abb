// Stand-in for the Google Mobile Ads SDK's banner listener: a class whose callbacks do nothing
// until a subclass overrides them.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
