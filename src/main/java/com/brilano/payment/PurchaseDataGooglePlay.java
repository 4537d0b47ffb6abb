/*
 * Copies order id, signature, product id and raw JSON from a Google Play Billing purchase or
 * purchase-history record into the shared purchase-data fields; a null argument leaves every field
 * unset.
 */
package com.brilano.payment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.brilano.paymentsmall.ZenPaymentPurchaseData;

public class PurchaseDataGooglePlay extends ZenPaymentPurchaseData {
    public PurchaseDataGooglePlay(Purchase purchase) {
        if (purchase != null) {
            this.purchaseId = purchase.getOrderId();
            this.signature = purchase.getSignature();
            this.productId = purchase.getSku();
            this.receipt = purchase.getOriginalJson();
        }
    }

    public PurchaseDataGooglePlay(PurchaseHistoryRecord purchaseHistoryRecord) {
        if (purchaseHistoryRecord != null) {
            // The history constructor sets purchaseId to an empty string instead of reading an
            // order id from the record.
            this.purchaseId = "";
            this.signature = purchaseHistoryRecord.getSignature();
            this.productId = purchaseHistoryRecord.getSku();
            this.receipt = purchaseHistoryRecord.getOriginalJson();
        }
    }
}
