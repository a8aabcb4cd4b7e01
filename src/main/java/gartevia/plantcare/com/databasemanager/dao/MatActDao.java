/*
 * Lists the NOMBRE values of the MATERIAACTIVA table as plain strings, sorted alphabetically.
 * getAllMatAct runs the query and hands the cursor to getMatActArray. That method reads every row
 * through cursorToEntity and closes the cursor.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.MateriaActivaSchema;

public class MatActDao extends DbContentProvider implements MateriaActivaSchema {

    private Cursor cursor;

    public MatActDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<String> getAllMatAct(){
        ArrayList<String> result = new ArrayList<>();

        this.cursor = super.query("MATERIAACTIVA", COLUMNS_MATERIAACTIVA, null, null, "NOMBRE",null, "NOMBRE ASC", null);

        if(this.cursor != null){
            // getMatActArray closes the cursor, so nothing here needs to.
            return getMatActArray(cursor);
        }

        return result;
    }

    @Override
    protected String cursorToEntity(Cursor cursor) {
        // A null cursor, or one without a NOMBRE column, gives an empty string for that row.
        String result = "";
        if(cursor != null){
            if(cursor.getColumnIndex("ID")!=-1) cursor.getColumnIndexOrThrow("ID");
            if(cursor.getColumnIndex("NOMBRE")!=-1) result = cursor.getString(cursor.getColumnIndexOrThrow("NOMBRE"));
        }

        return result;
    }

    private ArrayList<String> getMatActArray(Cursor cursor){
        ArrayList<String> result = new ArrayList<>();

        // On an empty cursor this leaves it past the end, so the loop never runs and an empty list
        // is returned.
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            result.add(cursorToEntity(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return result;
    }
}
