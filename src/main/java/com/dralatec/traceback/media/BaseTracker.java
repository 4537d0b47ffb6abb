package com.dralatec.traceback.media;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** What every tracker holds: the app's context and the tracker's settings. */
abstract class BaseTracker {
    final Context context;
    final TrackerConfig config;

    /**
     * Both are fixed at construction, and subclasses read them directly.
     */
    BaseTracker(Context context, TrackerConfig config) {
        this.context = context;
        this.config = config;
    }

    // The base adds nothing; subclasses put their own metadata into the event.
    JSONObject addMetadata(JSONObject jsonObject, boolean onlyOnWifi, boolean includeDeviceInfo, boolean eventFlag) throws JSONException {
        return jsonObject;
    }
}
