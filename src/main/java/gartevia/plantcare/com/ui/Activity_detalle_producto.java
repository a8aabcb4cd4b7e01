/*
 * Looks up one product in the local database from the launch extras, fills a detail screen with
 * its fields, logo, expiry colouring and dealer list, and puts the product's PDF behind a
 * subscription checked through the Play Billing library. onCreate fixes the call order:
 * initDatabase sets mDb before getBundle reads producto from it, and setControls binds the views
 * before setValues fills them and wires their click handlers. The flag userSubscribed is written
 * asynchronously by UserIsSubscribed and read by the PDF button. That button either opens the
 * document through readPDFDownloaded or shows the subscription panel that leads to subscribeTo and
 * initiatePurchase. The in-app page viewer shares mPdfRenderer, mCurrentPage and fileDescriptor
 * between readIntegratedPDF, showPage, updateUi and closeRenderer.
 */
package gartevia.plantcare.com.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListConcesionariosAdapter;
import gartevia.plantcare.com.adapters.ListUsosAutorizadosAdapter;
import gartevia.plantcare.com.adapters.ListUsosAutorizadosEcoAdapter;
import gartevia.plantcare.com.classes.DenComun;
import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.classes.UsoAutorizado;
import gartevia.plantcare.com.classes.UsoAutorizadoEco;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.DownloadTaskNumReg;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.Constants;
import gartevia.plantcare.com.utils.IAPHelper;
import gartevia.plantcare.com.utils.Security;

/**
 * The activity is itself a PurchasesUpdatedListener because the clients built in UserIsSubscribed
 * and in the reconnect branch of subscribeTo register it with setListener(this). The client from
 * billingSetup uses the separate purchasesUpdatedListener field instead.
 */
public class Activity_detalle_producto extends AppCompatActivity implements PurchasesUpdatedListener {

    private ImageView mImageViewPDF;
    private ImageButton btnNextPDFViewer, btnPrevPDFViewer;
    private RelativeLayout rlHolderPDFViewer;
    private TextView txtPagePDFViewer;
    private Context context;
    /**
     * Set in setValues to a folder on external storage; readPdf and CopyAssetsbrochure use it only
     * before API 19, when external storage is both readable and writable.
     */
    private String pdf_path_sd = "";
    /**
     * Fixed app-private files path that readPdf and CopyAssetsbrochure use on API 19 and later, or
     * whenever external storage is not writable.
     */
    private String pdf_path_intern = "";
    Producto producto;
    String nameFromBundle;
    /**
     * Static, so every instance of this screen shares the helper that initDatabase sets; getBundle
     * and setValues reach the product, dealer and authorised-use DAOs through it.
     */
    public static DatabaseHelper mDb;
    /**
     * Null until readIntegratedPDF opens a cached file offline; showPage and updateUi dereference
     * it, so the page buttons only work after that.
     */
    private PdfRenderer mPdfRenderer = null;
    /**
     * The single page currently open in mPdfRenderer; showPage closes it before opening the next,
     * and closeRenderer closes it first on teardown.
     */
    private PdfRenderer.Page mCurrentPage;
    /**
     * Descriptor backing mPdfRenderer, opened read-only in readIntegratedPDF and closed last in
     * closeRenderer.
     */
    private ParcelFileDescriptor fileDescriptor;
    /**
     * Starts at 0 for the first offline open; updateUi overwrites it with the one-based number
     * shown in the page label, for example 3 after index 2 is shown.
     */
    private int mPageIndex = 0;

    private RelativeLayout rl_logo_titular;
    private ImageView rl_btn_info;
    private ImageView img_btn_info;
    private ImageView rl_btn_pdf;
    private ImageView imvLogoTitular;
    private TextView tvNombComercial, tvComp, tvPlagas, tvNoRegistro;
    private TextViewCustomFont tvTitular, tvFabricante, tvFCadu, tvCultivos, tvCondicionamiento,
            tvManipulacion, tvConcesionarios;
    private ListView listaUsos;


    private TextView tvPrep_lb,tvFunc_lb,tvAmbit_lb;

    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;


    private TextViewCustomFont tvTitular_lb, tvFabricante_lb, tvFCadu_lb;

    /**
     * Extra keys for the launch intent; getBundle checks the commercial-name key first and the
     * registration-number key only when the name key is absent.
     */
    public static String STR_PRODUCT_ID = "str_producto_id";
    public static String STR_PRODUCT_NOMBRE_COMERCIAL = "str_nombre_comercial";
    public static String STR_PRODUCT_NUMREGISTRO = "str_numregistro";
    private DownloadTaskNumReg downloadTask;
    public ListUsosAutorizadosAdapter adapter;
    public ListUsosAutorizadosEcoAdapter adapterEco;
    private ListConcesionariosAdapter adapterConces;
    private ArrayList<DenComun> concesionarios;
    ArrayList<UsoAutorizado> items;
    ArrayList<UsoAutorizadoEco> itemsEco;

    String numRegistro, sProdDenominacion;
    String nomComercial;
    String titular;
    String fabricante;
    String composicion;
    String cultivos;
    String plagas;
    String manipulacion;
    String prioridad;
    String grupo;
    String imagen;
    String condicionamiento;

    String id;
    String fcaducidad;

    /**
     * Both flags are computed in setValues from the storage state captured in the state field when
     * the activity object is built, not when the PDF is later opened.
     */
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    String state = Environment.getExternalStorageState();
    /**
     * Compared against 18 and 19 to pick the PDF storage folder and the kind of URI handed to a
     * viewer.
     */
    final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    public String TAG = "And_V3_DETALLE_PRODUCTO: ";
    private String mTYPE = "ACTIVITY Detalle Producto: ";

    /**
     * SharedPreferences file holding a boolean per subscription product id, read by subscribeTo
     * through getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPref";

    private BillingClient billingClient;
    private static ArrayList<String> subscribeItemDisplay = new ArrayList<String>();
    ArrayAdapter<String> arrayAdapter;

    /**
     * Filled by queryProduct from the first entry of the details response.
     */
    private ProductDetails productDetails;
    private Purchase purchase;
    /**
     * Stays false until the asynchronous purchase query in UserIsSubscribed answers, so a PDF tap
     * right after the screen opens shows the subscription panel even for a subscriber.
     */
    boolean userSubscribed;

    /**
     * Purchase updates from clients that register this activity as listener land here and are not
     * acted on; only the billingSetup client forwards purchases to completePurchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_producto);
        context = this;
        // Clearing the shared flag makes the first PDF tap on this screen take the download branch
        // of readPDFDownloaded while the device is online.
        Commons.isPDFDownloaded = false;
        initStatusBarColor();
        // Must precede getBundle, which reads the product through mDb.
        initDatabase();
        getBundle(savedInstanceState);
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
        // Views must be bound here before setValues writes to them and attaches listeners.
        setControls();
        setValues();
        // Runs after setValues because the tracked screen name includes nomComercial; if no
        // product was found it is null and the string contains "null".
        initAnalytics();
        billingSetup();

        // Asynchronous; onResume repeats the same query, so the check runs twice on first launch.
        UserIsSubscribed(getApplicationContext());

        Commons.setContext(context);
    }

    /**
     * Keeps the latest purchase and passes only PURCHASED ones on; handlePurchases runs on the UI
     * thread because the billing callback is not tied to it and that method may show toasts.
     */
    private void completePurchase(Purchase item) {
        purchase = item;
        if(item.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            runOnUiThread(()->handlePurchases(item));
        }
    }

    /**
     * Builds the main billing client whose purchase updates go to purchasesUpdatedListener;
     * pending purchases must be enabled for the library to build the client.
     */
    private void billingSetup() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are only queried after a successful connection; on failure
                // nothing is retried here, and subscribeTo rebuilds the client later if it is not
                // ready.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "OnBillingSetupFinish connected");
                    queryProduct();
                } else {
                    Log.i(TAG, "OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; the client is not reconnected here, and subscribeTo checks isReady
                // before buying.
                Log.i(TAG, "OnBillingSetupFinish connection lost");

            }
        });
    }

    /**
     * Asks the billing client for product details and keeps the first result in productDetails,
     * printing the first one or two entries for inspection.
     */
    private void queryProduct(){
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for(String item : IAPHelper.subcribeItemIDs){
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(item)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        // example to query product data for an InApp Product.
        QueryProductDetailsParams queryProductDetailsParams3 =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("one_button_click")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        // The request actually sent is queryProductDetailsParams3, which names a single in-app
        // product, so productDetails refers to that product.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams3,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            BillingResult billingResult,
                            List<ProductDetails> productDetailsList
                    ) {
                        // process returned productDetailsList
                        if(!productDetailsList.isEmpty()){
                            // Assigned on the billing callback thread; only the printing is moved
                            // to the UI thread.
                            productDetails = productDetailsList.get(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("productDetails(0)"+productDetailsList.get(0).toString());
                                    if (productDetailsList.size() > 1) {
                                        System.out.println("productDetails(1)"+productDetailsList.get(1).toString());
                                    }

                                }
                            });
                        }else{
                            Log.i(TAG, "onProductDetailsResponse: No products");
                        }
                    }
                }
        );


    }




    /**
     * Opens a fresh billing client for each call and asks it for subscription purchases once
     * connected. The query runs whatever response code setup returns, and the client is not ended
     * here. Any entry in PURCHASED state marks the user subscribed: a list of [PENDING, PURCHASED]
     * yields true at the second item, while [PENDING] or an empty list yields false. The result is
     * written both to userSubscribed and to Commons.
     */
    public void UserIsSubscribed(final Context application) {
        final BillingClient billingClient = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {

                        // The raw list is untyped, so each entry is checked with instanceof before
                        // being cast to Purchase.
                        System.out.println("LLISTAT purchases "+list);
                        boolean hasPurchased = false;
                        for (Object item : list) {
                            if (item instanceof Purchase
                                    && ((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                hasPurchased = true;
                                break;
                            }
                        }
                        if (hasPurchased) {
                            userSubscribed = true;
                            // Mirrors the flag into Commons so code outside this activity can read
                            // the same subscription state.
                            Commons.setUserHasActiveSubscription(true);
                        } else {
                            userSubscribed = false;
                            Commons.setUserHasActiveSubscription(false);
                        }
                    }
                });

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Gets the shared helper and opens a readable database early, so a failed open is caught here
     * and the activity is finished instead of failing later in a DAO call.
     */
    private void initDatabase(){
        try
        {
            mDb = DatabaseHelper.getInstance(this);
            mDb.getReadableDatabase();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Paints the status bar black; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
     * setStatusBarColor to take effect, and the translucent flag is cleared so the colour is not
     * overlaid.
     */
    private void initStatusBarColor(){
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Gets the analytics tracker from the application object, which must be a
     * GoogleAnalyticsApplication or the cast throws, then logs a screen view named after the
     * product.
     */
    private void initAnalytics(){
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+nomComercial, mTYPE+nomComercial);
    }


    /**
     * Re-checks the subscription each time the screen returns to the front, for example after the
     * user leaves for Google Play and comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserIsSubscribed(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Released only when the screen goes: the page buttons keep using the renderer after
        // the user comes back to the PDF.
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sets producto and nameFromBundle from the launch extras. A name containing " (" is searched
     * by its bracketed part: for "Foo (BAR)", indexOf(" (") is 3, so the substring runs from 5 to
     * the ")" at 8 and the lookup uses "BAR". Without a name, a registration number is looked up
     * and the name is taken from the product found. With neither, an alert is shown whose button
     * finishes the activity, and producto stays null so setValues does nothing.
     */
    public void getBundle(Bundle savedInstanceState){

        // The launch intent is kept when the activity is recreated (e.g. on rotation), so its
        // extras find the same product again.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey(STR_PRODUCT_NOMBRE_COMERCIAL)) {
            // Obtenemos el nombre comercial del producto y realizamos la busqueda por nombre.
            nameFromBundle = extras.getString(STR_PRODUCT_NOMBRE_COMERCIAL);

            if(!nameFromBundle.contains(" (")){
                producto = mDb.mProductoDao.buscaProductoByNombreComercial(nameFromBundle);
            }else{
                String nomCommerTemp = nameFromBundle.substring( nameFromBundle.indexOf(" (")+2, nameFromBundle.indexOf(")"));
                producto = mDb.mProductoDao.buscaProductoByNombreComercial(nomCommerTemp);
            }
        }else{
            if (extras != null && extras.containsKey(STR_PRODUCT_NUMREGISTRO)) {
                //busca por Numero de registro
                String numReg = extras.getString(STR_PRODUCT_NUMREGISTRO);

                producto = mDb.mProductoDao.buscaProductoByNumRegistro(numReg);

                nameFromBundle = producto.getStrNombreComercial();
            }else{
                Commons.Show_Alert(context,getString(R.string.error), getString(R.string.detalles_producto_no_producto), getString(R.string.aceptar),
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
     * Binds every view used later and loads the two title fonts from assets; the font files must
     * exist in assets or createFromAsset throws.
     */
    private void setControls(){
        listaUsos = (ListView)findViewById(R.id.list);
        rl_btn_pdf = (ImageView)findViewById(R.id.rl_btn_pdf);
        tvNombComercial = (TextView)findViewById(R.id.tv_nombComercial);
        tvNombComercial.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/YanoneKaffeesatz-Bold.otf"));
        tvTitular = (TextViewCustomFont) findViewById(R.id.tv_titular);
        tvFabricante = (TextViewCustomFont) findViewById(R.id.tv_fabricante);
        tvFCadu = (TextViewCustomFont) findViewById(R.id.tv_caducidad);
        tvComp = (TextView)findViewById(R.id.tv_composicion);
        tvComp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/YanoneKaffeesatz-Regular.otf"));
        tvCultivos = (TextViewCustomFont) findViewById(R.id.tv_cultivos);
        tvPlagas = (TextView) findViewById(R.id.tv_plagas);
        tvCondicionamiento = (TextViewCustomFont) findViewById(R.id.tv_condicionamiento);
        tvConcesionarios = (TextViewCustomFont) findViewById(R.id.tv_concesionarios);
        tvManipulacion = (TextViewCustomFont) findViewById(R.id.tv_manipulacion);
        tvNoRegistro = (TextViewCustomFont) findViewById(R.id.tvNoRegistro);
        imvLogoTitular = (ImageView) findViewById(R.id.imv_logo_titular);
        rl_logo_titular = (RelativeLayout) findViewById(R.id.rl_logo_border);

        tvTitular_lb = (TextViewCustomFont) findViewById(R.id.tv_ti);
        tvFabricante_lb = (TextViewCustomFont) findViewById(R.id.tv_fab);
        tvFCadu_lb = (TextViewCustomFont) findViewById(R.id.tv_cad);

        tvPrep_lb = (TextView) findViewById(R.id.tv_prep);

        tvFunc_lb = (TextView) findViewById(R.id.tv_func);
        tvAmbit_lb = (TextView) findViewById(R.id.tv_amb);

        rl_btn_info = (ImageView) findViewById(R.id.rl_btn_info);
        img_btn_info = (ImageView) findViewById(R.id.img_btn_info);

        mImageViewPDF = (ImageView) findViewById(R.id.imgPDFViewer);
        rlHolderPDFViewer = (RelativeLayout) findViewById(R.id.rlHolderPDFViewer);
        txtPagePDFViewer = (TextView) findViewById(R.id.txtPagePDFViewer);
        btnNextPDFViewer = (ImageButton) findViewById(R.id.btnNextPDFViewer);
        btnPrevPDFViewer = (ImageButton) findViewById(R.id.btnPrevPDFViewer);
    }

    /**
     * Fills the screen from producto and wires all click handlers; when producto is null the whole
     * method is skipped and the screen stays unfilled.
     */
    private void setValues(){
        if(producto != null){
            id= String.valueOf(producto.getId());
            numRegistro = producto.getStrNumRegistro();
            nomComercial = nameFromBundle;
            titular = producto.getStrTitular();
            fabricante = producto.getStrFabricante();
            fcaducidad = producto.getStrFechaCaducidad();
            // Composition is shown lower-cased; a null composition from the DAO would throw here.
            composicion = producto.getStrComposicion().toLowerCase();
            plagas = producto.getStrPlagas();
            manipulacion = producto.getStrManipulacion();
            condicionamiento = producto.getStrCondicionamiento();
            cultivos = producto.getStrCultivos();
            prioridad = producto.getStrPrioridad();
            grupo = producto.getStrGrupo();
            imagen = producto.getStrImagen();
            // Dealers and authorised uses are keyed by the product's own commercial name, not by
            // nameFromBundle, which may be the bracketed part of a longer label.
            concesionarios = mDb.mDenComunesDao.buscaConcesionarios(producto.getStrNombreComercial());
            items = mDb.mUsoAutorizadoDao.buscaUsoAutorizados(producto.getStrNombreComercial());
            itemsEco = mDb.mUsoAutorizadoEcoDao.buscaUsoAutorizados(producto.getStrNombreComercial());
            // Picks the title form used further down. With authorised uses present,
            // sProdDenominacion becomes "" and the title is just nomComercial. With no uses and
            // nomComercial "X", it becomes "X", so the title reads "X" then a new line and the
            // product name in brackets.
            if(items.isEmpty() || nomComercial == null || TextUtils.isEmpty(nomComercial)){
                sProdDenominacion = nomComercial;
            }else {
                sProdDenominacion = "";
            }

            img_btn_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_DETALLE_PRODUCTO-Btn_Info+ "+nomComercial, mTYPE);
                }
            });
            // Provisional title; it is replaced further down once sProdDenominacion has been
            // checked.
            tvNombComercial.setText(producto.getStrNombreComercial());
            tvNoRegistro.setText("No.Reg:" +numRegistro);

            // Hidden by default; only the priority "4" and "6" branches below make the info button
            // visible.
            rl_btn_info.setVisibility(View.GONE);

            // Mounted means readable and writable, read-only mounted means readable only, and any
            // other state means neither; readPdf and CopyAssetsbrochure read both flags.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mExternalStorageWriteable = mExternalStorageAvailable = true;

            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                mExternalStorageAvailable = true;
                mExternalStorageWriteable = false;
            } else {
                mExternalStorageWriteable = mExternalStorageAvailable = false;
            }

            /** Get storage directory paths */
            if (currentapiVersion > 18) {
                try {

                    String raiz = Environment.getExternalStorageDirectory().getAbsolutePath(); // for example "/mnt/sdcard"
                    String fullPath = raiz + "/plantcare/";

                    File dir = new File(fullPath);
                    if (!dir.exists())
                        dir.mkdirs();

                    pdf_path_sd = raiz + "/plantcare/";

                } catch (Exception e) {
                    pdf_path_sd = "/mnt/sdcard/";
                }
            } else {
                try {
                    pdf_path_sd = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/";

                } catch (Exception e) {
                    pdf_path_sd = "/mnt/sdcard/";
                }
            }
            pdf_path_intern = "/data/data/gartevia.plantcare.com/files/";
            // The subscription flag decides the branch at tap time. Subscribers get an analytics
            // event and readPDFDownloaded. Everyone else gets the subscription panel, whose
            // listeners are attached again on each tap; tapping the panel background or the close
            // button hides it, and the two buttons start a monthly or yearly subscription.
            rl_btn_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(userSubscribed) {

                        Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_DETALLE_PRODUCTO-Btn_PDF "+nomComercial, mTYPE);

                        try {
                            readPDFDownloaded();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.subscription_options);

                        rl.setVisibility(View.VISIBLE);

                        rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rl.setVisibility(View.GONE);
                            }
                        });

                        ImageView close_btn = (ImageView)  findViewById(R.id.closeButton);
                        close_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rl.setVisibility(View.GONE);
                            }
                        });

                        Button compra_mensual = (Button) findViewById(R.id.button_compra_mensual);
                        compra_mensual.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Product id passed to subscribeTo; it is also the preference key
                                // checked there for an existing subscription.
                                subscribeTo("plantcare_mensual");
                            }
                        });

                        Button compra_anual = (Button) findViewById(R.id.button_compra_anual);
                        compra_anual.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                subscribeTo("plantcare_anual");
                            }
                        });
                    }
                }
            });


            // Relies on mCurrentPage set by showPage; updateUi disables this button at index 0, so
            // the index passed is never below zero while the button is enabled.
            btnPrevPDFViewer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPage(mCurrentPage.getIndex() - 1);
                }
            });
            // showPage returns early when the index reaches the page count, and updateUi disables
            // this button on the last page.
            btnNextPDFViewer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPage(mCurrentPage.getIndex() + 1);
                }
            });

            /* Seleccion correcta del logo para la empresa */
            if(prioridad.equals("3")){
                this.imagen = "nufarm_02";
            }else if(prioridad.equals("2")){
                this.imagen = "masso_02";
            }else if(prioridad.equals("4")){
                this.imagen = "agriphar_02";
                rl_btn_info.setVisibility(View.VISIBLE);
                rl_btn_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Spaces are removed because the name goes straight into the query string:
                        // "Foo Bar 20" becomes "FooBar20".
                        final String nomComercialReplaced = producto.getStrNombreComercial().replace(" ","");
                        final String url = "http://www.sponsors.example/WebServicePlantCareSponsors.php?nc="+ nomComercialReplaced;

                        Log.e("Home", "producto.getStrNombreComercial() CON espacios "+ producto.getStrNombreComercial()+ " | producto.getStrNombreComercial() SIN espacios "+ nomComercialReplaced);

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
            }else if(prioridad.equals("5")){
                this.imagen = "idai_01";
            }else if(prioridad.equals("6")){
                this.imagen = "kenogard_02";
                rl_btn_info.setVisibility(View.VISIBLE);
                rl_btn_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String url = "http://www.sponsors.example/WebServicePlantCareSponsors.php?nc="+ producto.getStrNombreComercial().replace(" ","");

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
            }else if(prioridad.equals("7")){
                this.imagen = "basf_01";
            }

            setImageTitular();

            producto.getStrNombreComercial().contains("CLEMENTGROS");

            // Applies the choice made from sProdDenominacion: an empty value shows only
            // nomComercial, otherwise the denomination is followed by the commercial name in
            // brackets on a second line.
            if(sProdDenominacion == null || TextUtils.isEmpty(sProdDenominacion)){
                tvNombComercial.setText(nomComercial);
            }else{
                tvNombComercial.setText(sProdDenominacion + " \n" + "("+producto.getStrNombreComercial()+")");
            }


            tvTitular_lb.setText("Titular: ");
            tvTitular.setText(titular);
            tvFabricante.setText(fabricante);
            tvFCadu.setText(fcaducidad);
            tvComp.setText(composicion);
            tvPlagas.setText(plagas);
            tvCultivos.setText(cultivos);
            tvManipulacion.setText(manipulacion);
            tvCondicionamiento.setText(condicionamiento);

            // Every optional field and label is shown regardless of whether its text is empty.
            tvFCadu.setVisibility(View.VISIBLE);
            tvPlagas.setVisibility(View.VISIBLE);
            tvManipulacion.setVisibility(View.VISIBLE);
            tvCultivos.setVisibility(View.VISIBLE);
            tvCondicionamiento.setVisibility(View.VISIBLE);
            tvFCadu_lb.setVisibility(View.VISIBLE);
            tvPrep_lb.setVisibility(View.VISIBLE);
            tvFunc_lb.setVisibility(View.VISIBLE);
            tvAmbit_lb.setVisibility(View.VISIBLE);
            tvFabricante.setVisibility(View.VISIBLE);
            tvFabricante_lb.setVisibility(View.VISIBLE);

            // The expiry date must be in dd/MM/yyyy form; a null or unparseable value leaves
            // dateFCad null and the text keeps its layout colour. A date earlier than now turns
            // the text red, any other date black.
            Date currentDate = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date dateFCad = null;

            if(fcaducidad != null){
                try {
                    dateFCad = simpleDateFormat.parse(fcaducidad);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if(dateFCad != null && currentDate != null) {
                if (dateFCad.before(currentDate)) {
                    tvFCadu.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tvFCadu.setTextColor(getResources().getColor(R.color.black));
                }
            }

            // Each dealer overwrites prioridad, grupo and imagen with its own values and reloads
            // the logo, so with several dealers the last one decides the fallback image. Priority
            // "1" is only recognised here, and an unrecognised priority keeps the previous image
            // name.
            for (DenComun item : concesionarios){
                item.getNombresComunes();
                item.getConcesionarios();
                this.prioridad = item.getPrioridad();
                this.grupo = item.getGrupo();

                if(prioridad.equals("3")){
                    this.imagen = "nufarm_01";
                }else if(prioridad.equals("2")){
                    this.imagen = "masso_01";
                }else if(prioridad.equals("1")){
                    this.imagen = "sapec_01";
                }else if(prioridad.equals("4")){
                    this.imagen = "agriphar_01";
                }else if(prioridad.equals("5")){
                    this.imagen = "idai_01";
                }else if(prioridad.equals("6")){
                    this.imagen = "kenogard_01";
                }else if(prioridad.equals("7")){
                    this.imagen = "basf_01";
                }

                setImageTitular();

            }

            // The dealer label only appears when the product has at least one dealer.
            if(concesionarios.size()>0) {
                tvConcesionarios.setVisibility(View.VISIBLE);
            }else{
                tvConcesionarios.setVisibility(View.GONE);
            }

            // Opens a fresh untitled dialog listing the dealers on each tap, with a new adapter
            // over the same list.
            tvConcesionarios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.setAnalyticTrack(mFirebaseAnalytics,"And_V3_DETALLE_PRODUCTO-Btn_Concesionarios "+nomComercial, mTYPE);

                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_concesionarios);

                    ListView listContainer = (ListView)dialog.findViewById(R.id.list_concesionarios);
                    adapterConces = new ListConcesionariosAdapter(context, concesionarios);
                    listContainer.setAdapter(adapterConces);

                    dialog.show();
                }
            });

        }
    }

    /**
     * Public wrapper that opens the PDF through readPDFDownloaded and only logs an IOException.
     */
    public void viewVerPDF(){
        try {
            readPDFDownloaded();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, starts a download of numRegistro.pdf from Constants.urlBase with showRawPdf set to
     * true. Offline, it renders a previously saved copy inside the activity with PdfRenderer,
     * starting at mPageIndex, and warns that the copy may be outdated. Without a saved copy it
     * asks for one online download first. Any exception, including a renderer failure on a damaged
     * file, shows a generic download error message.
     */
    public void readIntegratedPDF(){

        String pdfName = numRegistro+".pdf";

        try {
            if (Commons.isNetworkAvailable(context)) {
                String stringUrl = Constants.urlBase + pdfName;
                // init asynctask
                final boolean downloadSaved = true;
                final boolean showRawPdf = true;
                final int idProducto = -1;

                downloadTask = new DownloadTaskNumReg(Activity_detalle_producto.this, downloadSaved, pdfName, idProducto, showRawPdf);
                downloadTask.execute(stringUrl);

            } else {
                //Ya no estoy en linea, verifica si existe el pdf
                if(Commons.existFile(pdfName)){

                    // The descriptor must stay open while the renderer is used; closeRenderer
                    // releases both in onDestroy.
                    fileDescriptor = ParcelFileDescriptor.open(new File(Commons.getDirectory()+pdfName), ParcelFileDescriptor.MODE_READ_ONLY);
                    mPdfRenderer = new PdfRenderer(fileDescriptor);
                    showPage(mPageIndex);
                    Commons.Show_Alert(Activity_detalle_producto.this, getResources().getString(R.string.pdf_puede_no_actualizado_title), getResources().getString(R.string.pdf_puede_no_actualizado),"OK");

                }else{
                    Commons.showMsg(context, "Debe descargar el PDF una primera vez para poder visualizarlo sin conexión");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            Commons.showMsg(context, "Ha ocurrido un problema mientras se descargaba el pdf...intentelo mas tarde. ");
        }
    }

    /**
     * Display of pdf file in Android
     *
     * @param pdfFilePath the file path.
     */
    private void displayPdf(String pdfFilePath) {
        //create the action intent.
        Uri fileUri = getFileUri(Activity_detalle_producto.this, pdfFilePath); //File URI that will be protected.
        // The FileProvider authority is the package name plus ".fileprovider" and must match the
        // provider declared for the app, or getUriForFile throws. The read-permission flag lets
        // the external viewer open the private file, and NO_HISTORY keeps the viewer out of the
        // back stack. If no app handles PDFs, startActivity throws to the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //load the PDF into the intent
        intent.setDataAndType(fileUri, "application/pdf");
        //flags for security.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        //opens the PDF reader.
        startActivity(intent);
    }

    /**
     * Cancels the running download, interrupting its thread; it does nothing when no download was
     * started.
     */
    public void cancelPDFDownload(){
        if (downloadTask != null)
            downloadTask.cancel(true);
    }


    public void abrirPDF(String pdfName){
        if (Commons.existFile(pdfName)) {
            File file = new File(Commons.getDirectory()+pdfName);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if(mimetype == null) {
                //if there is no mimetype for this file, use a generic one
                mimetype = "*/*";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), mimetype);
            //if all goes well, it'll open the file on an appropriate application
            startActivity(intent);
        }
    }

    /**
     * Online with Commons.isPDFDownloaded false, starts a download of numRegistro.pdf with
     * showRawPdf false. Online with the flag set, or offline, it opens the saved copy in an
     * external viewer, or shows a message asking for a first online download. Offline, a viewer
     * failure offers to open a PDF reader's store page. Any other exception, such as no viewer
     * being found while online, falls back to readPdf2.
     */
    private void readPDFDownloaded() throws IOException {
        try {
            String pdfName = numRegistro + ".pdf";

            if (Commons.isNetworkAvailable(context)) {
                if (!Commons.isPDFDownloaded) {
                    String stringUrl = Constants.urlBase + pdfName;
                    // init asynctask
                    final boolean downloadSaved = true;
                    final boolean showRawPdf = false;
                    final int idProducto = -1;

                    downloadTask = new DownloadTaskNumReg(Activity_detalle_producto.this, downloadSaved, pdfName, idProducto, showRawPdf);
                    downloadTask.execute(stringUrl);
                } else {
                    if (Commons.existFile(pdfName)) {
                        File file = new File(Commons.getDirectory() + pdfName);
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        displayPdf(Commons.getDirectory() + pdfName);
                    } else {
                        Commons.showMsg(context, "Necesita conexión a Internet para descargar por 1ra vez este documento");
                    }
                }

            } else {

                if (Commons.existFile(pdfName)) {
                    try {
                        File file = new File(Commons.getDirectory() + pdfName);
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        displayPdf(Commons.getDirectory() + pdfName);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Commons.Show_Alert(context, "Error abriendo pdf", "Su dispositivo no parece tener un lector de pdf instalado. ", "Descargar Adobe Acrobat Reader", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader")));
                            }
                        });
                    }
                } else {
                    Commons.showMsg(context, "Necesita conexión a Internet para descargar por 1ra vez este documento");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            readPdf2();
        }
    }

    /**
     * Returns null when external storage is not mounted, so getFileUri then fails and the caller's
     * exception handling takes over.
     */
    public File getFile(Context context, String pdfFilePath){
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return null;
        } else {
            return new File(pdfFilePath);
        }
    }

    /**
     * Builds the content URI that displayPdf grants to the viewer.
     */
    public Uri getFileUri(Context context, String pdfFilePath){
        File file = getFile(context, pdfFilePath);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Copies a PDF bundled in assets under the registration number into Commons.getDirectory() and
     * opens it by file URI. The same alert is shown whether the asset is missing or the copy
     * fails.
     */
    private void readPdf2() {
        String pdfName = numRegistro+".pdf";

        try {

            InputStream is= getAssets().open(pdfName);

            FileOutputStream os=new FileOutputStream(new File(Commons.getDirectory(),pdfName));
            copyFile(is,os);

            File pdfFile = new File(Commons.getDirectory()+pdfName);
            Uri path = Uri.fromFile(pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.setDataAndType(path, "application/pdf");
            startActivity(pdfIntent);
        } catch (IOException e) {
            e.printStackTrace();
            Commons.Show_Alert(context, "Error abriendo pdf", "Su dispositivo no parece tener un lector de pdf instalado", "OK");
        }
    }

    /**
     * Shows the specified page of PDF to the screen.
     *
     * @param index The page index.
     */
    private void showPage(int index) {
        // Only the upper bound is checked here; the previous-page button keeps the index from
        // going negative.
        if (mPdfRenderer.getPageCount() <= index) {
            return;
        }
        // Close the current page before opening another one.
        if (null != mCurrentPage) {
            // PdfRenderer allows one open page at a time, so the current page must be closed
            // before openPage is called again.
            mCurrentPage.close();
        }

        // Use `openPage` to open a specific page in PDF.
        mCurrentPage = mPdfRenderer.openPage(index);

        // Important: the destination bitmap must be ARGB (not RGB).
        final Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth() * 2, mCurrentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // The bitmap is twice the page size in points for sharper zooming: a 595 by 842 page gives
        // 1190 by 1684 pixels, about 8 MB at 4 bytes each.
        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        rlHolderPDFViewer.setVisibility(View.VISIBLE);
        mImageViewPDF.setImageBitmap(bitmap);

        // A new attacher is bound to the image view for each page so pinch zoom works on the fresh
        // bitmap.
        PhotoViewAttacher photoView = new PhotoViewAttacher(mImageViewPDF);
        photoView.update();

        updateUi();
    }

    /**
     * Updates the state of 2 control buttons in response to the current page index.
     */
    private void updateUi() {
        // For index 0 of 5 pages, previous is disabled, next is enabled and the label reads
        // "Pagina 1/5"; at index 4, next is disabled because 5 is not below 5.
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        mPageIndex = index + 1;
        btnPrevPDFViewer.setEnabled(0 != index);
        btnNextPDFViewer.setEnabled(index + 1 < pageCount);
        txtPagePDFViewer.setText("Pagina " + mPageIndex + "/" + pageCount);
    }

    /**
     * Closes the PdfRenderer and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    private void closeRenderer() throws IOException {
        // Closes in dependency order: page, then renderer, then descriptor; the renderer refuses
        // to close while a page is still open. Each step is skipped when that resource was never
        // opened.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
        if (null != fileDescriptor) {
            fileDescriptor.close();
        }
    }

    /**
     * Opens a bundled PDF through a chooser, first copying it from assets when it is missing.
     * Before API 19 with writable external storage, the file sits in pdf_path_sd and is passed as
     * a file URI. Otherwise it sits in pdf_path_intern and is passed as a content URI under the
     * package authority. The progress dialog is hidden before the viewer starts, and a toast
     * explains when no viewer is installed.
     */
    protected void readPdf() {

        if (mExternalStorageAvailable & mExternalStorageWriteable) {
            if (currentapiVersion < 19) {
                String sDocName = pdf_path_sd + numRegistro + ".pdf";
                Commons.Show_Progrees(context, getString(R.string.cargando), 0);
                File pdf_sd = new File(sDocName);
                if (!pdf_sd.exists()) {
                    CopyAssetsbrochure(numRegistro);

                }
                File file = new File(sDocName);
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
            } else {
                String sDocName = pdf_path_intern + numRegistro + ".pdf";
                Commons.Show_Progrees(context, getString(R.string.cargando), 0);
                File pdf_sd = new File(sDocName);
                if (!pdf_sd.exists()) {
                    CopyAssetsbrochure(numRegistro);

                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("content://gartevia.plantcare.com/" + numRegistro + ".pdf"), "application/pdf");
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
        } else {
            String sDocName = pdf_path_intern + numRegistro + ".pdf";
            Commons.Show_Progrees(context, getString(R.string.cargando), 0);
            File pdf = new File(sDocName);
            if (!pdf.exists()) {
                CopyAssetsbrochure(numRegistro);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("content://gartevia.plantcare.com/" + numRegistro + ".pdf"), "application/pdf");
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
    }

    /**
     * Tries the logo sources in turn: an asset named after the product, then imagen with ".png",
     * then with ".jpg", and finally a transparent drawable with the logo border hidden. The
     * product name is lower-cased with whitespace, hyphens and dots removed, so "Foo-Bar 2.5"
     * looks for "foobar25.png". When imagen is empty after the first miss, the border is hidden at
     * once.
     */
    private void setImageTitular() {
        try {
            String strNameFileAsset = producto.getStrNombreComercial().toLowerCase().replaceAll("\\s+", "")
                    .replace(" ", "").replace("-", "").replace(".", "");

            InputStream ims = context.getAssets().open(strNameFileAsset + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            imvLogoTitular.setImageDrawable(d);
        } catch (IOException ex) {
            if (!TextUtils.isEmpty(imagen)) {
                try {
                    InputStream ims = context.getAssets().open(imagen + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    imvLogoTitular.setImageDrawable(d);
                } catch (IOException ex2) {
                    ex2.getStackTrace();
                    try {
                        InputStream ims = context.getAssets().open(imagen + ".jpg");
                        Drawable d = Drawable.createFromStream(ims, null);
                        imvLogoTitular.setImageDrawable(d);
                    } catch (Exception e3) {
                        e3.getStackTrace();
                        try {
                            int imageResource = getResources().getIdentifier("transparent", "drawable", context.getPackageName());
                            Drawable res = getResources().getDrawable(imageResource);
                            imvLogoTitular.setImageDrawable(res);
                            rl_logo_titular.setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception ex4) {
                    ex4.getStackTrace();
                    try {
                        InputStream ims = context.getAssets().open(imagen + ".jpg");
                        Drawable d = Drawable.createFromStream(ims, null);
                        imvLogoTitular.setImageDrawable(d);
                    } catch (Exception e5) {
                        e5.getStackTrace();
                        try {
                            int imageResource = getResources().getIdentifier("transparent", "drawable", context.getPackageName());
                            Drawable res = getResources().getDrawable(imageResource);
                            imvLogoTitular.setImageDrawable(res);
                            rl_logo_titular.setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.getStackTrace();
                        }
                    }
                }
            } else {
                rl_logo_titular.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lists the asset root, matches numRegistro.pdf ignoring case, and copies the first match to
     * the folder readPdf will read, chosen by the same storage and API checks. It returns right
     * after a successful copy; a failed copy is only logged and the search goes on.
     */
    private void CopyAssetsbrochure(String numRegistro) {
        AssetManager assetManager = context.getAssets();
        int i = 0;
        String[] files = null;

        Commons.Show_Progrees(context, getString(R.string.cargando), 0);
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("", e.getMessage());
        }
        for (i = 0; i < files.length; i++) {
            if (files[i].equalsIgnoreCase(numRegistro + ".pdf")) {

                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(files[i]);
                    if (mExternalStorageAvailable & mExternalStorageWriteable) {
                        if (currentapiVersion < 19) {
                            out = new FileOutputStream(pdf_path_sd + files[i]);
                            copyFile(in, out);
                        } else {
                            out = new FileOutputStream(pdf_path_intern + files[i]);
                            copyFile(in, out);
                        }

                    } else {
                        out = new FileOutputStream(pdf_path_intern + files[i]);
                        copyFile(in, out);
                    }

                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                    return;
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1: a 2500-byte stream is written as 1024, 1024 and
     * 452 bytes. It leaves both streams open, so the caller must close them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Opens the Play Store listing of a PDF reader for devices with no viewer installed.
     */
    public void openStoreForPdf() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader")));
    }


    // gets the preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private to this app; the file is created on first write.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // gets the preference editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // gets the subscribe Item value from preference
    private boolean getSubscribeItemValueFromPref(String item_id) {
        // Returns false when the id has never been stored.
        return getPreferenceObject().getBoolean(item_id, false);
    }

    // save the subscribe Item value to preference
    private void saveSubscribeItemValueToPref(String item_id, boolean value) {
        // commit writes synchronously and blocks the calling thread until the file is saved.
        getPreferenceEditObject().putBoolean(item_id, value).commit();
    }

    /**
     * Initialised with the activity object, so it already exists when billingSetup registers it in
     * onCreate. Only an OK result with a non-null list is processed; cancellations and other
     * errors are just logged.
     */
    final private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null){
                for(Purchase purchase : purchases){
                    completePurchase(purchase);
                }
            }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                Log.i(TAG, "onPurchasesUpdated: Purchase Canceled");
            }else{
                Log.i(TAG, "onPurchasesUpdated: Error");
            }
        }
    };

    /**
     * Works only on purchases whose first product id is in IAPHelper.subcribeItemIDs. A PURCHASED
     * one that is not yet acknowledged gets acknowledged, since Google Play refunds subscriptions
     * left unacknowledged for three days. Pending and unspecified states only show a toast.
     */
    void handlePurchases(Purchase purchase) {

        // Checking Whether the purchase is from the Subscribe Items IDs Provided
        if (IAPHelper.subcribeItemIDs.indexOf(purchase.getProducts().get(0)) > -1) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Acknowledge the purchase if it has not been acknowledged yet
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            billingResult.getResponseCode();
                        }
                    });
                }
                return;
            }
            // Pending Purchases
            else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Transacción pendiente, por favor complétela desde subscripciones de Google Play", Toast.LENGTH_SHORT).show();
                return;
            }
            // Other Purchases
            else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(getApplicationContext()," Estado de compra desconocido",Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }

    private boolean verifyValidSignature(String purchaseReceipt, String signature) {
        try {
            String base64Key = "Add Your Key here";
            return Security.verifyPurchase(base64Key, purchaseReceipt, signature);
        } catch (IOException e) {
            return false;
        }
    }

    private void notifyList() {
        subscribeItemDisplay.clear();
        for (String item_id : IAPHelper.subcribeItemIDs) {
            subscribeItemDisplay.add("Subscribe Status of " + item_id + " = " + getSubscribeItemValueFromPref(item_id));
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Stops early when the stored preference already marks this product id as subscribed.
     * Otherwise it buys through the current client if it is connected, or builds a new client,
     * which also replaces the billingClient field, and buys once that connects. Purchases made
     * through the rebuilt client report to the activity's own onPurchasesUpdated.
     */
    private void subscribeTo(final String subscribeItem) {

        // 1. check the shared preference if already subscribed
        if (getSubscribeItemValueFromPref(subscribeItem)) {
            Toast.makeText(getApplicationContext(), subscribeItem + " is Already Subscribed", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. Initiate the In Purchase Billing Flow
        if (billingClient.isReady()) {
            initiatePurchase(subscribeItem);
        }
        //otherwise reconnect service
        else {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(subscribeItem);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Queries subscription details with the SkuDetails API for the single id and launches the
     * purchase flow with the first result. It reports a missing product, a query error, or a Play
     * Store without subscription support in a toast. The subscription panel is hidden as soon as
     * the query is started, before any result arrives.
     */
    private void initiatePurchase(final String PRODUCT_ID) {
        List<String> skuList = new ArrayList<> ();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        if (billingClient.isFeatureSupported("subscriptions").getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //query the subscription details
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Process the result
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    billingClient.launchBillingFlow(Activity_detalle_producto.this, flowParams);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Subscribe Item " + PRODUCT_ID + " not Found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), "Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_SHORT).show();
        }
        ((RelativeLayout)findViewById(R.id.subscription_options)).setVisibility(View.GONE);
    }



}
