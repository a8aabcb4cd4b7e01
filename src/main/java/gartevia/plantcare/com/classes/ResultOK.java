package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the user and downloads calls: {"result":"ok"} on success.
 */
public class ResultOK {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
