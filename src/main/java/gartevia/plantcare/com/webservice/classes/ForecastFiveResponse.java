package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Day;

/**
 * Daily forecast reply: one Day per entry of "list", today first.
 */
public class ForecastFiveResponse {

    @SerializedName("list")
    ArrayList<Day> days;

    public ArrayList<Day> getDays() {
        return days;
    }
}
