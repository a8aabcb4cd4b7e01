/*
 * Names a two-column table and its CREATE TABLE IF NOT EXISTS statement; because NOMBRE is NOT
 * NULL, an insert that leaves it out or passes null fails.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface AmbitoSchema {
    String TABLE_AMBITOS = "AMBITOS";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_AMBITOS = {
            COLUMN_ID, COLUMN_NOMBRE};

    String TABLE_CREATE_AMBITOS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_AMBITOS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT" + " NOT NULL )";
}
