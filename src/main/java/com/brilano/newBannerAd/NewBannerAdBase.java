/*
 * Holds the state and reporting shared by the channel banners: channel name, unit ID, activity,
 * showing flag, cache state and show timing. Subclasses call the base show, hide and load methods
 * first for logging, then do their view work, and then call onShowSucceed or onHideSucceed. Those
 * two send events to ZenInterstitialAdListener and track on-screen time. Load outcomes set
 * mBannerCacheState and call onCacheSucceed or onCacheFailed, which reset the once-per-load show
 * flag, so onBannerShowSucceeded is sent at most once between two loads. Extending AdMob's
 * AdListener lets the AdMob subclass register itself as its view's listener.
 */
package com.brilano.newBannerAd;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;

import com.google.android.gms.ads.AdListener;
import com.torreno.ad.ZenInterstitialAdListener;
import com.brilano.zensdk.ZenLog;

public class NewBannerAdBase extends AdListener {
	private String TAG = "NewBanner";
	private String mChannelName = null;
	private String mUnitId = null;
	
	public Activity mActivity = null; //Activity对象
	
	/**
	 * Subclasses set this to true in showBanner; hideBanner here clears it.
	 */
	public boolean mBannerAdShowing = false; //广告UI是否展示
	/**
	 * Only stored here and read back through getRefreshTime.
	 */
	private int mRefreshTime = 0; //广告刷新（重建）时间
	/////////////////////////////////////////////////////////////////////
	public static enum BANNER_CACHE_STATE {BANNER_CACHE_STATE_INITIAL, BANNER_CACHE_STATE_SUCCEEDED,
		BANNER_CACHE_STATE_FAILED};
	/**
	 * Starts as INITIAL and is set by the subclass load callbacks. It returns to INITIAL only
	 * through resetCacheState.
	 */
	public BANNER_CACHE_STATE mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_INITIAL;

	/**
	 * Set in onShowSucceed on every show and used by onHideSucceed to compute the accumulated
	 * time.
	 */
	private long mStartToShowTime = 0;
	private long mStartToHideTime = 0;
	private long m_showBeginTime = 0;	//广告生命周期显示开始时间
	/**
	 * Becomes true once onBannerShowSucceeded has been sent for the current load.
	 */
	private boolean mIsShown = false;	//广告生命周期标识位，该标识位是对Log的标识

	public NewBannerAdBase(Activity activity, String channelName, String unitId, int refreshTime) {
		mChannelName = channelName;
		mUnitId = unitId;
		mActivity = activity;
		mRefreshTime = refreshTime;
	}

	public boolean getIsShown() {
		return mIsShown;
	}

	public void setIsShown(boolean value) {
		mIsShown = value;
	}

	public void setShowBeginTime(long value) {
		m_showBeginTime = value;
	}

	public long getShowBeginTime() {
		return m_showBeginTime;
	}

	public long getStartToShowTime() {
		return mStartToShowTime;
	}

	public void setStartToShowTime(long startToShowTime) {
		mStartToShowTime = startToShowTime;
	}

	public long getStartToHideTime() {
		return mStartToHideTime;
	}

	public int getRefreshTime() {
		return mRefreshTime;
	}

	public String getChannelName() {
		return mChannelName;
	}

	public String getUnitId() {
		return mUnitId;
	}

	public boolean getBannerIsShowing() {
		return mBannerAdShowing;
	}

	public boolean cacheSucceeded() {
		return mBannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
	}

	public boolean cacheFailed() {
		return mBannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
	}

	public void resetCacheState() {
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_INITIAL;
	}

	public void bannerShow() {
		ZenInterstitialAdListener.onBannerShow(mChannelName, mUnitId);
	}

	public void onOrientationChanged() {
		ZenLog.print(TAG, "orentation changed [" + mChannelName + "] [" + mUnitId + "]");
	}

	public void showBanner() {
		ZenLog.print(TAG, "show banner [" + mChannelName + "] [" + mUnitId +"]");
	}

	public void hideBanner() {
		// Cleared before subclasses remove their view, so a later showBanner attaches the view
		// again.
		mBannerAdShowing = false;
		ZenLog.print(TAG, "hide banner [" + mChannelName + "] [" + mUnitId +"]");
	}

	public void loadBanner() {
		ZenLog.print(TAG, "load banner [" + mChannelName + "] [" + mUnitId +"]");
	}

	public void onCacheSucceed() {
		ZenLog.print(TAG, "当前渠道[" + mChannelName + "] 广告ID[" + mUnitId + "]新广告 Load 成功，Log标记重置为false.");
		ZenLog.print(TAG, "[" + mChannelName + "] [" + mUnitId + "] cache succeed.");
		ZenInterstitialAdListener.onBannerLoadSucceeded(mChannelName, mUnitId);
		setIsShown(false); // Loading结束，新Loading周期内尚未展示，故重置
	}

	public void onCacheFailed(String error) {
		setIsShown(false); // Loading结束，新Loading周期内尚未展示，故重置
		ZenLog.print(TAG, "[" + mChannelName + "] [" + mUnitId + "] cache failed with message:" + error);
	}

	public void onShowSucceed() {
		mStartToShowTime = System.currentTimeMillis();

		// The show start time is refreshed on every call, but the success event goes out only on
		// the first show after a load.
		if (getIsShown()) {
			ZenLog.print(TAG, "当前渠道[" + mChannelName + "] 广告ID[" + mUnitId + "]在本次Loading周期内已展示过，Log标记为true，不再重复打onBannerShowSucceeded Log.");
		} else {
			ZenLog.print(TAG, "当前渠道[" + mChannelName + "] 广告ID[" + mUnitId + "] 展示成功，本次Loading周期内Log标记为true.");
			ZenInterstitialAdListener.onBannerShowSucceeded(mChannelName, mUnitId);
			setIsShown(true);
		}
	}

	public void onHideSucceed() {
		ZenLog.print(TAG, "[" + mChannelName + "] [" + mUnitId + "] hide succeed show time");
		// Zero means no showBanner since the last hide, so there is no duration to report or accumulate.
		if (m_showBeginTime == 0) {
			return;
		}
		// Example: a show begun at 10,000 ms and hidden at 25,000 ms reports 15,000. The cast to
		// int wraps for spans above Integer.MAX_VALUE milliseconds.
		long timeShown = System.currentTimeMillis() - m_showBeginTime;
		ZenInterstitialAdListener.onBannerHide(mChannelName, mUnitId, (int)timeShown);
		// Clearing it makes a second hide without a new show return early at the zero check.
		m_showBeginTime = 0;

		mStartToHideTime = System.currentTimeMillis();

		// update the accumulative time of banner ad on-screen
		long timeSpan = getStartToShowTime();
		timeSpan = mStartToHideTime - timeSpan;
		// The span is added to the per-unit total kept by NewBannerAdManager only when a show time
		// was recorded and the span is positive.
		if(timeSpan > 0 && getStartToShowTime() > 0)
		{
			long accumulativeTime = NewBannerAdManager.getBannerShownTime(mUnitId);
			accumulativeTime += timeSpan;
			NewBannerAdManager.updatebannerShownTime(mUnitId, accumulativeTime);
		}
	}

	public void onClicked() {
		ZenLog.print(TAG, "[" + mChannelName + "] [" + mUnitId + "] is clicked");
		ZenInterstitialAdListener.onBannerClick(mChannelName, mUnitId);
	}

	public void onClosed() {
		ZenLog.print(TAG, "[" + mChannelName + "] [" + mUnitId + "] is closed");
		ZenInterstitialAdListener.onBannerClosed(mChannelName, mUnitId);
	}

	public Rect getDisplaySize() {
		// The decor view reports 0x0 until the window has been laid out.
		int width = (mActivity.getWindow().getDecorView().getWidth());
		int height = (mActivity.getWindow().getDecorView().getHeight());
		return new Rect(0, 0, width, height);
	}
	
	public boolean isLandscape() {
		Configuration configuration = mActivity.getResources().getConfiguration();
		return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
