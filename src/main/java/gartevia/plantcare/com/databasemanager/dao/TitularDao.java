/*
 * Reads the TITULAR table and returns the NOMBRE value of every row as a list of strings.
 * buscaTitulares runs the query into the cursor field, then getStringArray walks that cursor,
 * turns each row into a string through cursorToEntity, and closes it.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.TitularSchema;

public class TitularDao extends DbContentProvider implements TitularSchema {

    private Cursor cursor;

    public TitularDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns an empty list, never null, when the query gives no cursor or no rows.
     */
    public ArrayList<String> buscaTitulares() {

        ArrayList<String> Titulars = new ArrayList<String>();

        cursor = super.query("TITULAR", COLUMNS_TITULAR, null, null, "NOMBRE",
                null, null, null);

        if (cursor != null) {
            Titulars = getStringArray(cursor);

        }

        return Titulars;
    }
    @Override
    protected String cursorToEntity(Cursor cursor) {
        String strEntity = "";

        if (cursor != null) {

            // A cursor without a NOMBRE column yields an empty string for the row instead of
            // failing.
            if (cursor.getColumnIndex("NOMBRE") != -1)
                strEntity = cursor.getString(cursor
                        .getColumnIndexOrThrow("NOMBRE"));

        }
        return strEntity;
    }

    private ArrayList<String> getStringArray(Cursor cursor) {
        ArrayList<String> Titulars = new ArrayList<String>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String nom = cursorToEntity(cursor);
            Titulars.add(nom);
            cursor.moveToNext();
        }
        cursor.close();
        return Titulars;
    }
}
