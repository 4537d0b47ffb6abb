package com.brilano.paymentsmall;

/**
 * The purchase data that a payment channel hands to the game.
 */
public class ZenPaymentPurchaseData {
    /**
     * Every field starts null, and a field nobody sets stays null.
     */
    public String purchaseId = null;
    public String signature = null;
    public String productId = null;
    public String receipt = null;

    public ZenPaymentPurchaseData() {
    }
}
