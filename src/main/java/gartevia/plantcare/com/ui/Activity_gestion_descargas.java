/*
 * Lets the signed-in user request a data export by email. Each of the three text buttons opens the
 * same dialog, which differs only in its title and is prefilled with the stored user email.
 * Pressing Enviar shows a progress indicator and sends the user id and the typed email to the
 * download endpoint asynchronously. Both Retrofit callbacks hide the indicator and show one
 * message, and the success text appears only when the reply's result is "ok".
 */
package gartevia.plantcare.com.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.ResultOK;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;

public class Activity_gestion_descargas extends AppCompatActivity {

    /**
     * Also used as the analytics screen name sent on every resume.
     */
    public static final String TAG = "And_GESTION_DESCARGAS";
    private Context context;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestion_descargas);
        // context is the activity itself, which is why showDialog can cast it to Activity to get a
        // layout inflater.
        context = this;
        ButterKnife.bind(this);

        // The cast requires the app's Application class to be GoogleAnalyticsApplication, or
        // onCreate throws ClassCastException.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        // Global reference
        Commons.setContext(context);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so coming back from another screen records one more screen view.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The three handlers differ only in the dialog title; the request later sent by wsDescargas is
     * the same whichever button was pressed.
     */
    @OnClick(R.id.txtClientes)
    public void clickClientes(){
        showDialog("Descargar datos","Introduce tu email");
    }

    @OnClick(R.id.txtAlertas)
    public void clickAlertas(){
        showDialog("Alertas", "Introduce tu email");
    }

    @OnClick(R.id.txtTratamientos)
    public void clickTratamientos(){
        showDialog("Tratamientos", "Introduce tu email");
    }


    /**
     * titulo becomes the dialog title and mensaje becomes the message text under it.
     */
    private void showDialog(String titulo, String mensaje){
        AlertDialog.Builder alert = new AlertDialog.Builder (context);
        Activity a = (Activity) context;
        LayoutInflater li =  a.getLayoutInflater();
        // Inflated without a parent because the AlertDialog attaches the view itself through
        // setView.
        View vue = li.inflate(R.layout.custom_dialog, null);
        alert.setView(vue);
        final EditText edt = (EditText) vue.findViewById(R.id.edit1);
        // The stored email is only a starting value; whatever the user leaves in the field is what
        // gets sent.
        edt.setText(PlantCarePreferences.getUserMail(context));
        alert.setTitle(titulo);
        alert.setMessage(mensaje);
        alert.setPositiveButton("Enviar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) {
                dialog.dismiss();
                // The indicator is shown before the request starts and is hidden in both callbacks
                // of wsDescargas, so every path through the request closes it.
                Commons.Show_Progrees(context,"Recuperando...", (long) 0);
                // The text is sent as typed, with no format or emptiness check.
                wsDescargas(edt.getText().toString());
            }
        });
        alert.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void wsDescargas (String correo) {

        ApiInterface apiService;

        // A new service proxy is built for every request rather than kept in a field.
        apiService = ApiHelper.getClient(context, 1).create(ApiInterface.class);
        Call<ResultOK> call = apiService.getDescargas(PlantCarePreferences.getUserId(context), correo);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers the
        // callbacks back on it, so they can touch dialogs directly.
        call.enqueue(new Callback<ResultOK>() {
            @Override
            public void onResponse(Call<ResultOK> call, Response<ResultOK> response) {
                ResultOK resultOK = response.body();
                Commons.Hide_Progrees();
                // A null body, as Retrofit gives for a non-2xx response, gets the same error
                // message as a result other than "ok".
                if (resultOK != null) {
                    if (resultOK.getResult().equals("ok")) {
                        Commons.showMsg (context, "Datos descargados correctamente y enviados a la direccion de correo proporcionada");
                    } else {
                        Commons.showMsg(context, "Error en la descarga de los datos. Intentelo mas tarde o pongase de acuerdo con el administrador");
                    }
                } else {
                    Commons.showMsg(context, "Error en la descarga de los datos. Intentelo mas tarde o pongase de acuerdo con el administrador");
                }
            }

            @Override
            public void onFailure(Call<ResultOK> call, Throwable t) {
                // Reached when the request cannot be completed or the reply cannot be converted to
                // ResultOK.
                t.printStackTrace();
                Commons.Hide_Progrees();
                Commons.showMsg(context, "Error en la descarga de los datos. Intentelo mas tarde o pongase de acuerdo con el administrador");
            }
        });
    }

}
