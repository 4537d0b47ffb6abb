// Stand-in for the AppLovin SDK's entry point: one instance, whose ad service serves each
// non-empty zone id a new ad (numbered 1, 2, ...) on the main looper, and answers an empty zone id
// with failedToReceiveAd(-1).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AppLovinSdk {
    private static final AppLovinSdk s_instance = new AppLovinSdk();
    private final AdService m_adService = new AdService();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return s_instance;
    }

    public AdService getAdService() {
        return m_adService;
    }

    public static final class AdService {
        private long m_lastAdIdNumber = 0;

        private AdService() {
        }

        public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (TextUtils.isEmpty(zoneId)) {
                        listener.failedToReceiveAd(-1);
                    } else {
                        listener.adReceived(new AppLovinAd(++m_lastAdIdNumber, zoneId));
                    }
                }
            });
        }
    }
}
