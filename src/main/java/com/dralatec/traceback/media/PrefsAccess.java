/*
 * Opens the tracker's private preferences file by a fixed name and gives two wall-clock readers
 * and one clock that counts from boot.
 */
package com.dralatec.traceback.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/** The tracker's stored preferences and its clocks. */
final class PrefsAccess {
    private static final String PREFS_NAME = "dralatec_traceback";

    static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static long getWallTime() {
        return System.currentTimeMillis();
    }

    static long getElapsedRealTime() {
        // Counts from boot, including deep sleep, and is not moved when the wall clock is set, so
        // it suits measuring intervals.
        return SystemClock.elapsedRealtime();
    }

    static long currentTime() {
        return System.currentTimeMillis();
    }
}
