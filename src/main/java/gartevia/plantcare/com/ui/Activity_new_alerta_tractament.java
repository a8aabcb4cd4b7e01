/*
 * Activity that creates, edits or deletes either an alert or a treatment record, and shows one of
 * two form panels (rl_alerta or rl_tractament). Intent extras set the workflow, the record type
 * and the coordinates; getInitialValues then fills the form with defaults or with a record read
 * from the local database. Pick-lists, the client and parcel screens and the camera all report
 * back through onActivityResult, which writes into the alerta or tractament object and its text
 * field. Confirm or delete copies the form into the record (updateAlert / updateTractament), and
 * callWS builds a parameter map for AsyncDataLoader. resultTask reads the reply, saves or deletes
 * the local copy on success and closes the screen.
 */
package gartevia.plantcare.com.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.classes.Day;
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.interfaces.ForecastFiveDInterface;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.tasks.GetWeatherFiveDTask;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import gartevia.plantcare.com.webservice.classes.ForecastFiveResponse;

/**
 * Both an Alerta and a Tractament object live for the whole screen, but only the one whose panel
 * is visible is validated, sent and saved; the panel's visibility is the switch that callWS,
 * resultTask and onCreate read.
 */
public class Activity_new_alerta_tractament extends AppCompatActivity implements View.OnClickListener {

    //region Controls
    //icons
    @BindView(R.id.imgBtnCancelat)
    ImageView imgBtnCancelat;

    @BindView(R.id.imgBtnConfirmar)
    ImageView imgBtnConfirmar;

    /**
     * Delete action, made visible only in the "wf_update" workflow and hidden for "wf_create".
     */
    @BindView(R.id.imgBtnEliminar)
    ImageView imgBtnEliminar;

    //buttons
    @BindView(R.id.btnFotoOff)
    ImageView btnFotoOff;

    @BindView(R.id.btnFotoOn)
    ImageView btnFotoOn;

    /**
     * Preview of the alert photo; onActivityResult and loadAlert draw into it, and clickFotoOff
     * resets it.
     */
    @BindView(R.id.btnFoto)
    ImageView btnFoto;

    /**
     * The five level buttons keep the alert level in their alpha: setAlerta fully lights exactly
     * one, and getNivelAlerta reads it back from that.
     */
    @BindView(R.id.btnNivel1)
    ImageButton btnNivel1;

    @BindView(R.id.btnNivel2)
    ImageButton btnNivel2;

    @BindView(R.id.btnNivel3)
    ImageButton btnNivel3;

    @BindView(R.id.btnNivel4)
    ImageButton btnNivel4;

    //TextViews
    @BindView(R.id.alerta_editCultivo)
    TextViewCustomFont alerta_editCultivo;

    @BindView(R.id.alerta_editPlaga)
    TextViewCustomFont alerta_editPlaga;

    @BindView(R.id.alerta_editProducto)
    TextViewCustomFont alerta_editProducto;

    @BindView(R.id.alerta_editData)
    TextViewCustomFont alerta_editData;

    @BindView(R.id.btnNivel5)
    ImageButton btnNivel5;

    /**
     * Checked means the alert is stored as "privada", unchecked as "publica".
     */
    @BindView(R.id.switchPrivada)
    CheckBox switchPrivada;

    //EditText
    @BindView(R.id.editComentarios)
    EditText editComentarios;

    /**
     * Holds one inflated forecast row per day; it starts hidden and btnMeteo toggles it.
     */
    @BindView(R.id.layout_days)
    LinearLayout layoutDays;

    @BindView(R.id.m_alerta)
    RelativeLayout rl_alerta;

    @BindView(R.id.btnAlerta)
    TextViewCustomFont btnAlerta;

    @BindView(R.id.btnTractament)
    TextViewCustomFont btnTractament;

    /**
     * When this panel is VISIBLE the screen works on the treatment; otherwise it works on the
     * alert.
     */
    @BindView(R.id.rl_tractament)
    RelativeLayout rl_tractament;

    @BindView(R.id.tract_editCultivo)
    TextViewCustomFont tract_editCultivo;

    @BindView(R.id.tract_editData)
    TextViewCustomFont tract_editData;

    @BindView(R.id.editCliente)
    TextViewCustomFont editCliente;

    @BindView(R.id.editParcela)
    TextViewCustomFont editParcela;

    @BindView(R.id.tract_editPlaga)
    TextViewCustomFont tract_editPlaga;

    @BindView(R.id.tract_editProducto)
    TextViewCustomFont tract_editProducto;

    @BindView(R.id.editDosis)
    EditText editDosis;

    @BindView(R.id.editEficacia)
    EditText editEficacia;

    @BindView(R.id.editEquipo)
    EditText editEquipo;

    @BindView(R.id.editAplicador)
    EditText editAplicador;

    @BindView(R.id.editProblema)
    EditText editProblema;

    @BindView(R.id.editSuperficie)
    EditText editSuperficie;

    @BindView(R.id.editObservaciones)
    EditText editObservaciones;

    @BindView(R.id.clienteLupa)
    ImageView clienteLupa;

    @BindView(R.id.imgDeleteClient)
    ImageView imgDeleteClient;

    @BindView(R.id.alerta_imgDeleteCultivo)
    ImageView alerta_imgDeleteCultivo;

    @BindView(R.id.alerta_imgDeletePlaga)
    ImageView alerta_imgDeletePlaga;

    @BindView(R.id.alerta_imgDeleteProducto)
    ImageView alerta_imgDeleteProducto;

    @BindView(R.id.rl_navigationBar)
    RelativeLayout rl_navigationBar;

    @BindView(R.id.tract_imgDeleteParcela)
    ImageView tract_imgDeleteParcela;
    //endregion

    public final static String TAG = "And_NEW_ALERTA/TRACTAMENT";

    /**
     * Analytics tracker taken from the application object; onResume sends a screen view with TAG
     * as the screen name.
     */
    private Tracker mTracker;
    private Context context;

    /**
     * Replaced by createAlert or loadAlert, and filled from the pickers through onActivityResult
     * and from the form fields by updateAlert.
     */
    private Alerta alerta;
    private Tractament tractament;

    private DatePickerDialog alertaDatePickerDialog;
    private DatePickerDialog tractDatePickerDialog;
    /**
     * Pattern "yyyy-MM-dd HH:mm:ss", used both for the default date text and for dates picked in
     * the dialogs.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Request codes that route onActivityResult; each is tested in its own if, so the values must
     * stay distinct (alert 6 to 9, treatment 0, 1, 3, 4, 5).
     */
    private static int ALERTA_PICK_CULTIVO_REQUEST = 6;
    private static int ALERTA_PICK_PLAGA_REQUEST = 7;
    private static int ALERTA_PICK_PRODUCTO_REQUEST = 8;
    private static int ALERTA_TAKE_PHOTO = 9;
    private static int TRACT_PICK_CLIENT_REQUEST = 1;
    /**
     * Never assigned, so it holds the int default 0, which no other request code uses.
     */
    private static int TRACT_PICK_PARCELA_REQUEST;
    private static int TRACT_PICK_PRODUCTO_REQUEST = 3;
    private static int TRACT_PICK_PLAGA_REQUEST = 4;
    private static int TRACT_PICK_CULTIVO_REQUEST = 5;

    private static final int PERMISSION_REQUEST = 99;

    /**
     * Seconds suffix added back when a 16-character "yyyy-MM-dd HH:mm" date is saved.
     */
    private String dateHMS = ":00";
    private String id = "";
    /**
     * "wf_create" or "wf_update" from the intent; eliminar sets "wf_delete". callWS picks the
     * server method from it, and resultTask decides between save and delete.
     */
    private String workflow = "";
    /**
     * "tractament" shows the treatment panel; any non-empty value also hides both tab buttons, and
     * "alert" selects the alert path in getInitialValues.
     */
    private String type = "";
    /**
     * Coordinates from the intent as strings; updateAlert and updateTractament copy them into the
     * record only when they are non-empty.
     */
    private String latitud = "";
    private String longitud = "";
    /**
     * Server method name most recently chosen by callWS, also put into params under "Method".
     */
    private String strCall = "";
    /**
     * Path or address of the alert photo: the path from the capture, the stored value from
     * loadAlert, or "" after clickFotoOff.
     */
    private String alerta_foto_fileName = "";
    /**
     * Only assigned in getInitialValues when the intent has extras; resultTask and
     * getParcelasbyClient use it.
     */
    private DatabaseHelper mDb;

    /**
     * Scales so the longer side equals maxImageSize and the aspect ratio stays the same. A
     * 1200x800 image with a max of 600 gives ratio min(0.5, 0.75) = 0.5, so 600x400; a 300x200
     * image gives ratio 2 and is enlarged to 600x400 as well.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    /**
     * The order matters: views are bound before anything touches them, and dateFormatter is
     * created before getInitialValues, because createAlert and createTractament format the current
     * time with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alerta_tractament);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        context = this;

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Commons.setTopBarButtons(this, rl_navigationBar);

        setDatePicker();
        getInitialValues();
        getWeatherInfo();

        // Runs after getInitialValues, which may have switched to the treatment panel, so focus
        // lands on the first field of the panel that is shown.
        if (rl_tractament.getVisibility() == View.VISIBLE) {
            editCliente.requestFocus();
        } else {
            alerta_editCultivo.requestFocus();
        }
    }

    /**
     * Every missing permission is requested separately, all under PERMISSION_REQUEST, and only
     * the first missing one per call, because a request made while another is open is answered
     * empty. onResume, which follows each answer, calls this again, so the dialogs are chained one
     * at a time until none is missing.
     */
    private void requestPermissions() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST:
                // Each request asks for a single permission, so only grantResults[0] matters. After
                // a grant, onResume asks for the next missing permission. A denial or an empty
                // result, for example a cancelled dialog, closes the screen.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Commons.showMsg(this, "Se requiere permiso para esta funcionalidad.");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, so returning from the camera or a picker logs another screen view.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        requestPermissions();
    }

    /**
     * Both date fields open their own dialog through onClick; each dialog starts on today's date.
     */
    private void setDatePicker() {

        alerta_editData.setOnClickListener(this);
        tract_editData.setOnClickListener(this);

        Calendar mCalendar = Calendar.getInstance();

        alertaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // set(year, month, day) changes only the date fields of a calendar taken now, so
                // the time of day stays the current one.
                newDate.set(year, monthOfYear, dayOfMonth);
                String fecha = dateFormatter.format(newDate.getTime());
                // The 19-character formatted value is cut to 16, "yyyy-MM-dd HH:mm"; updateAlert
                // and updateTractament add ":00" back when saving.
                alerta_editData.setText(fecha.substring(0, 16));
            }

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        tractDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                String fecha = dateFormatter.format(newDate.getTime());
                tract_editData.setText(fecha.substring(0, 16));
            }

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Results other than RESULT_OK are ignored, except for the camera, whose pending MediaStore
     * entry is removed. The picker results arrive in the extra Activity_lista.STR_RESULT_STRING,
     * while the client and parcel screens return "id" and "alias".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {

            if (requestCode == ALERTA_PICK_CULTIVO_REQUEST) {
                alerta.setCultiu(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                alerta_editCultivo.setText(alerta.getCultiu());
            }

            if (requestCode == ALERTA_PICK_PLAGA_REQUEST) {
                alerta.setPlaga(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                alerta_editPlaga.setText(alerta.getPlaga());
            }

            if (requestCode == ALERTA_PICK_PRODUCTO_REQUEST) {
                alerta.setProducte(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                alerta_editProducto.setText(alerta.getProducte());
            }

            // Matches request code 0 from the parcel list started in getParcelasbyClient.
            if (requestCode == TRACT_PICK_PARCELA_REQUEST) {
                tractament.setParcela(intent.getStringExtra("id"));
                tractament.setAliasParcela(intent.getStringExtra("alias"));
                tractament.setAliasCliente(intent.getStringExtra("ID_CLIENT"));
                editParcela.setText(intent.getStringExtra("alias"));
            }

            // A new client invalidates the chosen parcel, so parcel id, alias and text are cleared
            // here.
            if (requestCode == TRACT_PICK_CLIENT_REQUEST) {
                tractament.setCliente(intent.getStringExtra("id"));
                tractament.setAliasCliente(intent.getStringExtra("alias"));
                editCliente.setText(intent.getStringExtra("alias"));
                editParcela.setText("");
                tractament.setParcela("");
                tractament.setAliasParcela("");
            }

            if (requestCode == TRACT_PICK_PRODUCTO_REQUEST) {
                tractament.setProducto(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                tract_editProducto.setText(tractament.getProducto());
            }

            if (requestCode == TRACT_PICK_PLAGA_REQUEST) {
                tractament.setPlaga(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                tract_editPlaga.setText(tractament.getPlaga());
            }

            if (requestCode == TRACT_PICK_CULTIVO_REQUEST) {
                tractament.setCultivo(intent.getStringExtra(Activity_lista.STR_RESULT_STRING));
                tract_editCultivo.setText(tractament.getCultivo());
            }

            // The camera wrote into cImageUri (set by clickFotoOn). Its file path becomes the
            // stored photo name, and a bitmap scaled to at most 600 px is shown as the preview.
            if (requestCode == ALERTA_TAKE_PHOTO) {
                Uri selectedImage = cImageUri;
                getContentResolver().notifyChange(selectedImage, null);
                ContentResolver cr = getContentResolver();
                alerta_foto_fileName = getRealPathFromURI(cImageUri);
                Bitmap bitmap;
                try {
                    bitmap = android.provider.MediaStore.Images.Media.getBitmap(cr, selectedImage);
                    bitmap = scaleDown(bitmap, 600, true);
                    btnFoto.setImageBitmap(bitmap);

                } catch (Exception e) {
                    Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                    Log.e("Camera", e.toString());
                }
            }
        } else if (requestCode == ALERTA_TAKE_PHOTO) {
            // A cancelled capture leaves the empty MediaStore entry made for it: remove it.
            getContentResolver().delete(cImageUri, null, null);
        }
    }

    /**
     * Resolves a MediaStore content URI to its file path through the DATA column of the first row
     * of the query.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return cursor.getString(column_index);
    }

    /**
     * Always starts from a fresh Alerta and Tractament; with no extras the form stays empty and
     * workflow stays "".
     */
    public void getInitialValues() {
        //Intent values
        alerta = new Alerta();
        tractament = new Tractament();

        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.keySet().size() > 0) {

            if (extras.containsKey("workflow")) workflow = extras.getString("workflow");
            if (extras.containsKey("id")) id = extras.getString("id");
            if (extras.containsKey("screen_type")) type = extras.getString("screen_type");
            if (extras.containsKey("lat")) latitud = extras.getString("lat");
            if (extras.containsKey("long")) longitud = extras.getString("long");

            // Only the "tractament" type switches panels; the alert panel is the layout's default,
            // and any non-empty type locks the user to one panel by hiding both tabs.
            if (!TextUtils.isEmpty(type)) {

                if (type.equals("tractament")) {
                    rl_tractament.setVisibility(View.VISIBLE);
                    rl_alerta.setVisibility(View.GONE);
                }

                btnTractament.setVisibility(View.GONE);
                btnAlerta.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(workflow)) finish();

            // Opens the database helper before any workflow branch, since loadAlert and
            // loadTractament read records right after.
            mDb = Commons.getDataBaseConfig(this);

            switch (workflow) {
                case "wf_create":
                    imgBtnEliminar.setVisibility(View.GONE);
                    // Any type other than "alert", including "tractament" or "", falls through to
                    // the treatment branch.
                    if (type.equals("alert")) {
                        createAlert();
                    } else {
                        createTractament();
                    }
                    break;
                case "wf_update":
                    imgBtnEliminar.setVisibility(View.VISIBLE);
                    // An update needs the record id to load it; without one the screen closes.
                    if (TextUtils.isEmpty(id)) {
                        finish();
                        return;
                    }
                    if (type.equals("alert")) {
                        loadAlert(id);
                    } else {
                        loadTractament(id);
                    }
                    break;
            }
        }
    }

    /**
     * The date field gets the full 19-character timestamp; since it isn't 16 long, updateAlert
     * stores it as it is, seconds included. Level 1 is the default.
     */
    private void createAlert() {
        alerta = new Alerta();
        Calendar mCalendar = Calendar.getInstance();
        String fecha = dateFormatter.format(mCalendar.getTime());
        alerta_editData.setText(fecha);
        setAlerta("1");
    }

    /**
     * Fills the alert form from the local record with this id.
     */
    private void loadAlert(String alert_id) {

        alerta = DatabaseHelper.mAlertasDao.getAlerta(alert_id);

        alerta_editCultivo.setText(alerta.getCultiu());
        alerta_editPlaga.setText(alerta.getPlaga());
        alerta_editProducto.setText(alerta.getProducte());

        // Stored dates are cut to their first 16 characters ("yyyy-MM-dd HH:mm") for display.
        if (alerta.getData().length() > 15) {
            alerta_editData.setText(alerta.getData().substring(0, 16));
        } else {
            alerta_editData.setText(alerta.getData());
        }

        setAlerta(alerta.getNivelAlerta());

        // Only the exact value "privada" checks the box; any other stored value shows as public.
        switchPrivada.setChecked(alerta.getPubPriv().equals("privada"));

        // The stored photo value is tried first as a URI string; if Picasso fails, onError tries
        // it again as a local file path.
        if (!TextUtils.isEmpty(alerta.getFoto())) {
            alerta_foto_fileName = alerta.getFoto();
            Picasso.get().load(alerta_foto_fileName).into(btnFoto, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    alerta_foto_fileName = alerta.getFoto();
                    Log.d("FOTO", "OK");
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(new File(alerta_foto_fileName)).into(btnFoto);
                }
            });
        } else {
            alerta_foto_fileName = "";
        }

        editComentarios.setText(alerta.getComentaris());
    }

    /**
     * Copies every alert field from the form back into alerta before callWS validates and sends
     * it.
     */
    private void updateAlert() {
        alerta.setCultiu(alerta_editCultivo.getText().toString());
        alerta.setPlaga(alerta_editPlaga.getText().toString());
        alerta.setProducte(alerta_editProducto.getText().toString());

        // A displayed "yyyy-MM-dd HH:mm" gets its seconds back; any other text is kept as it is.
        if (alerta_editData.getText().length() == 16) {
            alerta.setData(alerta_editData.getText().toString() + dateHMS);
        } else {
            alerta.setData(alerta_editData.getText().toString());
        }

        alerta.setNivelAlerta(getNivelAlerta());

        alerta.setPubPriv(switchPrivada.isChecked() ? "privada" : "publica");
        alerta.setComentaris(editComentarios.getText().toString());
        alerta.setUsuari(PlantCarePreferences.getUserName(context));
        alerta.setDistancia(0.0);
        alerta.setFoto(alerta_foto_fileName);

        //Default values
        alerta.setActiu("true");
        alerta.setAltres("");

        // When no coordinates came with the intent, a loaded record keeps its own latitude and
        // longitude.
        if (!TextUtils.isEmpty(latitud)) {
            alerta.setLatitud(latitud);
        }

        if (!TextUtils.isEmpty(longitud)) {
            alerta.setLongitud(longitud);
        }
    }

    /**
     * Same date default as createAlert; the treatment starts empty apart from the date.
     */
    private void createTractament() {
        tractament = new Tractament();
        Calendar mCalendar = Calendar.getInstance();
        String fecha = dateFormatter.format(mCalendar.getTime());
        tract_editData.setText(fecha);
    }

    /**
     * Fills the treatment form from the local record with this id; the date is cut to 16
     * characters in the same way as for alerts.
     */
    private void loadTractament(String tract_id) {

        tractament = DatabaseHelper.mTractamentsDao.getTractament(tract_id);

        editCliente.setText(tractament.getAliasCliente());
        editParcela.setText(tractament.getAliasParcela());
        tract_editCultivo.setText(tractament.getCultivo());

        if (tractament.getData().length() > 15) {
            tract_editData.setText(tractament.getData().substring(0, 16));
        } else {
            tract_editData.setText(tractament.getData());
        }

        editSuperficie.setText(tractament.getSuperficia());
        tract_editPlaga.setText(tractament.getPlaga());
        editProblema.setText(tractament.getProblema());
        editAplicador.setText(tractament.getAplicador());
        editEquipo.setText(tractament.getEquipo());
        tract_editProducto.setText(tractament.getProducto());
        editDosis.setText(tractament.getDosis());
        editEficacia.setText(tractament.getEficacia());
        editObservaciones.setText(tractament.getObservaciones());
    }

    /**
     * Copies the free-text fields, the user and the date into tractament. Client, parcel, crop,
     * pest and product are already held by the object, set by the pickers in onActivityResult.
     */
    private void updateTractament() {
        tractament.setUsuari(PlantCarePreferences.getUserName(context));
        tractament.setData(Calendar.getInstance().getTime().toString());

        // Same rule as for alerts: only a displayed "yyyy-MM-dd HH:mm" gets its seconds back.
        if (tract_editData.getText().length() == 16) {
            tractament.setData(tract_editData.getText().toString() + dateHMS);
        } else {
            tractament.setData(tract_editData.getText().toString());
        }
        tractament.setSuperficia(editSuperficie.getText().toString());
        tractament.setProblema(editProblema.getText().toString());
        tractament.setAplicador(editAplicador.getText().toString());
        tractament.setEquipo(editEquipo.getText().toString());
        tractament.setDosis(editDosis.getText().toString());
        tractament.setEficacia(editEficacia.getText().toString());
        tractament.setObservaciones(editObservaciones.getText().toString());
        // The aliases are taken back from the visible text so the stored record matches what the
        // user sees.
        tractament.setAliasCliente(editCliente.getText().toString());
        tractament.setAliasParcela(editParcela.getText().toString());

        if (!TextUtils.isEmpty(latitud)) {
            tractament.setLatitud(latitud);
        }

        if (!TextUtils.isEmpty(longitud)) {
            tractament.setLongitud(longitud);
        }
    }

    /**
     * Opens the shared pick-list for one kind of value; the choice returns to onActivityResult
     * under the given request code.
     */
    private void openLista(String tipo_lista, int request) {
        Intent i;
        i = new Intent(this, Activity_lista.class);
        i.putExtra(Activity_lista.STR_TIPO_LISTA, tipo_lista);
        startActivityForResult(i, request);
    }

    /**
     * Dims all five buttons to 0.3, then lights only the one for nivel. A number outside 1 to 5
     * leaves all dimmed, which getNivelAlerta then reads as "5".
     */
    public void setAlerta(String nivel) {
        btnNivel1.setAlpha((float) 0.3);
        btnNivel2.setAlpha((float) 0.3);
        btnNivel3.setAlpha((float) 0.3);
        btnNivel4.setAlpha((float) 0.3);
        btnNivel5.setAlpha((float) 0.3);

        switch (Integer.valueOf(nivel)) {
            case 1:
                btnNivel1.setAlpha((float) 1.0);
                break;
            case 2:
                btnNivel2.setAlpha((float) 1.0);
                break;
            case 3:
                btnNivel3.setAlpha((float) 1.0);
                break;
            case 4:
                btnNivel4.setAlpha((float) 1.0);
                break;
            case 5:
                btnNivel5.setAlpha((float) 1.0);
        }
    }

    /**
     * Returns the first lit button, checking in order 1 to 4, and falls back to "5". The exact
     * compare with 1 works because setAlerta sets exactly 1.0.
     */
    public String getNivelAlerta() {
        String nivel = "1";
        if (btnNivel1.getAlpha() == 1) nivel = "1";
        else if (btnNivel2.getAlpha() == 1) nivel = "2";
        else if (btnNivel3.getAlpha() == 1) nivel = "3";
        else if (btnNivel4.getAlpha() == 1) nivel = "4";
        else nivel = "5";
        return nivel;
    }

    /**
     * Item 0 shows the alert panel, item 1 the treatment panel; this panel choice is what callWS
     * and resultTask act on.
     */
    private void changeTab(int item) {
        switch (item) {
            case (0):
                rl_alerta.setVisibility(View.VISIBLE);
                rl_tractament.setVisibility(View.GONE);
                break;
            case (1):
                rl_alerta.setVisibility(View.GONE);
                rl_tractament.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches to the alert panel and styles its tab as the active one, with the treatment tab
     * shown as inactive.
     */
    @OnClick(R.id.btnAlerta)
    public void viewAlerta() {
        changeTab(0);
        btnAlerta.setTextColor(ContextCompat.getColor(context, R.color.green_dark));
        btnAlerta.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        btnTractament.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnTractament.setBackgroundColor(ContextCompat.getColor(context, R.color.trasparent));
    }

    @OnClick(R.id.btnTractament)
    public void viewTractament() {
        changeTab(1);
        btnTractament.setTextColor(ContextCompat.getColor(context, R.color.green_dark));
        btnTractament.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        btnAlerta.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnAlerta.setBackgroundColor(ContextCompat.getColor(context, R.color.trasparent));
    }

    /**
     * The client text and the magnifier icon open the same client screen in return mode; the pick
     * comes back as TRACT_PICK_CLIENT_REQUEST.
     */
    @OnClick(R.id.editCliente)
    public void onClickTratCliente(View v) {
        Intent i = new Intent(this, Activity_gestion_clientes.class);
        i.putExtra("returnItem", true);
        startActivityForResult(i, TRACT_PICK_CLIENT_REQUEST);
    }

    @OnClick(R.id.clienteLupa)
    public void onClickTratclienteLupa(View v) {
        Intent i = new Intent(this, Activity_gestion_clientes.class);
        i.putExtra("returnItem", true);
        startActivityForResult(i, TRACT_PICK_CLIENT_REQUEST);
    }

    /**
     * A parcel is chosen within a client (onClickTratParcela filters by it), so clearing the
     * client also clears the parcel.
     */
    @OnClick(R.id.imgDeleteClient)
    public void borrar_cliente() {
        editCliente.setText("");
        tractament.setCliente("");
        tractament.setAliasCliente("");
        editParcela.setText("");
        tractament.setParcela("");
        tractament.setAliasParcela("");
    }

    @OnClick(R.id.tract_editProducto)
    public void onClickTratProducto(View v) {
        openLista(Activity_lista.STR_MODO_PRODUCTO, TRACT_PICK_PRODUCTO_REQUEST);
    }

    @OnClick(R.id.imgDeleteProducto)
    public void borrar_tract_producto() {
        tract_editProducto.setText("");
        tractament.setProducto("");
    }

    /**
     * The client, user and return-mode extras go to the parcel list only when a client is set;
     * without one the list opens with no parameters.
     */
    @OnClick(R.id.editParcela)
    public void onClickTratParcela(View v) {
        ArrayList<Pair<String, String>> req_param = new ArrayList();

        if (!TextUtils.isEmpty(tractament.getCliente())) {
            req_param.add(new Pair<String, String>(Activity_gestion_parcelas_list.PARAM_CLIENT, tractament.getCliente()));
            req_param.add(new Pair<String, String>(Activity_gestion_parcelas_list.PARAM_USUARI, PlantCarePreferences.getUserName(context)));
            req_param.add(new Pair<String, String>("returnItem", "true"));
        }

        getParcelasbyClient(req_param);
    }

    /**
     * Fetches the client's parcels from the server, saves each one into the local database and
     * only then opens the parcel list, which gets its result back as request 0. A null body or a
     * failed call opens nothing.
     */
    protected void getParcelasbyClient(final ArrayList<Pair<String, String>> req_param) {

        ApiInterface apiInterface = ApiHelper.getClient(context, 1).create(ApiInterface.class);
        final String usuario = PlantCarePreferences.getUserName(context);
        final Call<ArrayList<Parcela>> call = apiInterface.getParcelas(tractament.getCliente(), usuario);

        call.enqueue(new Callback<ArrayList<Parcela>>() {
            @Override
            public void onResponse(Call<ArrayList<Parcela>> call, Response<ArrayList<Parcela>> response) {

                ArrayList<Parcela> parcelas = response.body();

                if (parcelas != null) {

                    for (Parcela p : parcelas) {
                        mDb.mParcelaDao.saveParcela(p);
                    }
                    Commons.launchIntentForResult(context, Activity_gestion_parcelas_list.class, req_param, TRACT_PICK_PARCELA_REQUEST);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Parcela>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick(R.id.tract_editPlaga)
    public void onClickTratPlaga(View v) {
        openLista(Activity_lista.STR_MODO_PLAGA, TRACT_PICK_PLAGA_REQUEST);
    }

    @OnClick(R.id.imgDeletePlaga)
    public void borrar_tract_plaga() {
        tract_editPlaga.setText("");
        tractament.setPlaga("");
    }

    @OnClick(R.id.tract_imgDeleteParcela)
    public void borrar_tract_parcela() {
        editParcela.setText("");
        tractament.setParcela("");
        tractament.setAliasParcela("");
    }

    @OnClick(R.id.tract_editCultivo)
    public void onClickTratCultivo(View v) {
        openLista(Activity_lista.STR_MODO_CULTIVO, TRACT_PICK_CULTIVO_REQUEST);
    }

    @OnClick(R.id.imgDeleteCultivo)
    public void borrar_tract_cultivo() {
        tract_editCultivo.setText("");
        tractament.setCultivo("");
    }

    @OnClick(R.id.alerta_editCultivo)
    public void onClickAlertCultivo(View v) {
        openLista(Activity_lista.STR_MODO_CULTIVO, ALERTA_PICK_CULTIVO_REQUEST);
    }

    @OnClick(R.id.alerta_imgDeleteCultivo)
    public void borrar_cultivo() {
        alerta_editCultivo.setText("");
        alerta.setCultiu("");
    }

    @OnClick(R.id.alerta_editPlaga)
    public void onClickAlertPlaga(View v) {
        openLista(Activity_lista.STR_MODO_PLAGA, ALERTA_PICK_PLAGA_REQUEST);
    }

    @OnClick(R.id.alerta_imgDeletePlaga)
    public void borrar_plaga() {
        alerta_editPlaga.setText("");
        alerta.setPlaga("");
    }

    @OnClick(R.id.alerta_editProducto)
    public void onClickAlertProd(View v) {
        openLista(Activity_lista.STR_MODO_PRODUCTO, ALERTA_PICK_PRODUCTO_REQUEST);
    }

    @OnClick(R.id.alerta_imgDeleteProducto)
    public void borrar_prod() {
        alerta_editProducto.setText("");
        alerta.setProducte("");
    }

    /**
     * Creates an empty MediaStore image entry and passes its URI to the camera as the output
     * target; onActivityResult reads it back through cImageUri.
     */
    @OnClick(R.id.btnFotoOn)
    public void clickFotoOn() {

        // The MediaStore title is the millisecond clock plus ".jpg". The stored name changes to the
        // real file path only after a successful capture; a cancelled one keeps the earlier photo.
        String title = System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cImageUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        startActivityForResult(takePictureIntent, ALERTA_TAKE_PHOTO);
    }

    /**
     * Set by clickFotoOn before the camera starts and read when its result arrives, both to load
     * the image and to delete the entry after a cancel.
     */
    private Uri cImageUri;

    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "plantcareCamera.png"));
        }
        return outputFileUri;
    }

    /**
     * Removes the preview and clears the name, so callWS sends an empty "foto" and resultTask
     * stores none.
     */
    @OnClick(R.id.btnFotoOff)
    public void clickFotoOff() {
        btnFoto.setImageResource(R.mipmap.transparent);
        alerta_foto_fileName = "";
    }

    /**
     * Each level button selects its own level through setAlerta.
     */
    @OnClick(R.id.btnNivel1)
    public void setNivel1() {
        setAlerta("1");
    }

    @OnClick(R.id.btnNivel2)
    public void setNivel2() {
        setAlerta("2");
    }

    @OnClick(R.id.btnNivel3)
    public void setNivel3() {
        setAlerta("3");
    }

    @OnClick(R.id.btnNivel4)
    public void setNivel4() {
        setAlerta("4");
    }

    @OnClick(R.id.btnNivel5)
    public void setNivel5() {
        setAlerta("5");
    }

    /**
     * Closes without setResult, so the caller gets the default cancelled result and nothing is
     * saved.
     */
    @OnClick(R.id.imgBtnCancelat)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.imgBtnConfirmar)
    public void ok() {
        callWS();
    }

    /**
     * Delete goes through callWS like a save, so the panel's required fields must still be filled
     * before the delete request is sent.
     */
    @OnClick(R.id.imgBtnEliminar)
    public void eliminar() {
        workflow = "wf_delete";
        callWS();
    }

    /**
     * Copies the form of the visible panel into its record, checks the required fields and builds
     * the params map. A failed check shows a message and returns before any request is made.
     */
    private void callWS() {

        HashMap<String, String> params = new HashMap<>();

        if (rl_tractament.getVisibility() == View.VISIBLE) {
            updateTractament();
            // A treatment needs client, parcel, crop, date, pest, product and client alias; all of
            // them come from pickers except the date and alias, which are also set from the form
            // in updateTractament.
            if (
                    !TextUtils.isEmpty(tractament.getCliente())
                            && !TextUtils.isEmpty(tractament.getParcela())
                            && !TextUtils.isEmpty(tractament.getCultivo())
                            && !TextUtils.isEmpty(tractament.getData())
                            && !TextUtils.isEmpty(tractament.getPlaga())
                            && !TextUtils.isEmpty(tractament.getProducto())
                            && !TextUtils.isEmpty(tractament.getAliasCliente())

                    ) {

                if (workflow == null) {
                    workflow = "wf_create";
                }

                // Create and update send the same fields, and update adds "id". Delete sends only
                // the id and the user.
                switch (workflow) {
                    case "wf_create":
                        strCall = "call_create_tractament";
                        params.put("Method", strCall);
                        params.put("usuari", tractament.getUsuari());
                        params.put("latitud", tractament.getLatitud());
                        params.put("longitud", tractament.getLongitud());
                        params.put("cultiu", tractament.getCultivo());
                        params.put("plaga", tractament.getPlaga());
                        params.put("producte", tractament.getProducto());
                        params.put("client", tractament.getCliente());
                        params.put("parcela", tractament.getParcela());
                        params.put("data", tractament.getData());
                        params.put("superficia", tractament.getSuperficia());
                        params.put("problema", tractament.getProblema());
                        params.put("aplicador", tractament.getAplicador());
                        params.put("equip", tractament.getEquipo());
                        params.put("eficacia", tractament.getEficacia());
                        params.put("observacions", tractament.getObservaciones());
                        break;
                    case "wf_update":
                        strCall = "call_update_tractament";
                        params.put("Method", strCall);
                        params.put("id", tractament.getId());
                        params.put("usuari", tractament.getUsuari());
                        params.put("latitud", tractament.getLatitud());
                        params.put("longitud", tractament.getLongitud());
                        params.put("cultiu", tractament.getCultivo());
                        params.put("plaga", tractament.getPlaga());
                        params.put("producte", tractament.getProducto());
                        params.put("client", tractament.getCliente());
                        params.put("parcela", tractament.getParcela());
                        params.put("data", tractament.getData());
                        params.put("superficia", tractament.getSuperficia());
                        params.put("problema", tractament.getProblema());
                        params.put("aplicador", tractament.getAplicador());
                        params.put("equip", tractament.getEquipo());
                        params.put("eficacia", tractament.getEficacia());
                        params.put("observacions", tractament.getObservaciones());
                        break;
                    case "wf_delete":
                        strCall = "call_delete_tractament";
                        params.put("Method", strCall);
                        params.put("id", tractament.getId());
                        params.put("usuario", tractament.getUsuari());
                        break;
                }
            } else {
                Commons.showMsg(context, "Los campos marcados con * no pueden estar vacíos.");
                return;
            }

        } else {
            updateAlert();
            // An alert needs only crop and pest; the level always has a value from getNivelAlerta.
            if (!TextUtils.isEmpty(alerta.getCultiu())
                    && !TextUtils.isEmpty(alerta.getPlaga())) {

                switch (workflow) {
                    case "wf_create":
                        strCall = "call_create_alert";
                        params.put("Method", strCall);
                        params.put("usuario", alerta.getUsuari());
                        params.put("latitud", alerta.getLatitud());
                        params.put("longitud", alerta.getLongitud());
                        params.put("cultiu", alerta.getCultiu());
                        params.put("foto", alerta_foto_fileName);
                        params.put("plaga", alerta.getPlaga());
                        params.put("alerta", alerta.getNivelAlerta());
                        params.put("comentari", alerta.getComentaris());
                        break;
                    case "wf_update":
                        strCall = "call_update_alert";
                        params.put("Method", strCall);
                        params.put("id", alerta.getId());
                        params.put("usuario", alerta.getUsuari());
                        params.put("latitud", alerta.getLatitud());
                        params.put("longitud", alerta.getLongitud());
                        params.put("cultiu", alerta.getCultiu());
                        params.put("plaga", alerta.getPlaga());
                        params.put("alerta", alerta.getNivelAlerta());
                        // On update only a path that exists as a local file is sent as the photo;
                        // a stored address that isn't a local file, such as one Picasso loaded
                        // remotely, is sent as "".
                        if (new File(alerta_foto_fileName).exists()) {
                            params.put("foto", alerta_foto_fileName);
                        } else {
                            params.put("foto", "");
                        }
                        params.put("comentari", alerta.getComentaris());
                        break;
                    case "wf_delete":
                        strCall = "call_delete_alert";
                        params.put("Method", strCall);
                        params.put("id", alerta.getId());
                        params.put("usuario", alerta.getUsuari());
                        break;
                }
            } else {
                Commons.showMsg(context, "Los campos marcados con * no pueden estar vacíos.");
                return;
            }
        }

        // The progress dialog stays up until resultTask hides it.
        Commons.Show_Progrees(context, "Enviando...", 0L);
        new AsyncDataLoader(context, params).execute();

    }

    /**
     * Handles the server reply for the request built in callWS. The panel that is visible and the
     * workflow pick between deleting and saving the local copy.
     */
    public void resultTask(String response) {

        Commons.Hide_Progrees();

        // Success is detected as the substring "success":true in the raw reply text; the reply
        // isn't otherwise parsed.
        if (response.contains("\"success\":true")) {

            if (rl_tractament.getVisibility() == View.VISIBLE) {
                if (workflow == "wf_delete") {
                    mDb.mTractamentsDao.deleteTractament(tractament.getId());
                    Commons.showMsg(context, "Tratamiento eliminado correctamente.");
                } else {
                    mDb.mTractamentsDao.saveTractament(tractament);
                    Commons.showMsg(context, "Tratamiento creado correctamente.");
                }
            } else {
                if (workflow == "wf_delete") {
                    mDb.mAlertasDao.deleteAlerta(alerta.getId());
                    Commons.showMsg(context, "Alerta eliminada correctamente.");
                } else {
                    // The local copy keeps the photo path on the device rather than any server
                    // value.
                    alerta.setFoto(alerta_foto_fileName);
                    mDb.mAlertasDao.saveAlerta(alerta);
                    Commons.showMsg(context, "Alerta creada correctamente.");
                }
            }
            // RESULT_OK tells the calling screen that a record changed.
            setResult(RESULT_OK, new Intent());
            finish();

        } else {
            // On failure the screen stays open with the form intact, so the user can retry.
            Commons.showMsg(context, "Se ha producido un error...");
        }

    }

    /**
     * Shared listener for the two date fields, set up in setDatePicker; each field opens its own
     * dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == alerta_editData) {
            alertaDatePickerDialog.show();
        } else if (v == tract_editData) {
            tractDatePickerDialog.show();
        }
    }

    /**
     * Asks GetWeatherFiveDTask for a forecast and adds one row per returned day to layoutDays.
     * Rows are dated from today onward, one day per row; a null forecast adds nothing.
     */
    public void getWeatherInfo() {
        try {

            GetWeatherFiveDTask weaherFiveDTask = new GetWeatherFiveDTask(context, new ForecastFiveDInterface() {
                @Override
                public void onForecastReceived(ForecastFiveResponse forecast) {

                    DateTime date = new DateTime();

                    // Rows are built while hidden; the forecast shows only after btnMeteo is
                    // tapped.
                    layoutDays.setVisibility(View.GONE);

                    if (forecast != null) {
                        for (Day day : forecast.getDays()) {


                            View dayView = getLayoutInflater().inflate(R.layout.item_weather, null);

                            ImageView imgDay = (ImageView) dayView.findViewById(R.id.imgDay);
                            TextViewCustomFont txtDate = dayView.findViewById(R.id.txtDate);
                            TextViewCustomFont txtTemp = dayView.findViewById(R.id.txtTemp);
                            TextViewCustomFont txtHumidity = dayView.findViewById(R.id.txtHumidity);
                            TextViewCustomFont txtWind = dayView.findViewById(R.id.txtWind);

                            // The date shown is the device's date counted forward per row, not a
                            // date taken from the forecast.
                            txtDate.setText(date.getDayOfMonth() + " -" + date.getMonthOfYear() + " - " + date.getYear());
                            txtTemp.setText(day.getTemp().getDay() + "º");
                            txtHumidity.setText(day.getHumidity() + " %");
                            txtWind.setText(day.getSpeed() + " km/h");

                            // The icon code of the first weather entry for the day picks the
                            // OpenWeatherMap icon image; if loading fails the icon is hidden.
                            String url = "http://openweathermap.org/img/w/" + day.getWeather().get(0).getIcon() + ".png";

                            Picasso.get().load(url).into(imgDay, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    imgDay.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    imgDay.setVisibility(View.GONE);
                                }
                            });

                            layoutDays.addView(dayView);

                            // Moves the row date one day forward, so the second row shows
                            // tomorrow, and so on.
                            date = date.plusDays(1);
                        }
                    }
                }
            });

            weaherFiveDTask.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the forecast rows built by getWeatherInfo.
     */
    @OnClick(R.id.btnMeteo)
    public void clickMeteo() {
        if (layoutDays.getVisibility() == View.VISIBLE) {
            layoutDays.setVisibility(View.GONE);
        } else {
            layoutDays.setVisibility(View.VISIBLE);
        }
    }
}
