/*
 * Stand-in for Google Analytics' HitBuilders (the analytics library is not served and needs the
 * Google Play services app): builds an empty screen-view hit for the stand-in Tracker.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
