/*
 * Gives the table name, eleven column names, an array of them in the same order as the CREATE
 * TABLE IF NOT EXISTS statement, and that statement.
 */
package gartevia.plantcare.com.databasemanager.schemas;

/**
 * Several schema interfaces here also declare COLUMN_ID. A class implementing this and one of them
 * cannot use COLUMN_ID unqualified, because Java rejects the ambiguous field reference.
 */
public interface ClientSchema {
    String TABLE_CLIENTS = "CLIENT";

    // Table Columns names
    String COLUMN_ID = "id";
    String COLUMN_NOMBRE = "nombre";
    String COLUMN_DIRECCION = "direccion";
    String COLUMN_TELEFONO = "telefono";
    String COLUMN_COMENTARIOS = "comentarios";
    String COLUMN_ALIAS = "alias";
    String COLUMN_USUARI = "usuari";
    String COLUMN_EMPRESA = "empresa";
    /**
     * Like every column but id, this is TEXT with no constraint, so the table itself limits
     * nothing about the strings it holds.
     */
    String COLUMN_ELIMINAT = "eliminat";
    String COLUMN_DATA = "data";
    String COLUMN_EMAIL = "email";

    // Table Columns
    String[] COLUMNS_CLIENTS = {
            COLUMN_ID, COLUMN_NOMBRE, COLUMN_DIRECCION, COLUMN_TELEFONO, COLUMN_COMENTARIOS,
            COLUMN_ALIAS, COLUMN_USUARI, COLUMN_EMPRESA, COLUMN_ELIMINAT, COLUMN_DATA, COLUMN_EMAIL};

    // clients table create statement
    String TABLE_CREATE_CLIENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CLIENTS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NOMBRE + " TEXT,"
            + COLUMN_DIRECCION + " TEXT,"
            + COLUMN_TELEFONO + " TEXT,"
            + COLUMN_COMENTARIOS + " TEXT,"
            + COLUMN_ALIAS + " TEXT,"
            + COLUMN_USUARI + " TEXT,"
            + COLUMN_EMPRESA + " TEXT,"
            + COLUMN_ELIMINAT + " TEXT,"
            + COLUMN_DATA + " TEXT,"
            + COLUMN_EMAIL + " TEXT)";
}
