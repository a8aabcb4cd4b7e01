package gartevia.plantcare.com.classes.weather;

import com.google.gson.annotations.SerializedName;

/**
 * "main" object of a weather reply: temperatures and humidity (%).
 */
public class weatherMainTemps {
    @SerializedName("temp") double temp;
    @SerializedName("temp_min") double tempMin;
    @SerializedName("temp_max") double tempMax;
    @SerializedName("humidity") int humidity;
}
