/*
 * Defines the names of a fourteen-column table and its CREATE TABLE IF NOT EXISTS statement, then
 * an array of the same columns in the same order.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface ProductoSchema {
    String TABLE_PRODUCTOS = "PRODUCTOS";
    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NUMREGISTRO = "NUMREGISTRO";
    String COLUMN_NOMBRECOMERCIAL = "NOMBRECOMERCIAL";
    String COLUMN_TITULAR = "TITULAR";
    String COLUMN_FABRICANTE = "FABRICANTE";
    /**
     * Dates are TEXT, so SQL range checks or sorting compare strings. They give date order only if
     * every value is written in one fixed-width, year-first format.
     */
    String COLUMN_FECHAINSCRIPCION = "FECHAINSCRIPCION";
    String COLUMN_FECHACADUCIDAD = "FECHACADUCIDAD";
    String COLUMN_COMPOSICION = "COMPOSICION";
    String COLUMN_PRIORIDAD = "PRIORIDAD";
    String COLUMN_GRUPO = "GRUPO";
    /**
     * The SQL names of these three columns are PLAGUES, CULTIUS and VERTIDO, which differ from
     * their constant names, so SQL written by hand must use the values, not the constant names.
     */
    String COLUMN_PLAGAS = "PLAGUES";
    String COLUMN_CULTIVOS = "CULTIUS";
    String COLUMN_MANIPULACION = "MANIPULACION";
    String COLUMN_CONDICIONAMIENTO = "VERTIDO";
    String TABLE_CREATE_PRODUCTOS = "CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCTOS +
            " (" + COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_NUMREGISTRO + " TEXT, " +
            COLUMN_NOMBRECOMERCIAL + " TEXT, " +
            COLUMN_TITULAR + " TEXT, " +
            COLUMN_FABRICANTE + " TEXT, " +
            COLUMN_FECHAINSCRIPCION + " TEXT, " +
            COLUMN_FECHACADUCIDAD + " TEXT, " +
            COLUMN_COMPOSICION + " TEXT, " +
            COLUMN_PRIORIDAD + " TEXT, " +
            COLUMN_GRUPO + " TEXT, " +
            COLUMN_PLAGAS + " TEXT, " +
            COLUMN_CULTIVOS + " TEXT, " +
            COLUMN_MANIPULACION + " TEXT, " +
            COLUMN_CONDICIONAMIENTO + " TEXT )";
    // Table Columns
    String[] COLUMNS_PRODUCTOS = {COLUMN_ID, COLUMN_NUMREGISTRO, COLUMN_NOMBRECOMERCIAL, COLUMN_TITULAR, COLUMN_FABRICANTE,
            COLUMN_FECHAINSCRIPCION, COLUMN_FECHACADUCIDAD, COLUMN_COMPOSICION, COLUMN_PRIORIDAD, COLUMN_GRUPO, COLUMN_PLAGAS,
            COLUMN_CULTIVOS, COLUMN_MANIPULACION, COLUMN_CONDICIONAMIENTO};
}
