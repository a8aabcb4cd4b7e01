/*
 * Saves and reads promotional items in the PROMO table: title, subtitle, two image URLs and a
 * link. savePromo inserts one row per Promo, getPromoItems maps every row back through
 * cursorToEntity, and deleteAll empties the table.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Promo;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.PromoSchema;

public class PromoDao extends DbContentProvider implements PromoSchema {

    /**
     * Holds the cursor of the latest getPromoItems call, which closes it before returning.
     */
    private Cursor cursor;

    public PromoDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Reads every PROMO row with no filter or ordering, so the list follows SQLite's row order. A
     * null cursor gives an empty list.
     */
    public ArrayList<Promo> getPromoItems() {
        ArrayList<Promo> arrayItems = new ArrayList<>();
        cursor = super.query("PROMO", COLUMNS_PROMO_ITEM, null, null, null, null,null,null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Promo item = cursorToEntity(cursor);
                arrayItems.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return arrayItems;
    }

    /**
     * Writes the five Promo fields to their PROMO columns and returns what super.insert returns;
     * no id column is set here.
     */
    public long savePromo(Promo promo) {
        ContentValues values = new ContentValues();
        values.put("TITOL", promo.getStrTitol());
        values.put("SUBTITOL", promo.getStrSubTitol());
        values.put("IMAGE_URL", promo.getStrUrlImatge());
        values.put("IMAGE_SMALL_URL", promo.getStrUrlImatgeSmall());
        values.put("LINK", promo.getStrLink());
        return super.insert("PROMO", values);
    }

    @Override
    protected Promo cursorToEntity(Cursor cursor) {
        // Each field is set only when its column is in the projection; absent columns leave the
        // Promo's defaults.
        Promo item = new Promo();
        if (cursor != null) {
            if (cursor.getColumnIndex("TITOL") != -1) {
                String strTitol = cursor.getString(cursor.getColumnIndexOrThrow("TITOL"));
                item.setStrTitol(strTitol);
            }
            if (cursor.getColumnIndex("SUBTITOL") !=-1) {
                String strSubTitol = cursor.getString(cursor.getColumnIndexOrThrow("SUBTITOL"));
                item.setStrSubTitol(strSubTitol);
            }
            if (cursor.getColumnIndex("IMAGE_URL") !=-1) {
                String strImage = cursor.getString(cursor.getColumnIndexOrThrow("IMAGE_URL"));
                item.setStrUrlImatge(strImage);
            }
            if (cursor.getColumnIndex("IMAGE_SMALL_URL") !=-1) {
                String strImageSmall = cursor.getString(cursor.getColumnIndexOrThrow("IMAGE_SMALL_URL"));
                item.setStrUrlImatgeSmall(strImageSmall);
            }
            if (cursor.getColumnIndex("LINK") !=-1) {
                String strLink = cursor.getString(cursor.getColumnIndexOrThrow("LINK"));
                item.setStrLink(strLink);
            }
        }
        return item;
    }

    public void deleteAll() {
        // No where clause or arguments are passed, so no PROMO row is left out of the delete.
        super.delete("PROMO", null, null);
    }

}
