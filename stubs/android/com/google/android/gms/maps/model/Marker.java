/*
 * Stand-in for Google Maps' Marker (the Maps SDK needs the Google Play services app): a marker the
 * GoogleMap stand-in keeps. position, icon and visible are public for tests to read; main code
 * uses the methods. Markers compare by identity, as HashMap keys.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public final BitmapDescriptor icon;
    public boolean visible = true;
    private final boolean flat;
    private Object tag;

    /** Called by the GoogleMap stand-in's addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        flat = options.flat;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isFlat() {
        return flat;
    }
}
