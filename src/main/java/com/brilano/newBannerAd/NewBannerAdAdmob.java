/*
 * Shows an AdMob 320x50 banner by attaching an AdView to the activity content on show and
 * detaching it on hide, and reports lifecycle events through the base class. The constructor
 * builds the view and starts a load straight away. onAdLoaded and onAdFailedToLoad then set the
 * shared cache state that cacheSucceeded and cacheFailed read. showBanner attaches the view once
 * per showing period, guarded by mBannerAdShowing, which hideBanner clears before the view is
 * removed.
 */
package com.brilano.newBannerAd;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class NewBannerAdAdmob extends NewBannerAdBase {

	private static String TAG = "NewBannerAdmob";

	private AdView mBannerView = null;
	private int mBannerPos = 0;

	public NewBannerAdAdmob(Activity activity, String unitId, int refreshTime) {
		super(activity, "channel_admob", unitId, refreshTime);

		// The view is created detached and reaches the screen only when setPosition adds it to the
		// activity content.
		mBannerView = new AdView(mActivity);
		mBannerView.setAdListener(this);
		mBannerView.setAdSize(new AdSize(320, 50));
		mBannerView.setAdUnitId(unitId);
		mBannerView.setBackgroundColor(Color.TRANSPARENT);

		// Loading starts here, so an ad may already be cached before showBanner is first called.
		loadBanner();
	}

	@Override
	public void onOrientationChanged() {
		// While hidden the view has no parent, so there is nothing to re-place.
		if (!mBannerAdShowing) {
			return;
		}

		// The view must leave its old parent first, because addContentView on a view that already
		// has a parent throws IllegalStateException.
		hideBannerImplementation();

		setPosition(true);
		mBannerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadBanner() {
		super.loadBanner();

		final AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		
		try {
			// AdView must be used on the main thread, so loadAd runs through ZenSDK's UI-thread
			// helper. The result arrives in onAdLoaded or onAdFailedToLoad.
			ZenSDK.AsyncRunOnUiThread(new Runnable() {

				public void run() {
					mBannerView.loadAd(adRequest);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showBanner() {
		super.showBanner();
		// bannerShow is reported on every call, before the already-showing check, so repeated
		// calls each report it.
		super.bannerShow();

		// Returning while already showing keeps the view from being added to the content a second
		// time.
		if (mBannerAdShowing) {
			return;
		}
		mBannerAdShowing = true;
		setShowBeginTime(0);

		ZenLog.print(TAG, "[" + getUnitId() + "] the banner ad will be shown");
		setShowBeginTime(System.currentTimeMillis());
		setPosition(false);
		mBannerView.setVisibility(View.VISIBLE);

		super.onShowSucceed();

	}

	@Override
	public void hideBanner() {
		super.hideBanner();

		hideBannerImplementation();
		super.onHideSucceed();
	}

	@Override
	public void onAdLoaded() {
		ZenLog.print(TAG, "[" + getUnitId() + "] the banner ad is loaded");
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
		super.onCacheSucceed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String reason = "UNKNOWN ERROR";
		String[] fatalError = { "ERROR_CODE_INTERNAL_ERROR",
				"ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR",
				"ERROR_CODE_NO_FILL" };
		// Codes 0 to 3 index the names in order, so 3 gives ERROR_CODE_NO_FILL; any other code,
		// such as -1 or 4, keeps UNKNOWN ERROR.
		if (errorCode >= 0 && errorCode < fatalError.length) {
			reason = fatalError[errorCode];
		}
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
		super.onCacheFailed(reason);
	}

	/////
	// private function
	////
	private void hideBannerImplementation() {
		mBannerView.setVisibility(View.GONE);
		ViewGroup vg = (ViewGroup) (mBannerView.getParent());

		// A view that was never attached has no parent, so removal is skipped and only its
		// visibility changes.
		if (vg != null) {
			vg.removeView(mBannerView);
		}
	}

	private void setPosition(boolean overLandscape) {
		// The keep-screen-on flag is added on each placement and is not cleared by hideBanner.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Rect displaySize = getDisplaySize();
		int width = 0;
		// When overLandscape is true, the decor view's sides are swapped, so a 1080x1920 decor
		// view gives width 1920 and height 1080.
		if (overLandscape) {
			width = displaySize.height();
		} else {
			width = displaySize.width();
		}
		int height = 0;
		if (overLandscape) {
			height = displaySize.width();
		} else {
			height = displaySize.height();
		}
		int defaultBottom = height * 2 - mBannerView.getAdSize().getHeightInPixels(mActivity);
		if (mBannerPos == 1) {
			defaultBottom = mBannerView.getAdSize().getHeightInPixels(mActivity);
		}

		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(width, defaultBottom);
		if (mBannerPos == 1) {
			adParams.gravity = Gravity.TOP;
		} else {
			adParams.gravity = Gravity.BOTTOM;
		}

		// If addContentView throws, the stack trace is printed and the banner stays unattached
		// while mBannerAdShowing remains true.
		try {
			mActivity.addContentView(mBannerView, adParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdClosed() {
		super.onClosed();
	}

	@Override
	public void onAdOpened() {
		// An opened ad overlay is reported as a click.
		super.onClicked();
	}

}
