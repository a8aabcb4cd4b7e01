package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the create/update/delete and contact calls: {"result":"ok"} on success.
 */
public class GenericResponse {

    @SerializedName("result")
    String result;

    public String getResult() {
        return result;
    }
}
