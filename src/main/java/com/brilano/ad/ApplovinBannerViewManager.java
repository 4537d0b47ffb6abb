package com.brilano.ad;

import android.app.Activity;

import com.torreno.ad.ApplovinBannerViewController;

/**
 * The game's entry for AppLovin banners, one controller per zone id.
 */
public class ApplovinBannerViewManager extends BannerViewManagerBase {
    /**
     * Controllers are keyed by unit id in array order. The first id is the first one a show
     * offers. A repeated id keeps its first place.
     */
    public ApplovinBannerViewManager(Activity activity, String[] unitIds) {
        for (String unitId : unitIds) {
            m_controllers.put(unitId, new ApplovinBannerViewController(activity, unitId, this));
        }
    }
}
