/*
 * Stands in for URLConnection, HttpURLConnection and WebView calls. Each method logs, performs the
 * real operation, and passes the URL, streams and headers to CreativeInfoManager.a under a fixed
 * package-name string. When getInputStream yields an f for an HTTP connection, the pair is stored
 * in the shared NetworkBridge.a keyed by the connection. httpUrlConnectionDisconnect later removes
 * that entry and calls a() on the stream before disconnecting, so an entry is only found if
 * getInputStream was called before disconnect.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class DralatecNetworkBridge {

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("DralatecNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DralatecNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream: " + url);

        Map<String, List<String>> headers = urlConnection.getHeaderFields();
        // The stream returned by CreativeInfoManager.a, not the raw connection stream, is what the
        // caller reads from.
        InputStream inputStream = CreativeInfoManager.a("com.dralatec", url, urlConnection.getInputStream(), headers);

        // Both checks are needed for the two casts below to succeed. Plain URLConnections and
        // other stream types are returned without being stored.
        if (urlConnection instanceof HttpURLConnection && inputStream instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + inputStream);
            f factoryTrackedStream = (f) inputStream;
            HttpURLConnection factoryHttpURLConnection = (HttpURLConnection) urlConnection;
            // The entry stays in NetworkBridge.a until httpUrlConnectionDisconnect is called with
            // this same connection.
            NetworkBridge.a.put(factoryHttpURLConnection, factoryTrackedStream);
            factoryTrackedStream.a(factoryHttpURLConnection);
        }

        return inputStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("DralatecNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DralatecNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        OutputStream os = urlConnection.getOutputStream();
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        // The returned stream takes the place of the connection's own output stream for the
        // caller.
        return CreativeInfoManager.a("com.dralatec", url, os);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection urlConnection) throws IOException {
        Logger.d("DralatecNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DralatecNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = urlConnection.getResponseCode();

        // Only codes 200 through 299 pass. For example, a 404 skips this block, since
        // getInputStream on an HTTP error response throws. The value CreativeInfoManager.a returns
        // here is discarded.
        if (responseCode >= 200 && responseCode < 300) {
            String url = urlConnection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            CreativeInfoManager.a("com.dralatec", url, urlConnection.getInputStream(), urlConnection.getHeaderFields());
        }

        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection urlConnection) {
        Logger.d("DralatecNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DralatecNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Any Throwable from the lookup or from a() is swallowed so that disconnect below
            // always runs.
            f factoryTrackedStreamToDisconnect = NetworkBridge.a.remove(urlConnection);
            if (null != factoryTrackedStreamToDisconnect) {
                factoryTrackedStreamToDisconnect.a();
            }
        } catch (Throwable t) {
        }
        urlConnection.disconnect();
    }

    public static void webviewLoadUrl(WebView wv, String url) {
        Logger.d("DralatecNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DralatecNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "" + url);
        // Logged before loading, with the same URL that is then passed to loadUrl.
        NetworkBridge.logWebviewLoadURLRequest(wv, url);
        wv.loadUrl(url);
    }

}
