/*
 * Runs one server call off the UI thread and hands the raw response string back to the screen that
 * started it. The constructor takes the method name from the request map's "Method" key.
 * doInBackground matches that name against a fixed chain of names and either calls ApiHelper
 * directly or goes through a private helper that copies the needed keys out of the map into
 * ApiHelper arguments. The resulting string, or "{}" when nothing matched or a call threw, reaches
 * onPostExecute on the main thread. That method casts the context to the matching activity and
 * calls its resultTask.
 */
package gartevia.plantcare.com.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import gartevia.plantcare.com.ui.Activity_gestion_clientes_detalle;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_detail;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_list;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_map;
import gartevia.plantcare.com.ui.Activity_new_alerta_tractament;
import gartevia.plantcare.com.webservice.ApiHelper;

public class AsyncDataLoader extends AsyncTask<String, Integer, String>{
	// Contexto desde el que se llama 
	// HashMap de parámetros
	// Método asíncrono
	
	private Context context;
	/**
	 * The keys read depend on the method; a missing key yields null, which is passed on to
	 * ApiHelper unchanged.
	 */
	private HashMap<String,String> request;
	private static final String TAG = "AsyncDataLoader";
	/**
	 * Read once in the constructor, so changing the map's "Method" entry afterwards does not
	 * reroute the call.
	 */
	private String strMethod;
	
	/**
	 * The map must not be null. A map without "Method" leaves strMethod null; the first equals
	 * call in doInBackground then throws inside its try, and the task yields "{}".
	 */
	public AsyncDataLoader(Context context,HashMap<String, String> theRequest){
		// Constructor
		this.context=context;
		this.request=theRequest;
		this.strMethod=request.get("Method");
	}
	
	/**
	 * Runs on a worker thread. Names are compared exactly and case-sensitively in a fixed order,
	 * and the first match returns its response string. Example: Method "call_delete_alert" passes
	 * thirteen earlier names and calls deleteAlert, which reads "id" and "usuario".
	 */
	@Override
	protected String doInBackground(String... params) {
    	// Any exception from a branch is printed and swallowed, so the caller receives "{}" and
    	// cannot tell a failure from an empty reply.
    	try {

        	// Helpers spell the user key differently: "usuario" for login, register, alert calls
        	// and treatment deletion, "usuari" for client, parcel and the other treatment calls. A
        	// caller must use the spelling its method reads.
        	if(strMethod.equals("Login")){
        		return userLogin();
        	}
        	else if(strMethod.equals("Register")){
        		return userRegister();
        	}
			else if(strMethod.equals("Stats")){
				return sendStats();
			}
			else if(strMethod.equals("call_clients_list")){
				// List and fetch calls need only the Method key, because ApiHelper gets just the
				// context.
				return ApiHelper.getLlistaClients(context);
			}
			else if(strMethod.equals("call_create_client")){
				return createClient();
			}
			else if(strMethod.equals("call_update_client")){
				return updateClient();
			}
			else if(strMethod.equals("call_delete_client")){
				return deleteClient();
			}
			else if(strMethod.equals("call_update_parcela")){
				return updateParcela();
			}
			else if(strMethod.equals("call_delete_parcela")){
				return deleteParcela();
			}
			else if(strMethod.equals("call_create_parcela")){
				return createParcela();
			}
			else if(strMethod.equals("call_list_alert")){
				return ApiHelper.getAlertasAll(context);
			}
			else if(strMethod.equals("call_create_alert")){
				return createAlert();
			}
			else if(strMethod.equals("call_update_alert")){
				return updateAlert();
			}
			else if(strMethod.equals("call_delete_alert")){
				return deleteAlert();
			}
			else if(strMethod.equals("call_denunciar_alert")){
				return denunciarAlerta();
			}
			else if(strMethod.equals("call_list_tractament")){
				return ApiHelper.getTractaments(context);
			}
			else if(strMethod.equals("call_create_tractament")){
				// TODO comprobar que sea correcto
				return callCreateTractament();
			}
			else if(strMethod.equals("call_update_tractament")){
				// TODO comprobar que sea correcto
				return updateTractament();
			}
			else if(strMethod.equals("call_delete_tractament")){
				// TODO comprobar que sea correcto
				return deleteTractament();
			}
			else if(strMethod.equals("call_documents")){
				return ApiHelper.getDocuments(context);
			}
			else if(strMethod.equals("call_promo")){
				return ApiHelper.getPromo(context);
			}
			else if(strMethod.equals("call_gallery")){
				return ApiHelper.getGaleria(context);
			}
			else if(strMethod.equals("call_act_db")){
				return ApiHelper.getActDB(context);
			}
			else if(strMethod.equals("call_get_fabricants")){
				return ApiHelper.getFabricants(context);
			}
			else if(strMethod.equals("call_send_fab_form")){
				// The manufacturer form is the one branch whose helper takes the context as an
				// argument.
				return sendFabForm(context);
			}
			else if(strMethod.equals("call_get_campaign")){
				return ApiHelper.getCampaigns(context);
			}
        	
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	
		// Also reached when no name matches, so an unknown method looks the same as a failed call.
		return "{}";
	}


	//    ------------------------------------

	// Enviar estadísticas
	private String sendStats(){
		// Statistics carry a single value, the "lloc" key.
		String lloc=request.get("lloc");
		String res=ApiHelper.sendStats(context,lloc);
		return res;
	}

    // Acciones de registro
	private String userRegister(){
		// Reads "usuario", "contrasena" and "email"; login below reads only the first two.
		String usuario=request.get("usuario");
		String contrasena=request.get("contrasena");
		String email=request.get("email");
		
		String res=ApiHelper.Register(context,usuario, contrasena,email);

		return res;
	}

	private String userLogin(){
		// Returns ApiHelper's login reply as is, for the calling screen to interpret.
		String usuario=request.get("usuario");
		String contrasena=request.get("contrasena");

		String res=ApiHelper.Login(context,usuario,contrasena);
		return res;
	}

	// Esto no se está utilizando
	@SuppressWarnings("unused")
	private String old_newAlert() { // Montar alerta
		Log.v("MyMapActivity", "AsyncDataLoader al entrar a NewAlert");
		String latitud=request.get("latitud");
		String longitud=request.get("longitud");
		String cultivo=request.get("cultivo");
		String plaga=request.get("plaga");
		String usuario = request.get("usuario");
		String alerta = request.get("alerta");
        String foto = request.get("foto");
        String comentari = request.get("comentari");
		
 		Log.v("MyMapActivity", "AsyncDataLoader JUSTO antes de llamar a ApiHelper");

		String res=ApiHelper.createAlert(context,usuario,latitud,longitud,cultivo,plaga,alerta,comentari,foto);

		Log.v("MyMapActivity", "AsyncDataLoader res > "+res);
		return res;
	}

	/**
	 * Reads nine keys, including "id" and "usuari", and passes them in the order they are read.
	 */
	private String updateClient(){
		String id=request.get("id");
		String usuari=request.get("usuari");
		String nombre=request.get("nombre");
		String direccion=request.get("direccion");
		String telefono=request.get("telefono");
		String comentarios=request.get("comentarios");
		String alias=request.get("alias");
		String empresa=request.get("empresa");
		String email=request.get("email");
		
		String res=ApiHelper.updateClient(context, id ,usuari, nombre, direccion, telefono, comentarios, alias,empresa, email);
		
		return res;
	}
	/**
	 * Uses the update's keys without "id".
	 */
	private String createClient() {
		String usuari=request.get("usuari");
		String nombre=request.get("nombre");
		String direccion=request.get("direccion");
		String telefono=request.get("telefono");
		String comentarios=request.get("comentarios");
		String alias=request.get("alias");
		String empresa=request.get("empresa");
		String email=request.get("email");
		
		String res =ApiHelper.createClient(context, usuari, nombre, direccion, telefono, comentarios, alias, empresa, email);
		return res;
	}
	/**
	 * Deleting needs only "id" and "usuari".
	 */
	private String deleteClient() {
		String id=request.get("id");
		String usuari=request.get("usuari");
		
		String res=ApiHelper.deleteClient(context, id, usuari);
		return res;
	}
	
	/**
	 * Reads nineteen keys. ApiHelper.updateParcelas takes cliente_id before alias, the reverse of
	 * the read order, so keep the argument order if the call is edited.
	 */
	private String updateParcela() {
		String id=request.get("id");
		String usuari=request.get("usuari");
		String alias=request.get("alias");
		String cliente_id=request.get("cliente_id");
		String codigo_provincia=request.get("codigo_provincia");
		String termino_municipal=request.get("termino_municipal");
		String codigo_agregado=request.get("codigo_agregado");
		String zona=request.get("zona");
		String num_poligono=request.get("num_poligono");
		String num_parcela=request.get("num_parcela");
		String num_recinto=request.get("num_recinto");
		String uso_sigpac=request.get("uso_sigpac");
		String superficie_sigpac=request.get("superficie_sigpac");
		String superficie_cultivada=request.get("superficie_cultivada");
		String especie=request.get("especie");
		String variedad=request.get("variedad");
		String secano_regadio=request.get("secano_regadio");
		String aire_libre_protegido=request.get("aire_libre_protegido");
		String sistema_adedoramiento=request.get("sistema_adedoramiento");
		
		String res=ApiHelper.updateParcelas(context, id, usuari, cliente_id, alias, codigo_provincia, termino_municipal, codigo_agregado, zona, num_poligono, num_parcela, num_recinto, uso_sigpac, superficie_sigpac, superficie_cultivada, especie, variedad, secano_regadio, aire_libre_protegido, sistema_adedoramiento);
		return res;
	}
	private String deleteParcela() {
		String id=request.get("id");
		String usuari=request.get("usuari");
		
		String res=ApiHelper.deleteParcelas(context, id, usuari);
		return res;
	}
	/**
	 * Takes the update's keys without "id", eighteen in all, passed in the same argument order as
	 * the update.
	 */
	private String createParcela() {
		String usuari=request.get("usuari");
		String cliente_id=request.get("cliente_id");
		String alias=request.get("alias");
		String codigo_provincia=request.get("codigo_provincia");
		String termino_municipal=request.get("termino_municipal");
		String codigo_agregado=request.get("codigo_agregado");
		String zona=request.get("zona");
		String num_poligono=request.get("num_poligono");
		String num_parcela=request.get("num_parcela");
		String num_recinto=request.get("num_recinto");
		String uso_sigpac=request.get("uso_sigpac");
		String superficie_sigpac=request.get("superficie_sigpac");
		String superficie_cultivada=request.get("superficie_cultivada");
		String especie=request.get("especie");
		String variedad=request.get("variedad");
		String secano_regadio=request.get("secano_regadio");
		String aire_libre_protegido=request.get("aire_libre_protegido");
		String sistema_adedoramiento=request.get("sistema_adedoramiento");
		
		String res=ApiHelper.createParcela(context, usuari, cliente_id, alias, codigo_provincia, termino_municipal, codigo_agregado, zona, num_poligono, num_parcela, num_recinto, uso_sigpac, superficie_sigpac, superficie_cultivada, especie, variedad, secano_regadio, aire_libre_protegido, sistema_adedoramiento);
		return res;
	}
	/**
	 * Alert keys use "usuario" and "cultiu". ApiHelper.createAlert takes comentari before foto,
	 * although foto is read first here.
	 */
	private String createAlert() {
		String usuario=request.get("usuario");
		String latitud=request.get("latitud");
		String longitud=request.get("longitud");
		String cultiu=request.get("cultiu");
		String plaga=request.get("plaga");
		String alerta=request.get("alerta");
		String foto=request.get("foto");
		String comentari=request.get("comentari");
		
		String res=ApiHelper.createAlert(context, usuario, latitud, longitud, cultiu, plaga, alerta,comentari,foto);
		
		return res;
	}
	/**
	 * Adds "id" to the create keys; here comentari is read before foto, matching the argument
	 * order.
	 */
	private String updateAlert() {
		String id=request.get("id");
		String usuario=request.get("usuario");
		String latitud=request.get("latitud");
		String longitud=request.get("longitud");
		String cultiu=request.get("cultiu");
		String plaga=request.get("plaga");
		String alerta=request.get("alerta");
		
		String comentari=request.get("comentari");
		String foto=request.get("foto");
		String res=ApiHelper.updateAlert(context,id, usuario, latitud, longitud, cultiu, plaga, alerta,comentari,foto);
		
		return res;
	}
	/**
	 * Deleting an alert needs only "id" and "usuario".
	 */
	private String deleteAlert() {
		String id=request.get("id");
		String usuario=request.get("usuario");
		
		String res=ApiHelper.deleteAlerta(context, id, usuario);
		return res;
	}
	/**
	 * Reporting an alert takes the same two keys as deleting it.
	 */
	private String denunciarAlerta() {
		String id=request.get("id");
		String usuario=request.get("usuario");
		
		String res=ApiHelper.sendDenuncia(context, id, usuario);
		return res;
	}
	
	/**
	 * Unlike the create and update treatment helpers, which read "usuari", this one reads
	 * "usuario".
	 */
	private String deleteTractament() {
		String id=request.get("id");
		String usuario=request.get("usuario");
	
		String res=ApiHelper.deleteTractament(context, id, usuario);
		
		return res;
	}
	/**
	 * Reads "id" plus fifteen fields; the "latitud" key feeds the latitude argument.
	 */
	private String updateTractament() {
		
		String id=request.get("id");
		String usuari=request.get("usuari");
		String latitude=request.get("latitud");
		String longitud=request.get("longitud");
		String cultiu=request.get("cultiu");
		String plaga=request.get("plaga");
		String producte=request.get("producte");
		String client=request.get("client");
		String parcela=request.get("parcela");
		String data=request.get("data");
		String superficia=request.get("superficia");
		String problema=request.get("problema");
		String aplicador=request.get("aplicador");
		String equip=request.get("equip");
		String eficacia=request.get("eficacia");
		String observacions=request.get("observacions");
		
		String res=ApiHelper.updateTractament(context, id, usuari, latitude, longitud, cultiu, plaga, producte, client, parcela, data, superficia, problema, aplicador, equip, eficacia,observacions);
		return res;
	}
	/**
	 * Same fifteen keys as the update without "id", in the same argument order.
	 */
	private String callCreateTractament() {

		String usuari=request.get("usuari");
		String latitude=request.get("latitud");
		String longitud=request.get("longitud");
		String cultiu=request.get("cultiu");
		String plaga=request.get("plaga");
		String producte=request.get("producte");
		String client=request.get("client");
		String parcela=request.get("parcela");
		String data=request.get("data");
		String superficia=request.get("superficia");
		String problema=request.get("problema");
		String aplicador=request.get("aplicador");
		String equip=request.get("equip");
		String eficacia=request.get("eficacia");
		String observacions=request.get("observacions");
		
		
		String res=ApiHelper.createTractament(context, usuari, latitude, longitud, cultiu, plaga, producte, client, parcela, data, superficia, problema, aplicador, equip, eficacia,observacions);
		return res;
	}

	//    ------------------------------------

	@Override
	protected void onPostExecute(String result) {
		
		// Runs on the main thread after doInBackground. The first activity type the context
		// matches receives the result, and a context of any other type drops it without notice.
		if(context instanceof Activity_main){
			((Activity_main) context).resultTask(result);
		}else if(context instanceof Activity_gestion_parcelas_list){
			((Activity_gestion_parcelas_list) context).resultTask(result);	
		}else if(context instanceof Activity_gestion_parcelas_detail){
			((Activity_gestion_parcelas_detail) context).resultTask(result);
		}else if(context instanceof Activity_gestion_clientes_detalle){
			((Activity_gestion_clientes_detalle) context).resultTask(result);
		}else if(context instanceof Activity_login){
			((Activity_login) context).resultTask(result);
		}
		else if(context instanceof Activity_map){
			((Activity_map) context).resultTask(result);
		}
		else if(context instanceof Activity_new_alerta_tractament){
			((Activity_new_alerta_tractament) context).resultTask(result);
		}
	}

	/**
	 * The context parameter shadows the field; doInBackground passes the field, so both refer to
	 * the same object. Keys read here are "nom", "empresa", "email", "telefon" and "comentari".
	 */
	private String sendFabForm(Context context) {
		String nombre = request.get("nom");
		String empresa = request.get("empresa");
		String mail    = request.get("email");
		String telefon = request.get("telefon");
		String comentario = request.get("comentari");

		String res = ApiHelper.sendFabForm(context, nombre, empresa, mail, telefon, comentario);

		return res;
	}
}
