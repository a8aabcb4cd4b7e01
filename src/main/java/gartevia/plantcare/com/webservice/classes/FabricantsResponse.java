/*
 * Gson fills result from the reply's "result" array; getResult returns that list, or null when the
 * key is absent.
 */
package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the manufacturers list: {"result":["name", ...]}.
 */
public class FabricantsResponse {

    @SerializedName("result")
    ArrayList<String> result;

    public ArrayList<String> getResult() {
        return result;
    }
}
