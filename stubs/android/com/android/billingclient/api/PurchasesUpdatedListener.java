/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (the billing library is not served): gets the outcome of a purchase flow; from the stand-in client that is always USER_CANCELED with no purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
