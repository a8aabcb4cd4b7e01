/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics: the Firebase library is not served and needs
 * the Google Play services app. It accepts events and sends and keeps nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
    }
}
