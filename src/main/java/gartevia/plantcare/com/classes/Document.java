/*
 * Names a document and its link under a numeric ID; Gson binds the name from the JSON key "nom"
 * and the link from "link".
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class Document {
    /**
     * Carries no annotation and defaults to 0; the two-argument constructor leaves it there.
     */
    private int _ID;
    @SerializedName("nom")
    private String _strName;
    @SerializedName("link")
    private String _strLink;

    public Document(){}

    public Document(String strName, String strLink) {
        this._strName = strName;
        this._strLink = strLink;
    }

    public Document(int ID, String strName, String strLink) {
        this._ID = ID;
        this._strName = strName;
        this._strLink = strLink;
    }

    public int getID() { return this._ID; }

    public String getStrName() { return this._strName; }

    public String getStrLink() { return this._strLink; }

    public void setID(int ID) { this._ID = ID; }

    public void setStrName(String strName) {
        this._strName = strName;
    }

    public void setStrLink(String strLink) {
        this._strLink = strLink;
    }
}
