/*
 * Names a three-column table, its column array and its CREATE TABLE IF NOT EXISTS statement.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface GalleryItemsSchema {
    String TABLE_GALLERY_ITEM = "GALLERY_ITEM";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_NAME = "NAME";
    /**
     * The SQL column is IMAGES_URL, not IMAGE_URL, so hand-written SQL must use this constant or
     * that exact name.
     */
    String COLUMN_IMAGE_URL = "IMAGES_URL";

    // Table Columns
    String[] COLUMNS_GALLERY_ITEM = {
            COLUMN_ID, COLUMN_NAME, COLUMN_IMAGE_URL};

    // gallery item table create statement
    String TABLE_CREATE_GALLERY_ITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_GALLERY_ITEM + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_IMAGE_URL + " TEXT)";
}
