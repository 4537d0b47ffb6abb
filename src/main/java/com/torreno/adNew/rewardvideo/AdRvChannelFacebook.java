/*
 * Audience Network channel: each inserted config becomes an AdRvItemFacebook bound to this channel
 * and placed by priority, so its failed loads and rewards come back here.
 */
package com.torreno.adNew.rewardvideo;

import android.app.Activity;

public class AdRvChannelFacebook extends AdRvChannelBase {

    public AdRvChannelFacebook() {
        TAG = "Ad_Rv_Channel_Facebook";
    }

    @Override
    public void insertAdRvItem(Activity activity, AdRvItemConfig config) {
        addAdRvItem(new AdRvItemFacebook(activity, config.getUnitId(), config.getPriority(), this,
                config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getExpireTime()));
    }
}
