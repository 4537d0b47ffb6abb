/*
 * Adapts an AppLovin MAX interstitial ad to the InterstitialViewControllerBase flow. The base
 * class receives the ad unit's timing and caching settings, and its load and show hooks are
 * implemented here with MaxInterstitialAd. The MaxAdListener callbacks then report each outcome
 * back through the base class methods.
 */
package com.torreno.ad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.brilano.ad.InterstitialViewManager;
import com.brilano.zensdk.ZenLog;

public class MaxRebornInterstitialViewController extends InterstitialViewControllerBase implements   MaxAdListener {

    private static String TAG = "maxReborn";
    private String m_unitId = null;
    private MaxInterstitialAd m_interstitialAd = null;

    public MaxRebornInterstitialViewController(Activity activity, String adUnitId, int autoCacheInterval, int timeoutInSecs, InterstitialViewManager interstitialViewManager, boolean isContinuousAutoCache) {
        super(autoCacheInterval, timeoutInSecs, isContinuousAutoCache, interstitialViewManager);
        m_unitId = adUnitId;
        try{
            // A creation error is printed and leaves m_interstitialAd null; the try blocks in the
            // load and show hooks catch any exception that follows from that.
            m_interstitialAd = new MaxInterstitialAd(m_unitId, activity);
            m_interstitialAd.setListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        ZenLog.print(TAG,"the maxReborn ad[" + getAdUnitId() + "] has been loaded");
        super.interstitialDidLoad();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        ZenLog.print(TAG,"the maxReborn ad[" + getAdUnitId() + "] has been shown");
        super.interstitialShowSucceed();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // On hide the base is told first that the ad was dismissed and then that it closed, in
        // that order.
        super.interstitialDidDismiss();
        super.interstitialClosed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ZenLog.print(TAG,"the maxReborn ad[" + getAdUnitId() + "] has been clicked");
        super.interstitialDidClick();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        ZenLog.print(TAG,"the maxReborn ad[" + getAdUnitId() + "] load failed");
        // The SDK's error code is not passed on; the base class gets the same fixed message for
        // every load failure.
        super.interstitialFailedToLoad("maxReborn ad load failed");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }

    @Override
    public void cacheInterstitialImpl() {
        try {
            ZenLog.print("MaxReborn","load");
            m_interstitialAd.loadAd();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showImpl() {
        try {
            // Shows only when the SDK reports a loaded ad; otherwise the call returns quietly with
            // no callback, so the base class hears nothing for that attempt.
            if(m_interstitialAd.isReady()){
                ZenLog.print("MaxReborn","show");
                m_interstitialAd.showAd();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getAdUnitId() {
        return m_unitId;
    }
}
