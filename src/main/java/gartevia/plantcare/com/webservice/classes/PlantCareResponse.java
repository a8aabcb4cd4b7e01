/*
 * Generic envelope for service replies: a result string plus a payload of type T, read from the
 * JSON keys result and dades.
 */
package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

public class PlantCareResponse<T> {
    public PlantCareResponse() {}

    public PlantCareResponse(String result, T object) {
        this.result = result;
        this.object = object;
    }

    @SerializedName("result")
    String result;

    /**
     * Because of erasure, Gson can only build a T here when it is given the full generic type at
     * parse time.
     */
    @SerializedName("dades")
    T object;

    public String getResult() {
        return result;
    }

    public T getObject() {
        return object;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
