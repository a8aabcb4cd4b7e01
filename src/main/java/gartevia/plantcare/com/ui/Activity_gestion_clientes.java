/*
 * Lists every client not marked deleted, and opens the client detail screen in create mode from
 * the add button. The list is built in onCreate and rebuilt on every onResume, so after returning
 * from the detail screen it shows what that screen saved; on first display it is therefore loaded
 * twice. The returnItem flag is read from the intent extras before the first load and handed to
 * each new adapter.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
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
import gartevia.plantcare.com.adapters.ListClientsAdapter;
import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.utils.Commons;

public class Activity_gestion_clientes extends AppCompatActivity{
	private DatabaseHelper mDb;
	public String TAG = "And_GESTION_CLIENTES";
	private Context context;
	@BindView(R.id.layoutNoResults) RelativeLayout layoutNoResults;
	@BindView(R.id.rl_navigation_bar) RelativeLayout navigationBar;
	@BindView(R.id.lista_gestion_clientes) ListView lista_gestion_clientes;
	private ArrayList<Clients> arrayClientes;
	@BindView(R.id.txt_titulo) TextViewCustomFont txtTitulo;
	@BindView(R.id.addItem) ImageView addItem;
	private Tracker mTracker;
	private boolean returnItem=false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_default_list);
		mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
		context = this;
		ButterKnife.bind(this);
		// Reads the extras on every create: a recreated activity keeps its intent.
		getBundle(savedInstanceState);
		Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
		setListValues();
   
    }
	
	@Override 
	protected void  onResume() {
    	super.onResume();
    	mTracker.setScreenName(TAG);
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		setListValues();
    }
	
	/**
	 * Unlike the alert list, no user filter is applied here; only the eliminat flag decides which
	 * clients are listed.
	 */
	private void setListValues(){
		arrayClientes=new ArrayList<>();
		mDb = Commons.getDataBaseConfig(this);
		Iterable<Clients> todos = DatabaseHelper.mClientDao.getClients();
		for(Clients todo : todos){
			if (!todo.getEliminat()) {
				arrayClientes.add(todo);
			}
		}
		
		// Both branches set the adapter and the no-results visibility because the method reruns on
		// each resume. A list that becomes empty must drop its old adapter and show the message,
		// and a list that is filled again must hide the message.
		if(arrayClientes!=null && arrayClientes.size()>0){
			ListClientsAdapter adapter = new ListClientsAdapter(context, arrayClientes, returnItem);
			lista_gestion_clientes.setAdapter(adapter);
			layoutNoResults.setVisibility(RelativeLayout.GONE);
		}else{
			lista_gestion_clientes.setAdapter(null);
			layoutNoResults.setVisibility(RelativeLayout.VISIBLE);
		}				
	}

	@OnClick(R.id.addItem)
	public void clickAddItem(){
		ArrayList<Pair<String,String>> params = new ArrayList<>();
		params.add(new Pair("workflow","wf_create"));
		Commons.launchIntentForResult(context, Activity_gestion_clientes_detalle.class,params ,-1);
	}

	/**
	 * Only the "returnItem" extra is read, and the saved-state bundle is not used. A missing extra
	 * leaves the field false.
	 */
	public void getBundle(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if(extras.containsKey("returnItem")){
				returnItem = extras.getBoolean("returnItem", false);
			}
		}
	}

}
