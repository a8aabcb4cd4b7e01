/*
 * Names a four-column table, its columns in declaration order and a CREATE TABLE IF NOT EXISTS
 * statement. An existing table is left as it is, even if its columns differ.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface CampaignSchema {
    String TABLE_NAME = "CAMPAIGN";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_TITOL = "TITOL";
    String COLUMN_IMATGE = "IMATGE";
    String COLUMN_LINK = "LINK";

    // Table Columns
    String[] COLUMNS = {
            COLUMN_ID, COLUMN_TITOL, COLUMN_IMATGE, COLUMN_LINK};

    // campaign table create statement
    String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_TITOL + " TEXT,"
            + COLUMN_IMATGE + " TEXT,"
            + COLUMN_LINK + " TEXT)";
}
