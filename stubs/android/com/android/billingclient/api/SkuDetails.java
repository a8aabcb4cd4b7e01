/*
 * Stand-in for Play Billing's SkuDetails (the billing library is not served): the id and type of
 * a SKU the stand-in client was asked about, handed on to BillingFlowParams.
 */
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
