/*
 * Gson target for a single weather response: the JSON keys cod, coord, sys, main and weather fill
 * the fields, and isSucccess checks cod to tell success from an error reply.
 */
package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.weather.weatherCoords;
import gartevia.plantcare.com.classes.weather.weatherDetail;
import gartevia.plantcare.com.classes.weather.weatherMainTemps;
import gartevia.plantcare.com.classes.weather.weatherSys;

public class ForecastOneDResponse {

    @SerializedName("cod")
    int cod;
    @SerializedName("coord")
    weatherCoords coords;

    @SerializedName("sys")
    weatherSys sys;
    @SerializedName("main")
    weatherMainTemps temps;

    /**
     * Success means the JSON "cod" field equals 200. If "cod" is absent it stays 0, which reports
     * failure.
     */
    public boolean isSucccess() {
        return cod == 200;
    }

    /**
     * The JSON weather array, returned by getList as parsed, so it is null when the key is
     * missing.
     */
    @SerializedName("weather")
    ArrayList<weatherDetail> list;

    public ArrayList<weatherDetail> getList() {
        return list;
    }

    public void setList(ArrayList<weatherDetail> list) {
        this.list = list;
    }
}
