/*
 * Models one forecast entry mapped from JSON keys. It holds timestamp text read as a Date, a
 * numeric time, a nested block of main temperature values and a list of weather details.
 */
package gartevia.plantcare.com.classes.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class weatherItem {

    /**
     * The Gson date adapter turns the "dt_txt" text into a Date, so the configured date format
     * decides whether parsing succeeds.
     */
    @SerializedName("dt_txt") Date date;
    @SerializedName("dt") Double dt;
    @SerializedName("main") weatherMainTemps main;
    @SerializedName("weather") ArrayList<weatherDetail> weather;

    public Double getDt() {
        return dt;
    }

    public void setDt(Double dt) {
        this.dt = dt;
    }

    public weatherMainTemps getMain() {
        return main;
    }

    public void setMain(weatherMainTemps main) {
        this.main = main;
    }

    public ArrayList<weatherDetail> getWeather() {
        return weather;
    }

    public void setWeather(ArrayList<weatherDetail> weather) {
        this.weather = weather;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
