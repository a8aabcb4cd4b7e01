/*
 * Pairs a product registration number with the URL of its PDF and a flag telling whether that file
 * has been downloaded; nothing is validated.
 */
package gartevia.plantcare.com.classes;

public class ProductPDF {

    private String numRegistro;
    private String urlNumRegistro;
    /**
     * A primitive, so it is false after the no-argument constructor until setDescargado changes
     * it.
     */
    private boolean descargado;

    public ProductPDF() {
    }

    public ProductPDF(String numRegistro, String urlNumRegistro, boolean descargado) {
        this.numRegistro = numRegistro;
        this.urlNumRegistro = urlNumRegistro;
        this.descargado = descargado;
    }

    public String getNumRegistro() {
        return numRegistro;
    }

    public void setNumRegistro(String numRegistro) {
        this.numRegistro = numRegistro;
    }

    public String getUrlNumRegistro() {
        return urlNumRegistro;
    }

    public void setUrlNumRegistro(String urlNumRegistro) {
        this.urlNumRegistro = urlNumRegistro;
    }

    public boolean isDescargado() {
        return descargado;
    }

    public void setDescargado(boolean descargado) {
        this.descargado = descargado;
    }
}
