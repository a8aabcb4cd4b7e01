/*
 * Lists the current user's alerts that are not marked deleted. onCreate sets up the layout, the
 * bound views and the analytics tracker, then loads the list once through setValues. onResume only
 * reports a screen view, so alerts changed elsewhere appear only when the activity is created
 * again. The add button is hidden in onCreate; its click handler opens
 * Activity_new_alerta_tractament with the wf_create workflow.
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
import gartevia.plantcare.com.adapters.ListAlertasAdapter;
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;

public class Activity_gestion_alertas extends AppCompatActivity {
	private DatabaseHelper mDb;
	public String TAG = "And_GESTION_ALERTAS";
	private Context context;
	private ArrayList<Alerta> arrayAlertas;
	private Tracker mTracker;
	@BindView(R.id.layoutNoResults) RelativeLayout layoutNoResults;
	@BindView(R.id.lista_gestion_clientes) ListView lista;
	@BindView(R.id.txt_titulo) TextViewCustomFont titulo;
	@BindView(R.id.addItem) ImageView addItem;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_default_list);		
		context = this;
		ButterKnife.bind(this);
		mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
		titulo.setText("Alertas");
		addItem.setVisibility(View.GONE);
		Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
		setValues();
    }

	@Override 
	protected void onResume() {
    	super.onResume();
    	// Every resume sends one screen-view hit named by TAG, including the first resume right
    	// after onCreate.
    	mTracker.setScreenName(TAG);
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    	
    }
	
	private void setValues(){
		arrayAlertas=new ArrayList<>();
		mDb = Commons.getDataBaseConfig(context);
		if(DatabaseHelper.mAlertasDao.getAlertas() != null){
			for(Alerta alerta : DatabaseHelper.mAlertasDao.getAlertas()){
				// An alert is kept only if it is not deleted and its usuari equals the stored user
				// name. For example, with the stored name "u1", an alert of "u2" and a deleted
				// alert of "u1" are both left out.
				if (!alerta.getEliminat() && alerta.getUsuari().equals(PlantCarePreferences.getUserName(this))){
					arrayAlertas.add(alerta);
				}
			}
		}		
		
		// When no alert is left, the list gets no adapter and the no-results layout is made
		// visible instead.
		if(arrayAlertas.size()>0){
			ListAlertasAdapter adapter = new ListAlertasAdapter(context, arrayAlertas);
			lista.setAdapter(adapter);
		}else{
			layoutNoResults.setVisibility(RelativeLayout.VISIBLE);
		}
	}

	@OnClick(R.id.addItem)
	public void clickAddItem(){
		ArrayList<Pair<String,String>> params = new ArrayList<>();
		params.add(new Pair("workflow","wf_create"));
		params.add(new Pair("screen_type","alert"));
		Commons.launchIntentForResult(context, Activity_new_alerta_tractament.class,params ,-1);
	}
}
