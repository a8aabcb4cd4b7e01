/*
 * Names the MATERIAACTIVA table, its ID and NOMBRE columns in order, and a CREATE TABLE IF NOT
 * EXISTS statement under which NOMBRE may not be null.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface MateriaActivaSchema {
    String TABLE_MATERIAACTIVA = "MATERIAACTIVA";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_MATERIAACTIVA = {
            COLUMN_ID, COLUMN_NOMBRE};

    String TABLE_CREATE_MATERIAACTIVA = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MATERIAACTIVA + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT" + " NOT NULL )";
}
