/*
 * Stand-in for Google Maps' BitmapDescriptor (the Maps SDK needs the Google Play services app):
 * names the drawable resource a marker icon comes from (public for tests to read).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
