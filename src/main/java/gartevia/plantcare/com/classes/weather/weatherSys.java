/*
 * Holds a single population count read from the JSON key "population"; a missing key leaves it at
 * 0.
 */
package gartevia.plantcare.com.classes.weather;

import com.google.gson.annotations.SerializedName;

public class weatherSys {
    @SerializedName("population") int population;

    public int getPopulation() {
        return population;
    }

    public void setPopulation(int population) {
        this.population = population;
    }
}
