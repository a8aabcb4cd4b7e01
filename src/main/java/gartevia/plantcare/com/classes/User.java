/*
 * Holds one user account as eleven strings mapped from JSON keys through @SerializedName.
 * Upper-case keys such as "USER" and "EMAIL" sit beside others such as "posLon" and "Token". One
 * constructor sets every field in a fixed order. The no-arg constructor leaves all fields null,
 * and Gson uses it when it builds an object from JSON.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class User {
    // Variables
    @SerializedName("id") String strId;
    /**
     * Gson matches keys exactly, so JSON carrying "user" instead of "USER" leaves this field null.
     */
    @SerializedName("USER") String strUser;
    @SerializedName("NOM") String strNom;
    @SerializedName("PSW") String strPsw;
    @SerializedName("EMAIL") String strEmail;
    @SerializedName("ALTRES") String strAltres;
    /**
     * Longitude comes before latitude here and in the constructor's parameter list, so swapped
     * arguments compile without error.
     */
    @SerializedName("posLon") String strLon;
    @SerializedName("posLat") String strLat;
    @SerializedName("Token") String strToken;
    @SerializedName("Data") String strData;
    /**
     * The activation flag is stored as text, and this class does not interpret it.
     */
    @SerializedName("activat") String strActivat;


    /**
     * Assigns each argument to its field with no checks, so null or empty values are stored as
     * given.
     */
    public User(String strId, String strUser, String strNom, String strPsw, String strEmail, String strAltres,
                String strLon, String strLat, String strToken, String strData, String strActivat) {
        this.strId = strId;
        this.strUser = strUser;
        this.strNom = strNom;
        this.strPsw = strPsw;
        this.strEmail = strEmail;
        this.strAltres = strAltres;
        this.strLon = strLon;
        this.strLat = strLat;
        this.strToken = strToken;
        this.strData = strData;
        this.strActivat = strActivat;
    }

    public User() {
    }

    /** Getters */
    public String getStrId() {
        return strId;
    }

    public String getStrUser() {
        return strUser;
    }

    public String getStrNom() {
        return strNom;
    }

    public String getStrPsw() {
        return strPsw;
    }

    public String getStrEmail() {
        return strEmail;
    }

    public String getStrAltres() {
        return strAltres;
    }

    public String getStrLon() {
        return strLon;
    }

    public String getStrLat() {
        return strLat;
    }

    public String getStrToken() {
        return strToken;
    }

    public String getStrData() {
        return strData;
    }

    public String getStrActivat() {
        return strActivat;
    }


    /** Setters */
    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setStrUser(String strUser) {
        this.strUser = strUser;
    }

    public void setStrNom(String strNom) {
        this.strNom = strNom;
    }

    public void setStrPsw(String strPsw) {
        this.strPsw = strPsw;
    }

    public void setStrEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    public void setStrAltres(String strAltres) {
        this.strAltres = strAltres;
    }

    public void setStrLon(String strLon) {
        this.strLon = strLon;
    }

    public void setStrLat(String strLat) {
        this.strLat = strLat;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public void setStrActivat(String strActivat) {
        this.strActivat = strActivat;
    }
}
