/*
 * Returns the NOMBRE of each PLAGAS row as a list of strings. buscaPlagas queries the table and
 * passes the cursor to getStringArray, which maps each row with cursorToEntity and closes the
 * cursor. With no cursor the list is empty.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.PlagaSchema;

public class PlagaDao extends DbContentProvider implements PlagaSchema {

    private Cursor cursor;

    public PlagaDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<String> buscaPlagas(){
        ArrayList<String> result = new ArrayList<>();

        this.cursor = super.query("PLAGAS", COLUMNS_PLAGAS, null, null, "NOMBRE", null, null, null);

        if(this.cursor != null){
            return getStringArray(cursor);
        }

        return result;
    }

    @Override
    protected String cursorToEntity(Cursor cursor) {
        // A null cursor or a missing NOMBRE column gives an empty string instead of an exception.
        if(cursor != null && cursor.getColumnIndex("NOMBRE") != -1){
            return cursor.getString(cursor.getColumnIndexOrThrow("NOMBRE"));
        }

        return "";
    }

    private ArrayList<String> getStringArray(Cursor cursor){
        ArrayList<String> result = new ArrayList<>();

        // On an empty cursor moveToFirst leaves it past the end, so the loop never runs and an
        // empty list is returned.
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            result.add(cursorToEntity(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return result;
    }
}
