/*
 * Keeps GALLERY_ITEM rows, each a NAME plus a list of image addresses, in step with GalleryItem
 * objects. On save, Commons.compactArray flattens the list into the single IMAGES_URL column; on
 * read, Commons.splitString rebuilds it. The two helpers must stay matched for a stored list to
 * come back unchanged. saveGalleryItem calls exists to find a row of the same name before choosing
 * insert or update.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.GalleryItemsSchema;
import gartevia.plantcare.com.utils.Commons;

public class GalleryItemsDao extends DbContentProvider implements GalleryItemsSchema {

    /**
     * Cursor of the last getGalleryItems call; exists opens its own.
     */
    private Cursor cursor;
    public GalleryItemsDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<GalleryItem> getGalleryItems() {
        ArrayList<GalleryItem> result = new ArrayList<>();

        // Rows come back sorted by NAME in ascending order.
        this.cursor = super.query("GALLERY_ITEM", COLUMNS_GALLERY_ITEM, null, null, null, null, "NAME ASC", null);

        if(this.cursor != null){
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(this.cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    @Override
    protected GalleryItem cursorToEntity(Cursor cursor) {

        GalleryItem result = new GalleryItem();
        if(cursor != null){
            if(cursor.getColumnIndex("ID")!=-1) result.setID(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            if(cursor.getColumnIndex("NAME")!=-1) result.setStrName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
            // IMAGES_URL holds the whole list as one string, and splitString turns it back into
            // the list the object carries.
            if(cursor.getColumnIndex("IMAGES_URL")!=-1) result.set_listImages(Commons.splitString(cursor.getString(cursor.getColumnIndexOrThrow("IMAGES_URL"))));
        }

        return result;
    }

    /**
     * Decides between insert and update by NAME alone. A name not yet stored is inserted.
     * Otherwise the stored row of that name is updated.
     */
    public long saveGalleryItem(GalleryItem doc){

        ContentValues values = new ContentValues();

        values.put("NAME", doc.getStrName());
        // compactArray flattens the list into the one string the IMAGES_URL column holds.
        values.put("IMAGES_URL", Commons.compactArray(doc.get_listImages()));

        // The ID found here, not the one on the object, picks the row to update. An item built
        // without its stored ID still overwrites the row of its name.
        Integer id = exists(doc);
        if(id == -1)
            return super.insert("GALLERY_ITEM", values);
        else
            return super.update("GALLERY_ITEM", values, "ID= ?", new String[]{Integer.toString(id)});

    }

    /**
     * Returns the ID of the first row whose NAME equals the item's, or -1 when none matches.
     */
    public Integer exists(GalleryItem doc){
        ArrayList<GalleryItem> result = new ArrayList<>();

        String[] selectionArgs = new String[] { doc.getStrName() };
        String whereClause = "NAME = ?";

        // A cursor of its own: the one this method closes is never one another thread reads.
        Cursor cursor = super.query("GALLERY_ITEM", COLUMNS_GALLERY_ITEM, whereClause, selectionArgs, null, null, null, null);

        if(cursor != null  && cursor.getCount()>0){
            cursor.moveToFirst();
            int id = cursorToEntity(cursor).getID();
            cursor.close();
            return id;
        }else{
            if(cursor != null) cursor.close();
            return -1;
        }

    }

}
