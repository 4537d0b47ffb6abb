/*
 * AdMob channel: each inserted config becomes an AdRvItemAdmob bound to this channel and placed by
 * priority, so its failed loads and rewards come back here.
 */
package com.torreno.adNew.rewardvideo;

import android.app.Activity;

public class AdRvChannelAdmob extends AdRvChannelBase {

    public AdRvChannelAdmob() {
        TAG = "Ad_Rv_Channel_Admob";
    }

    @Override
    public void insertAdRvItem(Activity activity, AdRvItemConfig config) {
        addAdRvItem(new AdRvItemAdmob(activity, config.getUnitId(), config.getPriority(), this,
                config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getExpireTime()));
    }
}
