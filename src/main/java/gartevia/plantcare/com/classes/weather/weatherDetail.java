package gartevia.plantcare.com.classes.weather;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a "weather" array: a text description and an icon code such as "10d".
 */
public class weatherDetail {
    @SerializedName("description") String description;
    @SerializedName("icon") String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
