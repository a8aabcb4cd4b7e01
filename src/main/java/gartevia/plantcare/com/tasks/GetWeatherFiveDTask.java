package gartevia.plantcare.com.tasks;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import gartevia.plantcare.com.interfaces.ForecastFiveDInterface;
import gartevia.plantcare.com.webservice.classes.ForecastFiveResponse;

/**
 * Fetches the daily forecast of the next five days (metric units, Spanish texts) at the device's
 * last known location and hands it to the callback on the main thread. Without a location, or on
 * any error, the callback gets null.
 */
public class GetWeatherFiveDTask extends AsyncTask<Void, Integer, ForecastFiveResponse> {

    private Context context;
    private ForecastFiveDInterface callback;

    public GetWeatherFiveDTask(Context context, ForecastFiveDInterface callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ForecastFiveResponse doInBackground(Void... params) {
        try {
            Location location = SendLocationTask.getLastLocation(context);
            if (location == null) {
                return null;
            }
            // No app id is configured: a null query value is left out of the request.
            return GetWeatherOneDTask.weatherApi().getFiveDForecast(String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()), "es", "5", "metric", null).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ForecastFiveResponse forecast) {
        callback.onForecastReceived(forecast);
    }
}
