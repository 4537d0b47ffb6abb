/*
 * Adapts a Criteo interstitial to the base controller: cacheInterstitialImpl requests an ad,
 * showImpl displays it, and the Criteo listener callbacks report back through the base class's
 * interstitial methods. A fetch reports a load, a failed or a filtered request reports a load
 * failure with the same message, and closing reports a dismissal followed by a close. onResume and
 * onDestroy forward activity life-cycle events to the ad object.
 */
package com.torreno.ad;

import android.content.Context;
import android.os.Bundle;

import com.criteo.Criteo;
import com.criteo.view.CriteoInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.brilano.ad.InterstitialViewManager;

import java.util.HashMap;
import java.util.Map;

public class CriteoInterstitialViewController extends InterstitialViewControllerBase implements Criteo.OnCriteoAdListener {
    private static final String TAG = "CriteoInterstitial";
    private CriteoInterstitialAd m_interstitial = null;
    private String m_placementId = null;
    public static Map<Class<? extends MediationAdapter>, Bundle> NetworkExtrasBundleMap = new HashMap<>();

    /**
     * Passes the caching settings to the base class and registers this object as the listener of
     * its single ad object.
     */
    public CriteoInterstitialViewController(Context context, String placementID, int autoCacheInterval, int timeoutInSecs, InterstitialViewManager manager, boolean isAutoCache, boolean isContinuousAutoCache) {
        super(autoCacheInterval, timeoutInSecs, isContinuousAutoCache, manager);

        m_placementId = placementID;
        m_interstitial = new CriteoInterstitialAd(context);
        // The placement ID becomes the Criteo custom placement name and is also returned by
        // getAdUnitId.
        m_interstitial.setCustomPlacementName(m_placementId);
        m_interstitial.setAdListener(this);
    }

    @Override
    public void cacheInterstitialImpl() {
        m_interstitial.requestAd();
    }

    @Override
    public void showImpl() {
        // Dismissal is reported when the user closes the ad, through onAdClosed.
        m_interstitial.displayAd();
    }

    @Override
    public String getAdUnitId() {
        return m_placementId;
    }

    @Override
    public void onAdRequest(Criteo.ADType adType) {
    }

    @Override
    public void onAdFetched(Criteo.ADType adType) {
        super.interstitialDidLoad();
    }

    @Override
    public void onAdDisplayed(Criteo.ADType adType) {
        super.interstitialShowSucceed();
    }

    /**
     * Reports nothing, so the base class gets neither a show success nor a failure in this case.
     */
    @Override
    public void onAdDisplayNoAd(Criteo.ADType adType) {
    }

    @Override
    public void onAdClicked(Criteo.ADType adType) {
        super.interstitialDidClick();
    }

    @Override
    public void onAdRequestFailed(Criteo.ADType adType) {
        super.interstitialFailedToLoad("Criteo load failed");
    }

    @Override
    public void onAdRequestFiltered(Criteo.ADType adType) {
        // A filtered request is reported exactly like a failed one.
        super.interstitialFailedToLoad("Criteo load failed");
    }

    @Override
    public void onAdClosed(Criteo.ADType adType) {
        // Dismissal is reported before close, in the same order as the Facebook controller.
        super.interstitialDidDismiss();
        super.interstitialClosed();
    }

    public void onResume() {
        if (m_interstitial != null) {
            m_interstitial.onResume();
        }
    }

    public void onDestroy() {
        if (m_interstitial != null) {
            m_interstitial.onDestroy();
        }
    }
}
