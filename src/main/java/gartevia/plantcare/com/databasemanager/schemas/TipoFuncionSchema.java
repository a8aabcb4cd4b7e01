/*
 * Names a one-column table and its creation SQL; NOMBRE has no key or constraint, so duplicate and
 * null values are both accepted.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface TipoFuncionSchema {
    String TABLE_TIPOFUNCION = "TIPOFUNCION";

    // Table Columns names
    String COLUMN_NOMBRE = "NOMBRE";

    // Table Columns
    String[] COLUMNS_TIPOFUNCION = {
            COLUMN_NOMBRE};

    String TABLE_CREATE_TIPOFUNCION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TIPOFUNCION + " (" + COLUMN_NOMBRE + " TEXT )";
}
