/*
 * Holds the settings for one rewarded-video ad unit. initConfig fills them from a JSON object, and
 * the factory and items read them through getters. A new config has partner NONE, empty ids, zero
 * for delay, tries and priority, and an expire time of -1.
 */
package com.torreno.adNew.rewardvideo;

import com.torreno.adNew.util.AdLog;
import com.torreno.adNew.util.AdPartnerEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRvItemConfig {
    private final String TAG = "Ad_Rv_Item_Config";
    private AdPartnerEnum m_partner;
    private String m_unitId;
    private int m_delayToNextCache;
    private int m_tryCacheTimes;
    private int m_priority;
    private String m_appId;
    private String m_otherId;
    private int m_expireTime;

    public AdRvItemConfig(){
        m_partner = AdPartnerEnum.AD_PARTNER_NONE;
        m_unitId = "";
        m_delayToNextCache = 0;
        m_tryCacheTimes = 0;
        m_priority = 0;
        m_expireTime = -1;
        m_appId = "";
        m_otherId = "";
    }

    /**
     * Returns true only if the partner name is known and every required key parses. Names match
     * exactly and are case-sensitive, so "admob" gives NONE and false. A missing or non-integer
     * unitId, delayToNextCache, tryCacheTimes or priority throws JSONException and returns false.
     * Fields set before the failing key, including the partner, keep their new values.
     */
    public boolean initConfig(JSONObject jsonObject) {
        try {
            String partnerName = jsonObject.getString("partner");
            AdLog.print(TAG, "The partner name is " + partnerName);
            switch (partnerName) {
                case "Admob":
                    m_partner = AdPartnerEnum.AD_PARTNER_ADMOB;
                    break;
                case "Facebook":
                    m_partner = AdPartnerEnum.AD_PARTNER_FACEBOOK;
                    break;
                case "MaxReborn":
                    m_partner = AdPartnerEnum.AD_PARTNER_MAXREBORN;
                    break;
                case "Vungle":
                    m_partner = AdPartnerEnum.AD_PARTNER_VUNGLE;
                    break;
                case "Applovin":
                    m_partner = AdPartnerEnum.AD_PARTNER_APPLOVIN;
                    break;
                case "Chartboost":
                    m_partner = AdPartnerEnum.AD_PARTNER_CHARTBOOST;
                    break;
                case "Ironsource":
                    m_partner = AdPartnerEnum.AD_PARTNER_IRONSOURCE;
                    break;
                case "Adcolony":
                    m_partner = AdPartnerEnum.AD_PARTNER_ADCOLONY;
                    break;
                // An unknown name leaves every other field at its previous value.
                default:
                    m_partner = AdPartnerEnum.AD_PARTNER_NONE;
                    return false;
            }

            m_unitId = jsonObject.getString("unitId");
            m_delayToNextCache = jsonObject.getInt("delayToNextCache");
            m_tryCacheTimes = jsonObject.getInt("tryCacheTimes");
            m_priority = jsonObject.getInt("priority");
            // expireTime is optional. When it is absent the earlier value stays, which is -1 for a
            // new config.
            if (jsonObject.has("expireTime")) {
                m_expireTime = jsonObject.getInt("expireTime");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public AdPartnerEnum getConfigPartner() {
        return m_partner;
    }

    public String getUnitId() {
        return m_unitId;
    }

    public int getDelaytoNextCache(){
        return m_delayToNextCache;
    }

    public int getTryCacheTimes(){
        return m_tryCacheTimes;
    }

    public int getPriority(){
        return m_priority;
    }

    /**
     * initConfig reads neither the app id nor the other id, so these two getters return what the
     * constructor set.
     */
    public String getAppId(){ return m_appId; }

    public String getOtherId(){ return m_otherId; }

    public int getExpireTime() { return m_expireTime; }
}
