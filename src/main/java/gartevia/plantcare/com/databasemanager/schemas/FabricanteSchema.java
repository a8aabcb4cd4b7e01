/*
 * Names a two-column table with no key column; its CREATE TABLE IF NOT EXISTS statement makes both
 * TEXT columns NOT NULL, so each insert must supply both.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface FabricanteSchema {
    String TABLE_FABRICANTES = "FABRICANTES";

    // Table Columns names
    String COLUMN_NOMBRE = "NOMBRE";
    String COLUMN_PRIORIDAD = "PRIORIDAD";

    // Table Columns
    String[] COLUMNS_FABRICANTES = {
            COLUMN_NOMBRE, COLUMN_PRIORIDAD};

    String TABLE_CREATE_FABRICANTES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FABRICANTES + " (" + COLUMN_NOMBRE + " TEXT" + " NOT NULL, "
            + COLUMN_PRIORIDAD + " TEXT" + " NOT NULL )";
}
