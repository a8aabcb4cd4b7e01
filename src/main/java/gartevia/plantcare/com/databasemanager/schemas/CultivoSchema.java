/*
 * Names a two-column table, whose SQL name is CULTIVOS, and its CREATE TABLE IF NOT EXISTS
 * statement, where NOMBRE must be non-null on every insert.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface CultivoSchema {
    String TABLE_CULTIVO = "CULTIVOS";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_CULTIVO = {
            COLUMN_ID, COLUMN_NOMBRE};

    String TABLE_CREATE_CULTIVO = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CULTIVO + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT" + " NOT NULL )";
}
