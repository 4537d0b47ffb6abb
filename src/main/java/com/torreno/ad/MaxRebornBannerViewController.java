/*
 * Wraps one AppLovin MAX banner for a single ad unit: the constructor builds a MaxAdView sized for
 * phone or tablet, puts it inside a LinearLayout and starts a first load at once. Load results
 * come back through the MaxAdViewAdListener callbacks, which record the cache state and report
 * success to the base class and to the MaxRebornBannerViewManager. Showing attaches the layout to
 * the activity content at the bottom center and starts auto-refresh, and hiding undoes this
 * through hideBannerImplementation. The m_bannerAdShowing flag records the request to show, while
 * the layout's parent records whether the banner is actually on screen. The manager's orientation
 * flags decide between the two on each show or rotation.
 */
package com.torreno.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.brilano.ad.MaxRebornBannerViewManager;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class MaxRebornBannerViewController extends BannerViewControllerBase implements BannerViewController, MaxAdViewAdListener {
    private static String TAG = "adchannel_maxReborn";

    /**
     * Load outcome of the banner: INITIAL until the first listener callback, then set by
     * onAdLoaded or onAdLoadFailed, so a later load result replaces an earlier one.
     */
    private enum BANNER_CACHE_STATE{
        BANNER_CACHE_STATE_INITIAL,
        BANNER_CACHE_STATE_SUCCEEDED,
        BANNER_CACHE_STATE_FAILED
    }

    /**
     * Set by showBannerAd and cleared only by hideBannerAd; it stays true while the banner is
     * hidden for an unsupported orientation, which lets onOrientationChanged bring it back.
     */
    private boolean m_bannerAdShowing = false;
    private BANNER_CACHE_STATE m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_INITIAL;
    private MaxAdView m_maxRebornAdView = null;

    private Activity m_activity = null;
    private Context  m_context = null;
    private String m_maxRebornUnitId = null;
    private MaxRebornBannerViewManager m_maxRebornBannerViewManager = null;
    /**
     * Last value given to setBannerPosition, compared there to skip repeated calls; setPosition
     * places the banner at bottom center whatever this holds.
     */
    private int m_bannerPos = 0;
    /**
     * Container that is added to and removed from the activity content; the ad view stays inside
     * it for the controller's lifetime.
     */
    private LinearLayout m_layout = null;

    /**
     * Both checks are false while the state is still INITIAL, so a caller can tell a pending load
     * from a failed one.
     */
    public boolean cacheSucceeded() {
        return m_bannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
    }

    public boolean cacheFailed() {
        return  m_bannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
    }

    public MaxRebornBannerViewController(Activity activity, String adUnitId, MaxRebornBannerViewManager maxRebornBannerViewManager) {
        this.m_maxRebornUnitId = adUnitId;
        this.m_maxRebornBannerViewManager = maxRebornBannerViewManager;
        this.m_activity = activity;
        this.m_context = activity;
        this.m_maxRebornAdView = new MaxAdView(m_maxRebornUnitId, this.m_activity);
        this.m_maxRebornAdView.setListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightDp = AppLovinSdkUtils.isTablet( m_activity ) ? 90 : 50;
        // The dp height is converted to pixels for the screen density, for example 50 dp at
        // density 3.0 gives 150 px, while the width fills the parent.
        int heightPx = AppLovinSdkUtils.dpToPx( m_activity, heightDp );
        m_maxRebornAdView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        // Banner height on phones and tablets is 50 and 90, respectively
        m_layout = new LinearLayout( m_activity );
        m_layout.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
        m_layout.addView( m_maxRebornAdView );
        // Loading starts at construction, before any show call, so the cache state may already be
        // known when showBannerAd runs.
        loadBannerAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        ZenLog.print(TAG,"[" + m_maxRebornUnitId + "] the maxReborn banner ad has been loaded ");
        // Runs on every successful load callback, so the base class and the manager are notified
        // each time a load succeeds, not only the first time.
        m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
        super.bannerLoadSucceeded(ZenConstants.getAdChannelNameMaxReborn(), getMaxRebornUnitId());
        m_maxRebornBannerViewManager.onCacheSucceeded(m_maxRebornUnitId);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        ZenLog.print(TAG,"[" + m_maxRebornUnitId + "] the maxReborn banner ad is failed to load (errorCode: " + errorCode + ")");
        // Only the state is recorded; no retry is started here and the manager is not told.
        m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        ZenLog.print(TAG,"[" + m_maxRebornUnitId + "] the maxReborn banner ad was hidden");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        ZenLog.print(TAG,"[" + m_maxRebornUnitId + "] the maxReborn banner ad is display");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ZenLog.print(TAG,"[" + m_maxRebornUnitId + "] the banner maxReborn ad had been clicked");
    }

    public void setBannerAnimationInterval(int bannerAnimationInterval) {

    }

    public void loadBannerAd(){
        try {
            // The load is posted through ZenSDK.AsyncRunOnUiThread and runs later; the try covers
            // only posting the task, not errors raised inside loadAd.
            ZenSDK.AsyncRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZenLog.print(TAG, "MaxRebornBannerViewController loadBannerAd start to loadAd with zoneId [" + m_maxRebornUnitId + "]");
                    m_maxRebornAdView.loadAd();
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean willShowBannerAd(){
        boolean isLandScape = isLandscape();
        boolean landScapeSupported = m_maxRebornBannerViewManager.getLandscapeSupported();
        boolean portraitSupported = m_maxRebornBannerViewManager.getPortraitSupported();
        // The result comes from the manager's current flags and the current configuration; for
        // example, in landscape with landscape unsupported it returns false even if portrait is
        // supported.
        if( (isLandScape && landScapeSupported) || (!isLandScape && portraitSupported) ) {
            return true;
        }
        return false;
    }

    public void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported) {
        // The two arguments are only logged; whether to show is decided by willShowBannerAd from
        // the manager's flags.
        ZenLog.print(TAG,"["+m_maxRebornUnitId+"] showBannerAd(landscapeBannerAdSupported: "+landscapeBannerAdSupported+", portraitBannerAdSupported: "+portraitBannerAdSupported+") is called.");
        if(m_bannerAdShowing){
            return;
        }

        // The flag is set before the orientation check, so a call made in an unsupported
        // orientation still counts as a request to show, and a later rotation into a supported one
        // shows the banner.
        m_bannerAdShowing = true;
        if(!willShowBannerAd()){
            return;
        }
        ZenLog.print(TAG,"["+m_maxRebornUnitId+"] the banner ad will be shown");

        // The layout is attached before it is made visible and refresh resumes, because
        // hideBannerImplementation left it detached and GONE.
        setPosition(false);
        m_layout.setVisibility(View.VISIBLE);
        m_maxRebornAdView.startAutoRefresh();
    }

    public void hideBannerAd() {
        m_bannerAdShowing = false;

        ZenLog.print(TAG,"["+m_maxRebornUnitId+"] the banner ad will be hidden");
        // Clearing the flag first means a later orientation change will not show the banner again.
        hideBannerImplementation();
    }

    public void setBannerPosition(int bannerPos) {
        if(m_bannerPos != bannerPos){
            m_bannerPos = bannerPos;
            // Only a banner on screen is placed again; a hidden one stays off the screen.
            if(m_layout.getParent() != null){
                // The layout must leave its current parent before setPosition adds it again,
                // because Android rejects adding a view that already has a parent.
                hideBannerImplementation();
                setPosition(false);
                m_layout.setVisibility(View.VISIBLE);
                m_maxRebornAdView.startAutoRefresh();
            }
        }
    }

    public void onOrientationChanged() {
        ZenLog.print(TAG,"["+m_maxRebornUnitId + " the banner ad will adjust according to the fact that device orientation has changed");
        if(!m_bannerAdShowing){
           return;
        }
        // The banner is always detached first, then attached again only when the new orientation
        // is supported; with portrait only, rotating to landscape hides it and rotating back shows
        // it again, since the flag is still true.
        hideBannerImplementation();
        if(!willShowBannerAd()){
            return;
        }
        setPosition(true);
        m_layout.setVisibility(View.VISIBLE);
        m_maxRebornAdView.startAutoRefresh();
    }

    private boolean isLandscape(){
        return m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setPosition(boolean adjustLayout) {
        Window win = m_activity.getWindow();
        // The keep-screen-on flag is added on every placement and is not cleared by
        // hideBannerImplementation.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // KEEP_SCREEN_ON

        FrameLayout.LayoutParams adjustParam = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT );
        adjustParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // only support bottom center position now
        try {
            // If addContentView throws, the error is logged and the banner stays off screen, while
            // the caller still makes the layout visible and starts refresh afterwards.
            m_activity.addContentView( m_layout, adjustParam );
        }catch (Exception e){
            ZenLog.print(TAG,"["+ getMaxRebornUnitId() +"] the maxReborn banner ad throw exception when acivity calling the [addContentView] method.");
            e.printStackTrace();
        }
    }

    public String getMaxRebornUnitId(){
        return m_maxRebornUnitId;
    }

    private void hideBannerImplementation(){
        // Visibility, refresh and removal are handled in that order; the null check makes the
        // method harmless when the layout is not attached, such as on a second hide.
        m_layout.setVisibility(View.GONE);
        m_maxRebornAdView.stopAutoRefresh();
        ViewGroup parent = (ViewGroup) m_layout.getParent();
        if(parent != null){
            parent.removeView(m_layout);
        }
    }
}
