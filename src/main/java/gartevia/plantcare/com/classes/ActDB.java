/*
 * Holds one queued database action: a date text, a list of query strings, a numeric ID and a flag
 * marking whether the action has run. Gson maps the date to the JSON key "data" and the queries to
 * "query", while the ID and the flag carry no annotation.
 */
package gartevia.plantcare.com.classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActDB {
    private int _ID;
    @SerializedName("data")
    private String _strDate;
    @SerializedName("query")
    private ArrayList<String> _strQuery;
    /**
     * Kept as a boxed Boolean but read through getBExecuted, which unboxes it, so it must not be
     * null. The no-argument and two-argument constructors set it to false, and the others take it
     * as given, so passing null there makes getBExecuted throw NullPointerException.
     */
    private Boolean _bExecuted;

    public ActDB(){
        _bExecuted = false;
    }

    public ActDB(String strDate, ArrayList<String> strQuery){
        this._strDate = strDate;
        this._strQuery = strQuery;
        this._bExecuted = false;
    }

    public ActDB(String strDate, ArrayList<String> strQuery, Boolean bExecuted){
        this._strDate = strDate;
        this._strQuery = strQuery;
        this._bExecuted = bExecuted;
    }

    public ActDB(int ID, String strDate, ArrayList<String> strQuery, Boolean bExecuted){
        this._ID = ID;
        this._strDate = strDate;
        this._strQuery = strQuery;
        this._bExecuted = bExecuted;
    }

    public int getID() { return this._ID; }

    public String getStrDate() { return this._strDate; }

    public ArrayList<String> getStrQuery() { return this._strQuery; }

    public boolean getBExecuted() { return this._bExecuted; }

    public void setID(int ID) { this._ID = ID; }

    public void setStrDate(String strDate) { this._strDate = strDate; }

    public void setStrQuery(ArrayList<String> strQuery) { this._strQuery = strQuery; }

    public void setBExecuted(boolean bExecuted) { this._bExecuted = bExecuted; }
}
