/*
 * Creates, edits and deletes one client through a form, keeping a local copy through the client
 * DAO and sending each change to the server. onCreate reads the "workflow" and "id" extras:
 * wf_create starts an empty form, while wf_update loads the client into the form and shows the
 * delete button. Confirm checks the required fields, fills the client from the form and starts a
 * create or update call. Delete marks the client deleted locally and starts a delete call. The
 * static cliente and strCall fields carry the client and the last call name to resultTask, which
 * saves locally and closes the screen only on a successful reply.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;

public class Activity_gestion_clientes_detalle extends AppCompatActivity {

	Context mContext;
	DatabaseHelper mDb;
	@BindView(R.id.edit_direccion) EditText editDireccion;
	@BindView(R.id.edit_telefono) EditText editTelefono;
	@BindView(R.id.edit_comentarios) EditText editComentarios;
	@BindView(R.id.edit_nombre) EditText editNombre;
	@BindView(R.id.edit_alias) EditText editAlias;
	@BindView(R.id.edit_empresa) EditText editEmpresa;
	@BindView(R.id.edit_email) EditText editEmail;
	@BindView(R.id.img_btn_eliminar) ImageView imgDelete;
	public String TAG = "And_DETALLE_CLIENTE";
	private Tracker mTracker;
	public static final String ID_CLIENT = "ID_CLIENT";
	private String clientId, workflowType;
	/**
	 * Static, so the value outlives this activity and is shared by every instance of it; both the
	 * create and the update path reset it in onCreate.
	 */
	private static Clients cliente;
	/**
	 * Records which server call was sent last, so that resultTask can tell a delete from a create
	 * or an update.
	 */
	private static String strCall;
	@BindView(R.id.txt_parcelas) TextViewCustomFont txtParcela;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_gestion_clientes_detalle);
	    ButterKnife.bind(this);
		mContext = getBaseContext();

		setTVs();
		mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
	    mDb = Commons.getDataBaseConfig(this);
	    Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
		if(getIntent().getExtras()!=null){
			if(getIntent().getExtras().containsKey("id")){
				clientId = getIntent().getStringExtra("id");
			}
			if(getIntent().getExtras().containsKey("workflow")){
				workflowType = getIntent().getStringExtra("workflow");
			}
		}
		if(TextUtils.isEmpty(workflowType))finish();
		switch (workflowType) {
			case "wf_create":
				imgDelete.setVisibility(View.GONE);
				// the static client may still hold a previously edited one
				cliente = null;
				break;
			// Update mode needs clientId: the client is fetched by that id and its values are
			// copied into the form.
			case "wf_update":
				imgDelete.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(clientId)) {
					finish();
				}
				cliente = DatabaseHelper.mClientDao.getClient(clientId);
				setUpdateValues();
				break;
		}

	}

	private void setTVs(){
		editNombre = (EditText) findViewById(R.id.edit_nombre);
		editDireccion = (EditText) findViewById(R.id.edit_direccion);
		editTelefono = (EditText) findViewById(R.id.edit_telefono);
		editComentarios = (EditText) findViewById(R.id.edit_comentarios);
		editAlias = (EditText)findViewById(R.id.edit_alias);
		editEmpresa = (EditText)findViewById(R.id.edit_empresa);
		editEmail = (EditText) findViewById(R.id.edit_email);
		txtParcela = (TextViewCustomFont)findViewById(R.id.txt_parcelas);
		imgDelete = (ImageView) findViewById(R.id.img_btn_eliminar);
	}

	@Override 
	protected void onResume() {
    	super.onResume();
		mTracker.setScreenName(TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	/**
	 * The name field loses its key listener, so in update mode the name cannot be typed over while
	 * the other fields stay editable.
	 */
	private void setUpdateValues() {
		editNombre.setText(cliente.getNombre());
		editDireccion.setText(cliente.getDireccion());
		editTelefono.setText(cliente.getTelefono());
		editComentarios.setText(cliente.getComentarios());
		editEmpresa.setText(cliente.getEmpresa());
		editEmail.setText(cliente.getEmail());
		editAlias.setText(cliente.getAlias());
		editNombre.setKeyListener(null);
	}

	@OnClick(R.id.txt_parcelas)
	public void clickSelectParcelas(){
		// In create mode the parcel screen is not opened. Confirming runs the same checks as the
		// confirm button, then builds the client and sends it to the server.
		if(workflowType.equals("wf_create")){
			Commons.Show_Alert(this, "Advertencia", "Debe confirmar la creacion del nuevo cliente para poder asignarle parcelas", "Confirmar", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clickConfirm();
				}
			});
		}else{
			// The parcel list screen receives the client id and usuari only when the client has an
			// id; otherwise it opens with no parameters, using request code 0.
			ArrayList<Pair<String,String>> params = new ArrayList<>();
			if(cliente!=null && !TextUtils.isEmpty(cliente.getId())){
				params.add(new Pair(Activity_gestion_parcelas_list.PARAM_CLIENT,cliente.getId()));
				params.add(new Pair(Activity_gestion_parcelas_list.PARAM_USUARI,cliente.getUsuari()));
			}
			Commons.launchIntentForResult(this,Activity_gestion_parcelas_list.class, params, 0);
		}
	}

	@OnClick(R.id.img_btn_cancelar)
	public void clickCancel(){
		finish();
	}

	@OnClick(R.id.img_btn_confirmar)
	public void clickConfirm(){
		// Name, email and alias must be non-empty. The check uses isEmpty, so a field that holds
		// only spaces passes.
		if(editNombre.getText().toString().isEmpty() || editEmail.getText().toString().isEmpty() || editAlias.getText().toString().isEmpty()){
			Commons.Show_Alert(this,"Atención !","Los campos Nombre, Email y Alias son obligatorios para registrar un nuevo cliente","OK");
		}else {
			// The form is copied into cliente first, because updateClient reads every value it
			// sends from that object.
			confirmClient();
			updateClient();
		}
	}

	@OnClick(R.id.img_btn_eliminar)
	public void clickDelete(){
		// The client is marked deleted and saved locally before the server is contacted, so the
		// local mark remains even when there is no network or the request fails.
		cliente.setEliminat(true);
		DatabaseHelper.mClientDao.saveClient(cliente);
		deleteClient();

	}

	/**
	 * Reuses the current client when there is one, so an update keeps that object's id; in create
	 * mode a new object is made. The deleted flag is set to false both as a boolean and as "0",
	 * and the parcel list is replaced with an empty one on every call.
	 */
	private void confirmClient(){
		if (cliente == null) cliente = new Clients();
		cliente.setNombre(editNombre.getText().toString());
		cliente.setDireccion(editDireccion.getText().toString());
		cliente.setTelefono(editTelefono.getText().toString());
		cliente.setComentarios(editComentarios.getText().toString());
		cliente.setUsuari(PlantCarePreferences.getUserName(this));
		cliente.setEmpresa(editEmpresa.getText().toString());
		cliente.setEmail(editEmail.getText().toString());
		cliente.setAlias(editAlias.getText().toString());
		cliente.setData("data");
		cliente.setEliminat(false);
		cliente.setEliminat("0");
		cliente.setParcelas(new ArrayList<>());
	}

	private void updateClient(){
		try{
			// Without a network only a message is shown: there is no progress dialog and no call,
			// and the form stays as it was typed.
			if(Commons.isNetworkAvailable(this)){
				Commons.Show_Progrees(this,getString(R.string.actualizacion_servicor),0L);
				HashMap<String, String> params = new HashMap();
				// The call is chosen by clientId, not by workflow. An id from the intent gives
				// call_update_client with that id; no id gives call_create_client with no id
				// parameter.
				if(!TextUtils.isEmpty(clientId)){
					strCall = "call_update_client";
					params.put("id", cliente.getId());
				}else{
					strCall = "call_create_client";
				}
				params.put("Method", strCall);
				params.put("usuari", cliente.getUsuari());
				params.put("nombre", cliente.getNombre());
				params.put("direccion", cliente.getDireccion());
				params.put("telefono", cliente.getTelefono());
				params.put("comentarios", cliente.getComentarios());
				params.put("alias", cliente.getAlias());
				params.put("empresa", cliente.getEmpresa());
				params.put("email", cliente.getEmail());
				// strCall is set above, before the request starts, so resultTask sees the name of
				// this call.
				AsyncDataLoader as = new AsyncDataLoader(this, params);
				as.execute();
			}else{
				Commons.showMsg(this,"Debe estar conectado a alguna red para realizar esta operacion");
			}
		}catch(Exception e){
			e.printStackTrace();
			Commons.showMsg(mContext, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
		}
	}

	private void deleteClient(){
		try{
			if(Commons.isNetworkAvailable(this)){
				Commons.Show_Progrees(this,getString(R.string.actualizacion_servicor),0L);
				HashMap<String, String> params = new HashMap();
				// Deletion sends only id and usuari.
				strCall = "call_delete_client";
				params.put("Method", "call_delete_client");
				params.put("id", cliente.getId());
				params.put("usuari", cliente.getUsuari());
				AsyncDataLoader as = new AsyncDataLoader(this, params);
				as.execute();
			}else{
				Commons.showMsg(this,"Debe estar conectado a alguna red para realizar esta operacion");
			}
		}catch(Exception e){
			e.printStackTrace();
			Commons.showMsg(mContext, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
		}
	}

	/**
	 * Handles the server response. Except after a delete, the client is rebuilt from the current
	 * form fields before the local save.
	 */
	public void resultTask(String response){
		Commons.Hide_Progrees();
		// Only a reply with "success":true is saved locally and closes the screen. Otherwise it
		// stays open with the fields intact.
		if(!response.contains("\"success\":true")){
			Commons.showMsg(this, "Ha ocurrido un problema mientras se intentaba actualizar la informacón...");
			return;
		}
		// After a delete, cliente keeps the eliminat mark set by clickDelete, so this save writes
		// the deleted client again.
		if (!strCall.equals("call_delete_client")) confirmClient();
		try{
			DatabaseHelper.mClientDao.saveClient(cliente);
		}catch(Exception e){
			// A failed local save is only logged, and the screen still closes.
			e.printStackTrace();
		}
		finish();
	}
}
