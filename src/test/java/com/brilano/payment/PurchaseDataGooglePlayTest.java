/*
 * Checks how PurchaseDataGooglePlay fills its four fields from billing objects built from one JSON
 * string and a signature. A Purchase gives orderId as purchaseId, productId, the signature, and
 * the raw JSON as receipt. A PurchaseHistoryRecord built from the same JSON still gives an empty
 * purchaseId, and a null Purchase leaves every field null.
 */
package com.brilano.payment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDataGooglePlayTest {
    private static final String JSON = "{\"orderId\":\"GPA.1234\",\"productId\":\"gems_100\"}";

    @Test
    public void purchaseFillsEveryField() throws Exception {
        PurchaseDataGooglePlay data = new PurchaseDataGooglePlay(new Purchase(JSON, "sig-1"));
        assertEquals("GPA.1234", data.purchaseId);
        assertEquals("sig-1", data.signature);
        assertEquals("gems_100", data.productId);
        assertEquals(JSON, data.receipt);
    }

    @Test
    public void historyRecordHasAnEmptyPurchaseIdAndNullLeavesDefaults() throws Exception {
        PurchaseDataGooglePlay data = new PurchaseDataGooglePlay(new PurchaseHistoryRecord(JSON, "sig-2"));
        assertEquals("", data.purchaseId);
        assertEquals("sig-2", data.signature);
        assertEquals("gems_100", data.productId);
        assertEquals(JSON, data.receipt);

        // The cast selects the Purchase constructor; a bare null would be ambiguous between the
        // two overloads.
        PurchaseDataGooglePlay empty = new PurchaseDataGooglePlay((Purchase) null);
        assertNull(empty.purchaseId);
        assertNull(empty.signature);
        assertNull(empty.productId);
        assertNull(empty.receipt);
    }
}
