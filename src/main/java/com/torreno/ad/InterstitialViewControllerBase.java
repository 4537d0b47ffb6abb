/*
 * Runs one interstitial unit through four states: initial, loading, loaded and showing.
 * cacheInterstitial starts a load and arms a timeout; the subclass answers with
 * interstitialDidLoad or interstitialFailedToLoad. After a failure, or after a dismiss when
 * continuous caching is on, a delayed retry calls cacheInterstitial again. The manager calls
 * showInterstitial, and the subclass then reports show, click, dismiss and close. Most steps are
 * reported to the game, several with a timing in milliseconds, and the delayed timeout and retry
 * tasks run on the UI thread.
 */
package com.torreno.ad;

import com.brilano.ad.InterstitialViewManager;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

/**
 * Common state of the interstitial controllers: caching with a timeout and an automatic retry,
 * showing, and the report of every step to the game through ZenInterstitialAdListener.
 */
public abstract class InterstitialViewControllerBase {
    private static String TAG = "InterstitialBase";

    private enum INTERSTITIAL_STATE {
        INTERSTITIAL_STATE_INITIAL,
        INTERSTITIAL_STATE_LOADING,
        INTERSTITIAL_STATE_LOADED,
        INTERSTITIAL_STATE_SHOWING
    }

    private INTERSTITIAL_STATE m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_INITIAL;
    private int m_autoCacheInterval = 0;     // 失败或关闭后重新缓存的间隔，以秒为单位
    private int m_timeoutInSecs = 0;         // 加载超时，以秒为单位
    /**
     * When true, a dismiss schedules the next load; a failed load schedules a retry whether or not
     * this is set.
     */
    private boolean m_isContinuousAutoCache = false;
    private InterstitialViewManager m_manager = null;
    // Bumped by every new load and by reset(), so a timeout or retry posted earlier finds it
    // changed and does nothing.
    private int m_pendingToken = 0;
    /**
     * Start of the current load, used to time it.
     */
    private long m_cacheBeginTime = 0;
    private long m_loadedTime = 0;
    /**
     * Start of the current show; clicks and closes are timed from it.
     */
    private long m_showBeginTime = 0;

    public InterstitialViewControllerBase(int autoCacheInterval, int timeoutInSecs, boolean isContinuousAutoCache, InterstitialViewManager manager) {
        m_autoCacheInterval = autoCacheInterval;
        m_timeoutInSecs = timeoutInSecs;
        m_isContinuousAutoCache = isContinuousAutoCache;
        m_manager = manager;
        // Registers with the manager, and the order of construction fixes the order in which the
        // manager looks for a loaded unit.
        m_manager.addController(this);
    }

    public abstract void cacheInterstitialImpl();

    public abstract void showImpl();

    public abstract String getAdUnitId();

    public boolean isLoaded() {
        return m_state == INTERSTITIAL_STATE.INTERSTITIAL_STATE_LOADED;
    }

    public void cacheInterstitial() {
        // Starts only from initial, so a call while loading, loaded or showing does nothing.
        if (m_state != INTERSTITIAL_STATE.INTERSTITIAL_STATE_INITIAL) {
            return;
        }
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_LOADING;
        m_cacheBeginTime = System.currentTimeMillis();
        // Each load takes a new token; e.g. this load gets 3, a later reset makes the counter 4,
        // and this load's timeout then finds 3 != 4 and does nothing.
        final int token = ++m_pendingToken;
        ZenLog.print(TAG, "[" + m_manager.getChannelName() + "] [" + getAdUnitId() + "] cache interstitial");
        ZenInterstitialAdListener.onTryLoadAd(m_manager.getChannelName(), getAdUnitId());
        ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (token == m_pendingToken && m_state == INTERSTITIAL_STATE.INTERSTITIAL_STATE_LOADING) {
                    interstitialFailedToLoad("timeout");
                }
            }
        }, m_timeoutInSecs * 1000L);
        // Called after the timeout is armed; if the subclass reports a failure at once, the token
        // bump in scheduleAutoCache stops that timeout.
        cacheInterstitialImpl();
    }

    public boolean showInterstitial() {
        if (!isLoaded()) {
            return false;
        }
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_SHOWING;
        m_showBeginTime = System.currentTimeMillis();
        // How long the ad sat loaded before this show, cast to int milliseconds.
        ZenInterstitialAdListener.onAdShow(m_manager.getChannelName(), getAdUnitId(), (int) (m_showBeginTime - m_loadedTime));
        showImpl();
        return true;
    }

    public void interstitialDidLoad() {
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_LOADED;
        m_loadedTime = System.currentTimeMillis();
        ZenLog.print(TAG, "[" + m_manager.getChannelName() + "] [" + getAdUnitId() + "] loaded");
        // The load time counts from the cacheInterstitial that started this load.
        ZenInterstitialAdListener.onLoadAdSucceeded(m_manager.getChannelName(), getAdUnitId(), (int) (m_loadedTime - m_cacheBeginTime));
    }

    public void interstitialFailedToLoad(String error) {
        // Back to initial so that the retry's cacheInterstitial is allowed to start.
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_INITIAL;
        ZenLog.print(TAG, "[" + m_manager.getChannelName() + "] [" + getAdUnitId() + "] failed to load: " + error);
        ZenInterstitialAdListener.onLoadAdFailed(m_manager.getChannelName(), getAdUnitId(), error);
        scheduleAutoCache();
    }

    public void interstitialShowSucceed() {
        ZenInterstitialAdListener.onAdShowSucceed(m_manager.getChannelName(), getAdUnitId());
    }

    public void interstitialDidClick() {
        ZenInterstitialAdListener.onClickAd(m_manager.getChannelName(), getAdUnitId(), (int) (System.currentTimeMillis() - m_showBeginTime));
    }

    public void interstitialDidDismiss() {
        // A dismiss that does not follow a show is ignored.
        if (m_state != INTERSTITIAL_STATE.INTERSTITIAL_STATE_SHOWING) {
            return;
        }
        // Without continuous caching, the unit stays initial until something calls
        // cacheInterstitial.
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_INITIAL;
        if (m_isContinuousAutoCache) {
            scheduleAutoCache();
        }
    }

    public void interstitialClosed() {
        ZenInterstitialAdListener.onAdClosed(m_manager.getChannelName(), getAdUnitId(), (int) (System.currentTimeMillis() - m_showBeginTime));
    }

    public boolean isSDKInitialized() {
        return m_manager.isSDKInitialized();
    }

    public void reset() {
        m_state = INTERSTITIAL_STATE.INTERSTITIAL_STATE_INITIAL;
        // Makes any timeout or retry already posted find a different token and do nothing.
        m_pendingToken++;
    }

    private void scheduleAutoCache() {
        // The new token also disarms the pending timeout of the load that just failed.
        final int token = ++m_pendingToken;
        ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (token == m_pendingToken) {
                    cacheInterstitial();
                }
            }
        }, m_autoCacheInterval * 1000L);
    }
}
