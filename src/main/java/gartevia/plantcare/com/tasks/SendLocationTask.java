package gartevia.plantcare.com.tasks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import gartevia.plantcare.com.utils.Constants;
import gartevia.plantcare.com.webservice.ApiHelper;

/**
 * Sends the device's last known location to the push/location service. Nothing is sent while
 * location permission is missing or no position is known yet.
 */
public class SendLocationTask extends AsyncTask<Void, Integer, String> {

    private Context context;

    public SendLocationTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        Location location = getLastLocation(context);
        if (location == null) {
            return null;
        }
        // The device token is the push id; without one the Android id stands for the device.
        String strDevice = Constants.GCM_ID.equals("none") ? Constants.Android_ID : Constants.GCM_ID;
        return ApiHelper.sendLocation(context, strDevice, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
    }

    /**
     * The most recent fix among the enabled providers, or null when location permission is not
     * granted or no provider has a fix.
     */
    @SuppressLint("MissingPermission")
    static Location getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // coarse permission only: the gps provider is not readable
            }
        }
        return best;
    }
}
