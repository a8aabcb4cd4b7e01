/*
 * Carries one alert record as Gson binds it: location, crop, pest, product, comments, date, user,
 * level, photo and visibility fields, all kept as strings. Every string field starts as an empty
 * string, so a key absent from the JSON reads back as "" rather than null, while an explicit JSON
 * null still yields null. The distance is the one numeric value; it is held apart from the strings
 * and set through setDistancia.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class Alerta {

    @SerializedName("id")
    String id = "";
    @SerializedName("longitud")
    String longitud = "";
    @SerializedName("latitud")
    String latitud = "";
    @SerializedName("cultiu")
    String cultiu = "";
    @SerializedName("plaga")
    String plaga = "";
    @SerializedName("producte")
    String producte = "";
    @SerializedName("comentaris")
    String comentaris = "";
    @SerializedName("data")
    String data = "";
    @SerializedName("altres")
    String altres = "";
    @SerializedName("usuari")
    String usuari = "";
    @SerializedName("Actiu")
    String Actiu = "";
    @SerializedName("nivelAlerta")
    String nivelAlerta = "";
    @SerializedName("foto")
    String foto = "";

    @SerializedName("pubPriv")
    String pubPriv = "";
    @SerializedName("v2_6")
    String v2_6 = "";

    /**
     * Boxed, so "not yet set" is null; getDistancia turns that into 0.0, so an unset distance and
     * a real zero look the same to callers.
     */
    Double distancia;

    //Getters
    public String getId() {
        return id;
    }
    public String getLongitud() {
        return longitud;
    }
    public String getLatitud() {
        return latitud;
    }
    public String getCultiu() {
        return cultiu;
    }
    public String getPlaga() {
        return plaga;
    }
    public String getProducte() {
        return producte;
    }
    public String getComentaris() {
        return comentaris;
    }
    public String getData() {
        return data;
    }
    public String getAltres() {
        return altres;
    }
    public String getUsuari() {
        return usuari;
    }
    public String getActiu() {
        return Actiu;
    }
    /**
     * Reads the Actiu text as a deleted flag that is true only for the exact lowercase string
     * "false". So "false" gives true, while "true", "", "FALSE" or null all give false; the null
     * check covers an explicit JSON null.
     */
    public boolean getEliminat() {
        if(Actiu == null){
            return false;
        }
        return Actiu.equals("false");
    }
    public String getNivelAlerta() {
        return nivelAlerta;
    }
    public String getFoto() {
        return foto;
    }
    public String getPubPriv() { return pubPriv; }
    public String getV2_6() {
        return v2_6;
    }
    public double getDistancia() {
        return distancia != null ? distancia : 0.0;
    }
    //Setters
    public void setId(String id) {
        this.id = id;
    }
    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }
    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }
    public void setCultiu(String cultiu) {
        this.cultiu = cultiu;
    }
    public void setPlaga(String plaga) {
        this.plaga = plaga;
    }
    public void setProducte(String producte) {
        this.producte = producte;
    }
    public void setComentaris(String comentaris) {
        this.comentaris = comentaris;
    }
    public void setData(String data) {
        this.data = data;
    }
    public void setAltres(String altres) {
        this.altres = altres;
    }
    public void setUsuari(String usuari) {
        this.usuari = usuari;
    }
    public void setActiu(String actiu) {
        Actiu = actiu;
    }
    public void setNivelAlerta(String nivelAlerta) {
        this.nivelAlerta = nivelAlerta;
    }
    public void setFoto(String foto) {
        this.foto = foto;
    }
    public void setPubPriv(String pubPriv) { this.pubPriv = pubPriv; }
    public void setV2_6(String v2_6) { this.v2_6 = v2_6; }
    /**
     * Takes a primitive, so this setter can never put the field back to null.
     */
    public void setDistancia(double distancia) { this.distancia = distancia; }

}
