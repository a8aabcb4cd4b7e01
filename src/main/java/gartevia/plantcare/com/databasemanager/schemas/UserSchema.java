/*
 * Names an eleven-column table, an array of its columns in declaration order, and a CREATE TABLE
 * IF NOT EXISTS statement where every column, id included, is TEXT.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface UserSchema {
    String TABLE_USER = "USER";

    // Table Columns names
    String COLUMN_ID = "id";
    String COLUMN_USER = "USER";
    String COLUMN_NOM = "NOM";
    /**
     * The SQL name is PSW.
     */
    String COLUMN_PASSWORD = "PSW";
    String COLUMN_EMAIL = "EMAIL";
    String COLUMN_ALTRES = "ALTRES";
    String COLUMN_POSLON = "posLon";
    String COLUMN_POSLAT = "posLat";
    String COLUMN_TOKEN = "Token";
    String COLUMN_DATA = "Data";
    String COLUMN_ACTIVAT = "activat";

    // Table Columns
    String[] COLUMNS_USER = {
            COLUMN_ID, COLUMN_USER, COLUMN_NOM, COLUMN_PASSWORD, COLUMN_EMAIL, COLUMN_ALTRES,
            COLUMN_POSLON, COLUMN_POSLAT, COLUMN_TOKEN, COLUMN_DATA, COLUMN_ACTIVAT};

    String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS " + TABLE_USER + " ("
            + COLUMN_ID + " TEXT,"
            + COLUMN_USER + " TEXT,"
            + COLUMN_NOM + " TEXT,"
            + COLUMN_PASSWORD + " TEXT,"
            + COLUMN_EMAIL + " TEXT,"
            + COLUMN_ALTRES + " TEXT,"
            + COLUMN_POSLON + " TEXT,"
            + COLUMN_POSLAT + " TEXT,"
            + COLUMN_TOKEN + " TEXT,"
            + COLUMN_DATA + " TEXT,"
            + COLUMN_ACTIVAT + " TEXT)";
}
