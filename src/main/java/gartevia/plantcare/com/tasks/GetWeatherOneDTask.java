package gartevia.plantcare.com.tasks;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import gartevia.plantcare.com.classes.weather.weatherDetail;
import gartevia.plantcare.com.interfaces.ForecastInterface;
import gartevia.plantcare.com.webservice.ApiInterface;
import gartevia.plantcare.com.webservice.classes.ForecastOneDResponse;

/**
 * Fetches the current weather at the device's last known location and hands its "weather" entries
 * to the callback on the main thread. Without a location, or on any error, the callback gets null.
 */
public class GetWeatherOneDTask extends AsyncTask<Void, Integer, ArrayList<weatherDetail>> {

    static final String BASE_URL_WEATHER = "http://api.openweathermap.org/data/2.5/";

    private Context context;
    private ForecastInterface callback;

    public GetWeatherOneDTask(Context context, ForecastInterface callback) {
        this.context = context;
        this.callback = callback;
    }

    static ApiInterface weatherApi() {
        return new Retrofit.Builder().baseUrl(BASE_URL_WEATHER)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    }

    @Override
    protected ArrayList<weatherDetail> doInBackground(Void... params) {
        try {
            Location location = SendLocationTask.getLastLocation(context);
            if (location == null) {
                return null;
            }
            // No app id is configured: a null query value is left out of the request.
            Response<ForecastOneDResponse> response = weatherApi().getOneDForecast(
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), null).execute();
            return response.body() != null ? response.body().getList() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<weatherDetail> weatherDetails) {
        callback.onForecastReceived(weatherDetails);
    }
}
