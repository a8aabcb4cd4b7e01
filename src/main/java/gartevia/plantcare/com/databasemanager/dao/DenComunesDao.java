/*
 * Reads rows of the DENCOMUNES table into DenComun objects through the query helpers of
 * DbContentProvider. Each public method sends one query, walks the cursor from its first row to
 * past the last, maps every row with cursorToEntity, closes the cursor and returns the list. The
 * list is empty when the query yields no rows or no cursor. All the methods share the cursor
 * field, so each call replaces whatever the previous call left there.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.DenComun;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.DenComunSchema;

public class DenComunesDao extends DbContentProvider implements DenComunSchema {

    /**
     * Holds the cursor of the most recent query. Each method assigns it and closes it on its
     * normal path, so its contents mean nothing between calls.
     */
    private Cursor cursor;

    public DenComunesDao(SQLiteDatabase database) {

        super(database);
    }

    public ArrayList<DenComun> buscaDenComuns(){
        ArrayList<DenComun> result = new ArrayList<>();

        // The ordering string puts rows with the higher PRIORIDAD first and sorts ties by
        // NOMBRESCOMUNES from A to Z.
        this.cursor = super.query("DENCOMUNES", COLUMNS_DENCOMUN, null, null, null, null, "PRIORIDAD DESC, NOMBRESCOMUNES ASC", null);

        if(this.cursor != null){
            // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is
            // already true and the loop adds nothing.
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    public ArrayList<DenComun> buscaConcesionarios(String nombreComercial){
        ArrayList<DenComun> result = new ArrayList<>();
        String[] selectionArgs = new String[]{nombreComercial};

        // Matches rows whose NOMBRECOMERCIAL equals the argument exactly. The value goes in as a
        // bound parameter rather than being pasted into the SQL text.
        this.cursor = super.query("DENCOMUNES", COLUMNS_DENCOMUN, "NOMBRECOMERCIAL = ?",selectionArgs, "CONCESIONARIOS");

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


    public ArrayList<DenComun> getDenComunesKenogard() {
        ArrayList<DenComun> result = new ArrayList<>();
        // LIKE with % on both sides matches any GRUPO that contains the character 6 anywhere, so
        // values such as 6, 16 or 61 all match.
        String[] selectionArgs = new String[]{"%6%"};

        // Rows are ordered by GRUPO descending and then by NOMBRESCOMUNES ascending within each
        // GRUPO value.
        this.cursor = super.query("DENCOMUNES", COLUMNS_DENCOMUN, "GRUPO LIKE ? ", selectionArgs, null, null, "GRUPO DESC, NOMBRESCOMUNES ASC", null);

        if(this.cursor != null){
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    public ArrayList<DenComun> getDenComunesNufarm() {
        ArrayList<DenComun> result = new ArrayList<>();
        // Same substring match as above, here for any GRUPO containing 3, such as 3 or 13.
        String[] selectionArgs = new String[]{"%3%"};

        this.cursor = super.query("DENCOMUNES", COLUMNS_DENCOMUN, "GRUPO LIKE ? ", selectionArgs, null, null, "GRUPO DESC, NOMBRESCOMUNES ASC", null);


        if(this.cursor != null){
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }


    public ArrayList<DenComun> getDenComunesMasso() {
        ArrayList<DenComun> result = new ArrayList<>();
        // Same substring match again, for any GRUPO containing 2, such as 2 or 23.
        String[] selectionArgs = new String[]{"%2%"};

        this.cursor = super.query("DENCOMUNES", COLUMNS_DENCOMUN, "GRUPO LIKE ? ", selectionArgs, null, null, "GRUPO DESC, NOMBRESCOMUNES ASC", null);


        if(this.cursor != null){
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    @Override
    protected DenComun cursorToEntity(Cursor cursor) {
        // Each setter runs only when its column is in the cursor. A query with a narrower
        // projection therefore leaves the missing fields as the no-argument constructor set them,
        // and a null cursor yields such a blank object.
        DenComun result = new DenComun();

        if(cursor != null){
            if(cursor.getColumnIndex("CONCESIONARIOS")!=-1) result.setConcesionarios(cursor.getString(cursor.getColumnIndexOrThrow("CONCESIONARIOS")));
            if(cursor.getColumnIndex("FECHAACEPTACION")!=-1) result.setFechaAceptacion(cursor.getString(cursor.getColumnIndexOrThrow("FECHAACEPTACION")));
            if(cursor.getColumnIndex("GRUPO")!=-1) result.setGrupo(cursor.getString(cursor.getColumnIndexOrThrow("GRUPO")));
            if(cursor.getColumnIndex("NOMBRECOMERCIAL")!=-1) result.setNombreComercial(cursor.getString(cursor.getColumnIndexOrThrow("NOMBRECOMERCIAL")));
            if(cursor.getColumnIndex("NOMBRESCOMUNES")!=-1) result.setNombresComunes(cursor.getString(cursor.getColumnIndexOrThrow("NOMBRESCOMUNES")));
            if(cursor.getColumnIndex("NUMREGISTRO")!=-1) result.setNumRegistro(cursor.getString(cursor.getColumnIndexOrThrow("NUMREGISTRO")));
            // PRIORIDAD is read as text even though the list queries sort on it.
            if(cursor.getColumnIndex("PRIORIDAD")!=-1) result.setPrioridad(cursor.getString(cursor.getColumnIndexOrThrow("PRIORIDAD")));
        }

        return result;
    }
}
