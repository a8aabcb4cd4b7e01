package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a forecast day's "weather" array; the icon code names the image to show.
 */
public class Weather {
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }
}
