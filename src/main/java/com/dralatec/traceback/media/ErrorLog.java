package com.dralatec.traceback.media;

import android.util.Log;

/** Static log lines for the tracker's warnings and errors. */
public final class ErrorLog {

    /**
     * log writes at warning level and logError at error level. The tag passes through unchanged.
     */
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
