/*
 * Stand-in for Google Maps' GoogleMap: the Maps SDK needs the Google Play services app. It draws
 * nothing; it keeps the markers, camera, map type, my-location flag and listeners it is given.
 * With the my-location layer on and a my-location listener set, it reports the device's last known
 * location (the fused location stand-in) to that listener, posted on the main
 * looper, as the layer does on a fix.
 *
 * Test-only access (main code never reads these fields): markers, cameraTarget, cameraZoom,
 * mapType, myLocationEnabled, and the listeners, which a test fires itself, e.g.
 * map.onMapLongClickListener.onMapLongClick(new LatLng(41.6, 0.6)) or
 * map.onMarkerClickListener.onMarkerClick(map.markers.get(0)).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MAX_ZOOM = 21f;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public int mapType;
    public boolean myLocationEnabled;
    public OnMapLongClickListener onMapLongClickListener;
    public OnMarkerClickListener onMarkerClickListener;
    public OnMyLocationChangeListener onMyLocationChangeListener;

    private final Context context;

    GoogleMap(Context context) {
        this.context = context;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = Math.min(update.zoom, MAX_ZOOM);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        reportMyLocation();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
        reportMyLocation();
    }

    private void reportMyLocation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!myLocationEnabled || onMyLocationChangeListener == null) {
                return;
            }
            Location location = LocationServices.FusedLocationApi.getLastLocation(new GoogleApiClient.Builder(context).build());
            if (location != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        });
    }
}
