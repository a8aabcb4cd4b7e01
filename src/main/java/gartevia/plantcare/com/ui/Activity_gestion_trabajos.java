/*
 * Lists every treatment record (Tractament) in the local database, without filtering, or shows the
 * no-results layout when there are none. The list is loaded once in onCreate, while onResume only
 * sends a screen view to Analytics, so records added elsewhere show up only when the activity is
 * created again. The add button is hidden at start, though its click handler stays bound and would
 * open the alert screen in create mode for a treatment.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListTractamentsAdapter;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.utils.Commons;

public class Activity_gestion_trabajos extends AppCompatActivity {

    //screen name
    public static final String TAG = "And_GESTION_TRABAJOS";

    @BindView(R.id.layoutNoResults)
    RelativeLayout layoutNoResults;
    @BindView(R.id.lista_gestion_clientes)
    ListView lista;
    @BindView(R.id.txt_titulo)
    TextViewCustomFont titulo;
    @BindView(R.id.addItem)
    ImageView addItem;

    //Google Analytics stuff
    private Tracker mTracker;;

    private Context context;
    private DatabaseHelper mDb;
    private ArrayList<Tractament> arrayTractaments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic list layout, which is why the ListView is bound by the
        // lista_gestion_clientes ID.
        setContentView(R.layout.activity_gestion_default_list);
        // Activity context, used for the database setup, the adapter and launching screens.
        context = Activity_gestion_trabajos.this;
        ButterKnife.bind(this);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // Hides the add button that the shared layout includes.
        addItem.setVisibility(View.GONE);
        titulo.setText("Tratamientos");

        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        // setValues runs once per creation, not on resume, so the list does not refresh when the
        // user returns.
        setValues();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Carga en el listado los tratamientos
     */
    private void setValues() {
        // Starts empty so the size check below still works when the DAO returns null.
        arrayTractaments = new ArrayList<>();
        //10. Instancia a la base de datos
        mDb = Commons.getDataBaseConfig(this.context);

        // The DAO is queried twice: once for the null check and again for the value kept.
        if (DatabaseHelper.mTractamentsDao.getTractaments() !=null){
            arrayTractaments= DatabaseHelper.mTractamentsDao.getTractaments();
        }

        // An empty or null result leaves the list without an adapter and shows the empty view.
        if (arrayTractaments.size() > 0) {
            //20. Inicializamos Adapter y Listado
            ListTractamentsAdapter adapterTratamientos = new ListTractamentsAdapter(this.context, arrayTractaments);
            lista.setAdapter(adapterTratamientos);

            layoutNoResults.setVisibility(View.GONE);
        } else {
            layoutNoResults.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.addItem)
    public void clickAddItem() {

        // Extras tell the alert screen to create a new entry of the tractament type.
        ArrayList<Pair> params = new ArrayList<>();
        params.add(new Pair<>("workflow", "wf_create"));
        params.add(new Pair<>("screen_type", "tractament"));
        Commons.launchIntentForResult(this.context, Activity_new_alerta_tractament.class, params, -1);
    }
}
