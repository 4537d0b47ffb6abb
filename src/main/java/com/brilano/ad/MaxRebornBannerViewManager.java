package com.brilano.ad;

import android.app.Activity;

import com.torreno.ad.MaxRebornBannerViewController;

/**
 * The game's entry for MaxReborn banners, one controller per ad unit id.
 */
public class MaxRebornBannerViewManager extends BannerViewManagerBase {
    /**
     * Controllers are keyed by unit id in array order. The first id is the first one a show
     * offers. A repeated id keeps its first place.
     */
    public MaxRebornBannerViewManager(Activity activity, String[] unitIds) {
        for (String unitId : unitIds) {
            m_controllers.put(unitId, new MaxRebornBannerViewController(activity, unitId, this));
        }
    }
}
