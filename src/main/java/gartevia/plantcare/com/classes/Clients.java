/*
 * Holds one client as Gson maps it from JSON, nested parcels included, with a getter and setter
 * over each field. The only logic is in the deleted flag, where a text field is read and written
 * as a boolean so that received and locally set values agree.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Client of the logged user, mapped by Gson from the clients list (with its parcels) and stored in
 * the CLIENT table. "eliminat" is kept as text: "1" or "true" means deleted.
 */
public class Clients {

    @SerializedName("id")
    private String id;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("direccion")
    private String direccion;
    @SerializedName("telefono")
    private String telefono;
    @SerializedName("comentarios")
    private String comentarios;
    @SerializedName("alias")
    private String alias;
    @SerializedName("usuari")
    private String usuari;
    @SerializedName("empresa")
    private String empresa;
    @SerializedName("eliminat")
    private String eliminat;
    @SerializedName("data")
    private String data;
    @SerializedName("email")
    private String email;
    /**
     * Stays null when the JSON has no "parcelas" key, so callers get null rather than an empty
     * list.
     */
    @SerializedName("parcelas")
    private ArrayList<Parcela> parcelas;

    /**
     * Lets Gson create the object before it fills the fields from the JSON keys.
     */
    public Clients() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUsuari() {
        return usuari;
    }

    public void setUsuari(String usuari) {
        this.usuari = usuari;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    /**
     * True when "eliminat" is "1" or "true"; null or any other value means the client is kept.
     */
    public boolean getEliminat() {
        return "1".equals(eliminat) || "true".equals(eliminat);
    }

    /**
     * Keeps the raw text, so a value such as "0", "false" or "yes" is stored as it is and later
     * reads as not deleted.
     */
    public void setEliminat(String eliminat) {
        this.eliminat = eliminat;
    }

    /**
     * Writes "1" or "0", which getEliminat reads back as the same boolean: true gives "1" and
     * reads as true, false gives "0" and reads as false.
     */
    public void setEliminat(boolean eliminat) {
        this.eliminat = eliminat ? "1" : "0";
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<Parcela> getParcelas() {
        return parcelas;
    }

    public void setParcelas(ArrayList<Parcela> parcelas) {
        this.parcelas = parcelas;
    }
}
