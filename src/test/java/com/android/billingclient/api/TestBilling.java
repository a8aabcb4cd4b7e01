package com.android.billingclient.api;

/** Test code alone sets the billing stand-in to paid or back to unpaid. */
public final class TestBilling {
    private TestBilling() {}

    public static void paid(String productId) {
        BillingClient.testPurchases.add(new Purchase(productId, Purchase.PurchaseState.PURCHASED));
    }

    public static void unpaid() {
        BillingClient.testPurchases.clear();
    }
}
