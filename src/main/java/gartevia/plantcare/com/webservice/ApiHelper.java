/*
 * Wraps the app's web services behind static methods that each build a request, run it
 * synchronously and turn the outcome into a result string, usually a small JSON text with a
 * success flag and a message. Three lazily built Retrofit clients serve the main API, a location
 * endpoint and an RSS news feed. The factory methods also set the shared DatabaseHelper reference
 * mDb. The download methods write server lists into local DAOs through it, some clearing the table
 * first, while the create, update and delete methods only report the server's verdict. Each
 * Retrofit-based method first makes sure its client exists. The file ends with lenient string
 * parsers, the MD5 helper used for passwords, a timestamp formatter and a plain HttpURLConnection
 * GET.
 */
package gartevia.plantcare.com.webservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import gartevia.plantcare.com.classes.ActDB;
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.classes.Campaign;
import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.classes.Promo;
import gartevia.plantcare.com.classes.ResultOK;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.Constants;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.classes.FabricantsResponse;
import gartevia.plantcare.com.webservice.classes.GenericResponse;
import gartevia.plantcare.com.webservice.classes.RSS;
import gartevia.plantcare.com.webservice.classes.ResponseLogin;

/**
 * All methods are static, so the three clients and mDb are process-wide and shared by every
 * caller; no instance is needed to reach the web services.
 */
public class ApiHelper {

    public static String TAG = "ApiHelper";

    /**
     * Main JSON client, built by getClient only when media is 1 and null until then. This is why
     * every request method checks it before calling create on it.
     */
    private static Retrofit retrofit;
    /**
     * Client for Constants.BASE_URL_LOCATION; in the shown code only sendLocation sends through
     * it.
     */
    private static Retrofit retrofit_location;
    /**
     * RSS client whose OkHttp stack runs XmlInterceptor before SimpleXML parses the reply; built
     * once by getClientNews.
     */
    private static Retrofit retrofit_news;

    /**
     * Database handle shared by all three factories and set by whichever runs first. Building
     * retrofit always passes through getClient, so once retrofit is non-null mDb has been set too,
     * which the DAO calls in Login and the download methods rely on.
     */
    private static DatabaseHelper              mDb;

    /**
     * Sent as the application name, the last argument of both sendStats and sendGCMget.
     */
    private static String strApp = "PlantCare";
    /**
     * Sent unchanged as the first argument of both sendStats and sendGCMget.
     */
    private static String strCodi = "APP_CODE_PLACEHOLDER";
    private static String strCodiTemp = "APP_CODE_TEMP_PLACEHOLDER";

    private static RSS rssObj;

    public static int time_out = 30000;

    private Context _context;

    /**
     * Returns the main client, creating it only when it is still null and media is 1; with any
     * other media value it returns whatever is stored, which is null before the first media-1
     * call. Whatever the media value, it also sets mDb on its first run. The Gson converter maps
     * JSON replies to the types named in each ApiInterface call.
     */
    @SuppressWarnings("unused")
    public static Retrofit getClient (Context context, int media) {

        if (retrofit == null && media == 1)
            retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();

        if (mDb == null) {

            mDb  = DatabaseHelper.getInstance(context);
            // Opens the database through the helper once, at the first factory call, so later DAO
            // calls find it ready.
            mDb.getReadableDatabase();
        }

        return retrofit;
    }




    /**
     * Lazily builds the location client on its own base URL with the Gson converter, sets mDb if
     * no factory has done so yet, and returns the client.
     */
    @SuppressWarnings("unused")
    public static Retrofit getClientLocation(Context context) {
        if (retrofit_location == null) {
            retrofit_location = new Retrofit.Builder().baseUrl(Constants.BASE_URL_LOCATION).addConverterFactory(GsonConverterFactory.create()).build();

        }
        if (mDb == null) {
            mDb = DatabaseHelper.getInstance(context);
            mDb.getReadableDatabase();
        }
        return retrofit_location;
    }

    // Strips anything before the "<rss" tag so the XML converter can parse the feed
    private static class XmlInterceptor implements Interceptor {
        /**
         * responseBody.string() reads and closes the one-shot body, so a new body has to be built
         * from the trimmed string, keeping the original content type. Example: a reply of stray
         * bytes plus "<?xml ...?>" followed by "<rss version=...>" is cut to start at "<rss",
         * dropping the declaration too; a reply without "<rss" passes through unchanged.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response originalResponse = chain.proceed(chain.request());
            ResponseBody responseBody = originalResponse.body();
            String xmlString = responseBody.string();
            int index = xmlString.indexOf("<rss");
            if (index >= 0) xmlString = xmlString.substring(index);

            return originalResponse.newBuilder()
                    .body(ResponseBody.create(responseBody.contentType(), xmlString))
                    .build();
        }
    }


    /**
     * Lazily builds the news client with the trimming interceptor and the SimpleXML converter,
     * sets mDb if needed and returns the client.
     */
    @SuppressWarnings("unused")
    public static Retrofit getClientNews(Context context) {

        if (retrofit_news == null) {

            // The interceptor belongs to this OkHttp client only, so the main and location clients
            // still receive unmodified replies.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new XmlInterceptor())
                    .build();

            retrofit_news = new Retrofit.Builder().baseUrl(Constants.BASE_URL_NEWS)
                    .client(client)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build();
        }


        if (mDb == null) {

            mDb  = DatabaseHelper.getInstance(context);
            mDb.getReadableDatabase();
        }

        return retrofit_news;
    }


    /**
     * Makes sure the news client exists and hands it back; the caller creates its own service from
     * it and runs the feed request.
     */
    public static Retrofit readNoticiasFromWS(Context context) {

        getClientNews(context);
        return retrofit_news;

    }

    /**
     * Checks credentials against the server and returns a JSON text: success true with message
     * "SI" when the reply carries a user, otherwise an invalid-credentials or connection-error
     * message. On success it also stores the user id in preferences and the user record in the
     * local database.
     */
    public static String Login(Context context, String strUser, String strPassword) {
        Log.d(TAG, "Trying to Login");
        // Kept when nothing below overwrites it; every branch of the try and the catch replaces
        // it, so callers always receive one of the three fixed texts.
        String strReturn = "{\"success\":false,\"message\":\"Usuario/contrase\u00f1a invalidos\"}";


        try {

            String strPasswordMD5;

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            // The request carries the lowercase hex digest from md5, not the typed password;
            // Register and UserUpdate hash the same way.
            strPasswordMD5 = md5(strPassword);
            Call<ResponseLogin> call = apiInterface.login(strUser, strPasswordMD5);
            // execute() blocks the calling thread until the reply arrives; Android refuses network
            // work on the main thread, so callers have to run these methods on a worker thread.
            Response<ResponseLogin> post = call.execute();

            // Retrofit leaves body() null on an error status, so a rejected login, a server error
            // and an empty reply all end in the invalid-credentials branch.
            if (post.body() == null || post.body().getUser() == null)  {
                // password did not match
                PlantCarePreferences.setLogedUser(context, false);
                strReturn = "{\"success\":false,\"message\":\"Usuario/contrase\u00f1a invalidos\"}";

            }
            else {
                // password did match
                PlantCarePreferences.setUserId(context, post.body().getUser().getStrId());
                // The id stored just above is what sendLocation later reads back from preferences;
                // mDb is set here because retrofit was built through getClient.
                mDb.mUserDao.saveUser(post.body().getUser());
                strReturn = "{\"success\":true,\"message\":\"SI\"}";

            }
            Log.d(TAG, "Login process ok");

        } catch (IOException e) {

            // Only IOException is caught, giving the connection-error text; runtime exceptions
            // reach the caller.
            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
        }


        return strReturn;
    }


    /**
     * Registers a user, sending the user name for both of the first two fields together with the
     * MD5 of the password and the email. It succeeds only when the body's result equals "ok", and
     * the message is then that text.
     */
    public static String Register(Context context, String strUser, String strPassword, String strEmail) {

        Log.d(TAG, "Trying to register");
        String strReturn = "{\"success\":false,\"message\":\"Error al registar el usuario\"}";
         try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);


            Call<ResultOK> call = apiInterface.register(strUser, strUser, md5(strPassword), strEmail);
            Response<ResultOK> post = call.execute();
            // Writing "ok".equals(...) keeps a null result from throwing; a null body or any other
            // result keeps the failure text above.
            if (post.body() != null && "ok".equals(post.body().getResult())) {
                Log.d(TAG, "register process ok");
                strReturn = "{\"success\":true,\"message\":\"" + post.body().getResult() + "\"}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Updates the account identified by strIdUser, sending the name twice, the hashed password and
     * the email. The result is read the same way as in Register: only an "ok" body gives success.
     */
    public static String UserUpdate(Context context, String strUser, String strEmail, String strPassword, String strIdUser) {
        Log.d(TAG, "Trying to update user");
        String strReturn = "{\"success\":false,\"message\":\"Error al actualizar el usuario\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ResultOK> call = apiInterface.userUpdate(strIdUser, strUser, strUser, md5(strPassword), strEmail);
            Response<ResultOK> post = call.execute();
            if (post.body() != null && "ok".equals(post.body().getResult())) {
                Log.d(TAG, "register process ok");
                strReturn = "{\"success\":true,\"message\":\"" + post.body().getResult() + "\"}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Posts a usage statistic for the device and returns success for any completed request,
     * whatever its HTTP status. Only an IOException gives the connection-error text.
     */
    public static String sendStats(Context context, String strID) {
        Log.d(TAG, "Trying to sendStats");
        String strReturn = "{\"success\":false,\"message\":\"Error al enviar stats\"}";
        // Spaces in the stats text are replaced before sending, for example "open main" becomes
        // "open???main". This runs before the try block.
        String strStatsMod = strID.replace(" ", "???");

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<String> call;

            // if we have a  GCM_ID we use that as userid.

            if (!Constants.GCM_ID.equals("none")) {

                // Both branches send the same literal "6", stats text and strApp; only the device
                // identifier differs, the push id when it is set and the Android id when it equals
                // "none".
                call = apiInterface.sendStats(strCodi, "6", Constants.GCM_ID, strStatsMod, strApp);
            }
            else {
                // we dont have an GCM_ID, we use Android_ID as userid.
                call = apiInterface.sendStats(strCodi, "6",  Constants.Android_ID, strStatsMod, strApp);
            }

            // The message embeds Response.toString(), which describes protocol, status code and
            // URL rather than the reply body.
            Response<String> post = call.execute();
            Log.d(TAG, "sendStats process ok");
            strReturn = "{\"success\":true,\"message\":\"" + post + "\"}";

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Registers the device's push id, user name and the given coordinates with the server. It
     * returns true as soon as the request completes and false only on IOException.
     */
    public static boolean sendGCM_get(Context context, String strLat, String strLon) {
        Log.d(TAG, "Trying to sendGCM_get");
        boolean ret = false;

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            String strGCM_ID = Constants.GCM_ID;

            // TextUtils.isEmpty treats null as empty too, so an unset push id in Constants falls
            // back to the value saved in preferences.
            if (TextUtils.isEmpty(strGCM_ID)) {
                // GCM_ID is empty, we try to get it from SharedPreferences
                strGCM_ID = PlantCarePreferences.getGCMId(context);
            }

            Call<String> call;

            // Coordinates go as the text received, and the literal "50" and strApp are fixed for
            // every call; the user name comes from preferences, not from the caller.
            call = apiInterface.sendGCMget(strCodi, "50", PlantCarePreferences.getUserName(context),   Constants.Android_ID, strGCM_ID,  strLat, strLon, strApp );

            // The response is not inspected; an HTTP error status still sets ret to true.
            Response<String> post = call.execute();
            Log.d(TAG, "sendGCM_get process ok");
            ret = true;

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());

        }
        return ret;

    }

    /**
     * Sends device data, coordinates, user name and numeric user id to the location service. It
     * returns success with the raw reply text whenever the call completes, and the
     * connection-error text only on IOException.
     */
    public static String sendLocation(Context context, String strDeviceData, String strLat, String strLon) {
        Log.d(TAG, "Trying to getLlistaClients");
        String strReturn = "{\"success\":false,\"message\":\"Error al enviar location\"}";
        String strUser = new PlantCarePreferences().getUserName(context);
        // Stays -1 when no user id is stored, for example before the first successful Login.
        int iUserId = -1;

        if (! TextUtils.isEmpty(new PlantCarePreferences().getUserId(context)))
            iUserId = Integer.valueOf(new PlantCarePreferences().getUserId(context));

        try {

            if (retrofit_location == null) getClientLocation(context);
            ApiInterface apiInterface = retrofit_location.create(ApiInterface.class);

            // The platform text "Android" and the two literal 1 values are fixed for every report;
            // user name and id come from preferences.
            Call<ResponseBody> call = apiInterface.sendLocation(strDeviceData, "Android", 1, 1,  strLat, strLon, strUser, iUserId);
            Response<ResponseBody> post = call.execute();

            // The status check only chooses a log line; the result below reports success for any
            // completed call.
            if (post != null)   {
                if (post.isSuccessful()) {
                    Log.d(TAG, "sendLocation succesfull");
                }
            }

            Log.d(TAG, "sendLocation error");
            // body().string() reads the reply once as text; on an error status body() is null, so
            // the message becomes "null".
            strReturn = "{\"success\":true,\"message\":\"" + (post.body() != null ? post.body().string() : null) + "\"}";

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }
        return strReturn;

    }


    /**
     * Downloads the user's clients with their parcels and saves both into the local database
     * through the static DAOs. It returns success with the list's text, the initial failure when
     * the body is null, or the connection error.
     */
    public static String getLlistaClients(Context context) {

        Log.d(TAG, "Trying to getLlistaClients");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar la lista de clientes\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<Clients>> call = apiInterface.getClientsList(PlantCarePreferences.getUserName(context));
            Response<ArrayList<Clients>> response = call.execute();
            // A null body returns the initial failure without touching the database.
            if (response.body() == null) return strReturn;



            Iterator<Clients> it = response.body().iterator();

            while (it.hasNext()) {
                /** save the client and its parcels into local database*/


                Clients client = it.next();
                // A client with an empty alias takes its name as alias, for example alias "" and
                // name "North Farm" stores alias "North Farm".
                if (client.getAlias().isEmpty()) client.setAlias(client.getNombre());
                // Nothing is deleted first, unlike getTractaments or getDocuments, so rows are
                // saved over whatever is already stored.
                DatabaseHelper.mClientDao.saveClient(client);

                // A null or empty parcel list skips the inner loop, so clients without parcels are
                // still saved.
                if (client.getParcelas() != null && client.getParcelas().size() > 0) {
                    Iterator<Parcela> it_p =  client.getParcelas().iterator();

                    while (it_p.hasNext()) {
                        Parcela parcela = it_p.next();
                        // A parcel with a null name takes its alias. This mirrors the client rule,
                        // but it tests for null rather than for an empty string.
                        if (parcela.getNom() == null) parcela.setNom(parcela.getAlias());
                        DatabaseHelper.mParcelaDao.saveParcela(parcela);
                    }
                }

            }



            // The message carries the list's toString(), which depends on how Clients prints
            // itself.
            strReturn = "{\"success\":true,\"message\":\"" + response.body() + "\"}";
            Log.d(TAG, "getLlistaClients process ok");

        } catch (IOException e) {
            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
        }

        return strReturn;
    }

    /**
     * Creates a client owned by strUsuari from the given fields. It returns success only when the
     * body's result is "ok", and the connection-error JSON on every other outcome.
     */
    public static String createClient(Context context, String strUsuari, String strNombre, String strDireccion, String strTelefono, String strComentarios, String strAlias, String strEmpresa, String strEmail) {

        Log.d(TAG, "Trying to createClient");
        String strReturn = "Error al crear cliente";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            // Arguments are forwarded positionally, so their order has to match the parameter
            // order of ApiInterface.createClient.
            Call<GenericResponse> call = apiInterface.createClient(strUsuari, strNombre, strDireccion, strTelefono, strComentarios, strAlias, strEmpresa, strEmail);
            Response<GenericResponse> resultado = call.execute();

            // A null body, for example on an error status, throws here and lands in the broad
            // catch. Only a literal "ok" result reaches the early success return.
            if (resultado.body().getResult().equals("ok")) {
                // The message is " post = " followed by the GenericResponse's toString().
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }

        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        // Every path that did not return early ends here, so the initial text is always replaced
        // and callers get either this failure JSON or the success JSON.
        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;
    }

    /**
     * Same flow as createClient, but strId comes first and names the client to change; only an
     * "ok" result returns success.
     */
    public static String updateClient(Context context, String strId, String strUsuari, String strNombre, String strDireccion, String strTelefono, String strComentarios, String strAlias, String strEmpresa, String strEmail) {

        Log.d(TAG, "Trying to update client");
        String strReturn = "Error al actalizar cliente";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.updateClient(strId, strUsuari, strNombre, strDireccion, strTelefono, strComentarios, strAlias, strEmpresa, strEmail);
            Response<GenericResponse> resultado = call.execute();

            if (resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }


        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;
    }

    /**
     * Asks the server to delete client strIdClient for user strUserName; local client rows are not
     * touched here. The success and failure handling is the same as in createClient.
     */
    public static String deleteClient(Context context, String strIdClient, String strUserName) {

        Log.d(TAG, "Trying to update client");
        String strReturn = "Error al eliminar cliente";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.deleteClient(strIdClient, strUserName);
            Response<GenericResponse> resultado = call.execute();

            if (resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }


        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;
    }

    /**
     * Sends every field of an existing parcel, with the parcel id after the user name, forwarded
     * in the order ApiInterface.updateParcelas declares. Only an "ok" body result gives success;
     * any exception or other result gives the connection-error JSON.
     */
    public static String updateParcelas(Context context, String strIdClient, String strAliasParcela,
                                        String strNombreParcela, String strCultivoParcela, String strRegadioParcela,
                                        String strPlantacioParcela, String strRegulacioParcela, String strForestalParcela,
                                        String strTerrainoParcela, String strSpaiParcela, String strSuperficieParcela,
                                        String strUnidadParcela, String strRvParcela, String strLatitudParcela,
                                        String strLongitudParcela, String strUserName, String strIdParcela, String strRV1,
                                        String strExtra) {


        Log.d(TAG, "Trying to update parcela");
        String strReturn = "Error al actalizar parcela";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.updateParcelas(strIdClient, strAliasParcela, strNombreParcela, strCultivoParcela, strRegadioParcela, strPlantacioParcela, strRegulacioParcela, strForestalParcela, strTerrainoParcela, strSpaiParcela, strSuperficieParcela, strUnidadParcela, strRvParcela, strLatitudParcela, strLongitudParcela, strUserName, strIdParcela, strRV1, strExtra);
            Response<GenericResponse> resultado = call.execute();

            if (resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }


        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;

    }


    /**
     * Creates a parcel for client strIdClient through apiInterface.createParcelas, using the same
     * fields as updateParcelas minus the parcel id. Success and failure are decided the same way
     * as in updateParcelas.
     */
    public static String createParcela(
            Context context,
            String strIdClient,
            String strAliasParcela,
            String strNombreParcela,
            String strCultivoParcela,
            String strRegadioParcela,
            String strPlantacionParcela,
            String strRegulacioParcela,
            String strForestalParcela,
            String strTerrainoParcela,
            String strSpaiParcela,
            String strSuperficieParcela,
            String strUnidadParcela,
            String strRvParcela,
            String strLatitudParcela,
            String strLongitudParcela,
            String strUserName,
            String strRV1,
            String strExtra) {

        Log.d(TAG, "Trying to update parcela");
        String strReturn = "Error al actalizar parcela";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.createParcelas(strIdClient,
                    strAliasParcela,
                    strNombreParcela,
                    strCultivoParcela,
                    strRegadioParcela,
                    strPlantacionParcela,
                    strRegulacioParcela,
                    strForestalParcela,
                    strTerrainoParcela, strSpaiParcela,
                    strSuperficieParcela,
                    strUnidadParcela,
                    strRvParcela,
                    strLatitudParcela,
                    strLongitudParcela,
                    strUserName,
                    strRV1,
                    strExtra);

            Response<GenericResponse> resultado = call.execute();

            if (resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }


        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;

    }

    /**
     * Sends the id given as strIdClient with the user name to apiInterface.deleteParcelas and
     * reports success only for an "ok" result; local parcel rows are not changed here.
     */
    public static String deleteParcelas(Context context, String strIdClient, String strUserName) {

        Log.d(TAG, "Trying to delete parcela");
        String strReturn = "Error al eliminar parcela";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.deleteParcelas(strIdClient, strUserName);
            Response<GenericResponse> resultado = call.execute();

            if (resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" post = " + resultado.body()) + "\"}";
                return strReturn;
            }


        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }

        Log.v(TAG, "antes del return success false");
        strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        return strReturn;

    }






    /**
     * Asks the server to delete treatment strIdAct for user strIdUsuari. It returns success with
     * the reply's text for an "ok" result and the connection-error JSON otherwise.
     */
    public static String deleteTractament(Context context, String strIdAct, String strIdUsuari) {

        Log.d(TAG, "Trying to deleteTractament");
        String strReturn = "{\"success\":false,\"message\":\"Error al eliminar el tratamiento\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.deleteTractament(strIdAct, strIdUsuari);
            Response<GenericResponse> resultado = call.execute();

            // Testing body() for null first sends error statuses to the else branch instead of
            // throwing; only IOException reaches the catch.
            if (resultado.body() != null && resultado.body().getResult().equals("ok")) {
                strReturn = "{\"success\":true,\"message\":\"" + (" Eliminar tratamiento = " + resultado.body().toString()) + "\"}";
                return strReturn;
            } else {

                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

            }


        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }

        return strReturn;
    }


    /**
     * Creates a treatment record from the given fields, all sent as text. The success result
     * carries no message, and a null body or non-"ok" result gives the connection-error JSON.
     */
    public static String createTractament(Context context,
                                          String strUsuari,
                                          String strLatitud,
                                          String strLongitud,
                                          String strCultiu,
                                          String strPlaga,
                                          String strProducte,
                                          String strClient,
                                          String strParcela,
                                          String strData,
                                          String strSuperficia,
                                          String strProblema,
                                          String strAplicador,
                                          String strEquip,
                                          String strEficacia,
                                          String strObservacions) {

        Log.d(TAG, "Trying to createTractament");
        String strReturn = "{\"success\":false,\"message\":\"Error al crear el tratamiento\"}";
        Call<GenericResponse> call;

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);



            // Fifteen values are forwarded positionally; their order has to match
            // ApiInterface.createTractament, since every parameter is a String and a swap would
            // still compile.
            call = apiInterface.createTractament(strUsuari,
                    strLatitud,
                    strLongitud,
                    strCultiu,
                    strPlaga,
                    strProducte,
                    strClient,
                    strParcela,
                    strData,
                    strSuperficia,
                    strProblema,
                    strAplicador,
                    strEquip,
                    strEficacia,
                    strObservacions
            );

            Response<GenericResponse> resultado = call.execute();

            if (resultado.body() != null && "ok".equals(resultado.body().getResult())) {
                Log.d(TAG, "createTractament process ok" + resultado.body().getResult().toString());
                strReturn = "{\"success\":true,\"}";
            } else {
                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Same as createTractament, but strId comes first and names the treatment to change; the
     * result is decided by the same null-body and "ok" test.
     */
    public static String updateTractament(Context context,
                                          String strId,
                                          String strUsuari,
                                          String strLatitud,
                                          String strLongitud,
                                          String strCultiu,
                                          String strPlaga,
                                          String strProducte,
                                          String strClient,
                                          String strParcela,
                                          String strData,
                                          String strSuperficia,
                                          String strProblema,
                                          String strAplicador,
                                          String strEquip,
                                          String strEficacia,
                                          String strObservacions) {

        Log.d(TAG, "Trying to updateTractament");
        String strReturn = "{\"success\":false,\"message\":\"Error al actualizar el tratamiento\"}";
        Call<GenericResponse> call;

        try {

            if (retrofit == null)  getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);



            call = apiInterface.updateTractament(strId,
                    strUsuari,
                    strLatitud,
                    strLongitud,
                    strCultiu,
                    strPlaga,
                    strProducte,
                    strClient,
                    strParcela,
                    strData,
                    strSuperficia,
                    strProblema,
                    strAplicador,
                    strEquip,
                    strEficacia,
                    strObservacions
            );

            Response<GenericResponse> resultado = call.execute();

            if (resultado.body() != null && "ok".equals(resultado.body().getResult())) {
                Log.d(TAG, "updateTractament process ok");
                strReturn = "{\"success\":true,\"}";
            } else {
                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Replaces the local treatments with the user's list from the server. Unlike its neighbours it
     * returns plain "true" or "false", and "false" only on IOException.
     */
    public static String getTractaments(Context context) {

        Log.d(TAG, "Trying to getTractaments");
        String strReturn = "true";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<Tractament>> call = apiInterface.getTractaments(PlantCarePreferences.getUserName(context));
            Response<ArrayList<Tractament>> response = call.execute();

            if (response  != null && response.body() != null)  {
                // Local treatments are wiped only once a body has arrived, so a failed or empty
                // reply leaves the old rows in place.
                mDb.mTractamentsDao.deleteAll();

                Iterator<Tractament> it = response.body().iterator();

                while (it.hasNext()) {

                    Tractament trac = it.next();

                    // Only entries whose eliminat flag is exactly "0" are stored. For example, 5
                    // received with 2 flagged "1" leaves 3 rows, while the log below still counts
                    // 5.
                    if (trac.getEliminat().equals("0"))
                        mDb.mTractamentsDao.saveTractament(trac);
                    else
                        Log.d(TAG, "Tratamiento eliminat = 1 :" + trac.toString());

                }
            }

            // Counts every received entry, including skipped ones, and 0 when the body is null.
            int tractaments_size = response.body() != null ? response.body().size() : 0;

            Log.d(TAG, "Recividos " + tractaments_size + " tractaments");


        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            // A null body does not reach here, so it still returns "true".
            strReturn = "false";

        }


        return strReturn;
    }

    /**
     * Downloads the user's alerts and saves each one through the alert DAO without clearing the
     * table first. It returns success even when the body is null.
     */
    public static String getAlertas(Context context) {

        Log.d(TAG, "Trying to download Alertas");
        String strReturn = "{\"success\":false,\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<Alerta>> call = apiInterface.getAlerts(PlantCarePreferences.getUserName(context));
            Response<ArrayList<Alerta>> response = call.execute();

            int alertas_size = 0;

            // Skips the loop on a null body, and the success text below is still set.
            if (response  != null && response.body() != null)  {

                Iterator<Alerta> it = response.body().iterator();

                while (it.hasNext()) {

                    Alerta alerta = it.next();
                    mDb.mAlertasDao.saveAlerta(alerta);

                }
            }

            alertas_size = response.body() != null ? response.body().size() : 0;
            strReturn = "{\"success\":true,\"}";

            Log.d(TAG, "Downloaded " + alertas_size + " Alertas");



        } catch (IOException e) {

            // The catch leaves the initial failure JSON in place rather than writing a
            // connection-error text.
            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());

        }


        return strReturn;
    }


    /**
     * Downloads all alerts with no user filter and replaces the local table with them. It returns
     * success even when the body is null, and the initial failure only on IOException.
     */
    public static String getAlertasAll(Context context) {

        Log.d(TAG, "Trying to download Alertas");
        String strReturn = "{\"success\":false,\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<Alerta>> call = apiInterface.getAlertasAll();
            Response<ArrayList<Alerta>> response = call.execute();

            int alertas_size = 0;

            if (response  != null && response.body() != null)  {
                // Clearing happens only when a body arrived, so a reply without a body keeps the
                // previous alerts.
                mDb.mAlertasDao.deleteAll();

                Iterator<Alerta> it = response.body().iterator();

                while (it.hasNext()) {

                    Alerta alerta = it.next();
                    mDb.mAlertasDao.saveAlerta(alerta);

                }
            }

            alertas_size = response.body() != null ? response.body().size() : 0;
            strReturn = "{\"success\":true,\"}";

            Log.d(TAG, "Downloaded " + alertas_size + " Alertas");



        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());

        }


        return strReturn;
    }


    /**
     * Asks the server to delete alert idAlerta for user idUsuari; local alert rows are not touched
     * here.
     */
    public static String deleteAlerta(Context context, String idAlerta, String idUsuari) {

        Log.d(TAG, "Trying to deleteAlerta");
        String strReturn = "{\"success\":false,\"message\":\"Error al eliminar la Alerta\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.deleteAlert(idAlerta, idUsuari);
            Response<GenericResponse> resultado = call.execute();

            // Alert calls answer their outcome by HTTP status; an error status keeps the failure above.
            if (resultado.isSuccessful()) {
                Log.d(TAG, "deleteAlerta process ok");
                strReturn = "{\"success\":true}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Reports activity idActivitat on behalf of user idUsuari through apiInterface.denunciarAlert;
     * only a 2xx status turns the result into success.
     */
    public static String sendDenuncia(Context context, String idActivitat, String idUsuari) {

        Log.d(TAG, "Trying to sendDenuncia");
        String strReturn = "{\"success\":false,\"message\":\"Error al enviar la denucia\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.denunciarAlert(idActivitat, idUsuari);
            Response<GenericResponse> resultado = call.execute();

            // Alert calls answer their outcome by HTTP status; an error status keeps the failure above.
            if (resultado.isSuccessful()) {
                Log.d(TAG, "sendDenuncia process ok");
                strReturn = "{\"success\":true}";
            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Creates an alert as a multipart request: text fields plus an optional image read from
     * strImagePath. The outcome is decided by HTTP status, and any exception gives the
     * connection-error JSON.
     */
    public static String createAlert(Context context,
                                         String strUser,
                                         String strLatitud,
                                         String strLongitud,
                                         String strCultiu,
                                         String strPlaga,
                                         String strAlerta,
                                         String strComentaris,
                                         String strImagePath) {

        Log.d(TAG, "Trying to createAlert");
        String strReturn = "{\"success\":false,\"message\":\"Error al crear la Alerta\"}";
        Call<ResponseBody> call;

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);


            // Map keys become the form field names the server reads, so renaming a key changes
            // what the server receives.
            Map<String, String> params = new HashMap<>();
            params.put("usuari", strUser);
            params.put("latitud", strLatitud);
            params.put("longitud", strLongitud);
            params.put("cultiu", strCultiu);
            params.put("plaga", strPlaga);
            params.put("alerta", strAlerta);
            params.put("comentaris", strComentaris);

            MultipartBody.Part partImage = null;
            // With an empty or null path the image part stays null and only the text fields go
            // into the call.
            if (!TextUtils.isEmpty(strImagePath)) {
                File file = new File(strImagePath);
                // The file is read only when the body is written during execute, so a missing file
                // shows up there and is caught by the broad catch below.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part is sent under field "imagen" with the file's own name, for example
                // "/sdcard/Pictures/p1.jpg" is sent as "p1.jpg".
                partImage = MultipartBody.Part.createFormData("imagen", file.getName(), requestFile);
            }

            call = apiInterface.createAlert(params, partImage);


            // Success depends only on a 2xx status; the reply body is not read.
            Response<ResponseBody> resultado = call.execute();
            if (resultado.isSuccessful()) {


                strReturn = "{\"success\":true,\"}";
            } else {
                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
            }

        } catch (Exception e) {

            // Catching Exception here covers runtime failures as well as I/O, so this method never
            // throws to its caller.
            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Same multipart flow as createAlert, with the extra "id" field naming the alert to change; an
     * empty path sends no image part.
     */
    public static String updateAlert(Context context,
                                         String strId,
                                     String strUser,
                                     String strLatitud,
                                     String strLongitud,
                                     String strCultiu,
                                     String strPlaga,
                                     String strAlerta,
                                     String strComentaris,
                                     String strImagePath) {

        Log.d(TAG, "Trying to updateAlert");
        String strReturn = "{\"success\":false,\"message\":\"Error al actualizar la Alerta\"}";
        Call<ResponseBody> call;

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);


            Map<String, String> params = new HashMap<>();
            params.put("id", strId);
            params.put("usuari", strUser);
            params.put("latitud", strLatitud);
            params.put("longitud", strLongitud);
            params.put("cultiu", strCultiu);
            params.put("plaga", strPlaga);
            params.put("alerta", strAlerta);
            params.put("comentaris", strComentaris);

            MultipartBody.Part partImage = null;
            if (!TextUtils.isEmpty(strImagePath)) {
                File file = new File (strImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                partImage = MultipartBody.Part.createFormData("imagen", file.getName(), requestFile);
            }
            call = apiInterface.updateAlert(params, partImage);


            Response<ResponseBody> resultado = call.execute();
            if (resultado.isSuccessful()) {


                strReturn = "{\"success\":true,\"}";
            } else {
                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";
            }

        } catch (Exception e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }

    /**
     * Replaces the local document list with the server's PDF list. A null body returns the initial
     * failure without clearing anything.
     */
    public static String getDocuments(Context context) {

        Log.d(TAG, "Trying to getDocuments");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar los documentos\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<Document>> call = apiInterface.getPdfs();
            Response<ArrayList<Document>> response = call.execute();
            if (response.body() == null) return strReturn;

            // The table is cleared only after a body has arrived, so a failed download keeps the
            // previous documents.
            mDb.mDocumentDao.deleteAll();

            Iterator<Document> it = response.body().iterator();

            while (it.hasNext()) {

                Document doc = it.next();
                mDb.mDocumentDao.saveDoc(doc);

            }

            // The message carries the list's toString(), and the log counts what was received.
            strReturn = "{\"success\":true,\"message\":\"" + response.body() + "\"}";
            Log.d(TAG, "Descargados  " + response.body().size() + " documents");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }

        return strReturn;
    }


    /**
     * Downloads gallery items and saves each one through the static DAO without clearing the table
     * first. A null body returns the initial failure.
     */
    public static String getGaleria(Context context) {

        Log.d(TAG, "Trying to getGaleria");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar la galeria\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<GalleryItem>> call = apiInterface.getGaleria();
            Response<ArrayList<GalleryItem>> response = call.execute();
            if (response.body() == null) return strReturn;

            Iterator<GalleryItem> it = response.body().iterator();

            while (it.hasNext()) {
                /** save the gallery item into local database*/


                GalleryItem gitem = it.next();
                DatabaseHelper.mGalleryItemDao.saveGalleryItem(gitem);

            }
            strReturn = "{\"success\":true,\"message\":\"" + response.body() + "\"}";
            Log.d(TAG, "getGaleria process ok");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Downloads database-update records and saves each one through the static DAO without clearing
     * first. On success the message carries only the number received.
     */
    public static String getActDB(Context context) {

        Log.d(TAG, "Trying to UpdateDB");
        String strReturn = "{\"success\":false,\"message\":\"Error al Recuperar actualizaciones DB\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<ArrayList<ActDB>> call = apiInterface.getActualizaciones();
            Response<ArrayList<ActDB>> response = call.execute();
            if (response.body() == null) return strReturn;

            Iterator<ActDB> it = response.body().iterator();

            while (it.hasNext()) {
                /** save the update record into local database*/


                ActDB actdb = it.next();
                DatabaseHelper.mActDBDao.saveActDB(actdb);

            }
            // For example, 4 records received give the message "4".
            strReturn = "{\"success\":true,\"message\":\"" + response.body().size() + "\"}";
            Log.d(TAG, "UpdateDB process ok");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }

    /**
     * Replaces the stored promotion with the single one from the server and reports success for
     * any completed call.
     */
    public static String getPromo(Context context) {

        Log.d(TAG, "Trying to getPromo");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar la Promocion\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);


            Call<Promo> call = apiInterface.getPromos();
            Response<Promo> response = call.execute();


            // The promo table is cleared before the body check, so a reply without a body leaves
            // no promotion stored, yet success is still reported.
            mDb.mPromoDao.deleteAll();

            if (response.body() != null) {

                mDb.mPromoDao.savePromo(response.body());
            }

            strReturn = "{\"success\":true,\"message\":\"\"}";
            Log.d(TAG, "getPromo process ok");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Downloads the manufacturer list and stores it in preferences rather than in the database.
     * Success is reported for any completed call, even without a body.
     */
    public static String getFabricants(Context context) {

        Log.d(TAG, "Trying to getFabricants");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar fabricantes\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<FabricantsResponse> call = apiInterface.getFabricants();
            Response<FabricantsResponse> response = call.execute();


              if (response.body() != null)
              {
                // Only a non-null body replaces the stored list; otherwise the previous preference
                // value stays.
                PlantCarePreferences.setFabricantsList(context, response.body().getResult());
              }


            strReturn = "{\"success\":true,\"message\":\"\"}";
            // Logs the received count, 0 when the body is null.
            Log.d(TAG, "getFabricants recividos " + (response.body() != null?response.body().getResult().size():0) + " process ok");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Sends a contact message to manufacturer strFab, which fills both of the first two fields,
     * along with the user, name, email and text. A 2xx status means success.
     */
    public static String sendFabForm(Context context, String strFab, String strUser, String strName, String strMail, String strMessage) {

        Log.d(TAG, "Trying to sendFabForm");
        String strReturn = "{\"success\":false,\"message\":\"Error al enviar correo al fabricante\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);

            Call<GenericResponse> call = apiInterface.sendFabricantsContact(strFab, strFab, strUser, strName, strMail, strMessage);

            Response<GenericResponse> response = call.execute();
            Log.d(TAG, "sendFabForm process ok");
            // Only the status is checked; the GenericResponse body is not read.
            if (response.isSuccessful()) {
                strReturn = "{\"success\":true,\"}";

            } else {


                strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

            }

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }

    /**
     * Replaces the local campaigns with the server's list when a body arrives. Success is reported
     * for any completed call, and the connection error only on IOException.
     */
    public static String getCampaigns(Context context) {

        Log.d(TAG, "Trying to getCampaigns");
        String strReturn = "{\"success\":false,\"message\":\"Error al cargar campañas\"}";

        try {

            if (retrofit == null) getClient(context, 1);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);


            Call<ArrayList<Campaign>> call = apiInterface.getCampaigns();
            Response<ArrayList<Campaign>> response = call.execute();


            // Clearing and saving both wait for a non-null body, so a reply without a body keeps
            // the old campaigns.
            if (response.body() != null) {

                mDb.mCampaignDao.deleteAll();
                Iterator<Campaign> it = response.body().iterator();

                while (it.hasNext()) {

                    Campaign camp = it.next();
                    mDb.mCampaignDao.saveCampaign(camp);

                }
            }

            strReturn = "{\"success\":true,\"message\":\"\"}";
            Log.d(TAG, "getCampaigns process ok");

        } catch (IOException e) {

            Log.d(TAG, "ERROR:" + e.getLocalizedMessage());
            strReturn = "{\"success\":false,\"message\":\"Error de conexion con el servidor.\"}";

        }


        return strReturn;
    }


    /**
     * Returns the lowercase hexadecimal MD5 digest of s, always 32 characters since MD5 yields 16
     * bytes, or "" when hashing fails, including when s is null.
     */
    final public static String md5(final String s) {
        final String MD5 = "md5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // For a Byte, %02X adds 256 to negative values, so every byte prints as exactly
                // two digits, for example -1 gives "FF" and 10 gives "0A".
                hexString.append(String.format("%02X", messageDigest[i]));
            }
            return hexString.toString().toLowerCase();
        } catch (Exception e) {

        }
        // Reached only after an exception, so an empty string here means hashing failed, not an
        // empty input.
        return "";
    }

    /**
     * Requests an interrupt and returns at once; the thread stops only if its own code checks the
     * interrupt flag or is blocked in an interruptible call. A null thread is ignored.
     */
    public static void stopThread (Thread th)
    {
        if (th != null)
            th.interrupt();
    }

    /**
     * Parses a decimal that may use a comma separator or be wrapped in quotes, returning 0 for
     * null, empty or unparsable text.
     */
    public static double StrToDouble(String str) {
        double ret = 0;
        try {
            if (str == null) return 0;
            // For example "\"1,5\"" becomes "1.5" after both replacements and parses to 1.5.
            String temp = str.replace(",", ".");
            temp = temp.replace("\"", "");
            if (TextUtils.isEmpty(temp)) return 0;
            ret = Double.parseDouble(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns 0 for null or unparsable text; no trimming is done, so " 7" and "1.5" both give 0.
     */
    public static int StrToInt(String str) {
        int ret = 0;
        try {
            if (str == null) return 0;
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so "1" or "yes" give false.
     */
    public static boolean StrToBoolean(String str) {
        boolean ret = false;
        try {
            if (str == null) return false;
            ret = Boolean.parseBoolean(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Scales degrees to integer millionths, for example "2,5" gives 2500000. The cast truncates
     * toward zero, so -1.5 millionths gives -1, and values beyond the int range clamp to its
     * limits.
     */
    public static int StrToIntE6(String str) {
        return (int) (StrToDouble(str) * 1E6);
    }

    /**
     * Wraps the UTF-8 bytes of str in an in-memory stream; UTF-8 is always supported, so the
     * declared exception does not occur.
     */
    public static InputStream fromString2InputStream(String str) throws UnsupportedEncodingException {
        return new ByteArrayInputStream(str.getBytes("UTF-8"));
    }

    /**
     * Formats the current device time in the default time zone to minute precision, for example
     * "2024-03-05 14:07".
     */
    public static String getCurrentTimeStamp() {
        String timeStamp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeStamp = sdf.format(new Date());
        return timeStamp;
    }

    /**
     * Fetches req with a plain GET outside Retrofit and returns the reply as text. The text is
     * built one character at a time in the default charset.
     */
    public static String sendGet(String req) {
        HttpURLConnection con = null;
        String ret = "";
        try {
            URL url = new URL(req);
            con = (HttpURLConnection) url.openConnection();
            InputStream is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            // read() returns -1 at end of stream; each character is appended before the next read.
            int data = isr.read();
            while (data != -1) {
                char current = (char) data;
                data = isr.read();
                ret += current;
            }
        } catch (Exception e) {
            // On any failure the text read so far is returned, which is "" when the connection
            // never opened.
            e.printStackTrace();
        } finally {
            if (con != null) {
                // The finally block releases the connection on every path, including failures
                // after it opened.
                con.disconnect();
            }
        }
        return ret;
    }
}
