/*
 * Represents one land plot as Gson binds it from JSON, with each field mapped to the snake_case
 * key named in its annotation and every value kept as a string, numbers and codes included. The
 * deleted state is stored as raw text in eliminat and is read in two ways: getEliminat returns the
 * text, and isEliminat turns it into a Boolean. The Boolean setter writes back text that
 * isEliminat reads the same way.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

public class Parcela {

    /**
     * No field has a default, so a key missing from the JSON, or any field left unset after the
     * no-argument constructor, stays null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("cliente_id")
    private String cliente_id;
    @SerializedName("usuari")
    private String usuari;
    @SerializedName("alias")
    private String alias;
    /**
     * Registry codes and plot numbers are held as strings, so leading zeros or non-digit
     * characters arrive exactly as sent. Callers must convert them before doing any arithmetic.
     */
    @SerializedName("codigo_provincia")
    private String codigo_provincia;
    @SerializedName("termino_municipal")
    private String termino_municipal;
    @SerializedName("codigo_agregado")
    private String codigo_agregado;
    @SerializedName("zona")
    private String zona;
    @SerializedName("num_poligono")
    private String num_poligono;
    @SerializedName("num_parcela")
    private String num_parcela;
    @SerializedName("num_recinto")
    private String num_recinto;
    @SerializedName("uso_sigpac")
    private String uso_sigpac;
    /**
     * Areas are text too; nothing here checks that they parse as numbers.
     */
    @SerializedName("superficie_sigpac")
    private String superficie_sigpac;
    @SerializedName("superficie_cultivada")
    private String superficie_cultivada;
    @SerializedName("especie")
    private String especie;
    @SerializedName("variedad")
    private String variedad;
    @SerializedName("secano_regadio")
    private String secano_regadio;
    @SerializedName("aire_libre_protegido")
    private String aire_libre_protegido;
    @SerializedName("sistema_adedoramiento")
    private String sistema_adedoramiento;
    @SerializedName("eliminat")
    private String eliminat;
    @SerializedName("nom")
    private String nom;

    public Parcela(){}

    /**
     * All twenty-one parameters are Strings in the same order as the fields, so a swapped argument
     * compiles without error; keep call sites in this order.
     */
    public Parcela(String id, String cliente_id, String usuari, String alias, String codigo_provincia, String termino_municipal,
                   String codigo_agregado, String zona, String num_poligono, String num_parcela, String num_recinto,
                   String uso_sigpac, String superficie_sigpac, String superficie_cultivada, String especie, String variedad,
                   String secano_regadio, String aire_libre_protegido, String sistema_adedoramiento, String eliminat, String nom) {
        this.id = id;
        this.cliente_id = cliente_id;
        this.usuari = usuari;
        this.alias = alias;
        this.codigo_provincia = codigo_provincia;
        this.termino_municipal = termino_municipal;
        this.codigo_agregado = codigo_agregado;
        this.zona = zona;
        this.num_poligono = num_poligono;
        this.num_parcela = num_parcela;
        this.num_recinto = num_recinto;
        this.uso_sigpac = uso_sigpac;
        this.superficie_sigpac = superficie_sigpac;
        this.superficie_cultivada = superficie_cultivada;
        this.especie = especie;
        this.variedad = variedad;
        this.secano_regadio = secano_regadio;
        this.aire_libre_protegido = aire_libre_protegido;
        this.sistema_adedoramiento = sistema_adedoramiento;
        this.eliminat = eliminat;
        this.nom = nom;
    }

    /**
     * Getters return the stored text untouched, including null.
     */
    public String getId() {
        return id;
    }

    public String getCliente_id() {
        return cliente_id;
    }

    public String getUsuari() {
        return usuari;
    }

    public String getAlias() {
        return alias;
    }

    public String getCodigo_provincia() {
        return codigo_provincia;
    }

    public String getTermino_municipal() {
        return termino_municipal;
    }

    public String getCodigo_agregado() {
        return codigo_agregado;
    }

    public String getZona() {
        return zona;
    }

    public String getNum_poligono() {
        return num_poligono;
    }

    public String getNum_parcela() {
        return num_parcela;
    }

    public String getNum_recinto() {
        return num_recinto;
    }

    public String getUso_sigpac() {
        return uso_sigpac;
    }

    public String getSuperficie_sigpac() {
        return superficie_sigpac;
    }

    public String getSuperficie_cultivada() {
        return superficie_cultivada;
    }

    public String getEspecie() {
        return especie;
    }

    public String getVariedad() {
        return variedad;
    }

    public String getSecano_regadio() {
        return secano_regadio;
    }

    public String getAire_libre_protegido() {
        return aire_libre_protegido;
    }

    public String getSistema_adedoramiento() {
        return sistema_adedoramiento;
    }

    public String getEliminat() {
        return eliminat;
    }

    /**
     * Returns false only when eliminat is non-empty and is neither "true" nor "1"; every other
     * value counts as deleted. For example, "0" and "false" give false, while "", "true" and "1"
     * give true. A null eliminat makes the isEmpty call throw, so the field must be set first.
     */
    public Boolean isEliminat(){
        if(!eliminat.isEmpty() && !eliminat.equals("true") && !eliminat.equals("1")){
            return false;
        } else {
            return true;
        }
    }

    public String getNom() {
        return nom;
    }

    /**
     * Setters store the argument as given, with no trimming or checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCliente_id(String cliente_id) {
        this.cliente_id = cliente_id;
    }

    public void setUsuari(String usuari) {
        this.usuari = usuari;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCodigo_provincia(String codigo_provincia) {
        this.codigo_provincia = codigo_provincia;
    }

    public void setTermino_municipal(String termino_municipal) {
        this.termino_municipal = termino_municipal;
    }

    public void setCodigo_agregado(String codigo_agregado) {
        this.codigo_agregado = codigo_agregado;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public void setNum_poligono(String num_poligono) {
        this.num_poligono = num_poligono;
    }

    public void setNum_parcela(String num_parcela) {
        this.num_parcela = num_parcela;
    }

    public void setNum_recinto(String num_recinto) {
        this.num_recinto = num_recinto;
    }

    public void setUso_sigpac(String uso_sigpac) {
        this.uso_sigpac = uso_sigpac;
    }

    public void setSuperficie_sigpac(String superficie_sigpac) {
        this.superficie_sigpac = superficie_sigpac;
    }

    public void setSuperficie_cultivada(String superficie_cultivada) {
        this.superficie_cultivada = superficie_cultivada;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public void setSecano_regadio(String secano_regadio) {
        this.secano_regadio = secano_regadio;
    }

    public void setAire_libre_protegido(String aire_libre_protegido) {
        this.aire_libre_protegido = aire_libre_protegido;
    }

    public void setSistema_adedoramiento(String sistema_adedoramiento) {
        this.sistema_adedoramiento = sistema_adedoramiento;
    }

    /**
     * Accepts any text with no normalization; isEliminat decides later how that text is read.
     */
    public void setEliminat(String eliminat) {
        this.eliminat = eliminat;
    }

    /**
     * Stores "true" or "false", and isEliminat reads both back as the same Boolean; a null
     * argument throws on unboxing. Because a String overload also exists, a bare setEliminat(null)
     * is ambiguous and does not compile.
     */
    public void setEliminat(Boolean eliminat){
        this.eliminat = eliminat ? "true" : "false";
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
