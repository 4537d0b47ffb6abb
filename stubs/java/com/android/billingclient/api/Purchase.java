// Stand-in for the Google Play Billing library's purchase: the store's original JSON and its
// signature, read as they are. Nothing here grants or verifies a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String m_originalJson;
    private final String m_signature;
    private final JSONObject m_json;

    public Purchase(String originalJson, String signature) throws JSONException {
        m_originalJson = originalJson;
        m_signature = signature;
        m_json = new JSONObject(originalJson);
    }

    public String getOrderId() {
        return m_json.optString("orderId");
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
