/*
 * Holds one promotion entry as five strings: a title, a subtitle, a full-size image URL, a small
 * image URL and a link. Gson fills the private fields from the JSON keys named by @SerializedName,
 * so renaming a field keeps the mapping but changing a key string breaks it.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class Promo {
    @SerializedName("titol") private String _strTitol;
    @SerializedName("subtitol") private String _strSubTitol;
    @SerializedName("urlImatge") private String _strUrlImatge;
    /**
     * The JSON key decides which value lands here, so "urlImatgePetita" is read into
     * _strUrlImatgeSmall.
     */
    @SerializedName("urlImatgePetita") private String _strUrlImatgeSmall;
    @SerializedName("link") private String _strLink;
    /**
     * Leaves every field null until it is set, which is also what a field holds when its key is
     * absent from the JSON.
     */
    public Promo () {
    }

    /**
     * Assigns the arguments in declaration order, so the fourth argument is the small image URL.
     */
    public Promo (String strTitol, String strSubTitol, String strUrlImatge, String strUrlImatgeSmall, String strLink) {
        _strTitol = strTitol;
        _strSubTitol = strSubTitol;
        _strUrlImatge = strUrlImatge;
        _strUrlImatgeSmall = strUrlImatgeSmall;
        _strLink = strLink;
    }
    /** Get del título  */
    public String getStrTitol() {
        return _strTitol;
    }

    /*** Getter del Subtítol*/
    public String getStrSubTitol() {
        return _strSubTitol;
    }
    /*** Getter URL Imatge */
    public String getStrUrlImatge() {
        return _strUrlImatge;
    }
    /** Getter url imatge petita */
    public String getStrUrlImatgeSmall() {
        return _strUrlImatgeSmall;
    }
    /** Getter Link */
    public String getStrLink() {
        return _strLink;
    }

    /** Setter del Títol */
    public void setStrTitol(String strTitol) {
        _strTitol = strTitol;
    }
    /** Setter Subtítol */
    public void setStrSubTitol(String strSubTitol) {
        _strSubTitol = strSubTitol;
    }
    /** Setter URL Imatge */
    public void setStrUrlImatge(String strUrlImatge) {
        _strUrlImatge = strUrlImatge;
    }
    /** Setter url imatge petita */
    public void setStrUrlImatgeSmall(String strUrlImatgeSmall) {
        _strUrlImatgeSmall = strUrlImatgeSmall;
    }
    /** Setter Link */
    public void setStrLink(String strLink) {
        _strLink = strLink;
    }
}
