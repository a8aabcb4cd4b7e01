/*
 * Names a six-column table and its CREATE TABLE IF NOT EXISTS statement, where ID is the integer
 * primary key and the rest are TEXT.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface PromoSchema {
    String TABLE_PROMO = "PROMO";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_TITOL = "TITOL";
    String COLUMN_SUBTITOL = "SUBTITOL";
    String COLUMN_IMAGE_URL = "IMAGE_URL";
    String COLUMN_IMAGE_SMALL_URL = "IMAGE_SMALL_URL";
    /**
     * The array below lists five columns and leaves out ID, so a query projected with it returns
     * rows without their ID.
     */
    String COLUMN_LINK = "LINK";

    // Table Columns
    String[] COLUMNS_PROMO_ITEM = {
            COLUMN_TITOL, COLUMN_SUBTITOL, COLUMN_IMAGE_URL, COLUMN_IMAGE_SMALL_URL, COLUMN_LINK};

    // promo table create statement
    String TABLE_CREATE_PROMO = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PROMO + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_TITOL + " TEXT,"
            + COLUMN_SUBTITOL + " TEXT,"
            + COLUMN_IMAGE_URL + " TEXT,"
            + COLUMN_IMAGE_SMALL_URL + " TEXT,"
            + COLUMN_LINK + " TEXT)";

}
