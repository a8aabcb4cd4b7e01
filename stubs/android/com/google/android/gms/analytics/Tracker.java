/*
 * Stand-in for Google Analytics' Tracker (the analytics library is not served and needs the Google
 * Play services app): accepts the screen name and hits, sends and keeps nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
