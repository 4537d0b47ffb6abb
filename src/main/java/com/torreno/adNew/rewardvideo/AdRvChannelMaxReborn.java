/*
 * MaxReborn channel: each inserted config becomes an AdRvItemMaxReborn bound to this channel and
 * placed by priority, so its failed loads and rewards come back here.
 */
package com.torreno.adNew.rewardvideo;

import android.app.Activity;

public class AdRvChannelMaxReborn extends AdRvChannelBase {

    public AdRvChannelMaxReborn() {
        TAG = "Ad_Rv_Channel_MaxReborn";
    }

    @Override
    public void insertAdRvItem(Activity activity, AdRvItemConfig config) {
        addAdRvItem(new AdRvItemMaxReborn(activity, config.getUnitId(), config.getPriority(), this,
                config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getExpireTime()));
    }
}
