/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (the Maps SDK needs the Google Play services
 * app).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
