package com.torreno.ad;

import com.google.android.gms.ads.AdListener;

/**
 * Common reporting layer for banner controllers. It forwards events to ZenInterstitialAdListener
 * and tracks when the current display began.
 */
public class BannerViewControllerBase extends AdListener {
    public BannerViewControllerBase() {
    }

    /**
     * Milliseconds since the epoch. Zero means no timed display is in progress.
     */
    private long m_showBeginTime = 0;   // 横幅广告开始显示的那个时刻对应的时间戳

    /**
     * 广告加载成功
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerLoadSucceeded(String channel, String unit) {
        ZenInterstitialAdListener.onBannerLoadSucceeded(channel, unit);
    }

    /**
     * 横幅广告显示
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerShow(String channel, String unit) {
        ZenInterstitialAdListener.onBannerShow(channel, unit);
    }

    /**
     * 横幅广告显示成功
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerShowSucceeded(String channel, String unit) {
        ZenInterstitialAdListener.onBannerShowSucceeded(channel, unit);
    }

    /**
     * 横幅广告被点击事件
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerClicked(String channel, String unit) {
        ZenInterstitialAdListener.onBannerClick(channel, unit);
    }

    /**
     * 横幅广告被关闭事件
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerClosed(String channel, String unit) {
        ZenInterstitialAdListener.onBannerClosed(channel, unit);
    }

    /**
     * 横幅广告被隐藏事件
     * @param channel 渠道名称
     * @param unit 渠道广告生产商分配给App的唯一Id字符串
     */
    public void bannerHide(String channel, String unit) {
        // Skips hides with no recorded start, such as a show the orientation blocked. The start
        // time is not reset here.
        if (m_showBeginTime == 0) { return; }

        // Duration in ms cast to int. It overflows after about 24.8 days of display.
        ZenInterstitialAdListener.onBannerHide(channel, unit, (int)(System.currentTimeMillis() - m_showBeginTime));
    }

    public void setShowBeginTime(long showBeginTime) {
        m_showBeginTime = showBeginTime;
    }

    public long getShowBeginTime() {
        return m_showBeginTime;
    }
}
