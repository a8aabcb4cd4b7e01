/*
 * Holds one product's details as text fields under a long ID: registration number, names, holder,
 * manufacturer, dates, packaging, composition, preparation, function, scope, priority, group,
 * image, pests, crops, conditioning and handling. Its checked state is not stored in the object.
 * getCheck and setCheck read and write a boolean in PlantCarePreferences, keyed by the commercial
 * name, so both need an Android Context on every call.
 */
package gartevia.plantcare.com.classes;

import android.content.Context;

import gartevia.plantcare.com.utils.PlantCarePreferences;

public class Producto {

    private long id;
    private String strNumRegistro;
    private String strNombreComercial;
    private String strTitular;
    private String strFabricante;
    private String strFechaInscripcion;
    private String strFechaCaducidad;
    private String strTipoEnvase;
    private String strComposicion;
    private String strTipoPreparado;
    private String strTipoFuncion;
    private String strAmbitosUtilizacion;
    private String strPrioridad;
    private String strGrupo;
    private String strImagen;
    /**
     * The long constructor has no parameter for this field, so it stays null there; only the
     * no-argument constructor, which sets "", and setStrPS give it a value.
     */
    private String strPS;
    private String strPlagas;
    private String strCultivos;
    /**
     * Its name differs from its accessors: getStrCondicionamiento, setStrCondicionamiento and the
     * constructor parameter strCondicionamiento all reach this field.
     */
    private String strCondiciomaniento;
    private String strManipulacion;
    private Boolean isFavorito;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getStrNumRegistro() { return this.strNumRegistro; }

    public void setStrNumRegistro(String strNumRegistro) { this.strNumRegistro = strNumRegistro; }

    public String getStrNombreComercial() { return strNombreComercial; }

    public void setStrNombreComercial(String strNombreComercial) { this.strNombreComercial = strNombreComercial; }

    public String getStrTitular() { return strTitular; }

    public void setStrTitular(String strTitular) { this.strTitular = strTitular; }

    public String getStrFabricante() { return strFabricante; }

    public void setStrFabricante(String strFabricante) { this.strFabricante = strFabricante;}

    public String getStrFechaInscripcion() { return strFechaInscripcion; }

    public void setStrFechaInscripcion(String strFechaInscripcion) { this.strFechaInscripcion = strFechaInscripcion; }

    public String getStrFechaCaducidad() { return strFechaCaducidad; }

    public void setStrFechaCaducidad(String strFechaCaducidad) { this.strFechaCaducidad = strFechaCaducidad; }

    public String getStrTipoEnvase() { return strTipoEnvase; }

    public void setStrTipoEnvase(String strTipoEnvase) {  this.strTipoEnvase = strTipoEnvase; }

    public String getStrComposicion() { return strComposicion; }

    public void setStrComposicion(String strComposicion) {this.strComposicion = strComposicion; }

    public String getStrTipoPreparado() { return strTipoPreparado; }

    public void setStrTipoPreparado(String strTipoPreparado) { this.strTipoPreparado = strTipoPreparado; }

    public String getStrTipoFuncion() { return strTipoFuncion; }

    public void setStrCondicionamiento(String strCondiciomaniento) { this.strCondiciomaniento = strCondiciomaniento; }

    public String getStrCondicionamiento() { return strCondiciomaniento; }

    public void setStrManipulacion(String strManipulacion) { this.strManipulacion = strManipulacion; }

    public String getStrManipulacion() { return strManipulacion; }

    public void setStrTipoFuncion(String strTipoFuncion) { this.strTipoFuncion = strTipoFuncion; }

    public String getStrAmbitosUtilizacion() { return strAmbitosUtilizacion; }

    public void setStrAmbitosUtilizacion(String strAmbitosUtilizacion) { this.strAmbitosUtilizacion = strAmbitosUtilizacion; }

    public String getStrPS() { return strPS; }

    public void setStrPS(String strPS) { this.strPS = strPS; }

    public String getStrPrioridad() { return strPrioridad; }

    public void setStrPrioridad(String strPrioridad) { this.strPrioridad = strPrioridad; }

    public String getStrGrupo() { return strGrupo; }

    public void setStrGrupo(String strGrupo) { this.strGrupo = strGrupo; }

    public String getStrImagen() { return this.strImagen; }

    public void setStrPlagas(String strPlagas) { this.strPlagas = strPlagas; }

    public String getStrPlagas() { return this.strPlagas; }

    public void setStrCultivos(String strCultivos) { this.strCultivos = strCultivos; }

    public String getStrCultivos() { return this.strCultivos; }

    public void setStrImagen(String strImagen) { this.strImagen = strImagen; }

    /**
     * Looks up the flag by commercial name, so two products with the same name share one flag, and
     * renaming a product changes which flag is read. When no flag was stored, PlantCarePreferences
     * decides the value returned.
     */
    public boolean getCheck(Context context){ return PlantCarePreferences.GetBoolean(context, getStrNombreComercial()); }

    /**
     * Writes under the current commercial name. Call it only once the name is final, or a later
     * getCheck on the renamed product will not see this value.
     */
    public void setCheck(Context context, Boolean check){ PlantCarePreferences.SetBoolean(context, getStrNombreComercial(), check); }

    //CONSTRUCTORES

    public Producto(long id, String strNumRegistro, String strNombreComercial, String strTitular, String strFabricante, String strFechaInscripcion,
                    String strFechaCaducidad, String strTipoEnvase, String strComposicion, String strTipoPreparado, String strTipoFuncion,
                    String strAmbitosUtilizacion, String strPrioridad, String strGrupo, String strImagen, String strPlagas, String strCultivos,
                    String strCondicionamiento, String strManipulacion) {

        // After the ID, every parameter is a positional String, so a swapped pair compiles
        // silently. They follow the field order, with strPS skipped.
        this.id = id;
        this.strNumRegistro = strNumRegistro;
        this.strNombreComercial = strNombreComercial;
        this.strTitular = strTitular;
        this.strFabricante = strFabricante;
        this.strFechaInscripcion = strFechaInscripcion;
        this.strFechaCaducidad = strFechaCaducidad;
        this.strTipoEnvase = strTipoEnvase;
        this.strComposicion = strComposicion;
        this.strTipoPreparado = strTipoPreparado;
        this.strTipoFuncion = strTipoFuncion;
        this.strAmbitosUtilizacion = strAmbitosUtilizacion;
        this.strPrioridad = strPrioridad;
        this.strGrupo = strGrupo;
        this.strImagen = strImagen;
        this.strPlagas = strPlagas;
        this.strCultivos = strCultivos;
        this.strCondiciomaniento = strCondicionamiento;
        this.strManipulacion = strManipulacion;
    }

    /**
     * Sets the ID to 0 and every String field, strPS included, to "", so getters return empty text
     * rather than null until a setter passes null.
     */
    public Producto(){
        this.id = 0;
        this.strNumRegistro = "";
        this.strNombreComercial = "";
        this.strTitular = "";
        this.strFabricante = "";
        this.strFechaInscripcion = "";
        this.strFechaCaducidad = "";
        this.strTipoEnvase = "";
        this.strComposicion = "";
        this.strTipoPreparado = "";
        this.strTipoFuncion = "";
        this.strAmbitosUtilizacion = "";
        this.strPrioridad = "";
        this.strGrupo = "";
        this.strImagen = "";
        this.strPS = "";
        this.strPlagas = "";
        this.strCultivos = "";
        this.strCondiciomaniento = "";
        this.strManipulacion = "";
    }
}
