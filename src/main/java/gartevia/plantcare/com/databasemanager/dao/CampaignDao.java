/*
 * Stores campaigns in the CAMPAIGN table, treating the title as the key that identifies a
 * campaign. getCampaigns reads all rows sorted by TITOL and maps each through cursorToEntity.
 * saveCampaign asks exists whether a row with the same title is present, then either inserts or
 * updates by title; the ID column is read back but never written by this class.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Campaign;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.CampaignSchema;

/**
 * Query database to get/set Campaign table
 */
public class CampaignDao extends DbContentProvider implements CampaignSchema {

    /**
     * Used by getCampaigns, which reassigns and closes it; exists opens a local cursor instead.
     */
    private Cursor cursor;

    public CampaignDao(SQLiteDatabase db) {
        super(db);
    }

    public ArrayList<Campaign> getCampaigns(){
        ArrayList<Campaign> campaigns = new ArrayList<Campaign>();
        // Sorting by TITOL ascending returns the list in title order.
        cursor = super.query("CAMPAIGN", COLUMNS, null, null, null, null, "TITOL ASC", null);
        if (cursor != null) {
            // Parse cursor
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) { // copy it to your POJO
                campaigns.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return campaigns;
    }

    @Override
    protected Campaign cursorToEntity(Cursor cursor) {
        Campaign entity = new Campaign();

        if (cursor != null) {
            // Map models
            if (cursor.getColumnIndex("ID") != -1) {
                entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            }

            if (cursor.getColumnIndex("TITOL") != -1) {
                entity.setTitol(cursor.getString(cursor.getColumnIndexOrThrow("TITOL")));
            }

            if (cursor.getColumnIndex("IMATGE") != -1) {
                entity.setImatgeURL(cursor.getString(cursor.getColumnIndexOrThrow("IMATGE")));
            }

            if (cursor.getColumnIndex("LINK") != -1) {
                entity.setLink(cursor.getString(cursor.getColumnIndexOrThrow("LINK")));
            }
        }
        return entity;
    }


    public long saveCampaign(Campaign entity) {
        ContentValues values = new ContentValues();

        values.put("TITOL", entity.getTitol());
        values.put("IMATGE", entity.getImatgeURL());
        values.put("LINK", entity.getLink());

        // exists compares only TITOL, so two campaigns with the same title share one row, and
        // saving the second overwrites the image and link of the first.
        if(exists(entity) == -1){
            return super.insert("CAMPAIGN", values);
        }else{
            // The update matches by title rather than by the ID that exists found, so every row
            // with that title receives the new values.
            return super.update("CAMPAIGN", values,   "TITOL= ?", new String[]{entity.getTitol()} );
        }
    }

    /**
     * To check if particular campaign already exists
     *
     * @param entity
     * @return the ID of the existing campaign, or -1
     */
    public Integer exists(Campaign entity) {
        ArrayList<Campaign> list = new ArrayList();

        // Build where clause
        String[] whereClause = new String [1];
        whereClause[0] = entity.getTitol();

        // Build query
        // A cursor of its own: the one this method closes is never one another thread reads.
        Cursor cursor = super.query("CAMPAIGN", COLUMNS, "TITOL=?", whereClause, null, null, null, null);

        // Check whether campaign exists
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = cursorToEntity(cursor).getId();
            cursor.close();
            return id;
        }
        if (cursor != null) {
            cursor.close();
        }
        return -1;
    }

    /**
     * A null where clause removes every row of CAMPAIGN.
     */
    public void deleteAll() {
        super.delete("CAMPAIGN", null, null);
    }

}
