/*
 * Adapts a Facebook interstitial to the base controller. cacheInterstitialImpl loads an ad only
 * when isSDKInitialized returns true and otherwise calls reset, and showImpl shows the ad. The
 * listener callbacks report a load, a load failure with the SDK's error message, a display, a
 * click, and a dismissal followed by a close. Impression logging is ignored.
 */
package com.torreno.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brilano.ad.InterstitialViewManager;

public class FacebookInterstitialViewController extends InterstitialViewControllerBase implements InterstitialAdListener {
    private String m_placementId = null;
    private InterstitialAd m_interstitialAd = null;

    public FacebookInterstitialViewController(Context context, String placementID, int autoCacheInterval, int timeoutInSecs, InterstitialViewManager manager, boolean isContinuousAutoCache) {
        super(autoCacheInterval, timeoutInSecs, isContinuousAutoCache, manager);
        m_placementId = placementID;
        // The ad object is bound to one placement at construction, so each controller serves a
        // single placement.
        m_interstitialAd = new InterstitialAd(context, m_placementId);
        m_interstitialAd.setAdListener(this);
    }

    @Override
    public void cacheInterstitialImpl() {
        try {
            if (isSDKInitialized()) {
                m_interstitialAd.loadAd();
            }
            else {
                // When the SDK is not initialized no request is made, and the base state is reset
                // instead.
                reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImpl() {
        try {
            // Exceptions from show are printed and swallowed, so no callback follows from this
            // path.
            m_interstitialAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdUnitId() {
        return m_placementId;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.interstitialShowSucceed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.interstitialDidDismiss();
        super.interstitialClosed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The SDK's error message becomes the failure reason passed to the base class.
        super.interstitialFailedToLoad(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.interstitialDidLoad();
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.interstitialDidClick();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
