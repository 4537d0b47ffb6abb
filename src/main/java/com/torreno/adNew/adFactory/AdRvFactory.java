/*
 * Turns a parsed rewarded-video config into an ad item inside a per-partner channel, keeping at
 * most one channel each for Admob, MaxReborn and Facebook. The first config for a partner creates
 * that partner's channel and returns it. Later configs for the same partner add their item to that
 * channel. getInstance lazily creates the single shared factory, with no locking.
 */
package com.torreno.adNew.adFactory;

import android.app.Activity;

import com.torreno.adNew.rewardvideo.AdRvChannelAdmob;
import com.torreno.adNew.rewardvideo.AdRvChannelBase;
import com.torreno.adNew.rewardvideo.AdRvChannelFacebook;
import com.torreno.adNew.rewardvideo.AdRvChannelMaxReborn;
import com.torreno.adNew.rewardvideo.AdRvItemConfig;
import com.torreno.adNew.util.AdLog;

public class AdRvFactory {
    private final String TAG = "Ad_Rv_Factory";
    private static AdRvFactory mInstance = null;
    private AdRvFactory(){}
    public static AdRvFactory getInstance() {
        if (mInstance == null){
            mInstance = new AdRvFactory();
        }
        return mInstance;
    }

    /**
     * These flags and the channel fields below last as long as the singleton, which is how a later
     * config finds the channel that already exists.
     */
    private boolean hasAdmobAd = false;
    private boolean hasFacebookAd = false;
    private boolean hasMaxRebornAd = false;

    private AdRvChannelAdmob channelAdmob = null;
    private AdRvChannelFacebook channelFacebook = null;
    private AdRvChannelMaxReborn channelMaxReborn = null;

    /**
     * Returns the channel only when this call created it, otherwise null. For example, with two
     * Admob configs the first call creates the channel, inserts item one and returns the channel;
     * the second inserts item two into the same channel and returns null. Partners other than
     * these three, including ones the config parser accepts such as Vungle, fall to default, add
     * no item and return null.
     */
    public AdRvChannelBase createRvChannelAndItem(Activity activity, AdRvItemConfig config) {
        AdRvChannelBase channel = null;

        switch (config.getConfigPartner())
        {
            case AD_PARTNER_ADMOB: {
                AdLog.print(TAG, "Create Admob rv Channel");
                if (!hasAdmobAd) {
                    hasAdmobAd = true;
                    channelAdmob = new AdRvChannelAdmob();
                    channel = channelAdmob;
                }
                if (channelAdmob != null) {
                    AdLog.print(TAG, "Insert Admob rv Item");
                    channelAdmob.insertAdRvItem(activity, config); }
                break;
            }
            case AD_PARTNER_MAXREBORN: {
                AdLog.print(TAG, "Create MaxReborn rv Channel");
                if (!hasMaxRebornAd) {
                    hasMaxRebornAd = true;
                    channelMaxReborn = new AdRvChannelMaxReborn();
                    channel = channelMaxReborn;
                }
                if (channelMaxReborn != null) {
                    AdLog.print(TAG, "Insert MaxReborn rv Item");
                    channelMaxReborn.insertAdRvItem(activity, config); }
                break;
            }
            case AD_PARTNER_FACEBOOK: {
                AdLog.print(TAG, "Create Facebook rv Channel");
                if (!hasFacebookAd) {
                    hasFacebookAd = true;
                    channelFacebook = new AdRvChannelFacebook();
                    channel = channelFacebook;
                }
                if (channelFacebook != null) {
                    AdLog.print(TAG, "Insert Facebook rv Item");
                    channelFacebook.insertAdRvItem(activity, config); }
                break;
            }
            default: break;
        }

        return channel;
    }
}
