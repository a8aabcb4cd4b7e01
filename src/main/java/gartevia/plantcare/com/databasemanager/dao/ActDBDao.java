package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.ActDB;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.ActDBSchema;
import gartevia.plantcare.com.utils.Commons;

/**
 * Query database to get/set ActDB table
 */
public class ActDBDao extends DbContentProvider implements ActDBSchema {

    private Cursor cursor;

    public ActDBDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<ActDB> getActDBs(){
        ArrayList<ActDB> actDBs = new ArrayList<>();

        // Rows come back in ascending order of the DATE column, compared as stored text.
        cursor = super.query("ACTDB", COLUMNS_ACTDB, null, null, null, null, "DATE ASC", null);

        if (cursor != null) {
            // Parse cursor
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            while (!cursor.isAfterLast()) { // copy it to your POJO
                actDBs.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return actDBs;
    }

    @Override
    protected ActDB cursorToEntity(Cursor cursor) {
        ActDB actDB = new ActDB();

        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("ID") != -1) {
                actDB.setID(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            }

            if (cursor.getColumnIndex("DATE") != -1) {
                actDB.setStrDate(cursor.getString(cursor.getColumnIndexOrThrow("DATE")));
            }

            if (cursor.getColumnIndex("QUERY") != -1) {
                // QUERY is stored as one compacted string; splitString turns it back into the
                // array form that saveActDB writes with compactArray.
                actDB.setStrQuery(Commons.splitString(cursor.getString(cursor.getColumnIndexOrThrow("QUERY"))));
            }

            if (cursor.getColumnIndex("EXECUTED") != -1) {
                // EXECUTED is stored as the text "true" or "false"; any other value, or null,
                // reads as false.
                actDB.setBExecuted("true".equals(cursor.getString(cursor.getColumnIndexOrThrow("EXECUTED"))));
            }
        }

        return actDB;
    }

    public long saveActDB(ActDB actDB) {

        ContentValues values = new ContentValues();

        values.put("DATE", actDB.getStrDate());
        values.put("EXECUTED", actDB.getBExecuted() ? "true" : "false");
        values.put("QUERY", Commons.compactArray(actDB.getStrQuery()));

        // A record counts as existing when both QUERY and DATE match; the update targets that
        // found row.
        Integer id = exists(actDB);
        if(id == -1){
            return super.insert("ACTDB", values);
        }else{
            return super.update("ACTDB", values,   "ID= ?", new String[]{ Integer.toString(id)} );
        }
    }

    /**
     * To check if particular record already exists
     *
     * @return the ID of the existing record, or -1
     */
    public Integer exists(ActDB actDB) {
        ArrayList<ActDB> actDBs = new ArrayList();

        // Build where clause
        String[] whereClause = new String [2];
        // This must use the same compactArray encoding as saveActDB, or the equality match on
        // QUERY would not find the row.
        whereClause[0] = Commons.compactArray(actDB.getStrQuery());
        whereClause[1] = actDB.getStrDate();

        // Build query
        // A cursor of its own: the one this method closes is never one another thread reads.
        Cursor cursor = super.query("ACTDB", COLUMNS_ACTDB, "QUERY=? AND DATE=?", whereClause, null, null, null, null);

        // Check whether record exists
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // If several rows match, the ID of the first one is returned.
            int id = cursorToEntity(cursor).getID();
            cursor.close();
            return id;
        }
        if (cursor != null) {
            cursor.close();
        }
        return -1;
    }
}
