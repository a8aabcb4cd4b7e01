/*
 * Shows the plots (Parcela records) of one client, read from the local database, and opens the
 * detail screen to create a new one. onCreate binds the views and reads the user and client
 * extras. onResume logs a screen view, then either fills the list or closes the activity when
 * either extra is empty, so the list is rebuilt on every return to the screen. A separate path
 * sends plots to the server one index at a time: resultTask advances pos and calls updateParcela,
 * which builds a request map and starts an AsyncDataLoader, and the progress indicator is hidden
 * once pos passes the end of the list.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListParcelasAdapter;
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.utils.Commons;

public class Activity_gestion_parcelas_list extends AppCompatActivity {

    /**
     * Intent extra keys read by getValues; both must end up non-empty or onResume finishes the
     * activity.
     */
    public static String PARAM_USUARI = "USUARI";
    public static String PARAM_CLIENT = "CLIENT_ID";

    //screen name
    public static final String TAG = "And_GESTION_PARCELAS";

    @BindView(R.id.layoutNoResults)
    RelativeLayout layoutNoResults;
    @BindView(R.id.rl_navigation_bar)
    RelativeLayout navigationBar;
    @BindView(R.id.rl_bottom_buttons)
    RelativeLayout bottomButtons;
    @BindView(R.id.lista_gestion_clientes)
    ListView lista_gestion_clientes;
    @BindView(R.id.addItem)ImageView addItem;

    @BindView(R.id.txt_titulo)
    TextView txtTitulo;

    //Google Analytics stuff
    private Tracker mTracker;;

    private DatabaseHelper mDb;

    private String usuari;
    /**
     * Index of the plot last handed to updateParcela; it starts at -1 so the first resultTask call
     * raises it to 0 and sends the first plot.
     */
    private int pos = -1;
    /**
     * Method name placed in the request map; set in updateParcela.
     */
    private String strCall;
    private Context mContext;

    private ListParcelasAdapter adapter;
    private ArrayList<Parcela> arrayParcelas;

    private String clientID;

    /**
     * Passed to the adapter; it becomes true only when the "returnItem" extra is exactly the
     * string "true".
     */
    private boolean returnItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_default_list);
        ButterKnife.bind(this);
        // mContext is used for the error message shown by updateParcela.
        mContext = this.getBaseContext();

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        txtTitulo.setText("Parcelas");
        bottomButtons.setVisibility(View.VISIBLE);

        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        // Extras are read here, before the first onResume, so usuari and clientID are already set
        // when onResume checks them.
        getValues();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Runs on every resume, so a plot created in the detail screen appears when the user comes
        // back.
        if ((!TextUtils.isEmpty(usuari)) && (!TextUtils.isEmpty(clientID))){
            setValues();
        }else{
            this.finish();
        }
    }

    /**
     * Copies the extras into fields; a key missing from the bundle leaves its field as it was,
     * null for the strings and false for returnItem.
     */
    public void getValues(){
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null){
            if (bundle.containsKey(PARAM_CLIENT)){
                clientID = getIntent().getStringExtra(PARAM_CLIENT);
            }
            if (bundle.containsKey(PARAM_USUARI)){
                usuari = getIntent().getStringExtra(PARAM_USUARI);
            }
            if (bundle.containsKey("returnItem")){
                String strReturnItem = getIntent().getStringExtra("returnItem");
                // Any other value, such as "TRUE" or "1", leaves returnItem false.
                returnItem = strReturnItem.equals("true");
            }
        }
    }

    /**
     * Carga en el listado las parcelas del cliente
     */
    private void setValues() {

        //10. Instancia a la base de datos
        if(mDb==null){mDb = Commons.getDataBaseConfig(this);}

        // A new list on each call, so repeated resumes do not add the same plots twice.
        arrayParcelas = new ArrayList<>();

        //20. Obtenemos los registros de las parcelas de la BD
        List<Parcela> parcelas_bd = DatabaseHelper.mParcelaDao.getParcelas();

        if (parcelas_bd.size() > 0) {
            for (Parcela itemPar : parcelas_bd) {
                // A plot is kept when it has no client ID or its client ID equals clientID, and it
                // is not marked deleted; with clientID "7", plots with cliente_id null or "7" pass
                // and "8" is dropped.
                if (((itemPar.getCliente_id() == null) || (itemPar.getCliente_id().equals(clientID)))
                        && (!itemPar.isEliminat())
                        && (!itemPar.equals("true"))
                        && (!itemPar.equals("1"))) {
                    arrayParcelas.add(itemPar);
                }
            }
        }

        // When no parcel matches, the list is emptied and layoutNoResults is shown.
        if (arrayParcelas.size() > 0) {
            //40. Inicializamos Adapter
            adapter = new ListParcelasAdapter(this, arrayParcelas, this.returnItem);

            //50. Instancia el listado
            lista_gestion_clientes.setAdapter(adapter);
            layoutNoResults.setVisibility(View.GONE);
        } else {
            // Clearing the adapter removes rows left from an earlier call when the filter now
            // matches nothing.
            lista_gestion_clientes.setAdapter(null);
            layoutNoResults.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.addItem)
    public void clickAddItem() {

        // Extras for the detail screen: the wf_create workflow and the current client under
        // ID_CLIENT.
        ArrayList<Pair> params = new ArrayList<>();
        params.add(new Pair<>("workflow", "wf_create"));
        params.add(new Pair<>("ID_CLIENT", this.clientID));
        Commons.launchIntentForResult(this, Activity_gestion_parcelas_detail.class, params, -1);
    }

    @OnClick(R.id.img_btn_cancelar)
    public void clickCancel() {
        // Cancel and confirm both only close the screen; nothing is saved here.
        this.finish();
    }

    @OnClick(R.id.img_btn_confirmar)
    public void clickConfirm() {
        this.finish();
    }

/*********************************************************************************************/
//Communication
/*********************************************************************************************/

    private void updateParcela(int i){
        try {
            // Without a network no request is started for this plot and pos is left as it is.
            if (Commons.isNetworkAvailable(this)) {
                //Obtenemos la parcela
                Parcela parcela_data = DatabaseHelper.mParcelaDao.getParcela(arrayParcelas.get(i).getId());

                //Llamada de actualización de la parcela
                HashMap<String, String> values = new HashMap<>();
                // Every plot field is sent as a string under its own key, with "Method" naming the
                // server call.
                strCall = "call_update_parcela";
                values.put("Method", strCall);
                values.put("id", parcela_data.getId());
                values.put("usuari", parcela_data.getUsuari());
                values.put("cliente_id", parcela_data.getCliente_id());
                values.put("alias", parcela_data.getAlias());
                values.put("codigo_provincia", parcela_data.getCodigo_provincia());
                values.put("termino_municipal", parcela_data.getTermino_municipal());
                values.put("codigo_agregado", parcela_data.getCodigo_agregado());
                values.put("zona", parcela_data.getZona());
                values.put("num_poligono", parcela_data.getNum_poligono());
                values.put("num_parcela", parcela_data.getNum_parcela());
                values.put("num_recinto", parcela_data.getNum_recinto());
                values.put("uso_sigpac", parcela_data.getUso_sigpac());
                values.put("superficie_sigpac", parcela_data.getSuperficie_sigpac());
                values.put("superficie_cultivada", parcela_data.getSuperficie_cultivada());
                values.put("especie", parcela_data.getEspecie());
                values.put("variedad", parcela_data.getVariedad());
                values.put("secano_regadio", parcela_data.getSecano_regadio());
                values.put("aire_libre_protegido", parcela_data.getAire_libre_protegido());
                values.put("sistema_adedoramiento", parcela_data.getSistema_adedoramiento());
                AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, values);
                asyncDataLoader.execute();
            }
        } catch (Exception ex) {
            // Any exception in building or starting the request, including a missing plot, lands
            // here and is reported through Commons.showMsg.
            ex.printStackTrace();
            //Ha ocurrido un problema
            Commons.showMsg(mContext, "Ha ocurrido un problema mientras se intentaba actualizar la informac\u00f3n...");
        }
    }

    /**
     * Resultado de la llamada: actualiza la siguiente parcela o cierra el progreso
     * @param result
     */
    public void resultTask(String result) {

        //Incrementamos el index
        pos++;

        // Example with three plots: the calls that raise pos to 0, 1 and 2 send updates; the call
        // that raises it to 3 hides the progress instead.
        if (pos < arrayParcelas.size()) {
            //Hacemos update del siguiente
            updateParcela(pos);
        } else {
            Commons.Hide_Progrees();
        }
    }
}
