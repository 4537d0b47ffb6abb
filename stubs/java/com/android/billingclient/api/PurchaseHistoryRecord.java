// Stand-in for the Google Play Billing library's purchase history record: a store record.
package com.android.billingclient.api;

import org.json.JSONException;

public class PurchaseHistoryRecord extends StoreRecord {
    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
    }
}
