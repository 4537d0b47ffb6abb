/*
 * Shows an AppLovin banner in two steps: loadBanner asks the AppLovin ad service for the next ad
 * for the zone given as the unit ID, and adReceived stores it. showBanner then renders that stored
 * ad into an AppLovinAdView. The view sits inside a LinearLayout wrapper, and that wrapper is what
 * gets added to and removed from the activity content, anchored at the bottom centre. The class is
 * its own load, display and click listener and passes outcomes to the base class's cache state and
 * reporting methods.
 */
package com.brilano.newBannerAd;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

/**
 * Applovin Banner 新版
 */
public class NewBannerAdApplovin extends NewBannerAdBase implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
	private static String TAG = "NewBannerAppLovin";
	private AppLovinAdView mApplovinAdView = null; // 用于展示
	/**
	 * Shadows the base class's public mActivity; the constructor sets both to the same activity.
	 */
	private Activity mActivity = null; // Activity

	private int mBannerPos = 0; // 整数标识banner位置

	private LinearLayout mLayout = null;
	private AppLovinAd mCurApplovinAd = null;
	/**
	 * Holds this instance so the anonymous Runnable in loadBanner can pass it as the load
	 * listener, since this inside the Runnable refers to the Runnable itself.
	 */
	private NewBannerAdApplovin mNewBannerAdListener = null;

	public NewBannerAdApplovin(Activity activity, String unitId, int refreshTime)
	{
		super(activity, "channel_applovin", unitId, refreshTime);
		mActivity = activity;
		mNewBannerAdListener = this;

		// Applovin控件创建
		mApplovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);

		mApplovinAdView.setAdLoadListener (this);
		mApplovinAdView.setAdDisplayListener (this);
		mApplovinAdView.setAdClickListener (this);

		// 创建布局
		mLayout = new LinearLayout(mActivity);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The ad view is added to the wrapper once here; later show, hide and orientation calls
		// move only mLayout.
		mLayout.addView(mApplovinAdView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadBanner();
	}

	@Override
	public void loadBanner() {
		super.loadBanner();
		try {
			ZenSDK.AsyncRunOnUiThread(new Runnable() {
				@Override
				public void run() {
					ZenLog.print(TAG, "NewBannerAdApplovin loadBannerAd start to loadNextAdForZoneId with zoneId [" + getUnitId() + "]");
					// The loaded ad is delivered to adReceived or failedToReceiveAd on this
					// object, and nothing appears until showBanner calls renderAd.
					AppLovinSdk.getInstance(mActivity).getAdService().loadNextAdForZoneId(getUnitId(), mNewBannerAdListener);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showBanner() {
		super.showBanner();
		super.bannerShow();

		// Returning while already showing keeps mLayout from being added a second time and the ad
		// from being rendered again.
		if (mBannerAdShowing) {
			return;
		}

		mBannerAdShowing = true;
		setShowBeginTime(0);

		ZenLog.print(TAG, "[" + getUnitId() + "] the banner ad will be shown");
		setShowBeginTime(System.currentTimeMillis());
		setPosition(false);
		mLayout.setVisibility(View.VISIBLE);
		// Renders the ad that adReceived stored most recently. The same ad is rendered again on
		// later shows until a new load replaces it.
		mApplovinAdView.renderAd(mCurApplovinAd);

		super.onShowSucceed();
	}

	private void setPosition(boolean overLandscape) {
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The wrapper is sized to its content and placed at the bottom centre of the content
		// frame.
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		try {
			mActivity.addContentView(mLayout, adParams);
		} catch (Exception e) {
			// On failure the exception is logged and the wrapper stays unattached while
			// mBannerAdShowing remains true.
			ZenLog.print(TAG, "[" + getUnitId() + "] the applovin banner ad throw exception when acivity calling the [addContentView] method.");
			e.printStackTrace();
		}
	}

	@Override
	public void onOrientationChanged() {
		if (!mBannerAdShowing) {
			return;
		}

		// Detaching first lets setPosition add the wrapper again without a parent conflict.
		hideBannerImplementation();

		setPosition(true);
		mLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideBanner() {
		super.hideBanner();
		hideBannerImplementation();
		super.onHideSucceed();
	}

	private void hideBannerImplementation() {
		mLayout.setVisibility(View.GONE);
		ViewGroup vg = (ViewGroup) (mLayout.getParent());

		// A wrapper that was never attached has no parent, so only its visibility changes.
		if (vg != null) {
			vg.removeView(mLayout);
		}
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		ZenLog.print(TAG, "[" + getUnitId() + "] the applovin[ adId: " + ad.getAdIdNumber() + " zoneId: "
				+ ad.getZoneId() + "] banner ad has been loaded.");
		mCurApplovinAd = ad;
		// The state is set before onCacheSucceed, so anything notified from that call already sees
		// cacheSucceeded as true.
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
		super.onCacheSucceed();
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		ZenLog.print(TAG, "[" + getUnitId() + "] the applovin banner ad is failed to load (errorCode: " + errorCode + ")");
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
		// The numeric code is passed as its decimal text, so code 5 becomes "5".
		super.onCacheFailed("" + errorCode);
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		ZenLog.print(TAG, "[" + getUnitId() + "] the applovin banner ad is display");
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		ZenLog.print(TAG, "[" + getUnitId() + "] the applovin banner ad was hidden");
		// Hiding of the displayed ad is reported as a banner close.
		super.onClosed();
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		ZenLog.print(TAG, "[" + getUnitId() + "] the banner applovin ad had been clicked");
		super.onClicked();
	}
}
