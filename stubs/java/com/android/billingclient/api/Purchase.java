// Stand-in for the Google Play Billing library's purchase: a store record with its order id.
package com.android.billingclient.api;

import org.json.JSONException;

public class Purchase extends StoreRecord {
    public Purchase(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
    }

    public String getOrderId() {
        return m_json.optString("orderId");
    }
}
