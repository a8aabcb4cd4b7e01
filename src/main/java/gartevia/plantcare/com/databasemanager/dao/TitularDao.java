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
     * Returns holder names from the NOMBRE column, one per row. A null cursor yields an empty
     * list, never null.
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
    protected String cursorToEntity(Cursor cursor2) {
        // A missing NOMBRE column gives an empty string rather than null.
        String strEntity = "";

        if (cursor2 != null) {

            if (cursor2.getColumnIndex("NOMBRE") != -1)
                strEntity = cursor2.getString(cursor2
                        .getColumnIndexOrThrow("NOMBRE"));

        }
        return strEntity;
    }

    /**
     * Walks every row from the first and then closes the cursor, so the cursor must not be read
     * again afterwards.
     */
    private ArrayList<String> getStringArray(Cursor cursor2) {
        ArrayList<String> Titulars = new ArrayList<String>();

        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            String nom = cursorToEntity(cursor2);
            Titulars.add(nom);
            cursor2.moveToNext();
        }
        cursor2.close();
        return Titulars;
    }
}
