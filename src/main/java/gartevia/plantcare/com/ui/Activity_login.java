/*
 * Shows a two-tab screen that either logs in or registers through an AsyncDataLoader request, or
 * skips ahead at once when a user name is already saved in PlantCarePreferences. The tab listeners
 * flip login_on and register_on, and the submit button checks the fields, stores the request name
 * in Call and starts the loader. resultTask parses the JSON reply according to Call, fills
 * preferences and posts to handler_login, which stores the typed values and calls goActivityLoged.
 * That method requests the client list and downloads treatments with Retrofit, and only the
 * treatment callback opens the next screen and finishes, setting taskEnded so later replies are
 * ignored.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.push.RegistroGCM;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;

/**
 * Pantalla inicial del Login
 *
 */

public class Activity_login extends AppCompatActivity {
    /**
     * Taken from the application in onCreate; onResume uses it to report a screen view each time
     * the screen is shown.
     */
    private Tracker mTracker;

    /**
     * Tab state, always set as a pair by the tab listeners. The submit button takes the login
     * branch only when login_on is true and register_on is false, and handler_login stores the
     * email only when register_on is true.
     */
    private boolean login_on = true;
    private boolean register_on = false;

    Context mContext;
    /**
     * Static, so one database handle is shared by every instance of this screen; resultTask reads
     * the stored user from it and the treatment callback saves into it.
     */
    private static DatabaseHelper mDb;

    /**
     * Value of the "TAG" intent extra. The treatment callback picks the next screen from it, and
     * the empty default leads to the map.
     */
    private String strMode = "";
    /**
     * Set to true just before the screen finishes; after that resultTask only hides the progress
     * dialog and logs the reply.
     */
    private boolean taskEnded = false;

    public static final String TAG = "And_LOGIN";

    /**
     * Name of the most recently started request: "Login", "Register", "call_clients_list" or
     * "call_list_alert". resultTask parses a reply only while it holds "Login" or "Register", so
     * once goActivityLoged starts the client request, later replies are not parsed.
     */
    String Call;

    AsyncDataLoader asyncLoader;

    /**
     * Filled from the form only inside handler_login; until then user is null and email is empty.
     */
    String user;
    String email = "";
    /**
     * Created only when no user name is saved; each message it receives runs the shared post-login
     * steps.
     */
    Handler handler_login;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mContext = this;

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        // Opened before the saved-user check, since both the form path and the direct path end in
        // code that uses mDb.
        mDb = Commons.getDataBaseConfig(this);

        // Without the extra, strMode stays empty, which later selects the map screen.
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("TAG")){
                strMode = getIntent().getStringExtra("TAG");
            }
        }

        // With no saved user name the form is wired up; otherwise none of the listeners or the
        // handler are created and the screen goes straight to loading data.
        if(TextUtils.isEmpty(PlantCarePreferences.getUserName(mContext))) {
            final RelativeLayout rl_login = (RelativeLayout) findViewById(R.id.rl_switch_login);
            final RelativeLayout rl_register = (RelativeLayout) findViewById(R.id.rl_switch_registrar);

            final TextViewCustomFont tv_login = (TextViewCustomFont) findViewById(R.id.tv_login);
            final TextViewCustomFont tv_register = (TextViewCustomFont) findViewById(R.id.tv_registrar);

            // The login tab starts highlighted, matching the initial value of login_on.
            rl_register.setBackgroundDrawable(getResources().getDrawable(R.mipmap.transparent));
            tv_register.setTextColor(getResources().getColor(R.color.cyan));
            rl_login.setBackgroundColor(getResources().getColor(R.color.cyan));
            tv_login.setTextColor(getResources().getColor(R.color.white));

            final EditText ed_user = (EditText) findViewById(R.id.et_usuario);
            final EditText ed_pasw = (EditText) findViewById(R.id.et_pass);
            final EditText ed_pasw2 = (EditText) findViewById(R.id.et_pass2);
            final EditText ed_email = (EditText) findViewById(R.id.et_email);
            final TextViewCustomFont tv_recuperar = (TextViewCustomFont) findViewById(R.id.tv_recuperar);
            final TextViewCustomFont tv_entrar = (TextViewCustomFont) findViewById(R.id.tv_entrar_registrar);
            final TextViewCustomFont tv_cond_info = (TextViewCustomFont) findViewById(R.id.tv_condiciones_info);
            final TextViewCustomFont tv_cond = (TextViewCustomFont) findViewById(R.id.tv_condiciones);

            // Only shows an information dialog; no request is sent.
            tv_recuperar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.Show_Alert(mContext, getText(R.string.recuperar_contrasena).toString(), getText(R.string.recuperar).toString(), getText(R.string.aceptar).toString());
                }
            });

            // Switching to login hides the register-only inputs (second password, email, terms)
            // and shows the recover link again.
            rl_login.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    rl_register.setBackgroundDrawable(getResources().getDrawable(R.mipmap.transparent));
                    tv_register.setTextColor(getResources().getColor(R.color.cyan));
                    rl_login.setBackgroundColor(getResources().getColor(R.color.cyan));
                    tv_login.setTextColor(getResources().getColor(R.color.white));

                    ed_pasw2.setVisibility(View.GONE);
                    ed_email.setVisibility(View.GONE);
                    tv_cond_info.setVisibility(View.GONE);
                    tv_cond.setVisibility(View.GONE);
                    tv_recuperar.setVisibility(View.VISIBLE);
                    tv_entrar.setText("Entrar");

                    login_on = true;
                    register_on = false;
                }
            });

            // Switching to register shows the second password, email and terms and hides the
            // recover link.
            rl_register.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    rl_login.setBackgroundDrawable(getResources().getDrawable(R.mipmap.transparent));
                    tv_login.setTextColor(getResources().getColor(R.color.cyan));
                    rl_register.setBackgroundColor(getResources().getColor(R.color.cyan));
                    tv_register.setTextColor(getResources().getColor(R.color.white));

                    ed_pasw2.setVisibility(View.VISIBLE);
                    ed_email.setVisibility(View.VISIBLE);
                    tv_cond_info.setVisibility(View.VISIBLE);
                    tv_cond.setVisibility(View.VISIBLE);
                    tv_recuperar.setVisibility(View.GONE);
                    tv_entrar.setText("Registrar");

                    login_on = false;
                    register_on = true;
                }
            });

            final TextViewCustomFont tv_condiciones = (TextViewCustomFont) findViewById(R.id.tv_condiciones);
            tv_condiciones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.Show_Alert(mContext, getText(R.string.condiciones).toString(), getText(R.string.condiciones_uso).toString(), getText(R.string.aceptar).toString());
                }
            });

            tv_entrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the keyboard before any alert or progress dialog appears.
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);

                    // User and password are required in both modes; each failed check shows an
                    // alert, focuses the field and returns without sending a request.
                    if (ed_user.length() == 0) {
                        Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Debe proporcionar un usuario", getText(R.string.aceptar).toString());
                        ed_user.requestFocus();
                        return;
                    }
                    if (ed_pasw.length() == 0) {
                        Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Debe proporcionar una contraseña", getText(R.string.aceptar).toString());
                        ed_pasw.requestFocus();
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // Login sends only the method, user and password. The else-if chain after this
                    // block is reached only in register mode.
                    if (login_on & !register_on) {
                        Call = "Login";

                    params.put("Method", Call);
                    params.put("usuario", ed_user.getText().toString());
                    params.put("contrasena", ed_pasw.getText().toString());

                    // The progress dialog stays up until resultTask hides it when a reply arrives.
                    Commons.Show_Progrees(mContext, getString(R.string.cargando), 0);
                    asyncLoader = new AsyncDataLoader(mContext, params);
                    asyncLoader.execute();
                } else if (!ed_pasw.getText().toString().equals(ed_pasw2.getText().toString())) {
                    Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Las contraseñas deben coincidir", getText(R.string.aceptar).toString());
                    ed_pasw.requestFocus();
                    return;
                } else if (ed_email.length() == 0) {
                    Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Debe proporcionar un correo", getText(R.string.aceptar).toString());
                    ed_email.requestFocus();
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(ed_email.getText().toString()).matches()) {
                    Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Debe proporcionar un correo válido", getText(R.string.aceptar).toString());
                    ed_email.requestFocus();
                    return;
                } else {
                    // All checks passed; register sends the email on top of the user and password.
                    Call = "Register";

                        params.put("Method", Call);

                        params.put("usuario", ed_user.getText().toString());
                        params.put("contrasena", ed_pasw.getText().toString());
                        params.put("email", ed_email.getText().toString());

                        Commons.Show_Progrees(mContext, getString(R.string.cargando), 0);
                        asyncLoader = new AsyncDataLoader(mContext, params);
                        asyncLoader.execute();
                    }
                }
            });

            // Runs after both a successful login and a successful register. It stores the typed
            // user, and the typed email after a register. After a login, this replaces the name
            // that resultTask read from the database.
            handler_login = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Runs after resultTask has already saved its values, so the typed user name
                    // stored below replaces whatever resultTask wrote.
                    PlantCarePreferences.setLogedUser(mContext, true);

                    //obtenemos de los campos introducidos en el registro del usuario
                    user = ed_user.getText().toString();
                    email = ed_email.getText().toString();

                    PlantCarePreferences.setUserName(mContext, user);
                    if (register_on) PlantCarePreferences.setUserMail(mContext, email);
                    PlantCarePreferences.setUserUser(mContext, user);

                    // Push registration runs only when the Google Play services flag is set. lat
                    // and lon are fixed values passed as strings, and any exception is logged and
                    // ignored so goActivityLoged still runs.
                    if (PlantCarePreferences.getGooglePlayServices(mContext))
                        try{
                            //registramos el google services
                            RegistroGCM registro = new RegistroGCM(mContext);
                            Double lat = 40.416658;
                            Double lon = -3.705286;

                            registro.execute("once", String.valueOf(lat), String.valueOf(lon));
                        } catch (Exception e) {
                            Log.v(TAG, "Error en RegistroGCM llamada");
                        }

                    // Starts the data downloads; the screen closes only when the treatment request
                    // ends.
                    goActivityLoged();
                }
            };
        }
        else
            goActivityLoged();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports a screen view under TAG every time the screen comes to the front, not only on
        // the first launch.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Starts the client request and then the treatment download. Nothing here waits for either;
     * navigation and finish happen only in the treatment callback.
     */
    private void goActivityLoged(){

        //leemos los clientes
        updateClientsList();

        //leemos los tratamientos
        updateTractamentsList();


    }

    /**
     * Overwrites Call, so any reply that later reaches resultTask no longer matches "Login" or
     * "Register" and is not parsed.
     */
    protected void updateClientsList(){
        HashMap<String, String> params = new HashMap<>();
        Call = "call_clients_list";
        params.put("Method", "call_clients_list");
        AsyncDataLoader tskClientes = new AsyncDataLoader(this, params);
        tskClientes.execute();

    }

    /**
     * Called only from the treatment callback in data-management mode; it also overwrites Call.
     */
    protected void updateAlertsList(){

        HashMap<String, String> params = new HashMap<>();
        Call = "call_list_alert";
        params.put("Method", "call_list_alert");
        AsyncDataLoader alerts = new AsyncDataLoader(this, params);
        alerts.execute();
    }

    /**
     * Downloads treatments for the user name saved in preferences, so that name must already be
     * stored; on the form path handler_login stores it just before calling this.
     */
    protected void updateTractamentsList(){
        ApiInterface tractamentsClient = ApiHelper.getClient(mContext, 1).create(ApiInterface.class);

        Call<ArrayList<Tractament>> call = tractamentsClient.getTractaments(PlantCarePreferences.getUserName(mContext));

        call.enqueue(new retrofit2.Callback<ArrayList<Tractament>>() {
            @Override
            public void onResponse(Call<ArrayList<Tractament>> call, Response<ArrayList<Tractament>> response) {

                // Retrofit gives a null body for error statuses. In that case nothing is saved,
                // and the screen closes with a message, as when the request fails.
                ArrayList<Tractament> objects = response.body();

                // Only items whose getEliminat() is "0" are saved. For example, a reply of three
                // items where one has "1" saves two.
                if(objects!=null) {
                    for (Tractament tractament : objects) {
                        if (tractament.getEliminat().equals("0"))
                            mDb.mTractamentsDao.saveTractament(tractament);
                    }

                    // Decides the destination: "And_V3_GESTION_DATOS" first requests the alerts
                    // and then opens data management, and any other value opens the map. taskEnded
                    // is set before finish so that replies still arriving are ignored.
                    switch (strMode){

                        case "And_V3_GESTION_DATOS":
                            // the map loads the alerts itself; the data-management lists read them locally
                            updateAlertsList();
                            Intent myIntent = new Intent(Activity_login.this, Activity_gestion_datos.class);
                            Activity_login.this.startActivity(myIntent);
                            taskEnded = true;
                            finish();
                            break;

                        default:
                            myIntent = new Intent(Activity_login.this, Activity_map.class);
                            Activity_login.this.startActivity(myIntent);
                            taskEnded = true;
                            finish();
                            break;
                    }

                } else {
                    onFailure(call, new Exception("HTTP " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Tractament>> call, Throwable t) {
                t.printStackTrace();
                Commons.showMsg(mContext, "No se han podido descargar los tratamientos. Intentelo mas tarde.");
                taskEnded = true;
                finish();
            }
        });

    }

    /**
     * Takes a reply as text and handles it according to Call. The progress dialog is hidden for
     * every reply, including those that are then skipped.
     */
    public void resultTask(String result)
    {
        Commons.Hide_Progrees();

        Log.v(TAG, "result: " + result);

        if(!taskEnded) {

            // Login succeeds only when "success" reads "true" and a user row exists in the local
            // database. Preferences are then filled from that row and handler_login continues. A
            // missing row, a non-true success (its "message" is shown) or any parse error marks
            // the user as logged out.
            if (Call.equals("Login")) {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    // getString throws if the key is missing. The catch then marks the user as
                    // logged out and shows an alert.
                    String success = jsonResult.getString("success");
                    if (success != null && success.equals("true")) {
                        //realizamos login
                        if (mDb.mUserDao.getUser() != null) {
                            PlantCarePreferences.setLogedUser(mContext, true);
                            PlantCarePreferences.setUserName(mContext, mDb.mUserDao.getUser().getStrNom());
                            PlantCarePreferences.setUserMail(mContext, mDb.mUserDao.getUser().getStrEmail());
                            PlantCarePreferences.setUserUser(mContext, mDb.mUserDao.getUser().getStrUser());

                            // The id comes only from the stored row; handler_login does not change
                            // it.
                            PlantCarePreferences.setUserId(mContext, mDb.mUserDao.getUser().getStrId());
                            handler_login.sendEmptyMessage(0);

                        } else {
                            PlantCarePreferences.setLogedUser(mContext, false);
                            Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Error en el Login", getText(R.string.aceptar).toString());
                        }

                    } else {
                        String msg = jsonResult.getString("message");
                        Log.v(TAG, "msg: " + msg);
                        PlantCarePreferences.setLogedUser(mContext, false);
                        Commons.Show_Alert(mContext, getText(R.string.error).toString(), msg, getText(R.string.aceptar).toString());
                    }
                } catch (Exception e) {
                    PlantCarePreferences.setLogedUser(mContext, false);
                    Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Error en el Login", getText(R.string.aceptar).toString());
                }
            }

            // Not an else-if: both checks run, but Call holds a single value, so at most one of
            // them matches.
            if (Call.equals("Register")) {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    String success = jsonResult.getString("success");
                    // Register also requires that "message" not contain the text "NO". For
                    // example, success "true" with a message containing "NO" is reported as user
                    // or email already registered.
                    if (success != null && success.equals("true")) {
                        String msg = jsonResult.getString("message");
                        if (!msg.contains("NO")) {
                            PlantCarePreferences.setLogedUser(mContext, true);
                            // user and email here are the fields, which handler_login then refills
                            // from the form and stores again.
                            PlantCarePreferences.setUserName(mContext, user);
                            PlantCarePreferences.setUserMail(mContext, email);
                            PlantCarePreferences.setUserUser(mContext, user);
                            handler_login.sendEmptyMessage(0);

                        } else {
                            PlantCarePreferences.setLogedUser(mContext, false);
                            Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Error en el Registro, usuario/email ya registrados", getText(R.string.aceptar).toString());
                        }//fin de diferente de falso en el registro
                    } else {
                        String msg = jsonResult.getString("message");
                        Log.v(TAG, "msg: " + msg);
                        PlantCarePreferences.setLogedUser(mContext, false);
                        Commons.Show_Alert(mContext, getText(R.string.error).toString(), msg, getText(R.string.aceptar).toString());
                    }//fin del if del registro
                } catch (Exception e) {
                    PlantCarePreferences.setLogedUser(mContext, false);
                    Commons.Show_Alert(mContext, getText(R.string.error).toString(), "Error en el Registro", getText(R.string.aceptar).toString());
                }
            }//fin del register
        }
    }
}
