/*
 * Stand-in for Google Play services' location LocationListener (Play services needs the Google
 * Play services app): the type of a location-update receiver.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
