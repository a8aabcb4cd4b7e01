/*
 * Runs the app's home screen. It wires the menu, search, sponsor and contact controls, prepares
 * the local database, shows a rating prompt on certain launch counts, walks a chain of PDF
 * downloads, and drives Play Billing for subscriptions. onCreate sets things up in a fixed order.
 * onResume re-checks subscriptions and starts a one-time server update. That update is a chain of
 * AsyncDataLoader requests sharing the strCall field, and resultTask reads strCall to pick the
 * next request. Subscription state flows from billing callbacks into handlePurchases and
 * UserIsSubscribed, which record it in preferences, in Commons and in the layout.
 */
package gartevia.plantcare.com.ui;

import static gartevia.plantcare.com.utils.IAPHelper.subcribeItemIDs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.ProductPDF;
import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.AsyncDataLoader;
import gartevia.plantcare.com.tasks.DownloadTaskNumReg;
import gartevia.plantcare.com.tasks.SendLocationTask;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.utils.Security;

/**
 * Implements PurchasesUpdatedListener so the activity itself can be the listener of the billing
 * clients built in subscribeTo and UserIsSubscribed. The field listener below serves only the
 * client created in billingSetup.
 */
public class Activity_main extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final String TAG = "And_V3_MAIN";
    /**
     * Shared client. billingSetup creates it, and subscribeTo replaces it with a new client when
     * it is not ready. handlePurchases acknowledges through whichever client the field holds at
     * that moment.
     */
    private BillingClient billingClient;
    /**
     * First in-app product returned by queryProduct. It stays null until that asynchronous query
     * answers with a non-empty list.
     */
    private ProductDetails productDetails;
    /**
     * Last purchase passed to completePurchase; each new purchase overwrites it.
     */
    private Purchase purchase;
    /**
     * Listener of the client built in billingSetup. A successful update may carry several
     * purchases, each handed to completePurchase in turn; a cancel or any other response code is
     * only logged.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // The purchase list is nullable even when the code is OK, so both checks are needed
            // before iterating.
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for(Purchase purchase : purchases) {
                    completePurchase(purchase);
                }
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i(TAG, "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i(TAG, "onPurchasesUpdated: Error");
            }

        }
    };
    /**
     * Forwards only PURCHASED purchases, so pending ones never reach handlePurchases from this
     * path. The work is posted to the UI thread because handlePurchases may show toasts.
     */
    private void completePurchase(Purchase purchase) {
        this.purchase = purchase;
        System.out.println("URGENT - completepurchase");
        if (this.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            runOnUiThread(() -> {
                System.out.println("URGENT - thread");
                handlePurchases(purchase);
            });
        }
    }

    /**
     * Builds the field client with the listener above and pending purchases enabled, then
     * connects. Product details are queried only after a successful setup, since queries need a
     * connected client. A dropped connection is logged and not retried here.
     */
    private void billingSetup(){
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Setup is asynchronous, so onBillingSetupFinished runs some time after billingSetup has
        // returned to onCreate.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "OnBillingSetupFinish connected");
                    queryProduct();
                } else {
                    Log.i(TAG, "OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i(TAG, "OnBillingSetupFinish connection lost");

            }
        });
    }

    /**
     * Fetches details for a single in-app product and keeps the first result in productDetails.
     */
    private void queryProduct() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        //quick subs products
        for (String productId: subcribeItemIDs) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            products.add(product);
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        // The queried in-app product id is fixed here and does not come from subcribeItemIDs.
        QueryProductDetailsParams queryProductDetailsParamsInapp  =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder().setProductId("one_button_click")

                                                .setProductType(BillingClient.ProductType.INAPP)
                                        .build()
                                )
                        ).build();

        // The callback arrives later, so productDetails is set only after billingSetup has
        // returned. An empty answer leaves the field as it was and is logged.
        billingClient.queryProductDetailsAsync(queryProductDetailsParamsInapp, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                if(!list.isEmpty()) {
                    productDetails = list.get(0);


                    // Logging of the first one or two results is posted to the UI thread.
                    runOnUiThread(() -> {
                        System.out.println("productDetails(0)" + list.get(0).toString());
                        if (list.size() > 1) {
                            System.out.println("productDetails(1)" + list.get(1).toString());
                        }

                    });
                }
                else{
                    Log.i(TAG, "onProductDetailsResponse: No products");
                }
            }


        });
    }

    /**
     * Reads launchTimes and voted from the "Prefs" file, shows the rating dialog on selected
     * counts, then stores the count plus one. The check uses the value before incrementing, so the
     * dialog appears when the stored count is 1, 5, 10, 20, 30 and so on. A first launch reads 0
     * and shows nothing.
     */
    private void showRating(){
        final SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
        int launchTimes = prefs.getInt("launchTimes", 0);
        boolean voted = prefs.getBoolean("voted", false);
        // There are three cases: any multiple of 10 from 10 up; the only multiple of 5 in 1..5,
        // which is 5; and the only value in 1..1, which is 1. Example: a stored 4 shows nothing
        // and is saved as 5, so the next launch reads 5 and shows the dialog. Once voted is true,
        // no count shows it.
        if (!voted && ((launchTimes % 10 == 0 && launchTimes > 9) || (launchTimes % 5 == 0 && launchTimes < 6 && launchTimes > 0) ||(launchTimes % 1 == 0 && launchTimes < 2 && launchTimes > 0))){
            createAppRatingDialog(getString(R.string.rate_app_title), getString(R.string.rate_app_message)).show();

        }

        final SharedPreferences.Editor prefsEditor = getSharedPreferences("Prefs", MODE_PRIVATE).edit();
        // Pre-increment makes the saved value one more than the one just checked; apply writes in
        // the background.
        prefsEditor.putInt("launchTimes", ++launchTimes);
        prefsEditor.apply();

    }

    /**
     * The rate and do-not-ask buttons both set voted, which stops showRating for good. Ask-later
     * changes nothing, so the count-based schedule keeps running.
     */
    private AlertDialog createAppRatingDialog(final String title, final String message) {

        return new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.dialog_app_rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the store listing built from this app's package name.
                        startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + getPackageName()))
                        );
                        // Marked as voted even though the store page may not be completed, so the
                        // prompt never returns.
                        setAppVoted(true);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_do_not_ask), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setAppVoted(true);
                    }
                })
                .setNeutralButton(getString(R.string.dialog_ask_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //nothing
                    }
                })
                .setMessage(message)
                .setTitle(title)
                .create();
    }

    /**
     * Written to the same "Prefs" file and key that showRating reads.
     */
    private void setAppVoted(boolean voted) {
        final SharedPreferences.Editor prefsEditor = getSharedPreferences("Prefs", MODE_PRIVATE).edit();
        prefsEditor.putBoolean("voted", voted);
        prefsEditor.apply();
    }


    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.btnBusquedaDirectaHome)
    ImageView btnBusquedaDirectaHome;

    @BindView(R.id.etBusquedaDirectaHome)
    EditText etBusquedaDirectaHome;

    /**
     * Holds the PLANTCARE_PREFS file once setSelectedSponsor has run.
     */
    SharedPreferences sharedPref;

    @BindView(R.id.imgBtnPartnerNufarm)
    ImageView imgBtnPartnerNufarm;

    @BindView(R.id.imgBtnPartnerArysta)
    ImageView imgBtnPartnerArysta;

    @BindView(R.id.imgBtnPartnerSapec)
    ImageView imgBtnPartnerSapec;

    /**
     * When true, onCreate shows a test alert and downloadPDFs does nothing.
     */
    public boolean inDebugMode = false;

    /**
     * Set by initDatabase; stays null if opening the database throws.
     */
    private DatabaseHelper mDb;

    /**
     * This activity, kept so inner listeners and Commons helpers can use it as a Context.
     */
    private Context context;

    private Tracker mTracker;

    /**
     * Category string passed with every analytics event sent from this screen.
     */
    private String mTYPE = "ACTIVITY Main";

    /**
     * Gates startUpdate. It is true by default or when the launching intent says "true", and it is
     * cleared once the first server update starts, so later onResume calls skip it.
     */
    private boolean update = true;

    /**
     * Comes from the launching intent. When true, initDatabase deletes the database before opening
     * it.
     */
    boolean databaseUpdated;

    @BindView(R.id.txtAvisoLegal)
    TextView txtAvisoLegal;

    @BindView(R.id.txtContacto)
    TextView txtContacto;

    @BindView(R.id.txtInfoNoAffiliate)
    TextView txtInfoNoAffiliate;

    @BindView(R.id.txtGuiaUso)
    TextView txtGuiaUso;

    @BindView(R.id.imgBtnUtiles)
    ImageView imgBtnUtiles;

    @BindView(R.id.imgBtnOfertaDelDia)
    ImageView imgBtnOfertaDelDia;

    @BindView(R.id.imgBtnMapa)
    ImageView imgBtnMapa;

    @BindView(R.id.imgBtnProductos)
    ImageView imgBtnProductos;

    /**
     * Method name of the AsyncDataLoader request started last. Each update method sets it and
     * resultTask switches on it, so only one request may be in flight for the chain to step
     * correctly.
     */
    String strCall;

    /**
     * Set from the result of UserIsSubscribed's purchase query.
     */
    private boolean userSubscribed = false;

    /**
     * Preference file holding one boolean per subscription id, kept apart from the "Prefs" and
     * PLANTCARE_PREFS files.
     */
    public static final String PREF_FILE= "MyPref";
    private static ArrayList<String> subscribeItemDisplay = new ArrayList<String>();
    ArrayAdapter<String> arrayAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run after setContentView and before setValues and setBusquedaDirecta, which attach
        // listeners to the bound views.
        ButterKnife.bind(this);

        // A VmPolicy built without any detect calls replaces any earlier VM policy with one that
        // checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        context = this;
        // Hands the activity to Commons before any Commons call below uses it.
        Commons.setContext(context);

        // Analytics goes first, since the listeners set later send their events through
        // mFirebaseAnalytics.
        initAnalytics();
        // Intent extras must be read before initDatabase, which branches on databaseUpdated.
        getParamsFromIntent();
        initDatabase();

        setValues();
        setBusquedaDirecta();
        // Passing -1 starts the chain at index 0. The chain reads DatabaseHelper.mProductoDao, so
        // it comes after initDatabase.
        downloadPDFs(-1);

        if (inDebugMode) {
            Commons.Show_Alert(context, "TEST DEBUG" , "v  - " + -1 , "OK");
        }

        // Runs on every launch; it decides for itself whether to show the dialog and always counts
        // the launch.
        showRating();

        // billingSetup connects the field client, while UserIsSubscribed builds its own client, so
        // the two connections proceed independently.
        billingSetup();
        UserIsSubscribed( getApplicationContext() );

    }

    /**
     * Any failure, for example the application object not being a GoogleAnalyticsApplication, is
     * printed and ignored, leaving mTracker or mFirebaseAnalytics null.
     */
    private void initAnalytics() {
        try {
            mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Commons.setAnalyticTrack(mFirebaseAnalytics, TAG , mTYPE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Extras are read only when an "update" key exists. In that case "dataBaseUpdated" must be
     * present as well, because a missing extra yields null and equals then throws. Any value other
     * than "true" counts as false.
     */
    private void getParamsFromIntent() {
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("update")) {
            update = getIntent().getStringExtra("update").equals("true");
            databaseUpdated = getIntent().getStringExtra("dataBaseUpdated").equals("true");
        }
    }

    /**
     * Both branches open the database the same way. The updated branch first deletes it through
     * nukeDatabase, so getInstance opens it after the deletion.
     */
    private void initDatabase() {
        final SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
        int launchTimes = prefs.getInt("launchTimes", 0);
        // Prints the count before showRating increments it later in onCreate.
        System.out.println( "Launch nummer " + launchTimes);

        if(databaseUpdated) {
            DatabaseHelper.nukeDatabase(context);
            try {
                Commons.setStatusBarColors(context);
                mDb = DatabaseHelper.getInstance(this, databaseUpdated);
                // getReadableDatabase forces the open now, so a failure surfaces inside this try
                // rather than at a later query.
                mDb.getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                // The alert's button finishes the activity. onCreate does not wait and continues
                // with its later steps while the alert is showing.
                Commons.showAlertWithInput(context, "La Aplicacion se va a cerrar debido a un error",
                        "Imposible acceder a la Base de Datos. Aseg\u00farese que su dispositivo tiene suficiente memoria o contacte al desarrolador",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            }
        } else {
            try {
                Commons.setStatusBarColors(context);
                mDb = DatabaseHelper.getInstance(this, databaseUpdated);
                mDb.getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                Commons.showAlertWithInput(context, "La Aplicacion se va a cerrar debido a un error",
                        "Imposible de acceder a la Base de Datos. Asegurese que su dispositivo tiene suficiente memoria o contacte al desarrolador",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * Attaches click handlers to the home controls. Each handler sends an analytics event named
     * TAG plus a suffix before acting.
     */
    private void setValues() {
        imgBtnProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty sponsor so the product search does not pick up one chosen
                // earlier through launchPatrocinador.
                setSelectedSponsor("");
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Productos" , mTYPE);
                Intent intent = new Intent(Activity_main.this, Activity_busqueda_producto.class);
                startActivity(intent);
            }
        });

        imgBtnMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map needs the network, and without it only an alert shows. Logged-in users
                // go to the map; others are sent to the login screen first.
                if(Commons.isNetworkAvailable(context)) {
                    Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Mapa" , mTYPE);
                    if(PlantCarePreferences.getLogedUser(context)) {
                        Intent intent = new Intent(Activity_main.this, Activity_map.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Activity_main.this, Activity_login.class);
                        startActivity(intent);
                    }
                } else {
                    Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Mapa-NoInternet" , mTYPE);
                    Commons.Show_Alert(context, "Alerta", "Para acceder a las funcionalidades del Mapa debe estar conectado a Internet", "Ok");
                }
            }
        });

        // Sends its event and opens the utilities screen with no extras.
        imgBtnUtiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Utiles" , mTYPE);
                Intent intent = new Intent(Activity_main.this, Activity_utils.class);
                startActivity(intent);
            }
        });

        // Sponsor buttons are wired in their own method.
        setBotonesSponsors();

        // Shows the legal text from string resources in a simple alert; the next handler does the
        // same for the non-affiliation notice.
        txtAvisoLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_AvisoLegal" , mTYPE);
                Commons.Show_Alert(Activity_main.this, getText(R.string.aviso_legal).toString(),
                        getText(R.string.texto_legal).toString(), getText(R.string.aceptar).toString());
            }
        });

        txtInfoNoAffiliate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_NoAffiliate" , mTYPE);
                Commons.Show_Alert(Activity_main.this, getText(R.string.informacion_documentos).toString(),
                        getText(R.string.texto_no_afiliacion).toString(), getText(R.string.aceptar).toString());
            }
        });

        txtContacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Contacto" , mTYPE);
                // Builds a contact dialog with no title and a transparent background. Each row
                // launches an external intent and then dismisses the dialog; the cancel row only
                // dismisses it.
                final Dialog dialog = new Dialog(Activity_main.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent);

                dialog.setContentView(R.layout.contact);

                RelativeLayout cancelar = (RelativeLayout) dialog.findViewById(R.id.rl_cancelar);
                cancelar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RelativeLayout fb = (RelativeLayout) dialog.findViewById(R.id.rl_fb);
                fb.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String url = "https://www.facebook.com/exampleapp";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        dialog.dismiss();
                    }
                });

                RelativeLayout tw = (RelativeLayout) dialog.findViewById(R.id.rl_tw);
                tw.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String url = "https://twitter.com/example_app/";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        dialog.dismiss();
                    }
                });

                RelativeLayout email = (RelativeLayout) dialog.findViewById(R.id.rl_email);
                email.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // ACTION_SEND with the message/rfc822 type and a chooser lets the user
                        // pick a mail app, with address, subject and greeting filled in.
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "info@app.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT, "Example App PRO");
                        email.putExtra(Intent.EXTRA_TEXT, "Hola, ");
                        email.setType("message/rfc822");
                        startActivity(Intent.createChooser(email, "Escoga cliente de correo:"));
                        dialog.dismiss();
                    }
                });

                RelativeLayout web = (RelativeLayout) dialog.findViewById(R.id.rl_web);
                web.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String url = "https://www.app.example";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Opens the usage guide slider screen.
        txtGuiaUso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_GuiaUsoSlider" , mTYPE);
                Intent intent = new Intent(Activity_main.this, SliderActivity.class);
                startActivity(intent);
            }
        });

        // These two buttons are looked up directly rather than bound, and each starts the
        // subscription flow for its own product id.
        Button btnCompraMensual = (Button) findViewById(R.id.button_home_compra_mensual);
        btnCompraMensual.setOnClickListener(v -> subscribeTo("plantcare_mensual"));

        Button btnCompra12M = (Button) findViewById(R.id.button_home_compra_anual);
        btnCompra12M.setOnClickListener(v -> subscribeTo("plantcare_anual"));

    }

    /**
     * Builds click listeners for several partners but attaches only three. The first partner
     * button opens the product search filtered by its sponsor key; the other two open external web
     * pages.
     */
    private void setBotonesSponsors() {
        View.OnClickListener partnerOnClickNufarm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG +"-Btn_Sponsor-Nufarm", mTYPE);
                launchPatrocinador("nufarm");
            }
        };

        View.OnClickListener partnerOnClickMasso = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG +"-Btn_Sponsor-Masso", mTYPE);
                launchPatrocinador("masso");
            }
        };

        View.OnClickListener partnerOnClickArysta = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_Sponsor-Arysta", mTYPE);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.sponsor-one.example/"));
                startActivity(i);
            }
        };

        View.OnClickListener partnerOnClickBasf = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_Sponsor-Basf", mTYPE);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://m.sponsor-two.example/agroportal/mes/es/startpage.html"));
                startActivity(i);
            }
        };

        View.OnClickListener partnerOnClickSapec = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_Sponsor-Sapec", mTYPE);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.sponsor-three.example/"));
                startActivity(i);
            }
        };

        View.OnClickListener partnerOnClickIdaiNature = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_Sponsor-IdaiNature", mTYPE);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.sponsor-four.example/"));
                startActivity(i);
            }
        };

        View.OnClickListener partnerOnClickKenogard = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_Sponsor-Kenogard", mTYPE);
                launchPatrocinador("kenogard");
            }
        };

        View.OnClickListener botonGuiaUso = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"-Btn_GuiaUsoWeb", mTYPE);
            }
        };

        imgBtnPartnerNufarm.setOnClickListener(partnerOnClickNufarm);
        imgBtnPartnerArysta.setOnClickListener(partnerOnClickArysta);
        imgBtnPartnerSapec.setOnClickListener(partnerOnClickSapec);
    }


    /**
     * Starts a purchase at once when the shared client is ready. Otherwise it replaces
     * billingClient with a new client that uses this activity as listener, and starts the purchase
     * only after that client connects. A failed setup shows the debug message in a toast.
     */
    private void subscribeTo(String subscribeItem) {

        if(billingClient.isReady()){
            initiatePurchase(subscribeItem);
        } else {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(subscribeItem);
                    } else {

                        Toast.makeText(getApplicationContext(), "Error "+billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Records the sponsor both in preferences and as the STR_PATROCINADOR extra before opening the
     * product search.
     */
    private void launchPatrocinador(String strPatrocinador) {
        setSelectedSponsor(strPatrocinador);

        Intent intent = new Intent(context, Activity_busqueda_producto.class);
        intent.putExtra("STR_PATROCINADOR", strPatrocinador);
        startActivity(intent);
    }

    /**
     * commit writes synchronously, so the value is stored before the next activity is started.
     */
    private void setSelectedSponsor(String selectedSponsor) {
        sharedPref = getSharedPreferences("PLANTCARE_PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("current_sponsor", selectedSponsor);
        editor.commit();
    }

    /**
     * Handles only purchases whose first product id is in subcribeItemIDs; others are ignored. A
     * PURCHASED one is acknowledged if needed and recorded as true in PREF_FILE. A PENDING one
     * shows a toast, and an UNSPECIFIED one is recorded as false.
     */
    void handlePurchases(Purchase purchases){
        System.out.println("URGENT - handlepurchase");
        // indexOf returns -1 for an unknown id. Example: if the list held two ids and this
        // purchase's first product were the second, the position is 1, and that id is the
        // preference key used below.
        int subcriptionPosition = subcribeItemIDs.indexOf(purchases.getProducts().get(0));
            if(subcriptionPosition > -1) {
            if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                // An unacknowledged purchase is acknowledged first and marked in preferences only
                // once the acknowledgement returns OK. A failed acknowledgement leaves the
                // preference unchanged.
                if (!purchases.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams  = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        //if purchase is acknowledged
                                        System.out.println("URGENT - purchase acknowledge");
                                        saveSubscribeItemValueToPref(subcribeItemIDs.get(subcriptionPosition), true);

                                    }
                                }

                            });
                } else {
                    //if purchase is acknowledged
                    if (!getSubscribeItemValueFromPref(subcribeItemIDs.get(subcriptionPosition))){
                        // For an already acknowledged purchase, saving and the toast happen only
                        // while the stored value is still false, so repeated calls do not toast
                        // again.
                        saveSubscribeItemValueToPref(subcribeItemIDs.get(subcriptionPosition),true);
                        Toast.makeText(getApplicationContext(),
                                subcribeItemIDs.get(subcriptionPosition)
                                        +" Item Subscribed.", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (purchases.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // Pending purchases are not recorded; the user is told to finish the payment in
                // the store's subscription settings.
                Toast.makeText(getApplicationContext(), "Transacci\u00f3n pendiente, por favor compl\u00e9tela desde subscripciones de Google Play", Toast.LENGTH_SHORT).show();
            } else if (purchases.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // An unspecified state clears the stored flag for this id.
                saveSubscribeItemValueToPref(subcribeItemIDs.get(subcriptionPosition),false);
                Toast.makeText(getApplicationContext(), " Estado de compra desconocido", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Search runs only from the button; the text field has no listener of its own here.
     */
    private void setBusquedaDirecta() {
        btnBusquedaDirectaHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_BusquedaDirectaHome" , mTYPE);
                performSearch();
            }
        });
    }

    /**
     * The progress shown here is hidden by onResume when the user comes back. The field is cleared
     * after its text has been copied into the intent.
     */
    private void performSearch() {
        Commons.Show_Progrees(context, "Buscando...", 0);
        Intent intent = new Intent(Activity_main.this, Activity_lista.class);
        intent.putExtra(Activity_lista.STR_TIPO_LISTA, Activity_lista.STR_MODO_BUSQUEDA_DIRECTA_HOME);
        intent.putExtra(Activity_lista.STR_BUSQ_DIRECTA_HOME, etBusquedaDirectaHome.getText().toString());
        startActivity(intent);
        etBusquedaDirectaHome.setText("");
    }

    /**
     * Walks Commons.mProductPDFList one entry at a time. The argument is the index last handled,
     * so the index worked on is one more, and -1 means rebuild the list and start at 0. An entry
     * whose file is missing while the network is up starts a DownloadTaskNumReg; otherwise the
     * entry is marked downloaded and the method calls itself for the next index. The walk stops
     * when the index reaches the list size, and any exception is printed and ends it.
     */
    public void downloadPDFs(int downloadedIndex){

        try {

            int indicePdf = downloadedIndex + 1;
            if(!inDebugMode) {
                // Index 0 rebuilds the list from the products in the database. Each entry gets a
                // PDF URL built from its registration number and a flag saying whether that file
                // already exists.
                if (indicePdf==0) {

                    final String strNumReg = "";
                    boolean download_station = false;

                    DownloadTaskNumReg downloadTask = new DownloadTaskNumReg(this, download_station, strNumReg, indicePdf, false);

                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.buscaProductos("", "", "", "", "", "", "");
                    // The list is cleared before refilling, so calling again with -1 does not
                    // duplicate entries.
                    Commons.mProductPDFList.clear();
                    // When no products come back the list stays empty, and the get(0) below
                    // throws; the catch prints it and no download starts.
                    if (productos.size() > 0) {
                        for (Producto producto: productos) {
                            String numReg = producto.getStrNumRegistro();
                            ProductPDF productPDF = new ProductPDF(numReg,
                                    "https://files.example/pdfFito/" + numReg + ".pdf",
                                    Commons.existFile(numReg + ".pdf"));
                            Commons.mProductPDFList.add(productPDF);
                        }
                    }

                    //Ya esta cargado el indice(ProductPDF), lanzar el primero de descarga
                    ProductPDF productPDF = Commons.mProductPDFList.get(indicePdf);

                    if (!Commons.existFile(Commons.getFileNameFromUrl(productPDF.getUrlNumRegistro())) && Commons.isNetworkAvailable(context) && !inDebugMode) {
                        DownloadTaskNumReg downloadTaskNumReg = new DownloadTaskNumReg(this, download_station, strNumReg, indicePdf, false);
                        downloadTaskNumReg.execute(productPDF.getUrlNumRegistro());
                    } else {
                        productPDF.setDescargado(true);
                        // Example: with three products whose files all exist, calls run for
                        // indexes 0, 1 and 2 inside one call stack, then index 3 fails the size
                        // check and the walk ends.
                        downloadPDFs(indicePdf);
                    }


                } else if(indicePdf < Commons.mProductPDFList.size()){

                    // Later indexes repeat the same check without rebuilding the list.
                    ProductPDF productPDF = Commons.mProductPDFList.get(indicePdf);
                    if (!Commons.existFile(Commons.getFileNameFromUrl(productPDF.getUrlNumRegistro())) && Commons.isNetworkAvailable(context) && !inDebugMode) {
                        final String strNumReg = "";
                        boolean download_station = false;
                        DownloadTaskNumReg downloadTaskNumReg = new DownloadTaskNumReg(this, download_station, strNumReg, indicePdf, false);
                        downloadTaskNumReg.execute(productPDF.getUrlNumRegistro());
                    } else {
                        productPDF.setDescargado(true);
                        downloadPDFs(indicePdf);
                    }
                }

            }


        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Advances the server update chain: act_db, promo, documents, gallery, then the clients list
     * only for a logged-in user with a name, then fabricants and campaign, after which the
     * progress is hidden. It switches on strCall, not on the result content. Only the first step
     * parses result, and a parse failure is printed without stopping the chain.
     */
    public void resultTask(String result) {
        switch (strCall) {
            case "call_act_db":
                String success;
                String message;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    success = jsonObject.getString("success");
                    // success must be the string "true"; otherwise the server's message field is
                    // logged.
                    if(success != null && success.equals("true")) {
                        Log.w("MAIN", success);
                    } else {
                        message = jsonObject.getString("message");
                        Log.w("MAIN", message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updatePromos();
                break;
            case "call_promo":
                updateDocuments();
                break;
            case "call_documents":
                updateGallery();
                break;
            case "call_gallery":
                // Without a logged-in user name the progress is hidden here, yet the chain still
                // goes on to fabricants and campaign, whose final step hides it again.
                if(PlantCarePreferences.getLogedUser(context) && !TextUtils.isEmpty(PlantCarePreferences.getUserName(context))) {
                    updateClientsList();
                } else {
                    //Close update from main
                    Commons.Hide_Progrees();
                    updateFabricantsList();
                }
                break;
            case "call_clients_list":
                updateFabricantsList();
                break;
            case "call_get_fabricants":
                updateCampaignList();
                break;
            case "call_get_campaign":
                Commons.Hide_Progrees();
                break;
        }
    }

    /**
     * Runs at most once per activity instance while update is true, even though onResume calls it
     * on every resume.
     */
    public void startUpdate(){
        if(update) {
            Commons.Show_Progrees(this, getString(R.string.actualizacion_bd), 0);
            updateDB();
            this.update = false;
        }
    }

    /**
     * Each update method sets strCall before starting its loader, so resultTask can tell which
     * step has answered.
     */
    protected void updateDB(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_act_db";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateDocuments(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_documents";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updatePromos(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_promo";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateGallery(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_gallery";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateClientsList(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_clients_list";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateAlertsList(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_list_alert";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateTractamentsList(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_list_tractament";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateFabricantsList(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_get_fabricants";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    protected void updateCampaignList(){
        HashMap<String,String> params = new HashMap<String,String>();
        strCall = "call_get_campaign";
        params.put("Method",strCall);
        AsyncDataLoader asyncDataLoader = new AsyncDataLoader(this, params);
        asyncDataLoader.execute();
    }

    /**
     * Each resume sends the location, re-checks subscriptions with a new client and hides any
     * progress left open by performSearch. It then calls startUpdate, which acts only the first
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Send Location
        SendLocationTask sendLocationTask = new SendLocationTask(context);
        sendLocationTask.execute();

        UserIsSubscribed( getApplicationContext() );

        try {
            // Errors from hiding the progress are printed and ignored, so startUpdate still runs.
            Commons.Hide_Progrees();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        startUpdate();


    }

    /**
     * Sets the image and click action for sponsor indexes 0 to 4. Indexes 0, 1, 3 and 4 open the
     * product search with their sponsor key, index 2 opens a web page, and any other value leaves
     * the view untouched.
     */
    private void setSponsor(int indexSponsor, ImageView imageView) {
        switch (indexSponsor) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.kenogard_01));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPatrocinador("kenogard");
                    }
                });
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.masso_01));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPatrocinador("masso");
                    }
                });
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.sapec_01));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://www.sponsor-three.example/"));
                        startActivity(i);
                    }
                });
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.agriphar_01));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPatrocinador("agriphar");
                    }
                });
                break;
            case 4:
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.nufarm_01));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPatrocinador("nufarm");
                    }
                });
                break;
        }
    }

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);   // 0 - for private mode
        return pref.edit();
    }

    /**
     * A missing key reads as false, so an id that was never stored counts as not subscribed.
     */
    private boolean getSubscribeItemValueFromPref(String subscribeItem) {
        return getPreferenceObject().getBoolean(subscribeItem, false);
    }

    /**
     * commit writes synchronously before returning, so a read right after sees the new value.
     */
    private void saveSubscribeItemValueToPref(String subscribeItem, boolean value){
        getPreferenceEditObject().putBoolean(subscribeItem, value).commit();
    }

    /**
     * Uses the SKU-based query for one SUBS id and launches the billing flow with the first match.
     * If the device does not support subscriptions, the query fails, or no details come back, a
     * toast explains and no flow starts. The flow's result goes to whatever listener the current
     * billingClient was built with.
     */
    private void initiatePurchase(String subscribeItem){


        List<String> skuList = new ArrayList<> ();
        skuList.add(subscribeItem);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        if(billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();

                            System.out.println("URGENT - purchase flow init");
                            billingClient.launchBillingFlow(Activity_main.this, flowParams);
                        } else {
                            Toast.makeText(getApplicationContext(), "Subscribe Item " + subscribeItem + " not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            });
        } else {
            Toast.makeText(getApplicationContext(),"Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_SHORT).show();
        }
    }


    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase("Add Your Key here", signedData, signature);

        } catch (IOException e) {
            return false;
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
    /**
     * Builds a separate client on each call and, once setup finishes, queries the user's
     * subscription purchases. Any purchase in the list counts as an active subscription:
     * userSubscribed and the Commons flag become true, the status text is restyled and centred,
     * and the purchase buttons are hidden. An empty list sets both flags to false and leaves the
     * layout as it is.
     */
    public void UserIsSubscribed( Context context ) {

        BillingClient billingClient = BillingClient.newBuilder( context )
                .enablePendingPurchases()
                .setListener( this )
                .build();
        billingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {

                                // Prints the raw purchase list returned by the query.
                                System.out.println("LLISTAT purchases " + list);

                                if(list.size() > 0) {

                                    TextViewCustomFont txtBasf = findViewById(R.id.txtBasf);

                                    userSubscribed = true;
                                    txtBasf.setText("Usuario con subscripci\u00f3n activa");

                                    // The existing RelativeLayout params are edited in place and
                                    // set back, so the centring rule takes effect.
                                    RelativeLayout.LayoutParams rel = (RelativeLayout.LayoutParams) txtBasf.getLayoutParams();
                                    rel.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    txtBasf.setLayoutParams(rel);
                                    txtBasf.setTextSize(24);
                                    txtBasf.setTypeface(null, Typeface.NORMAL);
                                    // Lets other screens read the subscription state through
                                    // Commons instead of querying billing again.
                                    Commons.setUserHasActiveSubscription( true );


                                    RelativeLayout rl = findViewById(R.id.containerBotonesCompra);
                                    rl.setVisibility( View.GONE );
                                } else {
                                    userSubscribed = false;
                                    Commons.setUserHasActiveSubscription( false );

                                    TextViewCustomFont txtBasf = findViewById(R.id.txtBasf);
                                }
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        } );

    };


}
