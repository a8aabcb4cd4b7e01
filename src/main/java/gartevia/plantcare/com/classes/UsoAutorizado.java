/*
 * Describes one authorized use as an id plus crop, pest, dose, a value called strPs and a trade
 * name, all set by the constructor or by setters. Unlike the Gson-mapped classes alongside it, it
 * carries no @SerializedName annotations.
 */
package gartevia.plantcare.com.classes;

public class UsoAutorizado {

    private long id;
    private String strCultivo;
    private String strPlaga;
    private String strDosis;
    private String strPs;
    private String strNombreComercial;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStrCultivo() {
        return strCultivo;
    }

    public void setStrCultivo(String strCultivo) {
        this.strCultivo = strCultivo;
    }

    public String getStrPlaga() {
        return strPlaga;
    }

    public void setStrPlaga(String strPlaga) {
        this.strPlaga = strPlaga;
    }

    public String getStrDosis() {
        return strDosis;
    }

    public void setStrDosis(String strDosis) {
        this.strDosis = strDosis;
    }

    public String getStrPs() {
        return strPs;
    }

    public void setStrPs(String strPs) {
        this.strPs = strPs;
    }

    public String getStrNombreComercial() {
        return strNombreComercial;
    }

    public void setStrNombreComercial(String strNombreComercial) {
        this.strNombreComercial = strNombreComercial;
    }

    /**
     * Stores the arguments exactly as passed, in the order id, crop, pest, dose, strPs, trade
     * name.
     */
    public UsoAutorizado(long id, String strCultivo, String strPlaga, String strDosis, String strPs, String strNombreComercial) {
        this.id = id;
        this.strCultivo = strCultivo;
        this.strPlaga  = strPlaga;
        this.strDosis = strDosis;
        this.strPs = strPs;
        this.strNombreComercial = strNombreComercial;

    }

    /**
     * Leaves id at 0 and every string null until setters run.
     */
    public UsoAutorizado() {

    }
}
