/*
 * Holds one campaign as Gson maps it from JSON: the keys "titol" and "imatge" fill titol and
 * imatgeURL, and the other keys fill the field of the same name.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

/**
 * Manufacturer campaign, mapped by Gson from the campaigns list and stored in the CAMPAIGN table.
 */
public class Campaign {

    @SerializedName("id")
    private int id;
    @SerializedName("titol")
    private String titol;
    @SerializedName("imatge")
    private String imatgeURL;
    @SerializedName("link")
    private String link;

    /**
     * Gson can build the object through this constructor and then set the fields from the JSON
     * keys.
     */
    public Campaign() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitol() {
        return titol;
    }

    public void setTitol(String titol) {
        this.titol = titol;
    }

    public String getImatgeURL() {
        return imatgeURL;
    }

    public void setImatgeURL(String imatgeURL) {
        this.imatgeURL = imatgeURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
