// Stand-in for what the Google Play Billing library's purchase and history record share: the
// store's original JSON and its signature, read as they are. Nothing here grants or verifies a
// purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

abstract class StoreRecord {
    private final String m_originalJson;
    private final String m_signature;
    final JSONObject m_json;

    StoreRecord(String originalJson, String signature) throws JSONException {
        m_originalJson = originalJson;
        m_signature = signature;
        m_json = new JSONObject(originalJson);
    }

    public String getSku() {
        return m_json.optString("productId");
    }

    public String getSignature() {
        return m_signature;
    }

    public String getOriginalJson() {
        return m_originalJson;
    }
}
