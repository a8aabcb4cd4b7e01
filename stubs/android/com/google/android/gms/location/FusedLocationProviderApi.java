/*
 * Stand-in for Google Play services' fused location provider (Play services needs the Google Play
 * services app): the last location is the device's last known one from the Android
 * LocationManager, GPS provider first, then network; null when neither has one or location access
 * is denied. A test sets it with Robolectric's
 * shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
