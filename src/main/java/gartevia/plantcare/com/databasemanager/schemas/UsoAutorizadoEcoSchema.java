/*
 * Names a ten-column table, its CREATE TABLE IF NOT EXISTS statement with an integer primary key
 * ID and TEXT columns, and an array listing the same columns in the same order.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface UsoAutorizadoEcoSchema {
    String TABLE_USOSAUTORIZADOS_ECO = "USOSAUTORIZADOS_ECO";

    // Table Columns names
    String COLUMN_ID = "ID";
    /**
     * NUMREGISTRO has no UNIQUE constraint, so one value may appear in several rows.
     */
    String COLUMN_NUM_REGISTRO = "NUMREGISTRO";
    String COLUMN_NOMBRECOMERCIAL = "NOMBRECOMERCIAL";
    String COLUMN_COMPOSICION = "COMPOSICION";
    String COLUMN_CULTIVO = "CULTIVO";
    String COLUMN_PLAGA = "PLAGA";
    /**
     * Dose bounds are TEXT, so comparing a dose against them in SQL compares strings, where '10'
     * is less than '9', unless the query casts both sides.
     */
    String COLUMN_DOSIS_MIN = "DOSISMIN";
    String COLUMN_DOSIS_MAX = "DOSISMAX";
    String COLUMN_UNITATS = "UNITATS";
    String COLUMN_PS = "PS";

    String TABLE_CREATE_USOSAUTORIZADOS_ECO = "CREATE TABLE IF NOT EXISTS " + TABLE_USOSAUTORIZADOS_ECO +
            " (" + COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_NUM_REGISTRO + " TEXT, " +
            COLUMN_NOMBRECOMERCIAL + " TEXT, " +
            COLUMN_COMPOSICION + " TEXT, " +
            COLUMN_CULTIVO + " TEXT, " +
            COLUMN_PLAGA + " TEXT, " +
            COLUMN_DOSIS_MIN + " TEXT, " +
            COLUMN_DOSIS_MAX + " TEXT, " +
            COLUMN_UNITATS + " TEXT, " +
            COLUMN_PS + " TEXT)";
    // Table Columns
    String[] COLUMNS_USOSAUTORIZADOS_ECO = {COLUMN_ID, COLUMN_NUM_REGISTRO, COLUMN_NOMBRECOMERCIAL, COLUMN_COMPOSICION,
            COLUMN_CULTIVO, COLUMN_PLAGA, COLUMN_DOSIS_MIN, COLUMN_DOSIS_MAX, COLUMN_UNITATS, COLUMN_PS};
}
