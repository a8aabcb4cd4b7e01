/*
 * Shows a hybrid Google map of pest alerts and treatments fetched from the server, stored in the
 * local database and drawn from it, and lets the user open, share, report or delete them.
 * onMapReady starts the chain: updateAlertsList saves alerts and draws them with getAlertas, which
 * clears the map, then updateTractamentsList saves treatments and getTratamientos appends their
 * markers. Flat markers are alerts and non-flat ones treatments; mHashMap maps each to its index
 * in arrayAlertas or arrayTratamientos for the dialogs. Dialog actions store a method name in Call
 * before starting AsyncDataLoader, and resultTask switches on Call to handle the reply.
 */
package gartevia.plantcare.com.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.classes.weather.weatherDetail;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.interfaces.ForecastInterface;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.tasks.GetWeatherOneDTask;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.Constants;
import gartevia.plantcare.com.utils.PermissionUtil;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;

public class Activity_map  extends FragmentActivity
        implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationListener {

    /**
     * Request code for the fine-location prompt raised in onConnected. onRequestPermissionsResult
     * only acts on code 200, so an answer under this code goes to the superclass and does not
     * rerun onConnected's location branch.
     */
    private static final int PETICION_PERMISO_LOCALIZACION = 101;
    /**
     * Request code shared by the separate prompts made in requestPermissions(); results under it
     * also reach only the superclass handler.
     */
    private static final int PERMISSION_REQUEST = 11;
    /**
     * Last known fix, null until onConnected reads one with permission or onLocationChanged
     * delivers one; onMapReady and centerCamera move the camera only when it is non-null.
     */
    private Location lastLocation;
    /**
     * Assigned together with lastLocation every time, so the two always hold the same fix.
     */
    private Location currentLocation;
    private GoogleApiClient apiClient;
    private static final int PETICION_CONFIG_UBICACION = 201;
    /**
     * Request code for the create screen opened by mapNewLongClic; onActivityResult redraws the
     * markers only when this code comes back with RESULT_OK.
     */
    private static final int NEW_ALERT = 99;
    /**
     * Local database whose alert and treatment tables are replaced by each server fetch;
     * getAlertas and getTratamientos draw markers only from here, never straight from the
     * responses.
     */
    private DatabaseHelper mDb;

    @BindView(R.id.tv_todas) TextView tv_todas;
    @BindView(R.id.tv_propias) TextView tv_propias;
    @BindView(R.id.rl_propias) RelativeLayout rl_propias;
    @BindView(R.id.rl_todas) RelativeLayout rl_todas;
    @BindView(R.id.navigationBar) RelativeLayout navigationBar;
    @BindView(R.id.username) TextView username;
    @BindView(R.id.imgUpdatePos) ImageView imgUpdatePos;
    @BindView(R.id.imgWeather) ImageView imgWeather;
    @BindView(R.id.mProgress) RelativeLayout mProgress;


    //TAG
    public static final String TAG = "And_V3_MAP";
    //SCREEN_NAME VAR
    private String mTYPE = "ACTIVITY Map";
    private Tracker mTracker; // ANALYTICS
    private FirebaseAnalytics mFirebaseAnalytics; // FIREBASE ANALYTICS NEW


    /**
     * Null until onMapReady; onConnected and getMap check for that, while centerCamera, getAlertas
     * and getTratamientos assume the map is already set.
     */
    private GoogleMap mMap;
    private Context context;
    boolean bTodas = true;

    // Arrays use to save alerts and treatments and markers.
    private ArrayList<Alerta> arrayAlertas = new ArrayList<>();
    /**
     * Treatments as last read from the database by getTratamientos; treatment entries in mHashMap
     * are indexes into this list.
     */
    private ArrayList<Tractament> arrayTratamientos = new ArrayList<>();
    /**
     * Every marker of the current draw, alerts first and treatments after; getAlertas resets it
     * and the filter buttons walk it.
     */
    private ArrayList<Marker> arrayMarkers = new ArrayList<>();
    /**
     * Marker to list index: for flat markers an index into arrayAlertas, for the others an index
     * into arrayTratamientos.
     */
    private HashMap<Marker, Integer> mHashMap = new HashMap<Marker, Integer>();

    // async dataloader instance
    private AsyncDataLoader asyncLoader;
    /**
     * Name of the last request handed to AsyncDataLoader; resultTask switches on it, so it must be
     * set before each loader is started.
     */
    private String Call;
    /**
     * Position of the item last deleted from a dialog, taken from mHashMap.
     */
    private int lastIndexDeleted = -1;
    /**
     * Alert of the most recently opened alert dialog; resultTask deletes its local row once the
     * server confirms a delete.
     */
    private Alerta lastAlerta;
    /**
     * Treatment of the most recently opened treatment dialog; its delete button marks it
     * eliminated and resultTask removes its row on success.
     */
    private Tractament lastTratamiento;

    /** On create **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding has to come after setContentView, because ButterKnife looks the @BindView views
        // up in the inflated layout; username and navigationBar below need them bound.
        ButterKnife.bind(this);

        //Get an Analytics tracker to report app starts & uncaught exceptions etc.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // Classic Analytics tracker; onResume sends a screen view with it on every resume.
        mTracker = application.getDefaultTracker();

        // METODO NUEVO ANALYTICS
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Records this screen in Firebase Analytics under the TAG and mTYPE names.
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG, mTYPE); // NEW ANALYTICS
        // Set before the helpers below, which all take the context field.
        context = this;
        Commons.setTopBarButtons(this, navigationBar);
        mDb = Commons.getDataBaseConfig(context);

        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // sends unresolved failures to onConnectionFailed; once connected, onConnected reads the
        // last location.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();

        // Shows the name of the logged-in user stored in preferences.
        username.setText(PlantCarePreferences.getUserName(context));

        // Set up a MapView
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The map is delivered later to onMapReady, which starts all marker loading; until then
        // mMap stays null. The progress overlay shown next is hidden by getAlertas,
        // getTratamientos or a failed alert fetch.
        mapFragment.getMapAsync(this);

        // progress bar visibility
        mProgress.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sends a classic Analytics screen view each time the activity comes back to the
        // foreground.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //get Weather
        new GetWeatherOneDTask(context, new ForecastInterface() {
            @Override
            public void onForecastReceived(ArrayList<weatherDetail> weather) {
                // The forecast is requested again on every resume. Only the first entry is used;
                // its icon code becomes the file name in the icon URL, and an empty or null list
                // leaves the weather icon as it was.
                if(weather!=null && weather.size()>0) {
                    String icon = "http://openweathermap.org/img/w/" + weather.get(0).getIcon() + ".png";
                    // Picasso loads asynchronously and the callback picks the visibility: the icon
                    // is shown when the image loads and hidden on an error.
                    Picasso.get().load(icon).into(imgWeather, new Callback() {
                        @Override
                        public void onSuccess() {
                            imgWeather.setVisibility(View.VISIBLE);
                            Log.d(TAG, "WEATHER: mostrando icono");
                        }
                        @Override
                        public void onError(Exception e) {
                            imgWeather.setVisibility(View.GONE);
                            Log.d(TAG, "WEATHER: error al cargar icono");
                        }
                    });
                    Log.d(TAG, "weather received: "+weather.get(0).getDescription());
                }
            }
        }).execute();
    }

    // Map ready
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Setear centro de camara en posicion actual
        if (lastLocation != null) {
            centerCamera();
        } else { // Madrid Zoom lejano: Madrid - Zoom: 12
            // Fallback centre at zoom 12, the same zoom centerCamera uses, so both start views
            // match in scale.
            LatLng madrid = new LatLng(40.417, -3.724);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(madrid, 12));
        }
        // Hybrid shows satellite imagery with road and place labels on top.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        //SI se pulsa en un lugar del mapa se muestra otra actividad para añadir
        //una alerta para esa posicion
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                mapNewLongClic(latLng);
            }
        });
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                markerClic(marker);
                // Returning false lets the map's default marker click behaviour run as well as the
                // dialog.
                return false;
            }
        });
        // get db alertas
        updateAlertsList();
    }


    /**
     * Fetches every alert, replaces the local table with them and redraws; only after a non-null
     * alert list does it go on to fetch treatments, so the two fetches run one after the other,
     * never in parallel.
     */
    protected void updateAlertsList() {
        ApiInterface apiInstance = ApiHelper.getClient(context, 1).create(ApiInterface.class);
        final Call<ArrayList<Alerta>> call = apiInstance.getAlertasAll();
        // Retrofit delivers these callbacks on the main thread on Android, which is why they can
        // touch views and the map directly.
        call.enqueue(new retrofit2.Callback<ArrayList<Alerta>>() {
            @Override
            public void onResponse(Call<ArrayList<Alerta>> call, Response<ArrayList<Alerta>> response) {
                // Retrofit gives a null body for unsuccessful responses. In that case nothing is
                // redrawn, treatments are not fetched and the progress overlay stays up.
                ArrayList<Alerta> alertas = response.body();
                if (alertas != null) {
                    // Like treatments, the table is cleared first, so the server's list replaces
                    // local copies. Eliminated ones are kept so getAlertas can draw them hidden.
                    mDb.mAlertasDao.deleteAll();
                    for (Alerta alerta : alertas) {
                        mDb.mAlertasDao.saveAlerta(alerta);
                    }
                    // getAlertas clears the whole map, so it must run before the treatment markers
                    // are added by the chained fetch.
                    getAlertas();
                    // after get alerts, get tractaments
                    updateTractamentsList();
                }
            }
            @Override
            public void onFailure(Call<ArrayList<Alerta>> call, Throwable t) {
                t.printStackTrace();
                // Without the server nothing is drawn: the overlay goes and the error is shown.
                mProgress.setVisibility(View.GONE);
                Commons.showMsg(context, "Se ha producido un error...");
            }
        });
    }

    /**
     * Fetches the current user's treatments, replaces the local table with the non-eliminated ones
     * and appends their markers to those already drawn by getAlertas.
     */
    protected void updateTractamentsList() {
        ApiInterface apiInstance = ApiHelper.getClient(context, 1).create(ApiInterface.class);
        final Call<ArrayList<Tractament>> call = apiInstance.getTractaments(PlantCarePreferences.getUserName(context));
        call.enqueue(new retrofit2.Callback<ArrayList<Tractament>>() {
            @Override
            public void onResponse(Call<ArrayList<Tractament>> call, Response<ArrayList<Tractament>> response) {

                ArrayList<Tractament> tractaments = response.body();
                // A null body, as on an unsuccessful response, changes nothing; the alert markers
                // stay and the overlay stays hidden.
                if (tractaments != null) {
                    mDb.mTractamentsDao.deleteAll();
                    for (Tractament tractament : tractaments) {
                        // Only treatments whose eliminat flag is "0" are saved; for example one
                        // with "1" is logged and skipped, so it never reaches getTratamientos.
                        if (tractament.getEliminat().equals("0"))
                            mDb.mTractamentsDao.saveTractament(tractament);
                        else {
                            Log.d("SPLASH","Tratamiento eliminat = 1 :"+tractament.toString());
                        }
                    }
                    // Reads back from the database rather than the response, so the filtered list
                    // is what gets drawn.
                    getTratamientos();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Tractament>> call, Throwable t) {
                // A failed treatment fetch is only logged; the alerts already drawn remain and no
                // message is shown.
                t.printStackTrace();
            }
        });
    }
    ////////////////////////////////////////////////////////////////////////////////////
    // obtener localizacion y actualizar la camara
    ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onConnected(Bundle bundle) {
        // Without fine location, a prompt is raised and nothing else happens in this call;
        // lastLocation stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PETICION_PERMISO_LOCALIZACION);

        } else {
            //Obtencion de la última ubicación conocida
            currentLocation = lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            // Before the map is ready there is nothing to set; onMapReady centres on lastLocation.
            if (mMap != null) {
                //Activación de la capa “Mi ubicación” del mapa que añade el botón
                mMap.setMyLocationEnabled(true);
                //Centrar mapa en nuestra ubicación
                centerCamera();
            }
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        //En caso de error en la conexión con Google Play Services
        Log.e("Mapa", "Se ha interrumpido la conexión con Google Play Services");
    }

    /**
     * Failures that enableAutoManage cannot resolve arrive here; they are only logged and the map
     * keeps working without a location.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        //En caso de error grave en la conexión con Google Play Services
        Log.e("Mapa", "Error grave al conectar con Google Play Services");
    }

    /**
     * Stores the new fix without moving the camera; centerCamera only uses it when called again.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Si detectamos un cambio de localización actualizamos nuestro objeto location
        lastLocation = location;
        currentLocation = location;
    }

    /**
     * Moves without animation to lastLocation at zoom 12 and does nothing when no fix is known;
     * callers must ensure mMap is set.
     */
    private void centerCamera() {
        //Centrar mapa en nuestra ubicación
        if (lastLocation != null) {
            LatLng miUbicacion = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(miUbicacion, 12));
        }
    }
    // this functions set up treatments and alerts in the map

    public void getAlertas(){
        // clear() removes treatment markers too, which is why each caller follows getAlertas with
        // getTratamientos, either directly or through updateTractamentsList.
        mMap.clear();
        arrayAlertas = new ArrayList<Alerta>();
        // arrayMarkers is reset here, not in getTratamientos, so treatment markers are appended
        // after the fresh alert markers.
        arrayMarkers = new ArrayList<Marker>();
        arrayAlertas = mDb.mAlertasDao.getAlertas();
        // A null list draws nothing, but the overlay is still hidden below.
        if (arrayAlertas != null){
            for (int i = 0; i < arrayAlertas.size(); i++){
                Alerta alerta = arrayAlertas.get(i);
                // A missing latitude or longitude becomes "0", so such an alert is drawn at 0,0:
                // "" turns into 0.0, which passes the open range check below. The change is made
                // on the list object itself.
                if (alerta.getLatitud() == null || alerta.getLatitud().length() == 0||
                        alerta.getLongitud() == null || alerta.getLongitud().length() == 0){
                    alerta.setLatitud("0");
                    alerta.setLongitud("0");
                }
                double latitud = ApiHelper.StrToDouble(alerta.getLatitud());
                double longitud = ApiHelper.StrToDouble(alerta.getLongitud());
                // Both bounds are open, so a latitude of exactly 90 or -90 (or a longitude of 180
                // or -180) gets no marker and no entry in mHashMap.
                if ((latitud > -90 && latitud < 90) && (longitud > -180 && longitud < 180)){
                    LatLng ltg = new LatLng(latitud,longitud);
                    Marker aMarker;
                    // Own alerts get the fletxaalerta2 icon and others fletxaalerta1; every alert
                    // marker is flat, which is how markerClic and the filter buttons tell alerts
                    // from treatments.
                    if (alerta.getUsuari().equals(PlantCarePreferences.getUserName(context)))
                        aMarker = mMap.addMarker(new MarkerOptions().position(ltg).flat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.fletxaalerta2)));
                    else
                        aMarker = mMap.addMarker(new MarkerOptions().position(ltg).flat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.fletxaalerta1)));
                    // The tag and the mHashMap value are the alert's index in arrayAlertas, e.g. 2
                    // for the third alert, even when earlier alerts were skipped by the range
                    // check.
                    aMarker.setTag(i);
                    mHashMap.put(aMarker, i);
                    // Eliminated alerts still get a marker, only hidden, so the filter buttons can
                    // look them up and keep them hidden.
                    if (alerta.getEliminat())
                        aMarker.setVisible(false);
                    // arrayMarkers only holds drawn markers, so its positions can differ from
                    // alert indexes; the tag keeps the real one.
                    arrayMarkers.add(aMarker);
                }
            }
        }
        // progress bar visibility
        mProgress.setVisibility(View.GONE);
    }
    /**
     * Appends treatment markers without clearing the map, so it relies on getAlertas having just
     * cleared it and reset arrayMarkers.
     */
    public void getTratamientos(){

        arrayTratamientos = new ArrayList<Tractament>();
        // After updateTractamentsList this table holds only treatments whose eliminat flag was
        // "0".
        arrayTratamientos = mDb.mTractamentsDao.getTractaments();
        if (arrayTratamientos != null){
            // inc counts treatment markers added in this pass and feeds the tag below.
            int inc = 0;
            for (int i = 0; i < arrayTratamientos.size(); i++){
                Tractament tratamiento = arrayTratamientos.get(i);
                if (tratamiento.getLatitud() == null || tratamiento.getLatitud().length() == 0||
                        tratamiento.getLongitud() == null || tratamiento.getLongitud().length() == 0){
                    tratamiento.setLatitud("0");
                    tratamiento.setLongitud("0");
                }
                double latitud = ApiHelper.StrToDouble(tratamiento.getLatitud());
                double longitud = ApiHelper.StrToDouble(tratamiento.getLongitud());
                if ((latitud > -90 && latitud < 90) && (longitud > -180 && longitud < 180)){
                    LatLng ltg = new LatLng(latitud,longitud);
                    // Treatment markers are not flat, which routes their clicks to
                    // showDialogTratamiento and keeps them visible under both filters.
                    Marker aMarker = mMap.addMarker(new MarkerOptions().position(ltg).flat(false).icon(BitmapDescriptorFactory.fromResource(R.mipmap.fletxatractament)));

                    // With 3 alert markers the first treatment gets 3+0-1 = 2, the next 4+1-1 = 4,
                    // then 6; the filters never read treatment tags and the dialog uses mHashMap
                    // instead, so nothing in this class looks a treatment up by this value.
                    aMarker.setTag(arrayMarkers.size() + inc - 1);
                    // i indexes arrayTratamientos, which is what showDialogTratamiento reads.
                    mHashMap.put(aMarker, i);
                    arrayMarkers.add(aMarker);
                    inc++;
                }
            }
        }
        // progress bar visibility
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Opens the create screen with the long-pressed point as "lat" and "long" strings and workflow
     * "wf_create"; the result comes back to onActivityResult under NEW_ALERT.
     */
    public void mapNewLongClic(LatLng latLng){

        Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-LongClick_NuevaAlertaTratamiento", mTYPE);

        double lat = latLng.latitude;
        double lon = latLng.longitude;

        // array data to send
        ArrayList<Pair<String, String>> valoresIntent = new ArrayList<>();
        valoresIntent.add(new Pair<>("workflow", "wf_create"));
        valoresIntent.add(new Pair<>("lat", String.valueOf(lat)));
        valoresIntent.add(new Pair<>("long", String.valueOf(lon)));
        // launch intent for result
        Commons.launchIntentForResult(context, Activity_new_alerta_tractament.class, valoresIntent, NEW_ALERT);
    }


    public void markerClic(Marker marker){

        // Flat markers are the alerts drawn by getAlertas; all others are treatments.
        if (marker.isFlat()){
            // NEW ANALYTICS
            Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Marker_InfoAlerta", mTYPE);
            showDialogAlerta(marker);
        }
        else{
            // NEW ANALYTICS
            Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Marker_InfoTratamiento", mTYPE);
            showDialogTratamiento(marker);
        }
    }

    // Dialog cuando se clica un markador de alerta del mapa

    private void showDialogAlerta(final Marker marker){

        // The index stored when the marker was drawn; since getAlertas clears the map and reloads
        // arrayAlertas together, a clickable marker matches the current list.
        int pos = mHashMap.get(marker);
        Alerta alerta = arrayAlertas.get(pos);
        // Kept for resultTask, which deletes this alert's local row after a confirmed delete.
        lastAlerta = alerta;

        final String id_alerta = alerta.getId();
        int id_inc = ApiHelper.StrToInt(id_alerta);
        String plaga = alerta.getPlaga();
        String distancia = String.valueOf(alerta.getDistancia());

        final Dialog dialog = new Dialog(context);
        // A window feature must be requested before setContentView, hence this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent);
        dialog.setContentView(R.layout.info_window_map);

        TextView tv_user = dialog.findViewById(R.id.tv_user);
        tv_user.setText(alerta.getUsuari());
        ImageView imv_tancar = dialog.findViewById(R.id.imv_tancar);
        imv_tancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_cult = dialog.findViewById(R.id.tv_cult_mapa);
        tv_cult.setText(alerta.getCultiu());
        TextView tv_plag = dialog.findViewById(R.id.tv_plag_mapa);
        tv_plag.setText(alerta.getPlaga());
        ImageView img_nivel = dialog.findViewById(R.id.img_nivel);
        String nivel = alerta.getNivelAlerta();
        // Levels "2" to "5" pick their own icon; "1" and any other value fall to the default
        // alerta1 icon.
        switch (nivel) {
            case "2":
                img_nivel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.alerta2));
                break;
            case "3":
                img_nivel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.alerta3));
                break;
            case "4":
                img_nivel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.alerta4));
                break;
            case "5":
                img_nivel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.alerta5));
                break;
            default:
                img_nivel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.alerta1));
                break;
        }


        TextView tv_fecha = dialog.findViewById(R.id.tv_fecha);
        // Dates longer than 15 characters show their first 16, shorter ones their first 10, so the
        // value must be at least 10 characters long or substring throws.
        if (alerta.getData().length() > 15)
            tv_fecha.setText(alerta.getData().substring(0, 16));
        else
            tv_fecha.setText(alerta.getData().substring(0, 10));

        ImageView imv_delete =  dialog.findViewById(R.id.imv_delete);

        // Only the author's alerts show the delete button; INVISIBLE keeps its space in the layout
        // so the other icons do not shift.
        if (alerta.getUsuari().equals(PlantCarePreferences.getUserName(context)))
            imv_delete.setVisibility(View.VISIBLE);
        else
            imv_delete.setVisibility(View.INVISIBLE);

        if (imv_delete.getVisibility()==View.VISIBLE) {
            imv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NEW ANALYTICS
                    Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Btn_BorrarAlerta", mTYPE); // NEW ANALYTICS
                    // The marker is hidden at once, before the server answers; the local row goes
                    // only when resultTask sees success, and a rejected delete leaves it hidden
                    // until the next redraw.
                    marker.setVisible(false);
                    dialog.dismiss();
                    // Save last alert.
                    lastIndexDeleted = pos;
                    // Post delete alert
                    HashMap<String, String> mStringMap = new HashMap<>();
                    // Call must name the request before the loader starts, since resultTask picks
                    // its branch from it.
                    Call = "call_delete_alert";
                    mStringMap.put("Method", Call);
                    mStringMap.put("id", id_alerta);
                    mStringMap.put("usuario", PlantCarePreferences.getUserName(context));

                    // The loader is given the method name, alert id and user name; a new loader is
                    // built per click.
                    asyncLoader = new AsyncDataLoader(context, mStringMap);
                    asyncLoader.execute();
                }
            });
        }

        /* Report button */
        ImageView imv_denunciar = dialog.findViewById(R.id.imv_denunciar);
        // Reporting is offered on every alert, the user's own included; the reply leads to a
        // confirmation only, with no local change.
        imv_denunciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW ANALYTICS
                Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Btn_DenunciarAlerta", mTYPE); // NEW ANALYTICS

                // Post report alert
                HashMap<String, String> mStringMap = new HashMap<>();
                Call = "call_denunciar_alert";
                mStringMap.put("Method", Call);
                mStringMap.put("id", id_alerta);
                mStringMap.put("usuario", PlantCarePreferences.getUserName(context));

                asyncLoader = new AsyncDataLoader(context, mStringMap);
                asyncLoader.execute();
            }
        });

        /*High res image*/
        final ImageView foto = dialog.findViewById(R.id.imv_foto_alerta);
        final ImageView imgfullscreen = dialog.findViewById(R.id.imageFullScreen);
        // A null or empty photo shows the noimage background and loads nothing.
        if (!TextUtils.isEmpty(alerta.getFoto())) {
            try {
                // A path containing "torage" (as in Storage or storage) is taken as a file on the
                // device; anything else is appended to Constants.BASE_IMG_URL as a relative server
                // path.
                if (alerta.getFoto().contains("torage")) {
                    File path = new File(alerta.getFoto());
                    Uri foto_uri = Uri.fromFile(path);
                    // The same picture goes to the thumbnail and to the full-screen view, which
                    // stays hidden until the thumbnail is tapped.
                    Picasso.get().load(foto_uri).into(foto);
                    Picasso.get().load(foto_uri).into(imgfullscreen);
                } else {
                    String imagePath;
                    imagePath = Constants.BASE_IMG_URL + alerta.getFoto();
                    Picasso.get().load(imagePath).into(foto);
                    Picasso.get().load(imagePath).into(imgfullscreen);
                }
            } catch (Exception e) {
                // A failure while starting the loads is only logged; the dialog still opens.
                Log.e("MAP_ACTIVITY",e.getLocalizedMessage());
            }
        } else {
            foto.setBackgroundResource(R.mipmap.noimage);
        }
        //Imagen fullscreen al clickar
        foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Btn_FotoAlerta-Fullscreen", mTYPE);
                // Tapping the thumbnail shows the full-screen copy; tapping that copy hides it
                // again.
                imgfullscreen.setVisibility(View.VISIBLE);
            }
        });
        imgfullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Btn_FotoAlerta-SALIRFullscreen", mTYPE);
                imgfullscreen.setVisibility(View.GONE);
            }
        });

        /*Button Share*/
        ImageView imv_share = dialog.findViewById(R.id.imv_share);
        imv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW ANALYTICS
                Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_MAP-Btn_CompartirAlerta", mTYPE); // NEW ANALYTICS
                // Shares a plain-text notice naming the alert's pest and crop through the system
                // chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Plantcare");
                intent.putExtra(Intent.EXTRA_TEXT, "Plantcare: Aplicación dirigida a Agrónomos, y aficionados a la agricultura\n" +
                        "Aviso ! Plaga " + alerta.getPlaga()+" detectada en cultivo "+alerta.getCultiu()+
                                "\n"+"Mas de info en https://play.google.com/store/apps/details?id=gartevia.plantcare.com"+"\n\n");

                startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
            }
        });
        dialog.show();
    }

    // Dialog cuando se clica un markador de tratamiento del mapa
    private void showDialogTratamiento(final Marker marker){

        // Index into arrayTratamientos stored by getTratamientos when this marker was drawn.
        int pos = mHashMap.get(marker);
        Tractament tratamiento = arrayTratamientos.get(pos);
        lastTratamiento = tratamiento;
        final String id_trat = tratamiento.getId();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent);
        // Treatments use their own layout with product, plot, applicator, equipment, dose,
        // efficacy and notes fields.
        dialog.setContentView(R.layout.info_window_trat_map);

        TextView tv_user = dialog.findViewById(R.id.tv_user);
        tv_user.setText(tratamiento.getUsuari());
        ImageView imv_tancar = dialog.findViewById(R.id.imv_tancar);
        imv_tancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imv_denunciar = dialog.findViewById(R.id.imv_denunciar);
        // Treatments cannot be reported, so the button is hidden but keeps its place.
        imv_denunciar.setVisibility(View.INVISIBLE);

        TextView tv_cult = dialog.findViewById(R.id.tv_cult_mapa);
        tv_cult.setText(tratamiento.getCultivo());
        TextView tv_plag = dialog.findViewById(R.id.tv_plag_mapa);
        tv_plag.setText(tratamiento.getPlaga());
        TextView tv_prod = dialog.findViewById(R.id.tv_prod_mapa);
        tv_prod.setText("Producto: "+tratamiento.getProducto());
        TextView tv_parcela = dialog.findViewById(R.id.tv_parcela_mapa);
        tv_parcela.setText("Parcela: "+tratamiento.getParcela());
        TextView tv_aplicador = dialog.findViewById(R.id.tv_aplic_mapa);
        tv_aplicador.setText("Aplicador: "+tratamiento.getAplicador());
        TextView tv_equipo = dialog.findViewById(R.id.tv_equi_mapa);
        tv_equipo.setText("Equipo: "+tratamiento.getEquipo());
        TextView tv_dosis = dialog.findViewById(R.id.tv_dosis_mapa);
        tv_dosis.setText("Dosis: "+tratamiento.getDosis());
        TextView tv_efic = dialog.findViewById(R.id.tv_efic_mapa);
        tv_efic.setText("Eficacia: "+tratamiento.getEficacia());
        TextView tv_obs = dialog.findViewById(R.id.tv_obs_mapa);
        tv_obs.setText("Observaciones: "+tratamiento.getObservaciones());

        TextView tv_fecha = dialog.findViewById(R.id.tv_fecha);
        // Same date rule as the alert dialog: 16 characters when longer than 15, else 10, which
        // needs at least 10.
        if (tratamiento.getData().length() > 15)
            tv_fecha.setText(tratamiento.getData().substring(0, 16));
        else
            tv_fecha.setText(tratamiento.getData().substring(0, 10));


        final String plaga = tratamiento.getPlaga();
        final String cultivo = tratamiento.getCultivo();
        final String parcela = tratamiento.getParcela();
        final String fecha = tratamiento.getData();
        final String prod = tratamiento.getProducto();
        String cliente = "";
        // Any exception from the client lookup leaves the shown name empty instead of closing the
        // dialog.
        try {
            cliente = mDb.mClientDao.getClient(tratamiento.getCliente()).getNombre();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tv_cliente = dialog.findViewById(R.id.tv_cliente_mapa);
        tv_cliente.setText("Cliente: "+cliente);
        // cliente is reassigned above, so this final copy is what the share listener can capture.
        final String cliente1 = cliente;

        ImageView imv_share = dialog.findViewById(R.id.imv_share);
        imv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW ANALYTICS
                Commons.setAnalyticTrack(mFirebaseAnalytics, "And_V3_MAP-Btn_CompartirTratamiento", mTYPE); // NEW ANALYTICS

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "PlantCare");
                intent.putExtra(Intent.EXTRA_TEXT, "PlantCare: Aplicación dirigida a Agrónomos, y aficionados a la agricultura\n" +
                        "TRATAMIENTO: Cliente " + cliente1 + ", parcela " + parcela +
                        ", plaga " + plaga + " en cultivo " + cultivo + ", fecha " + fecha + ", producto " + prod+
                        "\n\nMas informacion en https://play.google.com/store/apps/details?id=gartevia.plantcare.com\n\n");

                startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
            }
        });

        ImageView imv_delete = dialog.findViewById(R.id.imv_delete);
        imv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW ANALYTICS
                Commons.setAnalyticTrack(mFirebaseAnalytics, "And_V3_MAP-Btn_BorrarTratamiento", mTYPE); // NEW ANALYTICS

                // The marker is hidden and the treatment flagged "1" before the server answers;
                // the row is removed only when resultTask sees success.
                marker.setVisible(false);
                Marker markerAux = marker;
                markerAux.setVisible(false);
                lastTratamiento.setEliminat("1");
                lastIndexDeleted = pos;
                dialog.dismiss();
                // Post delete treatment
                HashMap<String, String> mStringMap = new HashMap<>();
                // As with alerts, Call names the request so resultTask takes the treatment branch.
                Call = "call_delete_tractament";
                mStringMap.put("Method", Call);
                mStringMap.put("id", id_trat);
                mStringMap.put("usuario", PlantCarePreferences.getUserName(context));

                asyncLoader = new AsyncDataLoader(context, mStringMap);
                asyncLoader.execute();
            }
        });

        dialog.show();
    }

    //Todas boton
    @OnClick(R.id.tv_todas)public void clickTodas() {

        tv_todas.setTextColor(getResources().getColor(R.color.black));
        rl_todas.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_white_filled));
        tv_propias.setTextColor(getResources().getColor(R.color.white));
        rl_propias.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_white));
        Commons.setAnalyticTrack(mFirebaseAnalytics, "And_V3_MAP-Btn_VerTodasAlertas", mTYPE); // NEW ANALYTICS
        // Shows every treatment and every alert not flagged eliminated; the choice applies only to
        // the current markers, and a later getAlertas draws all non-eliminated alerts again.
        for(Marker aMarker : arrayMarkers){
            if (!aMarker.isFlat()){
                aMarker.setVisible(true);
                continue;
            }
            int index = (int) aMarker.getTag();
            // "display" holds the eliminated flag, so true means hide.
            boolean display = arrayAlertas.get(index).getEliminat();
            if(display)
                aMarker.setVisible(false);
            else
                aMarker.setVisible(true);
        }
    }

    @OnClick(R.id.tv_propias) public void clickPropias() {

        Commons.setAnalyticTrack(mFirebaseAnalytics, "And_V3_MAP-Btn_VerPropiasAlertas", mTYPE); // NEW ANALYTICS
        tv_propias.setTextColor(getResources().getColor(R.color.black));
        rl_propias.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_white_filled));
        tv_todas.setTextColor(getResources().getColor(R.color.white));
        rl_todas.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_white));

        // Shows every treatment but only alerts that are the user's own and not eliminated.
        for(Marker aMarker : arrayMarkers){
            if (!aMarker.isFlat()){
                aMarker.setVisible(true);
                continue;
            }
            int index = (int) aMarker.getTag();
            boolean mine = arrayAlertas.get(index).getUsuari().equals(PlantCarePreferences.getUserName(context));
            boolean display = arrayAlertas.get(index).getEliminat();

            // Both operands are plain booleans already computed, so the non-short-circuit & gives
            // the same result as &&.
            if(!display & mine)
                aMarker.setVisible(true);
            else
                aMarker.setVisible(false);
        }
    }
    //Logout
    @OnClick(R.id.ll_exit) public void clickLogout() {

        Commons.setAnalyticTrack(mFirebaseAnalytics, "And_V3_MAP-User_Logout", mTYPE); // NEW ANALYTICS
        // Only after the user confirms are mail, logged flag and name cleared and the activity
        // closed.
        Commons.showAlertPermisos(context,"","Tu usuario se desconectara, ¿estas seguro?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlantCarePreferences.setUserMail(context,"");
                PlantCarePreferences.setLogedUser(context,false);
                PlantCarePreferences.setUserName(context,"");
                finish();
            }
        });
    }

    //updatePos button
    @OnClick(R.id.imgUpdatePos) public void updatePos() {
        // check permisions granted || deny
        if (PermissionUtil.needRequestPermission()) {
            // Missing permissions are requested under code 200, whose result handler calls getMap
            // whatever the answer.
            String[] denniedPermissions = PermissionUtil.getDeniedPermission(this);
            if (denniedPermissions.length != 0) {
                PermissionHelper.requestPermissions(this, denniedPermissions, 200);
            }else {
                // Nothing denied, so centring on the user starts straight away.
                getMap();
            }
        }else {
            getMap();
        }
    }
    private void getMap(){
        // Returns silently when neither fine nor coarse location is granted, e.g. after the user
        // declined the prompt.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mMap != null) {
            // Turns the location layer on and, at the first fix it reports, animates to that point
            // at the map's maximum zoom before switching the layer off again.
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), mMap.getMaxZoomLevel());
                    mMap.animateCamera(update);
                    // setMyLocationEnabled needs a location permission, so it is checked again
                    // before the layer is turned off.
                    if (ActivityCompat.checkSelfPermission(Activity_map.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(Activity_map.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(false);
                    }
                }
            });
        }
    }
    /**
     * Asks for fine and coarse location, camera and external storage read and write, one prompt
     * per missing permission, all under PERMISSION_REQUEST.
     */
    private void requestPermissions() {
        if (! (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
        }

        if (! (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED )){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
        }

        if (! (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED  )){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
        }

        if (! (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED   )){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }

        if (! (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED  )){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 200 comes from updatePos; getMap runs regardless of the answers and itself returns
        // if location is still denied. Every other code, including onConnected's 101, goes to the
        // superclass.
        if (requestCode == 200) {
            for (String permission : permissions) {
            }
            getMap();
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handles the reply text of the request named by Call; delete branches redraw from the local
     * database, while rejections show the server's message.
     */
    public void resultTask(String response){
        JSONObject respJSONObject;
        String respSuccess;
        switch (Call) {
            case "call_list_alert":
                // Redraws both marker sets from the local database without a server fetch.
                getAlertas();
                getTratamientos();
                break;
            case "call_delete_alert":
                try {
                    // The reply must be a JSON object; one that does not parse, or lacks "success"
                    // (or "message" in the else branch), throws and is only logged.
                    respJSONObject = new JSONObject(response);
                    respSuccess = respJSONObject.getString("success");
                    // org.json getString coerces values, so both "success":"true" and
                    // "success":true take this branch.
                    if (null != respSuccess && respSuccess.equals("true")) {
                        Commons.Show_Alert(context, "", "Alerta eliminada", getText(R.string.aceptar).toString());
                        // Removing the row before redrawing makes the hidden marker go for good,
                        // since getAlertas draws only what the table holds.
                        mDb.mAlertasDao.deleteAlerta(lastAlerta.getId());
                        getAlertas();
                        getTratamientos();
                    } else {
                        String respOutMessage;
                        respOutMessage = respJSONObject.getString("message");
                        Commons.Show_Alert(context, getText(R.string.error).toString(), respOutMessage, getText(R.string.aceptar).toString());
                    }
                } catch (Exception e) {
                    Log.e("MAP_ACTIVITY", e.getLocalizedMessage());
                }
                break;
            // A report only confirms or shows the server's message; nothing local changes.
            case "call_denunciar_alert":
                try {
                    respJSONObject = new JSONObject(response);
                    respSuccess = respJSONObject.getString("success");
                    if (null != respSuccess && respSuccess.equals("true")) {
                        Commons.Show_Alert(context, "", "Denuncia enviada", getText(R.string.aceptar).toString());

                    } else {
                        String respOutMessage;
                        respOutMessage = respJSONObject.getString("message");
                        Commons.Show_Alert(context, getText(R.string.error).toString(), respOutMessage, getText(R.string.aceptar).toString());
                    }
                } catch (Exception e) {
                    Log.e("MAP_ACTIVITY", e.getLocalizedMessage());
                }
                break;
            case "call_delete_tractament":
                try {
                    respJSONObject = new JSONObject(response);
                    respSuccess = respJSONObject.getString("success");
                    if (null != respSuccess && respSuccess.equals("true")) {
                        Commons.Show_Alert(context, "", "Tratamiento eliminado correctamente", getText(R.string.aceptar).toString());
                        // Same pattern for treatments: delete the local row, then redraw alerts
                        // and treatments from the database.
                        mDb.mTractamentsDao.deleteTractament(lastTratamiento.getId());
                        getAlertas();
                        getTratamientos();
                    } else {
                        String respOutMessage;
                        respOutMessage = respJSONObject.getString("message");
                        Commons.Show_Alert(context, getText(R.string.error).toString(), respOutMessage, getText(R.string.aceptar).toString());
                    }
                } catch (Exception e) {
                    Log.e("MAP_ACTIVITY", e.getLocalizedMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the create screen redraws, and it redraws from the local
        // database without fetching from the server again.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == NEW_ALERT) {
                getAlertas();
                getTratamientos();
            }
        }
    }
}
