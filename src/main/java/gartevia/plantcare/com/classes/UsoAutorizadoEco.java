/*
 * Describes one authorized use with a registration number, trade name, composition, crop, pest,
 * minimum and maximum dose, units, a strPs value and a numeric id. The dose bounds are two
 * separate strings, so any range check or numeric comparison is left to callers.
 */
package gartevia.plantcare.com.classes;

public class UsoAutorizadoEco {

    private long id;
    /**
     * Nine string fields share one declaration, and each has its own getter and setter below.
     */
    private String strNumRegistro, strNombreComercial, strComposicion, strCultivo, strPlaga, strDosisMin, strDosisMax, strUnitats, strPs;

    public String getStrPs() {
        return strPs;
    }

    public void setStrPs(String strPs) {
        this.strPs = strPs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStrNumRegistro() {
        return strNumRegistro;
    }

    public void setStrNumRegistro(String strNumRegistro) {
        this.strNumRegistro = strNumRegistro;
    }

    public String getStrNombreComercial() {
        return strNombreComercial;
    }

    public void setStrNombreComercial(String strNombreComercial) {
        this.strNombreComercial = strNombreComercial;
    }

    public String getStrComposicion() {
        return strComposicion;
    }

    public void setStrComposicion(String strComposicion) {
        this.strComposicion = strComposicion;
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

    public String getStrDosisMin() {
        return strDosisMin;
    }

    public void setStrDosisMin(String strDosisMin) {
        this.strDosisMin = strDosisMin;
    }

    /**
     * Units are held apart from the dose values, so a dose string is only meaningful together with
     * this one.
     */
    public String getStrDosisMax() {
        return strDosisMax;
    }

    public void setStrDosisMax(String strDosisMax) {
        this.strDosisMax = strDosisMax;
    }

    public String getStrUnitats() {
        return strUnitats;
    }

    public void setStrUnitats(String strUnitats) {
        this.strUnitats = strUnitats;
    }

    /**
     * The last parameter, strPeriodSeguretat, is stored in strPs, so getStrPs returns it. Minimum
     * and maximum dose must be passed in that order, because both are strings and a swap would not
     * be caught.
     */
    public UsoAutorizadoEco(long id, String strNumRegistro, String strNombreComercial, String strComposicion, String strCultivo,
                            String strPlaga, String strDosisMin, String strDosisMax, String strUnitats, String strPeriodSeguretat) {
        this.id = id;
        this.strNumRegistro = strNumRegistro;
        this.strNombreComercial = strNombreComercial;
        this.strComposicion = strComposicion;
        this.strCultivo = strCultivo;
        this.strPlaga = strPlaga;
        this.strDosisMin = strDosisMin;
        this.strDosisMax = strDosisMax;
        this.strUnitats = strUnitats;
        this.strPs = strPeriodSeguretat;
    }

    /**
     * Leaves id at 0 and all strings null.
     */
    public UsoAutorizadoEco() {

    }
}
