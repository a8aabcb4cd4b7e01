/*
 * Application class that sets up Joda-Time's Android support when the process starts and hands out
 * one analytics Tracker, built from an XML config on first request and reused after that.
 */
package gartevia.plantcare.com;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import net.danlew.android.joda.JodaTimeAndroid;

public class GoogleAnalyticsApplication extends MultiDexApplication {

    private Tracker mTracker;

    /**
     * Synchronized so two threads calling at once can't both see null and each build a tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker(R.xml.analytics_tracker);
        }
        return mTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);
    }
}
