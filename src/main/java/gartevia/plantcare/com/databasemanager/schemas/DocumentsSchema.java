/*
 * Names a four-column table with an integer primary key ID and three TEXT columns, plus the column
 * array and the CREATE TABLE IF NOT EXISTS statement built from the same constants.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface DocumentsSchema {
    String TABLE_DOCUMENTS = "DOCUMENTS";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NAME = "NAME";
    String COLUMN_LINK = "LINK";
    String COLUMN_UPDATED = "UPDATED";

    // Table Columns
    String[] COLUMNS_DOCUMENTS = {
            COLUMN_ID, COLUMN_NAME, COLUMN_LINK, COLUMN_UPDATED};

    // documents table create statement
    String TABLE_CREATE_DOCUMENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_DOCUMENTS + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_LINK + " TEXT,"
            + COLUMN_UPDATED + " TEXT)";
}
