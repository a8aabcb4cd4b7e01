/*
 * Holds the SQL names for a four-column table and a CREATE TABLE IF NOT EXISTS statement built
 * from them, plus a column array in the same order as the statement.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface ActDBSchema {
    String TABLE_ACTDB = "ACTDB";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_DATE = "DATE";
    String COLUMN_QUERY = "QUERY";
    String COLUMN_EXECUTED = "EXECUTED";

    // Table Columns
    String[] COLUMNS_ACTDB = {
            COLUMN_ID, COLUMN_DATE, COLUMN_QUERY, COLUMN_EXECUTED};

    // actdb table create statement
    String TABLE_CREATE_ACTDB = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ACTDB + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_DATE + " TEXT,"
            + COLUMN_QUERY + " TEXT,"
            + COLUMN_EXECUTED + " TEXT)";
}
