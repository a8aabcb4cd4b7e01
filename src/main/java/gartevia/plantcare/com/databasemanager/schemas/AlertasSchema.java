/*
 * Defines the names of a sixteen-column table, an array listing them in the order the CREATE TABLE
 * IF NOT EXISTS statement declares them, and that statement. Only id is an integer primary key;
 * every other column is TEXT.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface AlertasSchema {
    String TABLE_ALERTAS = "ALERTAS";

    // Schema Table Columns names
    String COLUMN_ID = "id";
    /**
     * alerta_id is a TEXT column separate from id. It has no uniqueness constraint, so the same
     * value may appear in several rows.
     */
    String COLUMN_ALERTA_ID = "alerta_id";
    /**
     * Coordinates are stored as TEXT, so SQL ordering or comparison on these columns works on
     * strings, where '10' sorts before '9', unless a query casts them.
     */
    String COLUMN_LON = "longitud";
    String COLUMN_LAT = "latitud";
    String COLUMN_CULTIU = "cultiu";
    String COLUMN_PLAGA = "plaga";
    String COLUMN_PRODUCTE = "producte";
    String COLUMN_COMENTARIS = "comentaris";
    String COLUMN_DATA = "data";
    String COLUMN_ALTRES = "altres";
    String COLUMN_USUARI = "usuari";
    String COLUMN_ACTIU = "Actiu";
    String COLUMN_NIVEL_ALERTA = "nivelAlerta";
    String COLUMN_FOTO = "foto";
    String COLUMN_PUB_PRIV = "pubPriv";
    String COLUMN_V2_6 = "v2_6";

    // Table Columns
    String[] COLUMNS_ALERTAS = {
            COLUMN_ID, COLUMN_ALERTA_ID, COLUMN_LON, COLUMN_LAT, COLUMN_CULTIU, COLUMN_PLAGA,
            COLUMN_PRODUCTE, COLUMN_COMENTARIS, COLUMN_DATA, COLUMN_ALTRES, COLUMN_USUARI,
            COLUMN_ACTIU, COLUMN_NIVEL_ALERTA, COLUMN_FOTO, COLUMN_PUB_PRIV, COLUMN_V2_6};

    // alertas table create statement
    String TABLE_CREATE_ALERTAS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ALERTAS + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_ALERTA_ID + " TEXT,"
            + COLUMN_LON + " TEXT,"
            + COLUMN_LAT + " TEXT,"
            + COLUMN_CULTIU + " TEXT,"
            + COLUMN_PLAGA + " TEXT,"
            + COLUMN_PRODUCTE + " TEXT,"
            + COLUMN_COMENTARIS + " TEXT,"
            + COLUMN_DATA + " TEXT,"
            + COLUMN_ALTRES + " TEXT,"
            + COLUMN_USUARI + " TEXT,"
            + COLUMN_ACTIU + " TEXT,"
            + COLUMN_NIVEL_ALERTA + " TEXT,"
            + COLUMN_FOTO + " TEXT,"
            + COLUMN_PUB_PRIV + " TEXT,"
            + COLUMN_V2_6 + " TEXT)";

}
