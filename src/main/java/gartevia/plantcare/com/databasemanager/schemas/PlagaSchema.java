/*
 * Names a two-column table and its CREATE TABLE IF NOT EXISTS statement, where ID is the integer
 * primary key and NOMBRE must not be null.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface PlagaSchema {
    String TABLE_PLAGAS = "PLAGAS";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_PLAGAS = {
            COLUMN_ID, COLUMN_NOMBRE};

    String TABLE_CREATE_PLAGAS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PLAGAS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT" + " NOT NULL )";
}
