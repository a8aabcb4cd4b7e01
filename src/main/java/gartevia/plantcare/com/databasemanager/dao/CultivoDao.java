/*
 * Lists crop names from the NOMBRE column of the CULTIVOS table. buscaCultivos groups rows by
 * NOMBRE so that each name comes back once, and getStringArray copies each group's value into a
 * list and closes the cursor.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.CultivoSchema;

/**
 * Query database to get/set Cultivos table
 */
public class CultivoDao extends DbContentProvider implements CultivoSchema {

    private Cursor cursor;

    public CultivoDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<String> buscaCultivos(){
        ArrayList<String> cultivos = new ArrayList<>();

        // Grouping by NOMBRE without an ORDER BY leaves the order to SQLite; unlike the ámbitos
        // list, values are neither split on commas nor filtered for empty text.
        cursor = super.query("CULTIVOS", COLUMNS_CULTIVO, null, null, "NOMBRE", null, null, null);

        if (cursor != null) {
            // Parse cursor
            cultivos = getStringArray(cursor);
        }

        return cultivos;
    }

    @Override
    protected String cursorToEntity(Cursor cursor) {
        String cultivo = "";

        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("NOMBRE") != -1) {
                cultivo = cursor.getString(cursor.getColumnIndexOrThrow("NOMBRE"));
            }
        }

        return cultivo;
    }

    private ArrayList<String> getStringArray(Cursor cursor) {
        ArrayList<String> array_list = new ArrayList<String>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursorToEntity(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

}
