/*
 * Two JSON helpers: copy gives an independent object, and toDeviceJson builds the device object
 * under fixed keys.
 */
package com.dralatec.traceback.media;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {

    static JSONObject copy(JSONObject source) throws JSONException {
        // Serialises and parses again, so nested objects are not shared with the source.
        return new JSONObject(source.toString());
    }

    static JSONObject toDeviceJson(String identifier, String model, String manufacturer, String osVersion) throws JSONException {
        JSONObject device = new JSONObject();
        device.put("identifier", identifier);
        device.put("model", model);
        device.put("manufacturer", manufacturer);
        device.put("os_version", osVersion);
        return device;
    }
}
