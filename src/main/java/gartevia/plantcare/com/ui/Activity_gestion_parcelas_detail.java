/*
 * Edits one Parcela of a client, in a create or an update workflow chosen by the launching intent.
 * onCreate reads the intent, prepares the shared parcela and fills the form. Confirm copies every
 * field back into the parcela and posts it, while delete posts only its id and usuari; both
 * requests go through AsyncDataLoader. resultTask takes the reply text, saves the parcela locally
 * and closes the screen when it succeeds. The static strCall records which request was sent last
 * so that resultTask knows whether to undo a delete flag.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;

public class Activity_gestion_parcelas_detail extends AppCompatActivity {
    public static final String TAG = "And_GESTION_PARCELAS_DETAIL";
    /**
     * The value "ID_CLIENT" is the extra key getIntentValues reads for the client id.
     */
    public static final String ID_CLIENTE = "ID_CLIENT";
    public static final String WORKFLOW = "WORKFLOW";
    @BindView(R.id.img_btn_eliminar)
    ImageView imgDelete;

    private Context mContext;
    private Tracker mTracker;
    private String workflowType;
    /**
     * Static, so the Parcela outlives this activity instance; each create or update launch
     * replaces it in getIntentValues, and the form reads and writes it.
     */
    private static Parcela parcela;
    DatabaseHelper mDb;
    /**
     * Empty when a new parcela is being created; clickConfirm uses that to decide whether to set
     * eliminat to "0".
     */
    private String id_parcela;
    private String id_cliente;

    @BindView(R.id.edit_alias)
    EditText editAlias;
    @BindView(R.id.edit_codigo_prov)
    EditText editCodProvincia;
    @BindView(R.id.edit_term_municipal)
    EditText editTermMunicipal;
    @BindView(R.id.edit_codigo_agregado)
    EditText editCodAgregado;
    @BindView(R.id.edit_zona)
    EditText editZona;
    @BindView(R.id.edit_num_poligono)
    EditText editNumPoligono;
    @BindView(R.id.edit_nom)
    EditText editNom;
    @BindView(R.id.edit_num_parcela)
    EditText editNumParcela;
    @BindView(R.id.edit_num_recinto)
    EditText editNumRecinto;
    @BindView(R.id.edit_uso_sigpack)
    EditText editUsoSigpakc;
    @BindView(R.id.edit_superf_sigpack)
    EditText editSuperfSigpack;
    @BindView(R.id.edit_superf_cultivada)
    EditText editSuperfCultivada;
    @BindView(R.id.edit_especie)
    EditText editEspecie;
    @BindView(R.id.edit_variedad)
    EditText editVariedad;
    @BindView(R.id.edit_secano)
    EditText editSecano;
    @BindView(R.id.edit_aire_libre)
    EditText editAireLibre;
    @BindView(R.id.edit_sist_adedoramiento)
    EditText editSistAdedoramiento;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_parcelas_detail);
        ButterKnife.bind(this);

        // mContext is the base context and is used only for the error messages in the catch
        // blocks.
        mContext = getBaseContext();
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
        mDb = Commons.getDataBaseConfig(this);

        // getIntentValues may call finish(), but finish does not stop onCreate, so the null check
        // below still runs.
        getIntentValues();

        if (parcela != null) {
            setValues();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void getIntentValues() {
        // Three extras are read: "id" for the parcela, ID_CLIENTE for the client and the lowercase
        // key "workflow" for the mode.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("id")) {
                id_parcela = getIntent().getStringExtra("id");
            }
            if (getIntent().getExtras().containsKey(ID_CLIENTE)) {
                id_cliente = getIntent().getStringExtra(ID_CLIENTE);
            }
            if (getIntent().getExtras().containsKey("workflow")) {
                workflowType = getIntent().getStringExtra("workflow");
            }
        }

        // With no workflow value the screen closes before any parcela is prepared for it.
        if (TextUtils.isEmpty(workflowType)) {
            finish();
            return;
        }

        // "wf_create" hides delete and starts an empty Parcela, and "wf_update" shows delete and
        // loads the stored Parcela by id. Any other value leaves parcela and the delete button's
        // visibility as they were.
        switch (workflowType) {
            case "wf_create":
                imgDelete.setVisibility(View.GONE);
                parcela = new Parcela();
                break;

            case "wf_update":
                imgDelete.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(id_parcela)) finish();
                parcela = DatabaseHelper.mParcelaDao.getParcela(id_parcela);
                break;

        }
    }

    private void setValues() {
        // The alias field shows the client's nombre found by id_cliente, not a parcela value;
        // getClient must find that client or getNombre throws. The field is made read-only at the
        // end of this method by removing its key listener.
        String nombreCliente = DatabaseHelper.mClientDao.getClient(id_cliente).getNombre();
        PlantCarePreferences.getUserName(this);
        editAlias.setText(nombreCliente);
        editCodProvincia.setText(parcela.getCodigo_provincia());
        editTermMunicipal.setText(parcela.getTermino_municipal());
        editCodAgregado.setText(parcela.getCodigo_agregado());
        editZona.setText(parcela.getZona());
        editNumPoligono.setText(parcela.getNum_poligono());
        editNumParcela.setText(parcela.getNum_parcela());
        editNumRecinto.setText(parcela.getNum_recinto());
        editUsoSigpakc.setText(parcela.getUso_sigpac());
        editSuperfSigpack.setText(parcela.getSuperficie_sigpac());
        editSuperfCultivada.setText(parcela.getSuperficie_cultivada());
        editEspecie.setText(parcela.getEspecie());
        editVariedad.setText(parcela.getVariedad());
        editSecano.setText(parcela.getSecano_regadio());
        editAireLibre.setText(parcela.getAire_libre_protegido());
        editSistAdedoramiento.setText(parcela.getSistema_adedoramiento());
        editNom.setText(parcela.getNom());
        editAlias.setKeyListener(null);
    }

    /**
     * Deletion is a soft delete: the parcela is flagged as eliminat and sent as a delete.
     */
    @OnClick(R.id.img_btn_eliminar)
    public void clickDelete(){
        parcela.setEliminat(true);
        parcela.setEliminat("1");
        deleteParcela();
    }

    @OnClick(R.id.img_btn_cancelar)
    public void clickCancel(){
        finish();
    }

    @OnClick(R.id.img_btn_confirmar)
    public void clickConfirm(){
        // Nombre is the only required field; if it is empty, an alert is shown and nothing is
        // changed or sent.
        if (editNom.getText().toString().isEmpty()) {
            Commons.Show_Alert(this, "Atención !",
                    "Para registrar una nueva Parcela el campo Nombre es obligatorio", "OK");
        } else {
            if (parcela == null) {
                parcela = new Parcela();
            }
            parcela.setUsuari(PlantCarePreferences.getUserName(this));
            parcela.setCliente_id(id_cliente);
            // alias gets editNom's text, the same as nom, because editAlias only shows the client
            // name.
            parcela.setAlias(editNom.getText().toString());
            parcela.setCodigo_provincia(editCodProvincia.getText().toString());
            parcela.setTermino_municipal(editTermMunicipal.getText().toString());
            parcela.setCodigo_agregado(editCodAgregado.getText().toString());
            parcela.setZona(editZona.getText().toString());
            parcela.setNum_poligono(editNumPoligono.getText().toString());
            parcela.setNom(editNom.getText().toString());
            parcela.setNum_parcela(editNumParcela.getText().toString());
            parcela.setNum_recinto(editNumRecinto.getText().toString());
            parcela.setUso_sigpac(editUsoSigpakc.getText().toString());
            parcela.setSuperficie_sigpac(editSuperfSigpack.getText().toString());
            parcela.setSuperficie_cultivada(editSuperfCultivada.getText().toString());
            parcela.setEspecie(editEspecie.getText().toString());
            parcela.setVariedad(editVariedad.getText().toString());
            parcela.setSecano_regadio(editSecano.getText().toString());
            parcela.setAire_libre_protegido(editAireLibre.getText().toString());
            parcela.setSistema_adedoramiento(editSistAdedoramiento.getText().toString());

            // Only a new parcela gets eliminat "0"; a parcela being updated keeps the value it was
            // loaded with.
            if (TextUtils.isEmpty(id_parcela)) {  //Estas creando una nueva Parcela.
                parcela.setEliminat("0");
            }

            updateParcela();
        }
    }

    /**
     * Static, set just before a request is built and read in resultTask, where it names the server
     * method of the last request sent.
     */
    private static String strCall;

    public void updateParcela() {
        try {
            // Without a network only a message is shown, and the edits stay in the in-memory
            // parcela without being saved locally.
            if (Commons.isNetworkAvailable(this)) {
                Commons.Show_Progrees(this, getString(R.string.actualizacion_servicor), (long)0);

                HashMap<String, String> values = new HashMap<>();

                // The id decides the method: with an id, call_update_parcela is sent together with
                // that id; without one, call_create_parcela is sent with no "id" key at all.
                if (parcela.getId() != null) {
                    strCall = "call_update_parcela";
                    values.put("id", parcela.getId());
                } else {
                    strCall = "call_create_parcela";
                }

                values.put("Method", strCall);

                // Reportamos todos los atributos a actualizar
                values.put("usuari", parcela.getUsuari());
                // cliente_id comes from the value read from the intent, which clickConfirm has
                // also copied into the parcela.
                values.put("cliente_id", id_cliente);
                values.put("alias", parcela.getAlias());
                values.put("codigo_provincia", parcela.getCodigo_provincia());
                values.put("termino_municipal", parcela.getTermino_municipal());
                values.put("codigo_agregado", parcela.getCodigo_agregado());
                values.put("zona", parcela.getZona());
                values.put("num_poligono", parcela.getNum_poligono());
                values.put("num_parcela", parcela.getNum_parcela());
                values.put("num_recinto", parcela.getNum_recinto());
                values.put("uso_sigpac", parcela.getUso_sigpac());
                values.put("superficie_sigpac", parcela.getSuperficie_sigpac());
                values.put("superficie_cultivada", parcela.getSuperficie_cultivada());
                values.put("especie", parcela.getEspecie());
                values.put("variedad", parcela.getVariedad());
                values.put("secano_regadio", parcela.getSecano_regadio());
                values.put("aire_libre_protegido", parcela.getAire_libre_protegido());
                values.put("sistema_adedoramiento", parcela.getSistema_adedoramiento());

                // The progress indicator shown above is hidden only in resultTask.
                AsyncDataLoader lt = new AsyncDataLoader(this, values);
                lt.execute();
            } else {
                Commons.showMsg(this,"Debe estar conectado a alguna red para realizar esta operacion");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Commons.showMsg(mContext, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
        }
    }

    /**
     * Sends only Method, id and usuari under call_delete_parcela. The local copy carries eliminat
     * "1" for the save in resultTask.
     */
    private void deleteParcela() {
        parcela.setEliminat(true);
        parcela.setEliminat("1");
        try {
            if (Commons.isNetworkAvailable(this)) {
                Commons.Show_Progrees(this, getString(R.string.actualizacion_servicor), (long)0);
                HashMap<String, String> values = new HashMap<>();
                strCall = "call_delete_parcela";
                values.put("Method", "call_delete_parcela");
                // The delete button is visible only in the update workflow, where parcela was
                // loaded from the database with its id.
                values.put("id", parcela.getId());
                values.put("usuari", parcela.getUsuari());
                // Enviamos petición para eliminar la Parcela en el servidor.
                AsyncDataLoader lt = new AsyncDataLoader(this, values);
                lt.execute();
            } else {
                Commons.showMsg(this,"Debe estar conectado a alguna red para realizar esta operacion");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Commons.showMsg(mContext, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
        }

    }

    /**
     * Only a reply with "success":true saves the local parcela and closes the screen. Otherwise the
     * form stays open, and a failed delete leaves the parcela not deleted.
     */
    public void resultTask(String result) {
        Commons.Hide_Progrees();
        // A plain substring test: a reply such as {"success":true,"id":"7"} matches, while
        // {"success":false} or {"success": true} with a space does not.
        if (result.contains("\"success\":true")) {
            DatabaseHelper.mParcelaDao.saveParcela(parcela);
            finish();
        } else {
            // Only a failed delete is rolled back; after a failed create or update the edited
            // values stay in memory so the user can confirm again.
            if (strCall.equals("call_delete_parcela")) parcela.setEliminat("0");
            Commons.showMsg(this, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
        }
    }

}
