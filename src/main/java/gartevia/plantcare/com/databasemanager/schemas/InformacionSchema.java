/*
 * Names a table with an integer primary key and two NOT NULL TEXT columns, the column array, and
 * its CREATE TABLE IF NOT EXISTS statement.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface InformacionSchema {
    String TABLE_INFORMACION = "INFORMACION";

    // Table Columns names
    String COLUMN_ID = "ID";
    /**
     * No UNIQUE constraint covers VARIABLE, so several rows may share one value.
     */
    String COLUMN_VARIABLE = "VARIABLE";
    String COLUMN_VALOR = "VALOR";

    // informacion Table Columns
    String[] COLUMNS_INFORMACION = {
            COLUMN_ID, COLUMN_VARIABLE, COLUMN_VALOR};

    String TABLE_CREATE_INFORMACION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_INFORMACION + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_VARIABLE + " TEXT" + " NOT NULL, "
            + COLUMN_VALOR + " TEXT" + " NOT NULL )";
}
