/*
 * Stand-in for Google Maps' SupportMapFragment: the Maps SDK needs the Google Play services app.
 * A real androidx Fragment showing a plain empty view; getMapAsync posts onMapReady on the main
 * looper with this fragment's one GoogleMap stand-in, which keeps what it is given. A test can
 * reach that map the same way the app does: fragment.getMapAsync(map -> ...), then idle the main
 * looper.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (map == null) {
                map = new GoogleMap(context.getApplicationContext());
            }
            callback.onMapReady(map);
        });
    }
}
