/*
 * Reads the INFORMACION table, where each row has an ID, a VARIABLE and a VALOR, into Informacion
 * objects. It can fetch one row by ID or all rows at once. Both methods fill the shared cursor
 * field and close it before returning.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Informacion;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.InformacionSchema;

public class InformacionDao extends DbContentProvider implements InformacionSchema {

    private Cursor cursor;
    public InformacionDao(SQLiteDatabase database) {
        super(database);
    }

    public Informacion buscaInformacionById(int id){
        // Starts as an empty object, so an ID with no row returns that blank Informacion rather
        // than null.
        Informacion result = new Informacion();
        // The int ID is turned into text because selection arguments are passed as strings.
        String[] selectionArgs = new String[] { String.valueOf(id) };

        this.cursor = super.query("INFORMACION", COLUMNS_INFORMACION, "ID = ?", selectionArgs, "ID");

        if(this.cursor != null){
            this.cursor.moveToFirst();

            // Each pass overwrites result, so if more than one row matched, the last one read is
            // returned.
            while(!this.cursor.isAfterLast()){
                result = cursorToEntity(cursor);
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    public ArrayList<Informacion> buscaInformacions(){
        ArrayList<Informacion> result = new ArrayList<>();

        this.cursor = super.query("INFORMACION", COLUMNS_INFORMACION, null, null, "ID");

        if(this.cursor != null){
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                // Unlike the lookup by ID, every row is kept here, in the order the cursor
                // delivers them.
                result.add(cursorToEntity(cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }


    @Override
    protected Informacion cursorToEntity(Cursor cursor) {
        Informacion result = new Informacion();

        // Fields whose column is absent from the cursor keep the values of a new Informacion, and
        // a null cursor returns that blank object.
        if(cursor != null){
            if(cursor.getColumnIndex("ID")!=-1) result.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            if(cursor.getColumnIndex("VALOR")!=-1) result.setStrValor(cursor.getString(cursor.getColumnIndexOrThrow("VALOR")));
            if(cursor.getColumnIndex("VARIABLE")!=-1) result.setStrVariable(cursor.getString(cursor.getColumnIndexOrThrow("VARIABLE")));
        }

        return result;
    }
}
