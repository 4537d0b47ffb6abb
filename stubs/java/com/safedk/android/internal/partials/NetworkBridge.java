// Stand-in for SafeDK's shared network bridge: the map of followed connections and a log line for
// each WebView load.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkBridge {
    public static final Map<HttpURLConnection, f> a = new ConcurrentHashMap<>();

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        Logger.d("SafeDKNetwork", "WebView load: " + url);
    }
}
