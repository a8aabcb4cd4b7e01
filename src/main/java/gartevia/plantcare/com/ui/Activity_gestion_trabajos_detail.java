/*
 * Shows a form for one treatment record (Tractament) and sends it to a remote call that creates,
 * updates or deletes it. onCreate reads the "workflow" and "id" extras. "wf_create" starts an
 * empty record for the stored user name, and "wf_update" loads the record from the DAO and copies
 * it into the views through setValues. Client and plot are chosen in picker screens launched for a
 * result, and onActivityResult stores the returned id and alias on the shared tractament. On
 * confirm, or on a confirmed delete, callWS copies the edit fields back with updateTractament,
 * builds a parameter map chosen by workMode and hands it to AsyncDataLoader behind a progress
 * dialog.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;

public class Activity_gestion_trabajos_detail extends AppCompatActivity {

    public static final String TAG = "And_GESTION_TRABAJOS_DETAIL";

    private DatabaseHelper mDb;
    private Tracker mTracker;
    /**
     * workMode picks both the start-up branch in onCreate and the parameter set in callWS. It
     * starts as the "workflow" extra and becomes "wf_delete" once a delete is confirmed. strCall
     * receives the method name of the last call built.
     */
    private String idTractament, workMode, strCall;
    /**
     * Static, so it holds the most recently created instance. onCreate assigns it, and the click
     * handlers use it to build the dialog and launch the pickers.
     */
    private static Context context;
    /**
     * The one record the form edits: the pickers, setValues, updateTractament and callWS all read
     * or write this same object.
     */
    private Tractament tractament;

    // client-parcela
    private static int PICK_CLIENT_REQUEST = 1;
    /**
     * onActivityResult compares against these request codes to tell which picker returned. The
     * plot picker uses 0 and the client picker uses 1, so the two values must stay distinct.
     */
    private static int PICK_PARCELA_REQUEST = 0;

    @BindView(R.id.rl_navigation_bar) RelativeLayout rlNavigationBar;
    @BindView(R.id.img_btn_cancelar) ImageView btnCancelar;
    @BindView(R.id.img_btn_confirmar) ImageView btnAceptar;
    @BindView(R.id.img_btn_eliminar) ImageView btnEliminar;

    @BindView(R.id.edit_cliente) TextViewCustomFont editCliente;
    @BindView(R.id.edit_parcela) TextViewCustomFont editParcela;
    @BindView(R.id.edit_cultivo) TextViewCustomFont editCultivo;
    @BindView(R.id.edit_data) EditText editData;
    @BindView(R.id.edit_superficie) EditText editSuperficie;
    @BindView(R.id.edit_plaga) EditText editPlaga;
    @BindView(R.id.edit_problema) EditText editProblema;
    @BindView(R.id.edit_aplicador) EditText editAplicador;
    @BindView(R.id.edit_equipo) EditText editEquipo;
    @BindView(R.id.edit_producto) EditText editProducto;
    @BindView(R.id.edit_dosis) EditText editDosis;
    @BindView(R.id.edit_eficacia) EditText editEficacia;
    @BindView(R.id.edit_observaciones) EditText editObservaciones;
    @BindView(R.id.edit_latitud) EditText editLatitud;
    @BindView(R.id.edit_longitud) EditText editLongitud;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_trabajos_detail);
        // Fills the @BindView fields and attaches the @OnClick handlers. It must run after
        // setContentView so that the views exist.
        ButterKnife.bind(this);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        context = this;

        Commons.setTopBarButtons(this, rlNavigationBar);

        // Both extras are optional at this point. A missing "workflow" closes the screen just
        // below, while a missing "id" matters only for "wf_update".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("id")) {
                idTractament = getIntent().getStringExtra("id");
            }
            if (getIntent().getExtras().containsKey("workflow")) {
                workMode = getIntent().getStringExtra("workflow");
            }
        }

        // Without a mode no record can be built, so the screen closes. The return is needed
        // because finish() does not stop the rest of onCreate from running.
        if (TextUtils.isEmpty(workMode)) {
            finish();
            return;
        }

        switch (workMode) {
            case "wf_create":
                // A new record has nothing to delete yet, so the delete button is hidden.
                btnEliminar.setVisibility(View.GONE);
                // A new record belongs to the logged-in user.
                tractament = new Tractament();
                tractament.setUsuari(PlantCarePreferences.getUserName(this));
                break;
            case "wf_update":
                btnEliminar.setVisibility(View.VISIBLE);

                // An update needs the record's id to load it, so without one the screen closes.
                if (TextUtils.isEmpty(idTractament)) {
                    finish();
                    return;
                }

                // The record is looked up by id through the static mTractamentsDao. If that lookup
                // gives null, setValues closes the screen instead of filling it.
                mDb = Commons.getDataBaseConfig(this);
                tractament = DatabaseHelper.mTractamentsDao.getTractament(idTractament);
                setValues();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view under TAG each time the screen comes to the front, which includes
        // returning from a picker.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK with extras, so a cancelled pick leaves both the
        // record and the label unchanged. The id is what callWS later sends as "parcela" or
        // "client", while the alias only fills the label and the record's alias field.
        if (requestCode == PICK_PARCELA_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("id")) {
                    tractament.setParcela(bundle.getString("id"));
                }
                if (bundle.containsKey("alias")) {
                    tractament.setAliasParcela(bundle.getString("alias"));
                    editParcela.setText(bundle.getString("alias"));
                }
            }
        } else if (requestCode == PICK_CLIENT_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("id")) {
                    tractament.setCliente(bundle.getString("id"));
                }
                if (bundle.containsKey("alias")) {
                    tractament.setAliasCliente(bundle.getString("alias"));
                    editCliente.setText(bundle.getString("alias"));
                }
            }
        }
    }

    /**
     * Copies each stored field of tractament into the form for an update. A null record, meaning
     * the lookup found nothing, closes the screen instead.
     */
    private void setValues() {
        if (tractament == null) {
            finish();
            return;
        }

        // Client and plot show the stored aliases, not the ids, which matches what
        // onActivityResult writes after a pick.
        editCliente.setText(tractament.getAliasCliente());
        editParcela.setText(tractament.getAliasParcela());
        editCultivo.setText(tractament.getCultivo());
        editData.setText(tractament.getData());
        editSuperficie.setText(tractament.getSuperficia());
        editPlaga.setText(tractament.getPlaga());
        editProblema.setText(tractament.getProblema());
        editAplicador.setText(tractament.getAplicador());
        editEquipo.setText(tractament.getEquipo());
        editProducto.setText(tractament.getProducto());
        editDosis.setText(tractament.getDosis());
        editEficacia.setText(tractament.getEficacia());
        editObservaciones.setText(tractament.getObservaciones());
        editLatitud.setText(tractament.getLatitud());
        editLongitud.setText(tractament.getLongitud());
    }

    /**
     * The reverse of setValues: copies the text of each editable field back onto tractament before
     * a call. Client and plot are not read back from their labels, because their ids are set only
     * by the pickers.
     */
    private void updateTractament() {
        tractament.setCultivo(editCultivo.getText().toString());
        tractament.setData(editData.getText().toString());
        tractament.setSuperficia(editSuperficie.getText().toString());
        tractament.setPlaga(editPlaga.getText().toString());
        tractament.setProblema(editProblema.getText().toString());
        tractament.setAplicador(editAplicador.getText().toString());
        tractament.setEquipo(editEquipo.getText().toString());
        tractament.setProducto(editProducto.getText().toString());
        tractament.setDosis(editDosis.getText().toString());
        tractament.setEficacia(editEficacia.getText().toString());
        tractament.setObservaciones(editObservaciones.getText().toString());
        tractament.setLatitud(editLatitud.getText().toString());
        tractament.setLongitud(editLongitud.getText().toString());
    }

    /**
     * Opens the client list in "wf_read" mode for a result. The choice comes back to
     * onActivityResult under PICK_CLIENT_REQUEST.
     */
    @OnClick(R.id.edit_cliente)
    public void clickCliente() {
        ArrayList<Pair> params = new ArrayList<>();
        params.add(new Pair("workflow", "wf_read"));
        Commons.launchIntentForResult(context, Activity_gestion_clientes.class, params, PICK_CLIENT_REQUEST);
    }

    /**
     * Opens the plot list in "wf_read" mode for a result. The choice comes back to
     * onActivityResult under PICK_PARCELA_REQUEST.
     */
    @OnClick(R.id.edit_parcela)
    public void clickParcela() {
        ArrayList<Pair> params = new ArrayList<>();
        params.add(new Pair("workflow", "wf_read"));
        Commons.launchIntentForResult(context, Activity_gestion_parcelas_list.class, params, PICK_PARCELA_REQUEST);
    }

    @OnClick(R.id.img_btn_cancelar)
    public void clickCancelar () {
        finish();
    }

    /**
     * Sends with the current workMode, so the same button creates a record in "wf_create" and
     * updates it in "wf_update".
     */
    @OnClick(R.id.img_btn_confirmar)
    public void clickConfirmar () {
        callWS();
    }

    /**
     * Asks for confirmation first. Only the positive button switches workMode to "wf_delete" and
     * calls callWS; the negative button just closes the dialog.
     */
    @OnClick(R.id.img_btn_eliminar)
    public void clickEliminar () {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Eliminar tratamiento");
        builder.setMessage("Esta seguro que desea eliminar el tratamiento?");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                workMode = "wf_delete";
                callWS();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Builds the request for the current workMode and starts it asynchronously; the response is
     * handled by AsyncDataLoader, not here. updateTractament runs first in every mode, so the map
     * carries the form exactly as it is currently typed. A mode other than the three cases leaves
     * the map empty, and the loader is started with it.
     */
    private void callWS () {
        updateTractament();

        HashMap<String, String> hmParams = new HashMap<String, String>();
        switch (workMode) {
            case "wf_create":
                strCall = "call_create_tractament";
                hmParams.put("Method", "call_create_tractament");
                // The map keys are the names the remote method expects and differ from the getter
                // names. For example, getCultivo goes out as "cultiu" and getProducto as
                // "producte".
                hmParams.put("usuari", tractament.getUsuari());
                hmParams.put("latitud", tractament.getLatitud());
                hmParams.put("longitud", tractament.getLongitud());
                hmParams.put("cultiu", tractament.getCultivo());
                hmParams.put("plaga", tractament.getPlaga());
                hmParams.put("producte", tractament.getProducto());
                hmParams.put("client", tractament.getCliente());
                hmParams.put("parcela", tractament.getParcela());
                hmParams.put("data", tractament.getData());
                hmParams.put("superficia", tractament.getSuperficia());
                hmParams.put("problema", tractament.getProblema());
                hmParams.put("aplicador", tractament.getAplicador());
                hmParams.put("equip", tractament.getEquipo());
                hmParams.put("eficacia", tractament.getEficacia());
                hmParams.put("observacions", tractament.getObservaciones());
                break;
            case "wf_update":
                strCall = "call_update_tractament";
                hmParams.put("Method", "call_update_tractament");
                // Update sends the same fields as create, plus the id loaded in onCreate to
                // identify which stored record to change.
                hmParams.put("id", tractament.getId());
                hmParams.put("usuari", tractament.getUsuari());
                hmParams.put("latitud", tractament.getLatitud());
                hmParams.put("longitud", tractament.getLongitud());
                hmParams.put("cultiu", tractament.getCultivo());
                hmParams.put("plaga", tractament.getPlaga());
                hmParams.put("producte", tractament.getProducto());
                hmParams.put("client", tractament.getCliente());
                hmParams.put("parcela", tractament.getParcela());
                hmParams.put("data", tractament.getData());
                hmParams.put("superficia", tractament.getSuperficia());
                hmParams.put("problema", tractament.getProblema());
                hmParams.put("aplicador", tractament.getAplicador());
                hmParams.put("equip", tractament.getEquipo());
                hmParams.put("eficacia", tractament.getEficacia());
                hmParams.put("observacions", tractament.getObservaciones());
                break;
            case "wf_delete":
                // A delete sends only the id and the user, which the loader reads as "usuario".
                strCall = "call_delete_tractament";
                hmParams.put("Method", "call_delete_tractament");
                hmParams.put("id", tractament.getId());
                hmParams.put("usuario", tractament.getUsuari());
                break;
        }

        // The progress dialog opens before the loader starts, and this method does not close it
        // itself.
        Commons.Show_Progrees(context, "Enviando...", 0L);
        new AsyncDataLoader(context, hmParams).execute();
    }
}
