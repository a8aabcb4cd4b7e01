/*
 * Reads NOMBRE values from the TIPOFUNCION table as a list of strings. buscaTipoFunciones groups
 * and sorts by NOMBRE. getStringArray then maps each row through cursorToEntity, splits it on ", "
 * and keeps each non-empty piece once.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.TipoFuncionSchema;

public class TipoFuncionDao extends DbContentProvider implements TipoFuncionSchema {

    private Cursor cursor;

    public TipoFuncionDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<String> buscaTipoFunciones() {
        ArrayList<String> arrayString = new ArrayList<>();
        // Returns an empty list when the cursor is null.
        cursor = super.query("TIPOFUNCION",COLUMNS_TIPOFUNCION, null, null, "NOMBRE",null, "NOMBRE ASC", null);
        return (cursor != null) ? getStringArray(cursor) : arrayString;
    }


    @Override
    protected String cursorToEntity(Cursor cursor) {
        // Starts as "" so the caller still gets a string when NOMBRE is not in the projection.
        String item = "";
        if (cursor != null) {
            if (cursor.getColumnIndex("NOMBRE") != -1) {
                item = cursor.getString(cursor.getColumnIndexOrThrow("NOMBRE"));
            }
        }
        return item;
    }

    private ArrayList<String> getStringArray(Cursor cursor) {
        // Adds a piece only when it is non-empty and not already listed, so rows "A, B" and "B"
        // give [A, B]. Pieces are appended in the order they appear, so a later row can add a name
        // that sorts earlier. Closes the cursor.
        ArrayList<String> arrayString = new ArrayList<>();
        String[] strMaterial;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String tipoFuncion = cursorToEntity(cursor);

            strMaterial = tipoFuncion.split(", ");

            String strElement;
            boolean fAddElement;

            for (String anStrMaterial : strMaterial) {
                strElement = anStrMaterial;
                if (arrayString.contains(strElement) || TextUtils.isEmpty(strElement)) {
                    fAddElement = false;
                } else {
                    fAddElement = true;
                }

                if (fAddElement) {
                    arrayString.add(strElement);
                }
            }
            cursor.moveToNext();
        }

        cursor.close();

        return arrayString;
    }

}
