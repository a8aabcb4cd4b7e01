/*
 * Stores one named setting as a variable/value pair of strings under a long ID, with no parsing or
 * checks; the no-argument constructor leaves the strings null and the ID 0.
 */
package gartevia.plantcare.com.classes;

public class Informacion {

    private long id;
    private String strVariable;
    private String strValor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStrVariable() {
        return strVariable;
    }

    public void setStrVariable(String strVariable) {
        this.strVariable = strVariable;
    }

    public String getStrValor() {
        return strValor;
    }

    public void setStrValor(String strValor) {
        this.strValor = strValor;
    }


    public Informacion(long id, String strVariable, String strValor) {
        this.id = id;
        this.strVariable = strVariable;
        this.strValor = strValor;
    }

    public Informacion() {
    }
}
