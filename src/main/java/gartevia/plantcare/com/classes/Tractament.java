/*
 * Carries one treatment record as strings that Gson maps from JSON keys: client, plot, crop, date,
 * surface, pest, applicator, equipment, product, dose, efficacy, notes, coordinates, user,
 * aliases, a deleted marker and a problem field. No constructor is declared, so the implicit
 * no-arg one is used, and any key missing from the JSON leaves its field null. The fields have
 * package access, so classes in the same package can read or write them without going through the
 * accessors.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class Tractament {

    /**
     * Kept as a string even though it identifies the record, so callers compare or parse it
     * themselves.
     */
    @SerializedName("id")
    String id;
    @SerializedName("cliente")
    String cliente;
    @SerializedName("parcela")
    String parcela;
    @SerializedName("cultivo")
    String cultivo;
    /**
     * The date is plain text and no format is enforced here, so sorting or parsing depends on
     * whatever text the source sends.
     */
    @SerializedName("data")
    String data;
    @SerializedName("superficia")
    String superficia;
    @SerializedName("plaga")
    String plaga;
    @SerializedName("aplicador")
    String aplicador;
    @SerializedName("equipo")
    String equipo;
    @SerializedName("producto")
    String producto;
    @SerializedName("dosis")
    String dosis;
    @SerializedName("eficacia")
    String eficacia;
    @SerializedName("observaciones")
    String observaciones;
    /**
     * Latitude and longitude arrive as text, so a caller that needs numbers must parse them and
     * handle null or malformed values.
     */
    @SerializedName("latitud")
    String latitud;
    @SerializedName("longitud")
    String longitud;
    @SerializedName("usuari")
    String usuari;
    @SerializedName("aliasCliente")
    String aliasCliente;
    @SerializedName("aliasParcela")
    String aliasParcela;
    /**
     * The deleted marker is a string rather than a boolean, so its meaning depends on the value
     * the source writes; this class does not interpret it.
     */
    @SerializedName("eliminat")
    String eliminat;
    @SerializedName("problema")
    String problema;


    /**
     * Each accessor only reads or writes the raw field and does no validation or conversion.
     */
    public String getEliminat() {
        return eliminat;
    }

    public void setEliminat(String eliminat) {
        this.eliminat = eliminat;
    }

    public String getId() {
        return id;
    }

    public String getAliasCliente() {
        return aliasCliente;
    }

    public String getAliasParcela() {
        return aliasParcela;
    }

    public String getCliente() {
        return cliente;
    }

    public String getParcela() {
        return parcela;
    }

    public String getCultivo() {
        return cultivo;
    }

    public String getData() {
        return data;
    }

    public String getSuperficia() {
        return superficia;
    }

    public String getPlaga() {
        return plaga;
    }

    public String getAplicador() {
        return aplicador;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getProducto() {
        return producto;
    }

    public String getDosis() {
        return dosis;
    }

    public String getEficacia() {
        return eficacia;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getUsuari() {
        return usuari;
    }

    public String getProblema() {
        return problema;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setParcela(String parcela) {
        this.parcela = parcela;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSuperficia(String superficia) {
        this.superficia = superficia;
    }

    public void setPlaga(String plaga) {
        this.plaga = plaga;
    }

    public void setAplicador(String aplicador) {
        this.aplicador = aplicador;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public void setEficacia(String eficacia) {
        this.eficacia = eficacia;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public void setUsuari(String usuari) {
        this.usuari = usuari;
    }

    public void setAliasCliente(String aliasCliente) {
        this.aliasCliente = aliasCliente;
    }

    public void setAliasParcela(String aliasParcela) {
        this.aliasParcela = aliasParcela;
    }

    public void setProblema(String problema) {
        this.problema = problema;
    }
}
