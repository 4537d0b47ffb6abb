// Stand-in for SafeDK's creative info manager: it keeps no creative records, hands back an input
// stream wrapped in a tracked stream (f) and an output stream as it was given, and logs each video
// completion.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;

import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public final class CreativeInfoManager {

    public static FileOutputStream a(String sdk, String path, FileOutputStream stream) {
        return stream;
    }

    public static OutputStream a(String sdk, String url, OutputStream stream) {
        return stream;
    }

    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        return new f(stream);
    }

    public static void onVideoCompleted(String sdk, MediaPlayer player) {
        Logger.d("CreativeInfoManager", "onVideoCompleted: " + sdk);
    }
}
