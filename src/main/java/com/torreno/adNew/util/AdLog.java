/*
 * Writes every ad log message at debug level under the caller's tag.
 */
package com.torreno.adNew.util;

import android.util.Log;

public class AdLog {
    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
