/*
 * Callback that hands its implementer the forecast as a list of weatherDetail entries.
 */
package gartevia.plantcare.com.interfaces;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.weather.weatherDetail;

public interface ForecastInterface {
    void onForecastReceived(ArrayList<weatherDetail> weatherDetails);
}
