/*
 * Stores and reads DOCUMENTS rows as Document objects using the DbContentProvider helpers.
 * getDocuments lists every row by NAME, and deleteAll empties the table. saveDoc writes a document
 * after exists looks for a row with the same NAME and LINK.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.DocumentsSchema;

public class DocumentsDao extends DbContentProvider implements DocumentsSchema {

    /**
     * Cursor of the last getDocuments call; exists uses a local cursor instead.
     */
    private Cursor cursor;
    public DocumentsDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<Document> getDocuments(){
        ArrayList<Document> result = new ArrayList<>();

        this.cursor = super.query("DOCUMENTS", COLUMNS_DOCUMENTS, null, null, null, null, "NAME ASC", null);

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

    @Override
    protected Document cursorToEntity(Cursor cursor) {

        Document result = new Document();
        // Fields whose column is absent from the cursor keep the values of a new Document.
        if(cursor != null){
            if(cursor.getColumnIndex("ID")!=-1) result.setID(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            if(cursor.getColumnIndex("NAME")!=-1) result.setStrName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
            if(cursor.getColumnIndex("LINK")!=-1) result.setStrLink(cursor.getString(cursor.getColumnIndexOrThrow("LINK")));
        }

        return result;
    }

    /**
     * Decides between insert and update by the pair NAME and LINK. When no row holds both values,
     * a new row is inserted; when one does, the update is keyed on the document's own ID. Only
     * NAME and LINK are written, since ID is never put into the values. The result is whatever the
     * base insert or update returns.
     */
    public long saveDoc(Document doc){

        ContentValues values = new ContentValues();

        values.put("NAME", doc.getStrName());
        values.put("LINK", doc.getStrLink());

        if(exists(doc) == -1)
            return super.insert("DOCUMENTS", values);
        else
            return super.update("DOCUMENTS", values, "ID= ?", new String[]{Integer.toString(doc.getID())});

    }

    /**
     * Returns the ID of the first row whose NAME and LINK both equal the document's, or -1 when
     * none does. That -1 is the value saveDoc tests for a missing row.
     */
    public Integer exists(Document doc){
        ArrayList<Document> result = new ArrayList<>();

        String[] selectionArgs = new String[] { doc.getStrName(), doc.getStrLink() };
        String whereClause = "NAME=? AND LINK=?";

        // A cursor of its own: the one this method closes is never one another thread reads.
        Cursor cursor = super.query("DOCUMENTS", COLUMNS_DOCUMENTS, whereClause, selectionArgs, null, null, null, null);

        if(cursor != null && cursor.getCount()>0){
            cursor.moveToFirst();
            int id = cursorToEntity(cursor).getID();
            cursor.close();
            return id;
        }else{
            if(cursor != null) cursor.close();
            return -1;
        }


    }

    public void deleteAll(){
        // Passes no where clause and no arguments, so every row of DOCUMENTS is targeted.
        super.delete("DOCUMENTS", null, null);
    }
}
