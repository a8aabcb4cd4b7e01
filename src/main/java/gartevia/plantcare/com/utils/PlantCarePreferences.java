/*
 * Persists small pieces of app state in one private SharedPreferences file: user identity, a login
 * flag, a selected image, coordinates, push registration details and a string list. Each typed
 * getter and setter pair maps a key constant onto the generic SetString/GetString,
 * SetFloat/GetFloat or SetBoolean/GetBoolean helpers, which reopen the same file on every call.
 * Setters save through commit(), and getters fall back to a fixed default when a key has never
 * been written.
 */
package gartevia.plantcare.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PlantCarePreferences {
	
	/**
	 * Name of the single preferences file that every helper opens; renaming it leaves all
	 * previously stored values unreachable.
	 */
	public static final String PREFERENCES_ID		                  	  = "PREFERENCES_ID";
	
	/**
	 * These key fields are not final, so reassigning one at runtime points both its getter and its
	 * setter at a different key and leaves the old value behind.
	 */
	public static String      STR_SELECTED_IMAGE			          = "strSelectedImage";	
	public static String      FLOAT_LATITUD				          = "fltLatitud";
	public static String      FLOAT_LONGITUD                          = "fltLongitud";
	public static String      STR_GCMID                               = "gcmID";	
	public static String      B_GCMIDREG                              = "gcmIDReg";	
	public static String      B_GOOGLEPLAYSERVICES                    = "googlePlayServices";
	
	public static String      STR_USERID								  = "strUserID";
	public static String      STR_USERNAME							  = "strUserName";
	public static String      STR_USERUSER							  = "strUserUser";
	public static String      STR_USER_MAIL							  = "strUserMail";
	public static String      B_LOGEDUSER							  = "bLogedUser";
	
	public static String      B_PUSHRECEIVED                          = "push_recieved";
	public static String      STR_PUSHRECEIVED_MESSAGE                = "push_recieved_msg";
	
	public static String      STR_ARRAY_FABRICANTS                    = "str_array_fabricants";
	
	/**
	 * Private mode limits the file to this application.
	 */
	public static final int   PREFERENCES_Mode            	          = Context.MODE_PRIVATE;
		
	public static String getUserName (Context context) { return GetString(context, STR_USERNAME); }
	public static void setUserName (Context context, String strValue) { SetString (context, STR_USERNAME, strValue); }
	
	public static String getUserId (Context context) { return GetString(context, STR_USERID); }
	public static void setUserId (Context context, String strValue) { SetString (context, STR_USERID, strValue); }
	
	public static String getUserUser (Context context) { return GetString(context, STR_USERUSER); }
	public static void setUserUser (Context context, String strValue) { SetString (context, STR_USERUSER, strValue); }
	
	public static String getUserMail (Context context) { return GetString(context, STR_USER_MAIL); }
	public static void setUserMail (Context context, String strValue) { SetString (context, STR_USER_MAIL, strValue); }
	
	/**
	 * Reads false before the flag is first set, so a fresh install counts as not logged in. A null
	 * argument to the setter throws NullPointerException when it is unboxed for SetBoolean's
	 * primitive parameter.
	 */
	public static Boolean getLogedUser (Context context) { return GetBoolean(context, B_LOGEDUSER); }
	public static void setLogedUser (Context context, Boolean bValue) { SetBoolean (context, B_LOGEDUSER, bValue); }
	
	public static String getSelectedImage (Context context) { return GetString(context, STR_SELECTED_IMAGE); }
	public static void setSelectedImage (Context context, String strValue) { SetString (context, STR_SELECTED_IMAGE, strValue); }	
	
	/**
	 * An unset latitude or longitude reads as 0, which cannot be told apart from a stored 0. A
	 * null argument to the setter fails when SetFloat unboxes it for putFloat.
	 */
	public static Float getLatitud (Context context) { return GetFloat(context, FLOAT_LATITUD); }
	public static void setLatitud (Context context, Float fltValue) { SetFloat(context, FLOAT_LATITUD, fltValue); }
	
	public static Float getLongitud (Context context) { return GetFloat(context, FLOAT_LONGITUD); }
	public static void setLongitud (Context context, Float fltValue) { SetFloat(context, FLOAT_LONGITUD, fltValue); }
	
	public static String getGCMId (Context context) { return GetString(context, STR_GCMID); }
	public static void setGCMId (Context context, String strValue) { SetString (context, STR_GCMID, strValue); }
	
	public static Boolean getGCMIdReg (Context context) { return GetBoolean(context, B_GCMIDREG); }
	public static void setGCMIdReg (Context context, Boolean bValue) { SetBoolean (context, B_GCMIDREG, bValue); }
	
	public static Boolean getGooglePlayServices (Context context) { return GetBoolean(context, B_GOOGLEPLAYSERVICES); }
	public static void setGooglePlayServices (Context context, Boolean bValue) { SetBoolean (context, B_GOOGLEPLAYSERVICES, bValue); }
	
	public static void setPushReceived (Context context, boolean bValue) { SetBoolean (context, B_PUSHRECEIVED, bValue); }
	public static boolean getPushReceived (Context context) { return GetBoolean(context, B_PUSHRECEIVED); }
	
	public static String getPushReceivedMsg (Context context) { return GetString(context, STR_PUSHRECEIVED_MESSAGE); }
	public static void setPushReceivedMsg (Context context, String strValue) { SetString (context, STR_PUSHRECEIVED_MESSAGE, strValue); }
	
	/**
	 * The list is kept as one string: Commons.compactArray builds it on write and
	 * Commons.splitString takes it apart on read, so the two must stay matched. Before any write,
	 * the splitter receives an empty string.
	 */
	public static ArrayList<String> getFabricantsList (Context context) { return Commons.splitString(GetString(context, STR_ARRAY_FABRICANTS)); }
	public static void setFabricantsList (Context context, ArrayList<String> lsVal) { SetString (context, STR_ARRAY_FABRICANTS, Commons.compactArray(lsVal)); }
	
	public static void SetString(Context context, String pStrId, String pStrText)
    {
        // Each call gets a fresh editor, so every setter is its own write, and several setters in
        // a row are not batched.
        SharedPreferences.Editor lPrefEditor = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode).edit();
        //Establece el editor para las preferencias compartidas
        lPrefEditor.putString(pStrId, pStrText);
        // commit() saves synchronously on the calling thread before SetString returns, so a
        // following GetString sees the value. A null pStrText removes the key, and later reads
        // then return "".
        lPrefEditor.commit();
        //Guarda los datos en las preferencias compartidas
    }

    public static String GetString(Context context, String pStrId){
        SharedPreferences lPrefs = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode);
        // A missing key returns "". A key stored under another type makes getString throw
        // ClassCastException.
        return lPrefs.getString(pStrId, "");
    }

    public static void SetFloat(Context context, String pStrId, Float pfltValue)
    {
        SharedPreferences.Editor lPrefEditor = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode).edit();
        //Establece el editor para las preferencias compartidas
        lPrefEditor.putFloat(pStrId, pfltValue);
        lPrefEditor.commit();
        //Guarda los datos en las preferencias compartidas
    }

    /**
     * Uses the same file and mode as SetFloat, so values written there are read back here.
     */
    public static Float GetFloat(Context context, String pStrId){
        SharedPreferences lPrefs = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode);
        // A missing key returns 0.
        return lPrefs.getFloat(pStrId, 0);
    }

    public static void SetBoolean(Context context, String pStrId, boolean pbValue)
    {
        SharedPreferences.Editor lPrefEditor = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode).edit();
        //Establece el editor para las preferencias compartidas
        lPrefEditor.putBoolean(pStrId, pbValue);
        // Blocks until the flag is written, like the other setters.
        lPrefEditor.commit();
        //Guarda los datos en las preferencias compartidas
    }

    public static Boolean GetBoolean(Context context, String pStrId){
        SharedPreferences lPrefs = context.getSharedPreferences(PREFERENCES_ID, PREFERENCES_Mode);
        // A missing key returns false. The result is never null, so getPushReceived can unbox it
        // without risk of NullPointerException.
        return lPrefs.getBoolean(pStrId, false);
    }
}
