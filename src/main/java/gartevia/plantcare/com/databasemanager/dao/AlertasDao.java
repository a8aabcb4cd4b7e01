/*
 * Reads and writes alert rows in the ALERTAS table, converting between cursor rows and Alerta
 * objects. getAlertas and getAlerta run a query and hand each row to cursorToEntity, which copies
 * only the columns the cursor actually contains and leaves the other fields as a new Alerta has
 * them. saveAlerta puts every field into one ContentValues and uses getAlerta to choose between an
 * update keyed on alerta_id and an insert. Both read methods close their cursor before returning.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.AlertasSchema;

/**
 * Query database to get/set Alerta table
 */
public class AlertasDao extends DbContentProvider implements AlertasSchema {

    /**
     * Holds the cursor of the latest getAlertas or getAlerta call; each of those methods reassigns
     * it and closes it before returning.
     */
    private Cursor cursor;

    public AlertasDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<Alerta> getAlertas(){
        ArrayList<Alerta> alertas = new ArrayList<>();

        // No selection, grouping or ordering is given, so every row comes back in whatever order
        // SQLite returns.
        cursor = super.query("ALERTAS", COLUMNS_ALERTAS, null, null, null, null, null, null);

        if (cursor != null) {
            // Parse cursor
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) { // copy it to your POJO
                alertas.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return alertas;
    }

    @Override
    protected Alerta cursorToEntity(Cursor cursor) {
        Alerta alerta = new Alerta();

        // A null cursor yields an Alerta with no fields set instead of an exception. Each column
        // is first looked up with getColumnIndex, so a projection lacking a column skips that
        // field rather than making getColumnIndexOrThrow throw.
        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("alerta_id") != -1) {
                alerta.setId(cursor.getString(cursor.getColumnIndexOrThrow("alerta_id")));
            }

            if (cursor.getColumnIndex("longitud") != -1) {
                alerta.setLongitud(cursor.getString(cursor.getColumnIndexOrThrow("longitud")));
            }

            if (cursor.getColumnIndex("usuari") != -1) {
                alerta.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
            }
            if (cursor.getColumnIndex("latitud") != -1) {
                alerta.setLatitud(cursor.getString(cursor.getColumnIndexOrThrow("latitud")));
            }

            if (cursor.getColumnIndex("cultiu") != -1) {
                alerta.setCultiu(cursor.getString(cursor.getColumnIndexOrThrow("cultiu")));
            }

            if (cursor.getColumnIndex("plaga") != -1) {
                alerta.setPlaga(cursor.getString(cursor.getColumnIndexOrThrow("plaga")));
            }

            if (cursor.getColumnIndex("producte") != -1) {
                alerta.setProducte(cursor.getString(cursor.getColumnIndexOrThrow("producte")));
            }

            if (cursor.getColumnIndex("comentaris") != -1) {
                alerta.setComentaris(cursor.getString(cursor.getColumnIndexOrThrow("comentaris")));
            }

            if (cursor.getColumnIndex("data") != -1) {
                alerta.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
            }

            if (cursor.getColumnIndex("altres") != -1) {
                alerta.setAltres(cursor.getString(cursor.getColumnIndexOrThrow("altres")));
            }

            if (cursor.getColumnIndex("usuari") != -1) {
                alerta.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
            }

            if (cursor.getColumnIndex("Actiu") != -1) {
                alerta.setActiu(cursor.getString(cursor.getColumnIndexOrThrow("Actiu")));
            }

            if (cursor.getColumnIndex("nivelAlerta") != -1) {
                alerta.setNivelAlerta(cursor.getString(cursor.getColumnIndexOrThrow("nivelAlerta")));
            }

            if (cursor.getColumnIndex("foto") != -1) {
                alerta.setFoto(cursor.getString(cursor.getColumnIndexOrThrow("foto")));
            }

            if (cursor.getColumnIndex("pubPriv") != -1) {
                alerta.setPubPriv(cursor.getString(cursor.getColumnIndexOrThrow("pubPriv")));
            }

            if (cursor.getColumnIndex("v2_6") != -1) {
                alerta.setV2_6(cursor.getString(cursor.getColumnIndexOrThrow("v2_6")));
            }
        }

        return alerta;
    }

    public long saveAlerta(Alerta alerta) {

        int value = -1;
        ContentValues values = new ContentValues();

        values.put("alerta_id", alerta.getId());
        values.put("longitud", alerta.getLongitud());
        values.put("latitud", alerta.getLatitud());
        values.put("cultiu", alerta.getCultiu());
        values.put("plaga", alerta.getPlaga());
        values.put("producte", alerta.getProducte());
        values.put("comentaris", alerta.getComentaris());
        values.put("data", alerta.getData());
        values.put("altres", alerta.getAltres());
        values.put("usuari", alerta.getUsuari());
        values.put("Actiu", alerta.getActiu());
        values.put("nivelAlerta", alerta.getNivelAlerta());
        values.put("foto", alerta.getFoto());
        values.put("pubPriv", alerta.getPubPriv());
        values.put("v2_6", alerta.getV2_6());

        // An update happens only when the id is non-empty and getAlerta finds a row with that
        // alerta_id; a null or empty id, or an id with no stored row, takes the insert branch.
        if (!TextUtils.isEmpty(alerta.getId()) && getAlerta(alerta.getId()) != null) {
            return super.update("ALERTAS", values,   "alerta_id= ?", new String[]{alerta.getId()} );
        } else {
            // The insert result is kept only as a row id for the follow-up update; this branch
            // returns what that update call gives back, stored in value.
            long id = super.insert("ALERTAS", values);

            values.put("alerta_id", alerta.getId());

            // Update the freshly inserted row by its row id
            value = super.update("ALERTAS", values,   "id= ?", new String[]{String.valueOf(id) });

            return value;
        }
    }

    /**
     * A null where clause removes every row of ALERTAS.
     */
    public void deleteAll() {
        super.delete("ALERTAS", null, null);
    }

    /**
     * Removes every row whose alerta_id equals id; when no row matches, nothing is deleted.
     */
    public void deleteAlerta(String id){
        super.delete("ALERTAS", "alerta_id = ?", new String [] {id});
    }

    /**
     * To check if particular alerta already exists
     *
     * @param id
     * @return the alerta, or null if it does not exist
     */
    public Alerta getAlerta(String id) {
        // Build where clause
        String[] whereClause = new String[1];
        // The id is bound to the "alerta_id = ?" placeholder instead of being written into the SQL
        // text.
        whereClause[0] = id;

        // Build query
        cursor = super.query("ALERTAS", COLUMNS_ALERTAS, "alerta_id = ?", whereClause, null, null, null, null);

        // This object is replaced when a row is found and dropped otherwise, because the not-found
        // path returns null.
        Alerta alerta = new Alerta();
        // Check whether alerta exists
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            alerta = cursorToEntity(cursor);
            cursor.close();
            return alerta;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
