/*
 * Keeps client records in the CLIENT table, keyed by a string id column. getClients and getClient
 * map rows through cursorToEntity, which sets only the fields whose columns the cursor has.
 * saveClient first makes sure the client has an id, generating the next number after the stored
 * ones when it is empty, then calls getClient to choose between an update by id and an insert.
 * getClient returns null when no row matches.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.ClientSchema;

/**
 * Query database to get/set Client table
 */
public class ClientDao extends DbContentProvider implements ClientSchema {

    /**
     * Reassigned by getClients and getClient, each of which closes it before returning; saveClient
     * may call both, one after the other.
     */
    private Cursor cursor;

    public ClientDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<Clients> getClients(){
        ArrayList<Clients> clients = new ArrayList<Clients>();

        // No selection or ordering, so the whole table is read in SQLite's order.
        cursor = super.query("CLIENT", COLUMNS_CLIENTS, null, null, null, null, null, null);

        if (cursor != null) {
            // Parse cursor
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) { // copy it to your POJO
                clients.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return clients;
    }

    @Override
    protected Clients cursorToEntity(Cursor cursor) {
        Clients client = new Clients();

        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("id") != -1) {
                client.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            }

            if (cursor.getColumnIndex("nombre") != -1) {
                client.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("nombre")));
            }

            if (cursor.getColumnIndex("direccion") != -1) {
                client.setDireccion(cursor.getString(cursor.getColumnIndexOrThrow("direccion")));
            }

            if (cursor.getColumnIndex("telefono") != -1) {
                client.setTelefono(cursor.getString(cursor.getColumnIndexOrThrow("telefono")));
            }

            if (cursor.getColumnIndex("comentarios") != -1) {
                client.setComentarios(cursor.getString(cursor.getColumnIndexOrThrow("comentarios")));
            }

            if (cursor.getColumnIndex("alias") != -1) {
                client.setAlias(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
            }

            if (cursor.getColumnIndex("usuari") != -1) {
                client.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
            }

            if (cursor.getColumnIndex("empresa") != -1) {
                client.setEmpresa(cursor.getString(cursor.getColumnIndexOrThrow("empresa")));
            }

            if (cursor.getColumnIndex("eliminat") != -1) {
                client.setEliminat(cursor.getString(cursor.getColumnIndexOrThrow("eliminat")));
            }

            if (cursor.getColumnIndex("data") != -1) {
                client.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
            }

            if (cursor.getColumnIndex("email") != -1) {
                client.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
            }
        }

        return client;
    }

    public long saveClient(Clients client) {

        ContentValues values = new ContentValues();

        // A non-empty id is used as given, whether or not a row with it exists yet; the lookup
        // further down decides between insert and update.
        if (!TextUtils.isEmpty(client.getId())) {
            values.put("id", client.getId());
        }else{
            // The new id is one above the highest stored id, "0" for an empty table. With ids 0, 1
            // and 5 stored the new id is "6". This reads the whole table through getClients, and
            // the id is also set on the passed object, so the caller sees it.
            int id = 0;
            for (Clients stored : getClients()) {
                // Integer.parseInt throws NumberFormatException for a stored id that is not a
                // plain integer, which ends the save before anything is written.
                id = Math.max(id, Integer.parseInt(stored.getId()) + 1);
            }
            client.setId(String.valueOf(id));
            values.put("id", client.getId());

        }
        values.put("nombre", client.getNombre());
        values.put("direccion", client.getDireccion());
        values.put("telefono", client.getTelefono());
        values.put("comentarios", client.getComentarios());
        values.put("alias", client.getAlias());
        values.put("usuari", client.getUsuari());
        values.put("empresa", client.getEmpresa());
        values.put("eliminat", client.getEliminat());
        values.put("data", client.getData());
        values.put("email", client.getEmail());

        // The id is looked up again, so a freshly generated id finds no row and goes to insert,
        // while a caller-supplied id matching a stored row is updated in place.
        if (getClient(client.getId()) != null) {
            return super.update("CLIENT", values,   "id= ?", new String[]{client.getId()} );
        } else {
            return super.insert("CLIENT", values);
        }
    }

    /**
     * A null where clause deletes every client row.
     */
    public void deleteAll() {
        super.delete("CLIENT", null, null);
    }

    /**
     * Consulta para buscar si existe una entidad con el id pasado por parámetro
     *
     * @param id from entity
     * @return the client, or null if it does not exist
     */
    public Clients getClient(String id) {
        // Build where clause
        String[] whereClause = new String[1];
        // The id is bound to the "id = ?" placeholder instead of being written into the SQL text.
        whereClause[0] = id;

        // Build query
        cursor = super.query("CLIENT", COLUMNS_CLIENTS, "id = ?", whereClause, null, null, null, null);

        Clients client = new Clients();
        // Check whether client exists
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            client = cursorToEntity(cursor);
            cursor.close();
            return client;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
