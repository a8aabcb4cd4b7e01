package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One day of the daily forecast "list": day temperature, humidity (%), wind speed and weather.
 */
public class Day {
    @SerializedName("temp")
    private Temp temp;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("speed")
    private double speed;
    @SerializedName("weather")
    private ArrayList<Weather> weather;

    public Temp getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getSpeed() {
        return speed;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }

    /**
     * "temp" object of a forecast day.
     */
    public static class Temp {
        @SerializedName("day")
        private double day;

        public double getDay() {
            return day;
        }
    }
}
