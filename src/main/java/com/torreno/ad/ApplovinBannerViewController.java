/*
 * Wraps an AppLovin banner view in a LinearLayout that is added over the activity content when
 * shown and removed when hidden, and reports load, show, hide and click events to the base class.
 * The constructor requests an ad through the SDK's ad service with this object as load listener.
 * adReceived stores the ad and marks the cache succeeded, and showBannerAd later renders that
 * stored ad. m_bannerAdShowing records a show request even when the current orientation blocks it,
 * so onOrientationChanged can attach and render the banner once the orientation allows, using a
 * zero show-begin time to tell a blocked show from an active one. A self-rescheduling task replays
 * a bounce-in animation on the wrapper every s_adAnimInterval seconds.
 */
package com.torreno.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.brilano.ad.ApplovinBannerViewManager;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

/**
 * Implements the SDK's load, display and click listener interfaces itself, so one object receives
 * callbacks from both the ad view and the ad service.
 */
public class ApplovinBannerViewController extends BannerViewControllerBase implements BannerViewController, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
    private static String TAG = "adchannel_applovin";
    /**
     * Holds this instance so the anonymous Runnable in loadBannerAd can pass the outer controller
     * as the load listener.
     */
    private ApplovinBannerViewController m_applovinBannerViewController = null;
    /**
     * Set by showBannerAd and cleared only by hideBannerAd; it stays true while the orientation
     * keeps the banner off screen, which onOrientationChanged depends on.
     */
    private boolean m_bannerAdShowing = false;
    private enum BANNER_CACHE_STATE {
        BANNER_CACHE_STATE_INITIAL,
        BANNER_CACHE_STATE_SUCCEEDED,
        BANNER_CACHE_STATE_FAILED
    }
    /**
     * Set only by adReceived and failedToReceiveAd, so it reflects whichever load callback came
     * last.
     */
    private BANNER_CACHE_STATE m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_INITIAL;
    private AppLovinAdView m_applovinAdView = null;
    private Activity m_activity = null;
    private Context m_context = null;
    private String m_applovinUnitId = null;
    private ApplovinBannerViewManager m_applovinBannerViewManager = null;
    /**
     * Value 1 places the banner at the top; any other value, including the default 0, places it at
     * the bottom.
     */
    private int m_bannerPos = 0;             // 横幅广告在显示的时候所处的位置
    private LinearLayout m_layout = null;

    /**
     * Static, so it is shared by every instance; it is read each time the task is posted, so a
     * change affects the next delay, not one already posted.
     */
    private static int s_adAnimInterval = 120;
    private YoYo.YoYoString m_animationRope = null;
    private Runnable m_animTask = null;
    /**
     * Null until adReceived runs; showBannerAd and onOrientationChanged pass it to renderAd.
     */
    private AppLovinAd m_curApplovinAd = null;

    public ApplovinBannerViewController(Activity a, String unit, ApplovinBannerViewManager manager) {
        super();
        m_applovinUnitId = unit;
        m_applovinBannerViewManager = manager;
        m_activity = a;
        // The activity also serves as the context for isLandscape.
        m_context = m_activity;

        m_applovinBannerViewController = this;
        // Created once and reused; each show renders m_curApplovinAd into this same view.
        m_applovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, a);
        m_applovinAdView.setAdLoadListener(this);
        m_applovinAdView.setAdDisplayListener(this);
        m_applovinAdView.setAdClickListener(this);

        // This wrapper, not the ad view, is attached to the activity, detached on hide, and
        // animated.
        m_layout = new LinearLayout(m_activity);
        m_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        m_layout.addView(m_applovinAdView, params);

        // The first request starts at construction, so adReceived can arrive before any show call.
        loadBannerAd();

        // 启动周期性动画
        m_animTask = new Runnable() {
            @Override
            public void run() {
                // Stops the previous bounce before starting a new one so two runs do not overlap
                // on the layout.
                if(m_animationRope != null) {
                    m_animationRope.stop(true);
                }

                m_animationRope = YoYo.with(Techniques.BounceInLeft).duration(1000).playOn(m_layout);
                // Re-posts itself, so with the default interval of 120 the bounce repeats every
                // 120000 ms.
                ZenSDK.AsyncRunOnUiThreadDelayed(m_animTask, s_adAnimInterval * 1000);
            }
        };

        // The first run waits the full interval, so nothing animates right at construction.
        ZenSDK.AsyncRunOnUiThreadDelayed(m_animTask, s_adAnimInterval * 1000);
    }

    /**
     * Both report false until a load callback arrives.
     */
    public boolean cacheSucceeded() { return m_bannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED; }
    public boolean cacheFailed() { return m_bannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED; }

    /**
     * 广告成功加载回调
     */
    @Override
    public void adReceived(AppLovinAd ad) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the applovin[ adId: " + ad.getAdIdNumber() + " zoneId: " + ad.getZoneId() + "] banner ad has been loaded with appType:[" + ad.getType() + "]");
        m_curApplovinAd = ad;

        m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
        // The manager is told first, then the base class reports the load for this channel and
        // unit.
        m_applovinBannerViewManager.onCacheSucceeded(m_applovinUnitId);
        super.bannerLoadSucceeded(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);
    }

    /**
     * 广告加载失败回调
     * @param errorCode 错误码
     */
    @Override
    public void failedToReceiveAd(int errorCode) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the applovin banner ad is failed to load (errorCode: " + errorCode + ")");
        // Only the state changes; unlike adReceived, neither the manager nor the base class is
        // notified.
        m_bannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
    }

    /**
     * 广告视图显示回调
     */
    @Override
    public void adDisplayed(AppLovinAd ad) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the applovin banner ad is display");
    }

    /**
     * 广告视图关闭回调
     */
    @Override
    public void adHidden(AppLovinAd ad) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the applovin banner ad was hidden");
    }

    /**
     * 广告点击回调
     */
    @Override
    public void adClicked(AppLovinAd ad) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the banner applovin ad had been clicked");
        super.bannerClicked(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);
    }

    /**
     * 加载下一个广告
     */
    public void loadBannerAd() {
        try {
            // The request is posted to the UI thread; the catch covers only the posting, not
            // exceptions thrown later inside the Runnable.
            ZenSDK.AsyncRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZenLog.print(TAG, "ApplovinBannerViewController loadBannerAd start to loadNextAdForZoneId with zoneId [" + m_applovinUnitId + "]");
                    // Passing the outer controller makes adReceived or failedToReceiveAd handle
                    // the result.
                    AppLovinSdk.getInstance(m_activity).getAdService().loadNextAdForZoneId(m_applovinUnitId, m_applovinBannerViewController);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * banner广告能不能显示
     * @return 当前屏幕方向下能显示则为true
     */
    private boolean willShowBannerAd() {
        boolean isLandScape = isLandscape();
        boolean bannerAdSupportLandscape = m_applovinBannerViewManager.getLandscapeSupported();
        boolean bannerAdSupportPortrait = m_applovinBannerViewManager.getPortraitSupported();

        // True when the manager allows the current orientation; for example, landscape with only
        // portrait support gives false.
        return (isLandScape && bannerAdSupportLandscape) || (!isLandScape && bannerAdSupportPortrait);
    }

    /**
     * 显示横幅广告
     * @param landscapeBannerAdSupported    横幅广告是否支持横屏
     * @param portraitBannerAdSupported     横幅广告是否支持竖屏
     */
    public void showBannerAd(boolean landscapeBannerAdSupported, boolean portraitBannerAdSupported) {
        ZenLog.print(TAG, "[" + m_applovinUnitId + "] showBannerAd(landscapeBannerAdSupported: " + landscapeBannerAdSupported + ", portraitBannerAdSupported: " + portraitBannerAdSupported + ") is called.");
        // bannerShow is reported before the duplicate check, so every call counts as a show
        // request.
        super.bannerShow(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);

        // A show that is already active is not repeated.
        if (m_bannerAdShowing) { return; }

        // Zero marks the banner as not yet on screen; if the orientation check below fails it
        // stays zero, so bannerHide reports nothing and onOrientationChanged knows to render
        // later.
        setShowBeginTime(0);
        // Set before the orientation check, so the request is remembered even when the banner
        // cannot appear now.
        m_bannerAdShowing = true;

        if (!willShowBannerAd()) { return; }

        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the banner ad will be shown");
        // Start of the duration that bannerHide reports; for example, hiding 5000 ms later reports
        // 5000.
        setShowBeginTime(System.currentTimeMillis());
        super.bannerShowSucceeded(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);

        // 设置横幅广告的位置
        setPosition(false);

        m_layout.setVisibility(View.VISIBLE);
        m_applovinAdView.renderAd(m_curApplovinAd);
    }

    /**
     * 隐藏横幅广告
     */
    public void hideBannerAd() {
        m_bannerAdShowing = false;

        ZenLog.print(TAG, "[" + m_applovinUnitId + "] the banner ad will be hidden");
        // Reports elapsed on-screen time only when a start time is set; a show blocked by
        // orientation reports no duration.
        super.bannerHide(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);

        // Detaching is needed because addContentView throws for a view that still has a parent,
        // and every show adds the wrapper again.
        hideBannerImplementation();
    }

    /**
     * 设置横幅广告的位置
     * @param pos 位置编号
     */
    public void setBannerPosition(int pos) {
        // Setting the same position again does nothing.
        if (m_bannerPos != pos) {
            m_bannerPos = pos;
            // Only a banner on screen is moved now; a hidden one takes the position when shown.
            if (m_layout.getParent() != null) {
                // The wrapper is removed and re-added because gravity is applied only when
                // setPosition adds it.
                hideBannerImplementation();
                setPosition(false);
                m_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置动画的周期间隔，以秒为单位
     * @param interval 间隔秒数
     */
    public void setBannerAnimationInterval(int interval) {
        // The value is multiplied by 1000 when posted, so for example 5 gives a 5000 ms delay.
        s_adAnimInterval = interval;
    }

    /**
     * 当设备的屏幕方向发生变化的时候，进行处理
     */
    public void onOrientationChanged() {
        ZenLog.print(TAG, "[" + m_applovinUnitId + " the banner ad will adjust according to the fact that device orientation has changed");
        // Only a show that was requested and not hidden since is adjusted.
        if (!m_bannerAdShowing) { return; }

        // 首先需要隐藏已经显示的横幅广告
        hideBannerImplementation();

        // 根据新方向和广告规则决定是否在此方向应该显示横幅广告
        if (!willShowBannerAd()) { return; }

        // 设置横幅广告位置
        setPosition(true);

        // 显示横幅视图对象
        m_layout.setVisibility(View.VISIBLE);

        // A show that the orientation blocked starts now: render it and report it as shown.
        if (getShowBeginTime() == 0) {
            // Zero means showBannerAd stopped at the orientation check, so the ad was never
            // rendered or reported; a nonzero time means only the placement is redone.
            setShowBeginTime(System.currentTimeMillis());
            super.bannerShowSucceeded(ZenConstants.getAdChannelNameAppLovin(), m_applovinUnitId);
            m_applovinAdView.renderAd(m_curApplovinAd);
        }
    }

    /**
     * 判断是否是横屏
     * @return 如果当设备是横屏，那么返回为true，反之为false
     */
    private boolean isLandscape() {
        int orientation = m_context.getResources().getConfiguration().orientation;
        // Any value other than landscape, including an undefined orientation, counts as portrait
        // in willShowBannerAd.
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 将横幅广告添加到屏幕顶部(位置1)或底部居中的位置
     */
    private void setPosition(boolean onOrientationChanged) {
        // Each placement adds the keep-screen-on flag to the window.
        m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, position 1 gives TOP|CENTER_HORIZONTAL, while 0 or 2 gives
        // BOTTOM|CENTER_HORIZONTAL.
        params.gravity = (m_bannerPos == 1 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;

        try {
            // Adds the wrapper over the activity content, centred at the top for position 1 and at
            // the bottom otherwise. The onOrientationChanged argument is not used.
            m_activity.addContentView(m_layout, params);
        } catch (Exception e) {
            ZenLog.print(TAG, "[" + getApplovinUnitId() + "] the applovin banner ad throw exception when acivity calling the [addContentView] method.");
            e.printStackTrace();
        }
    }

    /**
     * 获取当前视图对应的applovin unitId
     * @return 返回当前视图对应的applovin unitId
     */
    public String getApplovinUnitId() {
        return m_applovinUnitId;
    }

    private void hideBannerImplementation() {
        m_layout.setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup)m_layout.getParent();
        // A wrapper that is not attached is left alone, so this can run twice in a row.
        if (parent != null) {
            parent.removeView(m_layout);
        }
    }
}
