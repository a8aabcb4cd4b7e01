/*
 * Stand-in for Google Maps' OnMapReadyCallback (the Maps SDK needs the Google Play services app):
 * gets the GoogleMap stand-in from SupportMapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
