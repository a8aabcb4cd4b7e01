/*
 * Base class for the DAOs. It holds one SQLiteDatabase and forwards query, insert, delete, update
 * and raw SQL calls to it, while each subclass turns a Cursor row into its own entity through
 * cursorToEntity.
 */
package gartevia.plantcare.com.databasemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DbContentProvider {

    /**
     * Reference to the application database.
     */
    public SQLiteDatabase mDb;

    /**
     * Default constructor for the class.
     *
     * @param db Reference to the application database.
     */
    public DbContentProvider(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Passes null for groupBy and having, so rows are only filtered and sorted.
     */
    public Cursor query(
            String tableName,
            String[] projection,
            String where,
            String[] selectionArgs,
            String sortOrder) {
        return mDb.query(tableName, projection, where, selectionArgs,
                null, null, sortOrder);
    }

    /**
     * Same as the five-argument form, plus a LIMIT given as text, for example "10".
     */
    public Cursor query(
            String tableName,
            String[] projection,
            String where,
            String[] selectionArgs,
            String orderBy,
            String limit) {
        return mDb.query(tableName, projection, where, selectionArgs,
                null, null, orderBy, limit);
    }

    public Cursor query(
            String tableName,
            String[] projection,
            String where,
            String[] selectionArgs,
            String groupBy,
            String having,
            String orderBy,
            String limit) {

        return mDb.query(tableName, projection, where, selectionArgs,
                groupBy, having, orderBy, limit);
    }

    /**
     * nullColumnHack is null, so an empty ContentValues cannot be inserted. The call returns the
     * new rowid, or -1 on error.
     */
    public long insert(
            String tableName,
            ContentValues values) {
        return mDb.insert(tableName, null, values);
    }

    /**
     * @param whereClause clausula sql: FIELD_NAME = ?     o    FIELD_NAME = 'Name'          el symbol ? es para evitar problemas de sql injection
     * @param whereArgs null si no lo has
     */
    public int delete(
            String tableName,
            String whereClause,
            String[] whereArgs) {
        // Returns the number of rows removed. A null whereClause deletes every row.
        return mDb.delete(tableName, whereClause, whereArgs);
    }

    public int update(
            String tableName,
            ContentValues values,
            String where,
            String[] selectionArgs) {
        // Returns the number of rows changed. A null where updates every row.
        return mDb.update(tableName, values, where, selectionArgs);
    }

    /**
     * The selectionArgs fill the ? placeholders of the query in order.
     */
    public Cursor rawQuery(String query, String[] selectionArgs) {
        return mDb.rawQuery(query, selectionArgs);
    }

    /**
     * Reads the cursor's current row. T is inferred at the call site, so the returned value is an
     * unchecked cast.
     */
    protected abstract <T> T cursorToEntity(Cursor cursor);

}
