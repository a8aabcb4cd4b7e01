/*
 * Stand-in for Play Billing's BillingClientStateListener (the billing library is not served): told by the stand-in client that its connection is set up.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
