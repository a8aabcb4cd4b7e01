/*
 * Plain holder for one product entry: group, priority, registration number, commercial name,
 * composition, holders, common names, and acceptance and expiry dates, all as text. It has no
 * serialization annotations, and nothing is parsed or checked, so dates and numbers stay exactly
 * as given.
 */
package gartevia.plantcare.com.classes;

public class DenComun {

    /**
     * No field has a default, so an instance made with the no-argument constructor returns null
     * from every getter until the matching setter runs.
     */
    private String strGrupo;
    private String strPrioridad;
    private String strNumRegistro;
    private String strNombreComercial;
    private String strComposicion;
    private String strConcesionarios;
    private String strNombresComunes;
    private String strFechaAceptacion;
    private String strFechaCaducidad;

    public String getGrupo() {
        return strGrupo;
    }

    public void setGrupo(String strGrupo) {
        this.strGrupo = strGrupo;
    }

    public String getPrioridad() {
        return strPrioridad;
    }

    public void setPrioridad(String strPrioridad) {
        this.strPrioridad = strPrioridad;
    }

    public String getNumRegistro() {
        return strNumRegistro;
    }

    public void setNumRegistro(String strNumRegistro) {
        this.strNumRegistro = strNumRegistro;
    }

    public String getNombreComercial() {
        return strNombreComercial;
    }

    public void setNombreComercial(String strNombreComercial) {
        this.strNombreComercial = strNombreComercial;
    }

    public String getComposicion() {
        return strComposicion;
    }

    public void setComposicion(String strComposicion) {
        this.strComposicion = strComposicion;
    }


    public String getConcesionarios() {
        return strConcesionarios;
    }

    public void setConcesionarios(String strConcesionarios) {
        this.strConcesionarios = strConcesionarios;
    }

    public String getNombresComunes() {
        return strNombresComunes;
    }

    public void setNombresComunes(String strNombresComunes) {
        this.strNombresComunes = strNombresComunes;
    }

    public String getFechaAceptacion() {
        return strFechaAceptacion;
    }

    public void setFechaAceptacion(String strFechaAceptacion) {
        this.strFechaAceptacion = strFechaAceptacion;
    }

    public String getFechaCaducidad() {
        return strFechaCaducidad;
    }

    public void setFechaCaducidad(String strFechaCaducidad) {
        this.strFechaCaducidad = strFechaCaducidad;
    }

    /**
     * All nine parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. They must follow group, priority, registration number, commercial name, composition,
     * holders, common names, acceptance date, expiry date.
     */
    public DenComun(String strGrupo, String strPrioridad, String strNumRegistro, String strNombreComercial, String strComposicion,
                    String strConcesionarios, String strNombresComunes, String strFechaAceptacion, String strFechaCaducidad) {
        this.strGrupo = strGrupo;
        this.strPrioridad = strPrioridad;
        this.strNumRegistro = strNumRegistro;
        this.strNombreComercial = strNombreComercial;
        this.strComposicion = strComposicion;
        this.strConcesionarios = strConcesionarios;
        this.strNombresComunes = strNombresComunes;
        this.strFechaAceptacion = strFechaAceptacion;
        this.strFechaCaducidad = strFechaCaducidad;
    }

    public DenComun() {
    }
}
