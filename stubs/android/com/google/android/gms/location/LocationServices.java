/*
 * Stand-in for Google Play services' LocationServices (Play services needs the Google Play
 * services app): the location Api to add to a GoogleApiClient, and the fused location stand-in.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
