/*
 * Runs a product search screen. The user fills filter fields by picking values in a list screen,
 * and a search button passes the collected filters to that same screen. onCreate binds the views
 * and reads an optional sponsor key from the launching intent. setSponsor and setOnClicks then set
 * up the sponsor button, the catalog rows and the hidden filter rows, and wire each field to
 * openLista. Picks come back through onActivityResult, keyed by the CODE_* request codes, which
 * put the chosen text into the matching field. Separate helpers copy a bundled PDF out of the
 * assets into a folder chosen by getEnviromentValues and open it in an external viewer.
 */
package gartevia.plantcare.com.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.utils.Commons;

/**
 * Search form screen; its state lives only in the view texts and strPatrocinador, so each search
 * reads the current field texts when it is launched.
 */
public class Activity_busqueda_producto extends AppCompatActivity {
    /**
     * Intent extra key under which the launching screen passes the sponsor key; onCreate reads it
     * once.
     */
    public static final String STR_PATROCINADOR = "STR_PATROCINADOR";
    /**
     * Captured once when the class loads; CopyAssetsbrochure and getEnviromentValues branch on it
     * to pick a storage folder.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Folder prefixes that readPdfGeneral, readPdfKitKat and CopyAssetsbrochure put in front of a
     * PDF file name; only getEnviromentValues assigns real folders to them.
     */
    private String pdf_path_sd = "";
    private String pdf_path_intern = "";
    /**
     * Storage flags derived from state by getEnviromentValues; CopyAssetsbrochure writes to
     * pdf_path_sd only when both are true.
     */
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    /**
     * Read once when the activity object is constructed, so a later mount or unmount does not
     * change it unless the field is reassigned.
     */
    String state = Environment.getExternalStorageState();

    /**
     * Filled by ButterKnife.bind in onCreate; setControls then looks up the same ids again and
     * assigns the same views.
     */
    @BindView(R.id.img_catalogos)
    ImageView imgCatalogos;
    @BindView(R.id.img_fabricante)
    ImageView imgFabricante;
    @BindView(R.id.img_fertilizantes)
    ImageView imgFertilizantes;
    @BindView(R.id.layout_fabricante)
    RelativeLayout layoutFabricante;
    @BindView(R.id.layout_tipofuncion)
    RelativeLayout layoutTipofuncion;
    @BindView(R.id.img_titular)
    ImageView imgTitular;
    @BindView(R.id.layout_titular)
    RelativeLayout layoutTitular;
    @BindView(R.id.txt_fertilizantes)
    TextViewCustomFont txtBotoExtraFertilizantes;

    @BindView(R.id.rl_btn_sponsor) RelativeLayout imgSponsor;
    @BindView(R.id.rl_catalogos) RelativeLayout rlCatalogos;
    @BindView(R.id.rl_fertilizantes) RelativeLayout rlFertilizantes;
    @BindView(R.id.img_btn_tipofuncion_close) ImageView btnDeleteTipoFuncion;

    @BindView(R.id.txt_catalogos) TextViewCustomFont txtBotoExtra;
    /**
     * These fields have no binding annotation, so they stay null until setControls assigns them;
     * setOnClicks dereferences them and must run after it.
     */
    TextViewCustomFont txtMateriaActiva;
    TextViewCustomFont txtCultivo;
    TextViewCustomFont txtPlaga;
    TextViewCustomFont txtAmbito;
    TextViewCustomFont txtFabricante;
    TextViewCustomFont txtTitular;
    TextViewCustomFont txtProducto;
    TextViewCustomFont txtNumRegistro;
    TextViewCustomFont txtTipoFuncion;

    ImageView imgBtnMateriaActivaClear;
    ImageView imgBtnCultivoClear;
    ImageView imgBtnPlagaClear;
    ImageView imgBtnAmbitoClear;
    ImageView imgBtnFabricanteClear;
    ImageView imgBtnTitularClear;
    ImageView imgBtnProductoClear;
    ImageView imgBtnNumRegistroClear;
    ImageView imgBtnTipoFuncionClear;
    ImageView imgBtnReset;
    ImageView imgBtnBuscar;
    ImageView imgBtnHome;

    TextViewCustomFont txtBtnBuscarTodo;
    ImageView imgBtnBuscarTodo;

    /**
     * Request codes passed to startActivityForResult, 0 to 8, one per field; onActivityResult uses
     * them to decide which field receives the returned text.
     */
    private static int CODE_MATERIA_ACTIVA = 0;
    private static int CODE_CULTIVO = 1;
    private static int CODE_PLAGA = 2;
    private static int CODE_AMBITO = 3;
    private static int CODE_FABRICANTE = 4;
    private static int CODE_TITULAR = 5;
    private static int CODE_PRODUCTO = 6;
    private static int CODE_NUMREGISTRO = 7;
    private static int CODE_TIPOFUNCION = 8;
    /**
     * Sponsor key from the intent extra; it stays at its initial value when no extra is given, and
     * setOnClicks then hides the sponsor button and catalog row.
     */
    private String strPatrocinador = "";

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Used as the analytics screen name and as the prefix of each event name, e.g. TAG + "-" +
     * "Campo_Cultivo" gives "And_V3_BUSQUEDA_PRODUCTO-Campo_Cultivo".
     */
    public String TAG = "And_V3_BUSQUEDA_PRODUCTO";
    private String mTYPE = "ACTIVITY Busqueda Producto";
    
    /**
     * Holds this activity; anonymous listeners and the Commons helpers use it where "this" would
     * refer to the listener.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqueda_producto);
        // Must come after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // init analytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG, mTYPE);
        
        context = this;
        Window window = this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent status flag cleared,
        // for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if(extras.containsKey(STR_PATROCINADOR)) {
                strPatrocinador = extras.getString(STR_PATROCINADOR);
            }
        }

        // Order matters: setSponsor and setOnClicks both use views that only setControls assigns.
        setControls();

        // setSponsor runs only for a non-empty key; setOnClicks runs afterwards and overrides part
        // of what setSponsor sets.
        if(!TextUtils.isEmpty(strPatrocinador)){
            setSponsor(strPatrocinador);
        }

        setOnClicks();
    }

    @Override
    protected void onResume() {
        // Sends a screen-view hit on every resume, including each return from the list screen.
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Pairs with the Commons.Show_Progrees calls that several handlers make just before
        // opening the list screen, so the indicator is dismissed when the user comes back.
        Commons.Hide_Progrees();
    }

    /**
     * Looks each view up by id; later code depends on this for the fields that carry no binding
     * annotation.
     */
    private void setControls(){
        imgCatalogos = (ImageView)findViewById(R.id.img_catalogos);
        rlCatalogos = (RelativeLayout) findViewById(R.id.rl_catalogos);
        imgSponsor = (RelativeLayout)findViewById(R.id.rl_btn_sponsor);
        imgFabricante = (ImageView)findViewById(R.id.img_fabricante);
        imgTitular = (ImageView)findViewById(R.id.img_titular);
        layoutFabricante = (RelativeLayout)findViewById(R.id.layout_fabricante);
        layoutTitular = (RelativeLayout)findViewById(R.id.layout_titular);
        layoutTipofuncion = (RelativeLayout)findViewById(R.id.layout_tipofuncion);
        btnDeleteTipoFuncion = (ImageView) findViewById(R.id.img_btn_tipofuncion_close);
        txtBotoExtraFertilizantes = (TextViewCustomFont)findViewById(R.id.txt_fertilizantes);
        imgFertilizantes = (ImageView)findViewById(R.id.img_fertilizantes);
        rlFertilizantes = (RelativeLayout)findViewById(R.id.rl_fertilizantes);

        txtBotoExtra = (TextViewCustomFont) findViewById(R.id.txt_catalogos);
        txtMateriaActiva = (TextViewCustomFont) findViewById(R.id.txt_materia_activa);
        txtCultivo = (TextViewCustomFont) findViewById(R.id.txt_cultivo);
        txtPlaga = (TextViewCustomFont) findViewById(R.id.txt_plaga);
        txtAmbito = (TextViewCustomFont) findViewById(R.id.txt_ambito);
        txtFabricante = (TextViewCustomFont) findViewById(R.id.txt_fabricante);
        txtTitular = (TextViewCustomFont) findViewById(R.id.txt_titular);
        txtProducto = (TextViewCustomFont) findViewById(R.id.txt_producto);
        txtNumRegistro = (TextViewCustomFont) findViewById(R.id.txt_numregistro);
        txtTipoFuncion = (TextViewCustomFont) findViewById(R.id.txt_tipofuncion);

        imgBtnMateriaActivaClear = (ImageView) findViewById(R.id.img_btn_materia_activa_close);
        imgBtnCultivoClear = (ImageView) findViewById(R.id.img_btn_cultivo_close);
        imgBtnPlagaClear = (ImageView) findViewById(R.id.img_btn_plaga_close);
        imgBtnAmbitoClear = (ImageView) findViewById(R.id.img_btn_ambito_close);
        imgBtnFabricanteClear = (ImageView) findViewById(R.id.img_btn_fabricante_close);
        imgBtnTitularClear = (ImageView) findViewById(R.id.img_btn_titular_close);
        imgBtnProductoClear = (ImageView) findViewById(R.id.img_btn_producto_close);
        imgBtnNumRegistroClear = (ImageView) findViewById(R.id.img_btn_numregistro_close);
        imgBtnTipoFuncionClear = (ImageView) findViewById(R.id.img_btn_tipofuncion_close);
        imgBtnReset = (ImageView) findViewById(R.id.img_btn_reset);
        imgBtnBuscar = (ImageView) findViewById(R.id.img_btn_lupa);
    }

    /**
     * Shows the sponsor button and, for three of the four recognised keys, a catalog button whose
     * tap opens that sponsor's menu screen.
     */
    private void setSponsor(String patrocinador){
        imgSponsor.setVisibility(View.VISIBLE);

        if(patrocinador.equals("masso")){
            imgSponsor.setBackground(ContextCompat.getDrawable(context, R.mipmap.masso_02));
            rlCatalogos.setVisibility(View.VISIBLE);
            txtBotoExtra.setText("Consulta nuestro catálogo");
            txtBotoExtra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMassoMenu();
                }
            });
            // Only this branch shows the second extra row, whose tap opens a web page through
            // ACTION_VIEW.
            rlFertilizantes.setVisibility(View.VISIBLE);
            txtBotoExtraFertilizantes.setText("Consulta nuestros fertilizantes especiales");
            txtBotoExtraFertilizantes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-one.example/es/productos/abonos-y-correctores"));
                    startActivity(intent);
                }
            });

        } else if(patrocinador.equals("nufarm")) {
            imgSponsor.setBackground(ContextCompat.getDrawable(context, R.mipmap.nufarm_02));
            rlCatalogos.setVisibility(View.VISIBLE);
            txtBotoExtra.setText("Consulta nuestro catálogo");
            txtBotoExtra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNufarmMenu();
                }
            });
        } else if(patrocinador.equals("agriphar")){
            imgSponsor.setBackground(ContextCompat.getDrawable(context, R.mipmap.agriphar_02));
            rlCatalogos.setVisibility(View.GONE);
        } else if(patrocinador.equals("kenogard")){
            imgSponsor.setBackground(ContextCompat.getDrawable(context, R.mipmap.kenogard_02));
            rlCatalogos.setVisibility(View.VISIBLE);
            txtBotoExtra.setText("Consulta nuestros productos");
            txtBotoExtra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openKenogardMenu();
                }
            });
        } else {
            // An unrecognised key hides the sponsor button, but the three filter rows below are
            // still hidden.
            imgSponsor.setVisibility(View.GONE);
        }
        // These lines run after every branch, so any non-empty sponsor key, known or not, removes
        // the manufacturer, holder and function-type filters.
        layoutFabricante.setVisibility(View.GONE);
        layoutTitular.setVisibility(View.GONE);
        layoutTipofuncion.setVisibility(View.GONE);
    }

    /**
     * Each of the three menu helpers starts its screen with a plain intent and passes no extras.
     */
    private void openKenogardMenu(){
        Intent intent = new Intent(context, Activity_menu_kenogard.class);
        startActivity(intent);
    }

    private void openMassoMenu(){
        Intent intent = new Intent(context, Activity_menu_masso.class);
        startActivity(intent);
    }

    private void openNufarmMenu(){
        Intent intent = new Intent(context, Activity_menu_sponsor.class);
        startActivity(intent);
    }

    /**
     * Runs after setSponsor, so for masso, nufarm and kenogard the _01 background set here
     * replaces the _02 one. The catalog row visibility left here is what shows. agriphar keeps
     * the button setSponsor gave it and has no catalog row. Any other sponsor value, or none,
     * hides both the sponsor button and the catalog row.
     */
    private void setOnClicks(){
	    // Shown by default here; the last two branches below hide it again.
	    rlCatalogos.setVisibility(View.VISIBLE);

	    if(strPatrocinador.equals("masso")){
		    imgSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.masso_01));
		    // setMinimumWidth takes pixels, so the button is at least 85 px wide whatever the
		    // screen density.
		    imgSponsor.setMinimumWidth(85);
	    } else if(strPatrocinador.equals("nufarm")){
            imgSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.nufarm_01));
            imgSponsor.setMinimumWidth(85);
        } else if(strPatrocinador.equals("kenogard")){
            imgSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.kenogard_01));
            imgSponsor.setMinimumWidth(85);
        } else if(strPatrocinador.equals("agriphar")){
            imgSponsor.setMinimumWidth(85);
            rlCatalogos.setVisibility(View.GONE);
        } else {
	    	imgSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.transparent));
            imgSponsor.setMinimumWidth(85);
            imgSponsor.setVisibility(View.GONE);
            rlCatalogos.setVisibility(View.GONE);
	    }

	    // A view keeps only its most recent click listener, so the txtProducto listener set
	    // further down replaces this one.
	    txtProducto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Producto", mTYPE);
                // An empty type makes openLista start the list screen with only the sponsor extra
                // and no mode.
                openLista("",-1);
            }
        });
        txtMateriaActiva.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_MateriaActiva", mTYPE);
                openLista(Activity_lista.STR_MODO_MAT_ACTIVA, CODE_MATERIA_ACTIVA);
            }
        });
        txtCultivo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Cultivo", mTYPE);
                openLista(Activity_lista.STR_MODO_CULTIVO, CODE_CULTIVO);
            }
        });
        txtPlaga.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Plaga", mTYPE);
                openLista(Activity_lista.STR_MODO_PLAGA, CODE_PLAGA);
            }
        });
        txtAmbito.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Ambito", mTYPE);
                // Only some fields show the progress indicator before launching; onResume hides it
                // again when this screen returns.
                Commons.Show_Progrees(context, "Cargando...", 0);
                openLista(Activity_lista.STR_MODO_AMBITO, CODE_AMBITO);
            }
        });
        txtFabricante.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Fabricante", mTYPE);
                openLista(Activity_lista.STR_MODO_FABRICANTE, CODE_FABRICANTE);
            }
        });
        txtTitular.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Titular", mTYPE);
                openLista(Activity_lista.STR_MODO_TITULAR, CODE_TITULAR);
            }
        });
        // Replaces the earlier txtProducto listener: a product tap now runs the same specific
        // search as the search button, carrying the current filters.
        txtProducto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_Producto", mTYPE);
                Commons.Show_Progrees(context, "Cargando...", 0);
                // Request code -1 starts the screen with no result delivered back, so the product
                // field itself is never filled.
                openLista(Activity_lista.STR_MODO_BUSQUEDA_ESPECIFICA, -1);
            }
        });
        txtNumRegistro.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_NoRegistro", mTYPE);
                Commons.Show_Progrees(context, "Cargando...", 0);
                openLista(Activity_lista.STR_MODO_NUMREGISTRO, CODE_NUMREGISTRO);
            }
        });
        txtTipoFuncion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Campo_TipoFuncion", mTYPE);
                openLista(Activity_lista.STR_MODO_TIPOFUNCION, CODE_TIPOFUNCION);
            }
        });

        // Each clear button empties only its own field; the reset button reuses these nine
        // handlers instead of clearing the texts itself.
        imgBtnMateriaActivaClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMateriaActiva.setText("");
            }
        });
        imgBtnCultivoClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtCultivo.setText("");
            }
        });
        imgBtnPlagaClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtPlaga.setText("");
            }
        });
        imgBtnAmbitoClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtAmbito.setText("");
            }
        });
        imgBtnFabricanteClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtFabricante.setText("");
            }
        });
        imgBtnTitularClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtTitular.setText("");
            }
        });
        imgBtnProductoClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtProducto.setText("");
            }
        });
        imgBtnNumRegistroClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtNumRegistro.setText("");
            }
        });
        imgBtnTipoFuncionClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtTipoFuncion.setText("");
            }
        });

        imgBtnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Btn_Reset", mTYPE);
                // performClick runs each clear listener synchronously; the nine clears are
                // independent, so their order has no effect.
                imgBtnMateriaActivaClear.performClick();
                imgBtnCultivoClear.performClick();
                imgBtnPlagaClear.performClick();
                imgBtnFabricanteClear.performClick();
                imgBtnAmbitoClear.performClick();
                imgBtnTitularClear.performClick();
                imgBtnProductoClear.performClick();
                imgBtnNumRegistroClear.performClick();
                imgBtnTipoFuncionClear.performClick();
            }
        });

        // Sends the current filter texts to the list screen in specific-search mode; with request
        // code -1 no result comes back here.
        imgBtnBuscar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-" + "Btn_Buscar", mTYPE);
                Commons.Show_Progrees(context, "Cargando...", 0);
                openLista(Activity_lista.STR_MODO_BUSQUEDA_ESPECIFICA, -1);
            }
        });
    }

    /**
     * With a mode it adds the list type and sponsor key and waits for a result under code. With an
     * empty type it only passes the sponsor key and expects no result.
     */
    private void openLista(String type, int code){
        Intent intent = new Intent(Activity_busqueda_producto.this, Activity_lista.class);
        if(!TextUtils.isEmpty(type)) {
            intent.putExtra(Activity_lista.STR_TIPO_LISTA, type);
            intent.putExtra(Activity_lista.STR_MARCA, strPatrocinador);
            // Only specific search copies the filters: seven field texts are sent, but the product
            // and registration-number fields are not.
            if(type.equals(Activity_lista.STR_MODO_BUSQUEDA_ESPECIFICA)) {
                intent.putExtra(Activity_lista.STR_AMBIT, txtAmbito.getText().toString());
                intent.putExtra(Activity_lista.STR_CULTIU, txtCultivo.getText().toString());
                intent.putExtra(Activity_lista.STR_FABRICANTE, txtFabricante.getText().toString());
                intent.putExtra(Activity_lista.STR_MAT_ACT, txtMateriaActiva.getText().toString());
                intent.putExtra(Activity_lista.STR_PLAGA, txtPlaga.getText().toString());
                intent.putExtra(Activity_lista.STR_TITULAR, txtTitular.getText().toString());
                intent.putExtra(Activity_lista.STR_TIPOFUNCION, txtTipoFuncion.getText().toString());
            }
            // Android delivers no onActivityResult for a negative request code, so the -1 launches
            // behave like a plain start.
            startActivityForResult(intent, code);
        } else {
            intent.putExtra(Activity_lista.STR_MARCA, strPatrocinador);
            Activity_busqueda_producto.this.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave every field unchanged.
        if(resultCode == Activity.RESULT_OK) {
            // Each request code maps to one field. Codes 6 and 7 are not listed, so a result for
            // the registration-number pick (code 7) changes no field.
            if(requestCode == CODE_AMBITO) {
                txtAmbito.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_CULTIVO) {
                txtCultivo.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_FABRICANTE) {
                txtFabricante.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_MATERIA_ACTIVA) {
                txtMateriaActiva.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_PLAGA) {
                txtPlaga.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_TITULAR) {
                txtTitular.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
            if(requestCode == CODE_TIPOFUNCION) {
                txtTipoFuncion.setText(data.getStringExtra(Activity_lista.STR_RESULT_STRING));
            }
        }
    }

    /**
     * Makes sure the PDF exists under the internal folder, copying it from the assets if needed,
     * then asks a viewer to open it through a content: URI rather than a file path.
     */
    private void readPdfKitKat(String namePDF) {
        String path = pdf_path_intern + namePDF + ".pdf";
        Commons.Show_Progrees(context, getString(R.string.cargando), 0);
        // The existence check and the copy both depend on pdf_path_intern already holding the
        // folder that getEnviromentValues assigns.
        boolean exist = (new File(path)).exists();

        if (!exist) {
            CopyAssetsbrochure(namePDF);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("content://gartevia.plantcare.com/" + namePDF + ".pdf");
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The chooser lets the user pick a viewer each time. With no viewer installed
        // startActivity throws, and the catch hides the indicator and shows a toast instead.
        Intent chooser = Intent.createChooser(intent, "Abrir documento con");
        try {
            Commons.Hide_Progrees();
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Commons.Hide_Progrees();
            Toast.makeText(context, "Instala algun Visualizador de PDF", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same flow as readPdfKitKat, but the PDF is read from pdf_path_sd and handed over as a file:
     * URI.
     */
    private void readPdfGeneral(String namePDF) {
        String path = pdf_path_sd + namePDF + ".pdf";
        Commons.Show_Progrees(context, getString(R.string.cargando), 0);
        boolean exist = (new File(path)).exists();
        if (!exist) {
            CopyAssetsbrochure(namePDF);
        }

        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(intent, "Abrir documento con");
        try {
            Commons.Hide_Progrees();
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Commons.Hide_Progrees();
            Toast.makeText(context, "Instala algun Visualizador de PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the named PDF among the top-level assets and copies it into pdf_path_sd or
     * pdf_path_intern. It stops after the first successful copy.
     */
    private void CopyAssetsbrochure(String namePdf) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;

        Commons.Show_Progrees(context, getString(R.string.cargando), 0);

        try {
            // Lists only the asset root, so a PDF inside an asset subfolder is never matched.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        // Matching ignores case: namePdf "Catalogo" matches an asset "catalogo.pdf", and the copy
        // keeps the asset's own spelling files[i] as its file name.
        for (int i = 0; i < files.length; i++)
            if (files[i].equalsIgnoreCase(namePdf + ".pdf")) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(files[i]);

                    // With booleans, & evaluates all three operands but gives the same truth value
                    // as &&. External storage is chosen only when it is writable and the SDK is
                    // below 19; otherwise the internal folder is used.
                    if (mExternalStorageAvailable & mExternalStorageWriteable & (Activity_busqueda_producto.sdkVersion < 19)) {
                        out = new FileOutputStream(pdf_path_sd + files[i]);
                    } else {
                        out = new FileOutputStream(pdf_path_intern + files[i]);
                    }
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                    // On success the method returns; if an exception occurs the error is logged
                    // and the loop goes on to any further matching asset.
                    return;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
    }

    /**
     * Copies in 1024-byte chunks and writes only the bytes actually read, so a 2500-byte asset is
     * written as 1024, 1024 and 452 bytes. It does not close either stream; the caller does.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Turns the captured storage state into the two flags and fills both PDF folder prefixes; the
     * copy and read helpers need it to have run first.
     */
    protected void getEnviromentValues() {
        // Uses the state read when the activity object was constructed, not a fresh reading.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // From SDK 19 up it uses a plantcare subfolder and creates it if needed. With a root such
        // as "/storage/emulated/0" the prefix becomes "/storage/emulated/0//plantcare/", because a
        // slash is added twice.
        if(Activity_busqueda_producto.sdkVersion > 18) {
            try {
                File storage = Environment.getExternalStorageDirectory();
                String dir = storage.getAbsolutePath() + "/";
                File plantCareDir = new File(dir+"/plantcare/");
                if(!plantCareDir.exists()){
                    plantCareDir.mkdirs();
                }
                pdf_path_sd = dir + "/plantcare/";
            } catch (Exception e){
                // Any exception while resolving or creating the folder falls back to this fixed
                // path.
                pdf_path_sd = "/mnt/sdcard/";
            }
        } else {
            try {
                File storage = Environment.getExternalStorageDirectory();
                String dir = storage.getAbsolutePath() + "/";
                pdf_path_sd = dir;
            } catch (Exception e){
                pdf_path_sd = "/mnt/sdcard/";
            }
        }
        // Fixed internal files folder under the app's package name; readPdfKitKat reads from it
        // and CopyAssetsbrochure writes to it whenever external storage is not chosen.
        pdf_path_intern = "/data/data/gartevia.plantcare.com/files/";
    }

}
