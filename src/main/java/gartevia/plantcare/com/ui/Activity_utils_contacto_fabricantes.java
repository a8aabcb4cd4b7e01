/*
 * Lists manufacturer names saved in preferences, filters them live by a search box and, on tap,
 * opens a contact form sent through a Retrofit web service. initValues loads the names, builds the
 * item click listener and installs the search watcher. The listener builds a dialog with five
 * input fields and keeps it in dialog. wsSendContact posts the validated values and, on a response
 * containing "ok", shows a confirmation and dismisses that dialog. resultTask handles a result
 * string according to strCall.
 */
package gartevia.plantcare.com.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListStringAdapter;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import gartevia.plantcare.com.webservice.classes.GenericResponse;

public class Activity_utils_contacto_fabricantes extends AppCompatActivity {
    public static final String TAG = "And_CONTACTO_FABRICANTES";

    private Tracker mTracker;
    private Context context;
    /**
     * Chooses the branch in resultTask; only "call_send_fab_form" has one.
     */
    private String strCall;
    @BindView(R.id.edit_Buscar)
    EditText editBuscar;
    @BindView(R.id.list)
    ListView list;
    /**
     * The most recently shown contact form; both success paths dismiss it.
     */
    private AlertDialog dialog;
    /**
     * One listener serves the first adapter and every filtered adapter; it reads the name from
     * whichever adapter is current.
     */
    private AdapterView.OnItemClickListener clickItem;
    /**
     * The full, unfiltered list; each filter pass starts from it, so deleting search text brings
     * names back.
     */
    private ArrayList<String> arrayFabricantes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        context = this;
        ButterKnife.bind(this);
        // The cast holds because context was set to this activity just above.
        Commons.setTopBarButtons((Activity) context, findViewById(R.id.rl_navigation_bar));
        initValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initValues() {
        arrayFabricantes = new ArrayList<>();
        new PlantCarePreferences();
        // A null list from preferences keeps the empty list, so the size check below never sees
        // null.
        if(PlantCarePreferences.getFabricantsList(context) != null){
            arrayFabricantes = PlantCarePreferences.getFabricantsList(context);
        }
        // clickItem must exist before it is attached to the adapter below and in the text watcher.
        setItemClick();
        // With no names, no adapter is set here and the list starts empty.
        if(arrayFabricantes.size()>0){
            ListStringAdapter adapter = new ListStringAdapter(context,arrayFabricantes,null,"fab");
            list.setAdapter(adapter);
            list.setOnItemClickListener(clickItem);
        }
        // Filter the list by the search text each time the text changes, from the soft keyboard or
        // a hardware key
        editBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match, e.g. "ab" matches "Fabricante". The whole
                // adapter is rebuilt on every change.
                if(arrayFabricantes != null){
                    ArrayList<String> arrayAux = new ArrayList<>();
                    for(String _fabricant : arrayFabricantes){
                        // The search text is read from editBuscar on each pass of the loop. An
                        // empty search contains-matches every name, so clearing the box shows the
                        // full list.
                        if(_fabricant.toUpperCase().contains(editBuscar.getText().toString().toUpperCase())){
                            arrayAux.add(_fabricant);
                        }
                    }
                    ListStringAdapter adapter = new ListStringAdapter(context,arrayAux);
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(clickItem);
                }
            }
        });
    }

    private void setItemClick() {
        clickItem = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Formulario de contacto");
                builder.setMessage("Rellena el siguiente formulario para contactar:");

                final LinearLayout layoutDialog = new LinearLayout(context);
                layoutDialog.setOrientation(LinearLayout.VERTICAL);
                // One LayoutParams object with 20-pixel side margins is shared by all five fields
                // of the form.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMargins(20,0,20,0);
                final EditText editNombre = new EditText(context);
                editNombre.setInputType(InputType.TYPE_CLASS_TEXT);
                editNombre.setLayoutParams(p);
                editNombre.setHint("Nombre completo");
                layoutDialog.addView(editNombre);
                final EditText editEmpresa = new EditText(context);
                editEmpresa.setInputType(InputType.TYPE_CLASS_TEXT);
                editEmpresa.setLayoutParams(p);
                editEmpresa.setHint("Empresa");
                layoutDialog.addView(editEmpresa);
                final EditText editMail = new EditText(context);
                // The email variation is ORed onto the text class so the keyboard suits addresses.
                editMail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                editMail.setLayoutParams(p);
                editMail.setHint("Email");
                layoutDialog.addView(editMail);
                final EditText editTelefono = new EditText(context);
                editTelefono.setInputType(InputType.TYPE_CLASS_PHONE);
                editTelefono.setLayoutParams(p);
                editTelefono.setHint("Telefono");
                layoutDialog.addView(editTelefono);
                final EditText editComentario = new EditText(context);
                editComentario.setInputType(InputType.TYPE_CLASS_TEXT);
                editComentario.setLayoutParams(p);
                editComentario.setHint("Comentario");
                layoutDialog.addView(editComentario);


                // Name, company, email and phone are checked in that order, and only the first
                // empty one is reported. Nothing is sent unless all four are filled; the comment
                // field is optional.
                builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(TextUtils.isEmpty(editNombre.getText())){
                            Toast.makeText(context,"Por favor, introduce tu nombre para continuar", Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(editEmpresa.getText())){
                            Toast.makeText(context,"Por favor, introduce tu empresa para continuar", Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(editMail.getText())){
                            Toast.makeText(context,"Por favor, introduce tu email para continuar", Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(editTelefono.getText())){
                            Toast.makeText(context,"Por favor, introduce tu telefono para continuar", Toast.LENGTH_SHORT).show();
                        }else{
                            // The manufacturer comes from the tapped row's adapter, so after
                            // filtering it is the filtered name at that position. It is passed as
                            // the second argument, contacto.
                            wsSendContact(editNombre.getText().toString(),String.valueOf(parent.getItemAtPosition(position)),editEmpresa.getText().toString(),editMail.getText().toString(),editTelefono.getText().toString(),editComentario.getText().toString());
                        }
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setView(layoutDialog);
                dialog = builder.show();
            }
        };
    }

    private void wsSendContact(String nombre,String contacto, String empresa, String email, String telefono, String comentario) {
        ApiInterface apiInterface = ApiHelper.getClient(context,1).create(ApiInterface.class);
        // Arguments go to the service in the order name, manufacturer, company, email, phone,
        // comment.
        Call<GenericResponse> call = apiInterface.sendFabricantsContact(nombre,contacto,empresa,email,telefono,comentario);

        // enqueue sends the request off the main thread; Retrofit on Android runs these callbacks
        // on the main thread, so toasts and the dialog can be touched here.
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                GenericResponse mResponse = response.body();
                if (mResponse != null) {
                    // Success is any result containing "ok", e.g. "ok" or "ok_sent". The numbers
                    // in the error messages tell the cases apart: 1 is a reply without "ok", 2 an
                    // empty body, 3 a failed call.
                    if (mResponse.getResult().contains("ok")) {
                    Commons.Show_Alert(context,"Contacto fabricante","Formulario de contacto enviado correctamente. Gracias !","OK");
                    // Closes the form dialog saved when the row was tapped.
                    dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Se ha producido un error con el envio del formulario 1. Por favor, intentelo mas tarde", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Se ha producido un error con el envio del formulario 2. Por favor, intentelo mas tarde", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, "Se ha producido un error con el envio del formulario 3. Por favor, intentelo mas tarde", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Any other strCall value falls through the switch and does nothing.
     */
    public void resultTask(String result) {
        switch (strCall) {
            case "call_send_fab_form":
                // The progress indicator is hidden before either outcome is shown.
                Commons.Hide_Progrees();
                if (result.contains("ok")) {
                    Toast.makeText(context, "Formulario de contacto enviado", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Se ha producido un error", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
