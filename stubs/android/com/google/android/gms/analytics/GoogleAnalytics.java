/*
 * Stand-in for Google Analytics' GoogleAnalytics: the analytics library is not served and needs
 * the Google Play services app. It hands out trackers that accept hits and keep nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
