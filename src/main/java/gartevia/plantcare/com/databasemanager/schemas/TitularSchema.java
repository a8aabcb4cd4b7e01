/*
 * Names a two-column table and its CREATE TABLE IF NOT EXISTS statement; the split literals join
 * to NOMBRE TEXT NOT NULL, so every row needs a name.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface TitularSchema {
    String TABLE_TITULAR = "TITULAR";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_TITULAR = {
            COLUMN_ID, COLUMN_NOMBRE};

    String TABLE_CREATE_TITULAR = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TITULAR + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT "
            + "NOT NULL)";
}
