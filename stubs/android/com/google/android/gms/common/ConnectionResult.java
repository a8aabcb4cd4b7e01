/*
 * Stand-in for Google Play services' ConnectionResult (Play services needs the Google Play
 * services app): the type of the connection-failure callback. The GoogleApiClient stand-in never
 * fails, so none is ever made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
