package gartevia.plantcare.com.classes.weather;

import com.google.gson.annotations.SerializedName;

/**
 * "coord" object of the current-weather reply.
 */
public class weatherCoords {
    @SerializedName("lon") double lon;
    @SerializedName("lat") double lat;
}
