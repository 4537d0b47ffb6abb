// Stand-in for the AppLovin SDK's ad: the ad a zone served, numbered by the ad service.
package com.applovin.sdk;

public final class AppLovinAd {
    private final long m_adIdNumber;
    private final String m_zoneId;

    AppLovinAd(long adIdNumber, String zoneId) {
        m_adIdNumber = adIdNumber;
        m_zoneId = zoneId;
    }

    public long getAdIdNumber() {
        return m_adIdNumber;
    }

    public String getZoneId() {
        return m_zoneId;
    }

    public String getType() {
        return "REGULAR";
    }
}
