/*
 * Returns the distinct, non-empty ámbito names found in the NOMBRE column of the AMBITOS table,
 * where one stored value may list several names separated by ", ". buscaAmbitos groups and sorts
 * rows by NOMBRE, and getStringArray splits each value, drops blanks and repeats, and closes the
 * cursor.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.AmbitoSchema;

/**
 * Query database to get/set Ambitos table
 */
public class AmbitosDao extends DbContentProvider implements AmbitoSchema {

    private Cursor cursor;

    public AmbitosDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<String> buscaAmbitos(){
        ArrayList<String> ambitos = new ArrayList<>();

        cursor = super.query("AMBITOS", COLUMNS_AMBITOS, null, null, "NOMBRE", null, "NOMBRE ASC", null);

        if (cursor != null) {
            // Parse cursor
            ambitos = getStringArray(cursor);
        }

        return ambitos;
    }

    @Override
    protected String cursorToEntity(Cursor cursor) {
        String ambito = "";

        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("NOMBRE") != -1) {
                ambito = cursor.getString(cursor.getColumnIndexOrThrow("NOMBRE"));
            }
        }

        return ambito;
    }

    private ArrayList<String> getStringArray(Cursor cursor) {
        ArrayList<String> array_list = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each row may hold several comma-separated values
            String[] misambitos = cursorToEntity(cursor).split(", ");

            // First-seen order is kept and repeats are skipped, so rows "A, B" and "B, C" give [A,
            // B, C]; a cursor without a NOMBRE column yields "", which the empty check drops.
            for (String ambito : misambitos) {
                if (!array_list.contains(ambito) && !TextUtils.isEmpty(ambito))
                    array_list.add(ambito);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

}
