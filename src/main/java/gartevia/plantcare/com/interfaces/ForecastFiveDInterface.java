/*
 * Callback through which a caller receives a parsed five-day forecast response.
 */
package gartevia.plantcare.com.interfaces;

import gartevia.plantcare.com.webservice.classes.ForecastFiveResponse;

public interface ForecastFiveDInterface {
    void onForecastReceived(ForecastFiveResponse response);
}
