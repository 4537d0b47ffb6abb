package com.dralatec.traceback.media;

import org.json.JSONObject;

import java.util.Map;

/** Receives the install referrer: its source, its parameters and extras (may be null). */
public interface ReferrerCallback {
    /**
     * extras may be null, so check it before reading.
     */
    void report(String source, Map<String, String> parameters, JSONObject extras);
}
