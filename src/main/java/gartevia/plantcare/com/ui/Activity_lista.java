/*
 * Shows a searchable list read from the local database and, alongside it, handles Google Play
 * subscriptions. The launch extras set operation_mode, an optional brand in strMarca and filter
 * values, and setValues uses them to pick a query and an adapter. Depending on the mode, the list
 * is a choice list that returns the tapped value to the caller, a brand list that opens another
 * Activity_lista, or a product result list. Every list is narrowed by typing in inputSearch. On
 * the billing side, billingSetup connects a client and reads product details, and UserIsSubscribed
 * checks for an active subscription on each create and resume. subscription, subscribeTo and
 * initiatePurchase launch a purchase, and handlePurchases acknowledges completed ones.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListImageAdapter;
import gartevia.plantcare.com.adapters.ListProductosAdapter;
import gartevia.plantcare.com.adapters.ListStringAdapter;
import gartevia.plantcare.com.classes.DenComun;
import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.interfaces.SubscriptionInterface;
import gartevia.plantcare.com.maps.classes.Items;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.Constants;
import gartevia.plantcare.com.utils.IAPHelper;
import gartevia.plantcare.com.utils.Security;

/**
 * Implements SubscriptionInterface, whose subscription() opens the purchase overlay, and
 * PurchasesUpdatedListener, the listener of the billing clients built with setListener(this). Each
 * ListProductosAdapter created in setValues and casAltern is constructed with this activity.
 */
public class Activity_lista extends AppCompatActivity implements SubscriptionInterface, PurchasesUpdatedListener {
    //OPERACIONES CORREPONDIENTES
    public static final String TAG = "And_LISTA";
    /**
     * Intent extra keys read in onCreate. STR_TIPO_LISTA selects the mode, STR_MARCA the brand
     * branch, and the others carry the filter values that setValues and casAltern pass to the
     * product queries.
     */
    public static String STR_TIPO_LISTA = "tipo_lista";
    public static String STR_MAT_ACT = "strMatAct";
    public static String STR_PLAGA = "strPlaga";
    public static String STR_CULTIU = "strCultiu";
    public static String STR_AMBIT = "strAmbit";
    public static String STR_FABRICANTE = "strFabricante";
    public static String STR_TITULAR = "strTitular";
    public static String STR_MARCA = "marca";
    public static String STR_PRODUCTO = "strProducto";
    public static String STR_NUMREGISTRO = "strNumRegistro";
    public static String STR_TIPOFUNCION = "strTipoFuncion";
    public static String STR_BUSQ_DIRECTA_HOME = "strBusqDirectaHome";
    /**
     * Keys of the result Intent built by click_select. RESULT_STRING holds the tapped row's title
     * text and RESULT_ID the row view's tag.
     */
    public static String STR_RESULT = "result";
    public static String STR_RESULT_STRING = "RESULT_STRING";
    public static String STR_RESULT_ID = "RESULT_ID";
    /**
     * Static and assigned in onCreate from DatabaseHelper.getInstance. The list queries themselves
     * go through DatabaseHelper's static DAO fields.
     */
    public static DatabaseHelper mDb;
    //MODOS DE OPERACIONES
    public static String STR_MODO_MAT_ACTIVA = "materia_activa";
    /**
     * Compared with operation_mode in setValues. STR_MODO_BUSQUEDA_ESPECIFICA is also the mode
     * that setItemOnclickLista writes into the Intent it starts.
     */
    public static String STR_MODO_PLAGA = "plaga";
    public static String STR_MODO_CULTIVO = "cultivo";
    public static String STR_MODO_AMBITO = "ambito";
    public static String STR_MODO_FABRICANTE = "fabricante";
    public static String STR_MODO_TITULAR = "titular";
    public static String STR_MODO_PRODUCTO = "producto";
    public static String STR_MODO_NUMREGISTRO = "numregistro";
    public static String STR_MODO_TIPOFUNCION = "tipofuncion";
    public static String STR_MODO_BUSQUEDA_DIRECTA_HOME = "busqueda_directa_home";
    public static String STR_MODO_BUSQUEDA_ESPECIFICA = "busqueda_especifica";
    /**
     * Read only by notifyList, which calls notifyDataSetChanged on it after refilling
     * subscribeItemDisplay.
     */
    ArrayAdapter<String> arrayAdapter;
    /**
     * Assigned whenever setValues or casAltern shows products. onResume and refreshVisibleViews
     * check it for null before using it.
     */
    ListProductosAdapter adapter;
    /**
     * Created again on each setValues call and handed to the generic string lists, where it turns
     * a row tap into an activity result.
     */
    View.OnClickListener click_select;
    @BindView(R.id.cbox_navigation)
    CheckBox cbox_navigation;
    private Context context;
    private ListView lista;
    private EditText inputSearch;
    /**
     * Stays empty when no STR_TIPO_LISTA extra arrives. With no extras at all, setValues matches
     * none of the generic modes and falls through to casAltern.
     */
    private String operation_mode = "";
    /**
     * Filter values from the extras, all defaulting to an empty string. The direct home search in
     * setValues overwrites several of them while it moves the search term from field to field.
     */
    private String strMatAct = "";
    private String strPlaga = "";
    private String strCultiu = "";
    private String strAmbit = "";
    private String strFabricante = "";
    private String strTitular = "";
    private String strMarca = "";
    private String strProducto = "";
    private String strNumRegistro = "";
    private String strTipoFuncion = "";
    private String strBusqDirectaHome = "";
    /**
     * Toggled by showFavorites and applied again to the adapter in onResume, after setValues has
     * replaced the adapter.
     */
    public Boolean bFavoritesMode = false;
    private Tracker mTracker;

    /**
     * Written by the purchase query in UserIsSubscribed. It is true when at least one subscription
     * purchase is in PURCHASED state.
     */
    private boolean userSubscribed = false;

    /**
     * Name of the SharedPreferences file that holds one boolean per product id. subscribeTo reads
     * it before starting a purchase.
     */
    public static final String PREF_FILE = "MyPref";
    /**
     * Static, so every instance of this activity shares the same list. notifyList clears and
     * refills it.
     */
    private static ArrayList<String> subscribeItemDisplay = new ArrayList<String>();

    /**
     * Built in billingSetup with purchasesUpdatedListener. subscribeTo replaces it with a client
     * that uses the activity as listener whenever the current client is not ready.
     */
    private BillingClient billingClient;

    /**
     * The last purchase passed to completePurchase, kept whatever its state.
     */
    private Purchase purchase;

    /**
     * The first entry returned by the details query in queryProduct. It stays null until that
     * asynchronous answer arrives with at least one product.
     */
    private ProductDetails productDetails;

    /**
     * Listener of the client built in billingSetup. Only a response code of OK with a non-null
     * list passes purchases on, one by one. Cancellations and every other code are only logged.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult,
                                               List<Purchase> purchases) {
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && purchases != null){
                        for(Purchase purchase: purchases){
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
     * Stores the purchase, then forwards it to handlePurchases on the UI thread only when its
     * state is PURCHASED. Pending and unspecified purchases stop here, so handlePurchases never
     * sees them from this path.
     */
    private void completePurchase(Purchase purchase){
        this.purchase = purchase;

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            runOnUiThread(()-> {
                handlePurchases(purchase);
            });
        }
    }


    private void billingSetup(){
        // The billing library requires enablePendingPurchases before build.
        // purchasesUpdatedListener receives the results of purchase flows run on this client.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // queryProduct runs only after a successful setup, because a details query needs a
                // connected client.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Log.i(TAG, "OnBillingSetupFinish connected");
                    queryProduct();
                }else{
                    Log.i(TAG, "OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged. subscribeTo checks isReady and builds a new
                // client when this one can no longer be used.
                Log.i(TAG, "OnBillingSetupFinish connection lost");
            }
        });
    }

    /**
     * Asks Play for product details and keeps the first match in productDetails. The answer comes
     * back through a listener, so nothing is available when this method returns.
     */
    private void queryProduct(){

        //Query Own Products
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Adds one SUBS entry per id in IAPHelper.subcribeItemIDs, and the entries are gathered
        // into queryProductDetailsParams.
        for (String id : IAPHelper.subcribeItemIDs) {
            productList.add(  QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        //Query OLD Products
        QueryProductDetailsParams queryProductDetails =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                // productId of the INAPP product as per play
                                                .setProductId("one_button_click")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();


        // The request sent here uses queryProductDetails, the single INAPP product built just
        // above.
        billingClient.queryProductDetailsAsync(
                queryProductDetails,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        // An empty list leaves productDetails unchanged and is only logged.
                        if (!productDetailsList.isEmpty()) {
                            productDetails = productDetailsList.get(0);
                            // Prints the first entry and, when present, the second. Nothing else
                            // in this class reads them.
                            runOnUiThread(() -> {
                                System.out.println("productDetails(0)" + productDetailsList.get(0).toString());
                                if (productDetailsList.size() > 1) {
                                    System.out.println("productDetails(1)" + productDetailsList.get(1).toString());
                                }
                            });
                        } else {
                            Log.i(TAG, "onProductDetailsResponse: No products");
                        }

                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista);
        // Binding must follow setContentView, because ButterKnife looks up cbox_navigation in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;

        // The cast requires the Application subclass to be GoogleAnalyticsApplication. The tracker
        // it returns is used for the screen hit in onResume.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        Window window = this.getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds,
        // and this flag turns that on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(context.getResources().getColor(R.color.black));

        // Gets the shared helper and opens the database before setValues runs its queries.
        mDb = DatabaseHelper.getInstance(context);
        mDb.getReadableDatabase();
        // The launch intent is kept when the activity is recreated (e.g. on rotation), so its
        // extras give the same list again.
        Bundle extras = getIntent().getExtras();
        // Each field is only overwritten when its key is present, so an absent key keeps the
        // empty-string default. A key mapped to null would set the field to null, which is why
        // setValues tests operation_mode for null.
        if (extras != null) {
            if (extras.containsKey(STR_TIPO_LISTA))
                operation_mode = extras.getString(STR_TIPO_LISTA);
            if (extras.containsKey(STR_MARCA))
                strMarca = extras.getString(STR_MARCA);
            if (extras.containsKey(STR_MAT_ACT))
                strMatAct = extras.getString(STR_MAT_ACT);
            if (extras.containsKey(STR_PLAGA))
                strPlaga = extras.getString(STR_PLAGA);
            if (extras.containsKey(STR_CULTIU))
                strCultiu = extras.getString(STR_CULTIU);
            if (extras.containsKey(STR_AMBIT))
                strAmbit = extras.getString(STR_AMBIT);
            if (extras.containsKey(STR_FABRICANTE))
                strFabricante = extras.getString(STR_FABRICANTE);
            if (extras.containsKey(STR_TITULAR))
                strTitular = extras.getString(STR_TITULAR);
            if (extras.containsKey(STR_PRODUCTO))
                strProducto = extras.getString(STR_PRODUCTO);
            if (extras.containsKey(STR_NUMREGISTRO))
                strNumRegistro = extras.getString(STR_NUMREGISTRO);
            if (extras.containsKey(STR_TIPOFUNCION))
                strTipoFuncion = extras.getString(STR_TIPOFUNCION);
            if (extras.containsKey(STR_BUSQ_DIRECTA_HOME))
                strBusqDirectaHome = extras.getString(STR_BUSQ_DIRECTA_HOME);
        }

        // Billing setup is asynchronous. The list below is built without waiting for it.
        billingSetup();

        // A second, separate client checks for an active subscription. Its answer arrives later
        // and only updates userSubscribed and the Commons flag.
        UserIsSubscribed(getApplicationContext());

        // setControls must run first, because setValues uses lista and inputSearch.
        setControls();
        setValues();
        Commons.setTopBarButtons(Activity_lista.this, findViewById(R.id.rl_navigation_bar));

    }

    /**
     * Builds a new client on each call (onCreate and onResume), connects it and queries the user's
     * SUBS purchases. The result is reduced to one flag that is true as soon as one purchase is
     * PURCHASED. For example, purchases in states PENDING and PURCHASED give true, and an empty
     * list gives false. The flag goes both to userSubscribed and to
     * Commons.setUserHasActiveSubscription.
     */
    public void UserIsSubscribed(Context context) {
        final BillingClient currentBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        currentBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult setupBillingResult) {
                // Only subscription purchases are queried, so in-app purchases play no part in
                // this flag.
                currentBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult purchasesResponseListener, List list) {
                        // The listener is declared with a raw List, so this cast is unchecked.
                        List<Purchase> purchases = (List<Purchase>) list;
                        System.out.println("LLISTAT purchases " + purchases);
                        boolean hasPurchased = false;
                        // Stops at the first PURCHASED entry, since one is enough to set the flag.
                        for (Purchase p : purchases) {
                            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                hasPurchased = true;
                                break;
                            }
                        }
                        if (hasPurchased) {
                            userSubscribed = true;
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



    @Override
    protected void onResume() {
        // Sends a screen view hit named by TAG, repeats the subscription check and builds the list
        // again through setValues. The queries therefore run again each time the screen comes back
        // to the front.
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        UserIsSubscribed(getApplicationContext());

        setValues();
        // With a product adapter present, the adapter just installed by setValues is invalidated
        // and notified, and then setValues runs once more.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
            adapter.notifyDataSetChanged();
            setValues();
        }
        // Favourites mode is applied to the adapter again, because setValues has replaced it.
        if (bFavoritesMode) adapter.showFavourites(true);
    }

    // Re-binds the currently visible rows of the list
    void refreshVisibleViews() {
        if (adapter != null) {
            // The visible range counts header rows. dataIndex removes the headers, and childIndex
            // is the offset among the attached child views. Example: with first visible 10, last
            // visible 13 and one header, position 12 gives dataIndex 11 and childIndex 2.
            for (int i = lista.getFirstVisiblePosition(); i <= lista.getLastVisiblePosition(); i++) {
                final int dataIndex = i - lista.getHeaderViewsCount();
                final int childIndex = i - lista.getFirstVisiblePosition();

                // Skips header positions, positions past the adapter's data and children that are
                // not attached. Calling getView with the existing child makes the adapter rebind
                // that view in place.
                if (dataIndex >= 0 && dataIndex < adapter.getCount() && lista.getChildAt(childIndex) != null) {
                    Log.v(TAG, "Refreshing view (data=" + dataIndex + ",child=" + childIndex + ")");

                    // Get the view and refresh it
                    adapter.getView(dataIndex,
                            lista.getChildAt(childIndex), lista);
                }
            }
        }
    }

    private void setControls() {
        // Both fields stay null until this runs, and setValues and the filters depend on them.
        lista = (ListView) findViewById(R.id.list);
        inputSearch = (EditText) findViewById(R.id.edit_Buscar);
    }

    /**
     * Chooses the data and the adapter from strMarca and operation_mode. A non-empty strMarca
     * selects brand-specific queries. Otherwise operation_mode picks a generic choice list, the
     * direct home search or a full product search. Every branch that installs an adapter also
     * attaches a text filter to inputSearch. The method ends by focusing the list and hiding the
     * keyboard.
     */
    private void setValues() {


        // Used by the generic choice lists. A tap returns the row's lb_title text and its tag to
        // the caller with RESULT_OK and closes the screen, so these modes are meant for an
        // activity started for a result. The tag must be a String or null, or the cast fails.
        click_select = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView t = (TextView) v.findViewById(R.id.lb_title);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(STR_RESULT_STRING, t.getText().toString());
                returnIntent.putExtra(STR_RESULT_ID, (String) v.getTag());
                setResult(RESULT_OK, returnIntent);
                finish();
            }

        };

        // Brand values are compared exactly and case-sensitively. A non-empty brand that matches
        // none of the four branches installs no adapter.
        if (!TextUtils.isEmpty(strMarca)) {
            if (strMarca.equals("kenogard")) {
                // Brand choice lists do not use click_select. Instead setItemOnclickLista makes a
                // tap open a new Activity_lista that searches products for the brand's holder
                // constant and the tapped value.
                if (operation_mode.equals(STR_MODO_MAT_ACTIVA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.getMateriaKenogard();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_KENOGARD, STR_MODO_MAT_ACTIVA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_CULTIVO)) {
                    // Same pattern as the active substance list, with this brand's crops and the
                    // crop field.
                    ArrayList<String> listCultiv = DatabaseHelper.mUsoAutorizadoDao.getCultivosKenogard();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listCultiv, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_KENOGARD, STR_MODO_CULTIVO);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PLAGA)) {
                    // Pest rows are Items shown by an image adapter. setItemOnclickLista reads
                    // their Title for the next search.
                    ArrayList<Items> listPlagas = DatabaseHelper.mUsoAutorizadoDao.getPlagasKenogard();
                    ListImageAdapter displayadapter = new ListImageAdapter(context, listPlagas, null);
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_KENOGARD, STR_MODO_PLAGA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_NUMREGISTRO)) {
                    // Registration numbers use the adapter constructor that takes true, and this
                    // list gets no item click listener.
                    ArrayList<String> listaReg = DatabaseHelper.mProductoDao.buscaNumRegistroKenogard();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaReg, true);
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_BUSQUEDA_ESPECIFICA)) {
                    // The brand's product view is its products plus one entry per common-name
                    // record. Each record looks up the product with the same registration number,
                    // copies its group and priority, and sets the commercial name to the common
                    // names, a line break and the commercial name in parentheses. Example: common
                    // names A with commercial name B give "A\n (B)".
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosKenogard();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesKenogard()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                } else {
                    // Any other mode for this brand builds the same product list as the specific
                    // search.
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosKenogard();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesKenogard()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                }
            } else if (strMarca.equals("agriphar")) {
                if (operation_mode.equals(STR_MODO_MAT_ACTIVA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.getMateriasAgriphar();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_AGRIPHAR, STR_MODO_MAT_ACTIVA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_CULTIVO)) {
                    ArrayList<String> listCultiv = DatabaseHelper.mUsoAutorizadoDao.getCultivosAgriphar();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listCultiv, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_AGRIPHAR, STR_MODO_CULTIVO);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PLAGA)) {
                    ArrayList<Items> listPlagas = DatabaseHelper.mUsoAutorizadoDao.getPlagasAgriphar();
                    ListImageAdapter displayadapter = new ListImageAdapter(context, listPlagas, null);
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_AGRIPHAR, STR_MODO_PLAGA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_BUSQUEDA_ESPECIFICA)) {
                    // For this brand, the product search uses only the products query and adds no
                    // common-name entries.
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosAgriphar();
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                }
            } else if (strMarca.equals("nufarm")) {
                if (operation_mode.equals(STR_MODO_MAT_ACTIVA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.getMateriaNufarm();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_NUFARM, STR_MODO_MAT_ACTIVA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_CULTIVO)) {
                    ArrayList<String> listCultiv = DatabaseHelper.mUsoAutorizadoDao.getCultivosNufarm();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listCultiv, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_NUFARM, STR_MODO_CULTIVO);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PLAGA)) {
                    ArrayList<Items> listPlagas = DatabaseHelper.mUsoAutorizadoDao.getPlagasNufarm();
                    ListImageAdapter displayadapter = new ListImageAdapter(context, listPlagas, null);
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_NUFARM, STR_MODO_PLAGA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_NUMREGISTRO)) {
                    ArrayList<String> listaReg = DatabaseHelper.mProductoDao.buscaNumRegistroNufarm();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaReg, true);
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_BUSQUEDA_ESPECIFICA)) {
                    // Same merge as for the first brand, using this brand's products and
                    // common-name records.
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosNufarm();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesNufarm()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                } else { //CASO ALTERN
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosNufarm();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesNufarm()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                }
            } else if (strMarca.equals("masso")) {
                // The last brand follows the same six modes as the first one, with its own queries
                // and holder constant.
                if (operation_mode.equals(STR_MODO_MAT_ACTIVA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.getMateriasMasso();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_MASSO, STR_MODO_MAT_ACTIVA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_CULTIVO)) {
                    ArrayList<String> listCultiv = DatabaseHelper.mUsoAutorizadoDao.getCultivosMasso();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listCultiv, null, "");
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_MASSO, STR_MODO_CULTIVO);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PLAGA)) {
                    ArrayList<Items> listPlagas = DatabaseHelper.mUsoAutorizadoDao.getPlagasMasso();
                    ListImageAdapter displayadapter = new ListImageAdapter(context, listPlagas, null);
                    lista.setAdapter(displayadapter);
                    setItemOnclickLista(lista, Constants.STR_TITULAR_MASSO, STR_MODO_PLAGA);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_NUMREGISTRO)) {
                    ArrayList<String> listaReg = DatabaseHelper.mProductoDao.buscaNumRegistroMasso();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaReg, true);
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_BUSQUEDA_ESPECIFICA)) {
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosMasso();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesMasso()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                } else { //CASO ALTERN
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.getProductosMasso();
                    for (DenComun den : DatabaseHelper.mDenComunesDao.getDenComunesMasso()) {
                        Producto p = DatabaseHelper.mProductoDao.buscaProductoByNumRegistro(den.getNumRegistro());
                        p.setStrGrupo(den.getGrupo());
                        p.setStrPrioridad(den.getPrioridad());
                        p.setStrNombreComercial(den.getNombresComunes() + "\n (" + den.getNombreComercial() + ")");
                        productos.add(p);
                    }
                    adapter = new ListProductosAdapter(context, productos, this);
                    lista.setAdapter(adapter);
                    setTextFilter(adapter);
                }
            }


        } else {
            //GENERALIZACIÓN
            if (operation_mode != null) {
                // Generic choice lists. Each one gets click_select, so a tap sends the value back
                // to the caller.
                if (operation_mode.equals(STR_MODO_MAT_ACTIVA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mMateriaActivaDAO.getAllMatAct();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_CULTIVO)) {
                    ArrayList<String> listaMat = DatabaseHelper.mCultivoDao.buscaCultivos();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PLAGA)) {
                    ArrayList<String> listaMat = DatabaseHelper.mPlagaDao.buscaPlagas();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_AMBITO)) {
                    ArrayList<String> listaMat = DatabaseHelper.mAmbitoDao.buscaAmbitos();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_FABRICANTE)) {
                    // Manufacturer and holder modes show the same holder list. Both pass "fab" as
                    // the adapter's last argument, where the other choice lists pass an empty
                    // string.
                    ArrayList<String> listaMat = DatabaseHelper.mTitularDao.buscaTitulares();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "fab");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_TITULAR)) {
                    ArrayList<String> listaMat = DatabaseHelper.mTitularDao.buscaTitulares();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "fab");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_NUMREGISTRO)) {
                    // Registration numbers use the boolean constructor and are not given
                    // click_select.
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.buscaNumRegistro();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, true);
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_TIPOFUNCION)) {
                    ArrayList<String> listTipoFuncions = DatabaseHelper.mTipoFuncionDao.buscaTipoFunciones();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listTipoFuncions, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_PRODUCTO)) {
                    ArrayList<String> listaMat = DatabaseHelper.mProductoDao.buscaProductosString();
                    ListStringAdapter displayadapter = new ListStringAdapter(context, listaMat, click_select, "");
                    lista.setAdapter(displayadapter);
                    setTextFilter(displayadapter);
                } else if (operation_mode.equals(STR_MODO_BUSQUEDA_DIRECTA_HOME)) {
                    // Direct search from home moves the single typed term from field to field, in
                    // the order product, pest, crop, registration number, active substance, scope
                    // and function type, with a query after each move. Each empty result clears
                    // the field just set before moving on, and the cascade stops at the first
                    // query that returns rows. Example: a term that matches no product but does
                    // match a pest returns rows on the second query, leaving strProducto empty and
                    // strPlaga holding the term.
                    strProducto = strBusqDirectaHome;
                    ArrayList<Producto> productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                    if (productos.size() < 1) {
                        strProducto = "";
                        strPlaga = strBusqDirectaHome;
                        productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                        if (productos.size() < 1) {
                            strPlaga = "";
                            strCultiu = strBusqDirectaHome;
                            productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                            if (productos.size() < 1) {
                                strCultiu = "";
                                strNumRegistro = strBusqDirectaHome;
                                productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                                if (productos.size() < 1) {
                                    strNumRegistro = "";
                                    strMatAct = strBusqDirectaHome;
                                    productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                                    if (productos.size() < 1) {
                                        strMatAct = "";
                                        strAmbit = strBusqDirectaHome;
                                        productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                                        if (productos.size() < 1) {
                                            strAmbit = "";
                                            strTipoFuncion = strBusqDirectaHome;
                                            productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Products found go to a product adapter. Otherwise an alert reports no match,
                    // and its OK button closes the screen.
                    if (productos.size() > 0) {
                        adapter = new ListProductosAdapter(context, productos, this);
                        lista.setAdapter(adapter);
                        setTextFilter(adapter);
                    } else {
                        Commons.Show_Alert(context, "Resultado", "No existen coincidencias con la busqueda", "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity_lista.this.finish();
                            }
                        });
                    }
                } else { //CASO ALTERN (ejemplo : estoy en marca)
                    // Modes not listed above use every filter from the extras at once. This
                    // includes the product search mode that brand lists start.
                    casAltern();
                }
            } else //CASO ALTERN
            {
                // Reached only when the mode extra was present but mapped to null.
                casAltern();
            }
        }

        // Focusing the list rather than the search box, together with the hide call, keeps the
        // keyboard down while the results are shown.
        lista.setFocusableInTouchMode(true);
        lista.requestFocus();
        Commons.hideSoftKeyboard(Activity_lista.this);
    }

    /**
     * Runs one product query with all filters as received. When a brand list started this screen,
     * strTitular carries the brand's holder constant and one of strMatAct, strCultiu or strPlaga
     * carries the tapped value, so the rows are that holder's products for that value. No rows
     * shows the same closing alert as the direct search.
     */
    private void casAltern() {
        ArrayList<Producto> productos = DatabaseHelper.mProductoDao.buscaProductos(strMatAct, strPlaga, strCultiu, strFabricante, strTitular, strProducto, strNumRegistro);
        if (productos.size() > 0) {
            adapter = new ListProductosAdapter(context, productos, this);
            lista.setAdapter(adapter);
            setTextFilter(adapter);
        } else {
            Commons.Show_Alert(context, "Resultado", "No existen coincidencias con la busqueda", "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Activity_lista.this.finish();
                }
            });
        }
    }

    /**
     * Adds a watcher that passes the whole current text to the adapter's Filter on every change.
     * The adapter decides how rows match.
     */
    private void setTextFilter(final ListStringAdapter _adapter) {
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                _adapter.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            public void afterTextChanged(Editable arg0) { }
        });
    }

    /**
     * Same wiring for product lists, filtering through ListProductosAdapter's Filter.
     */
    private void setTextFilter(final ListProductosAdapter _adapter) {
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                _adapter.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            public void afterTextChanged(Editable arg0) { }
        });
    }

    /**
     * Same wiring for the image list of pests.
     */
    private void setTextFilter(final ListImageAdapter _adapter) {
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                _adapter.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            public void afterTextChanged(Editable arg0) { }
        });
    }

    /**
     * True only when the current adapter is a product adapter, so favourites apply to product
     * lists alone.
     */
    public boolean isProductList() {
        return (lista.getAdapter() instanceof ListProductosAdapter);
    }

    /**
     * Bound by ButterKnife to the favourites checkbox. It toggles favourites mode on the current
     * product list, swaps the checkbox icon to match and clears the search box.
     */
    @OnClick(R.id.cbox_navigation)
    public void showFavorites() {
        // On choice lists a tap changes nothing, not even the flag or the icon.
        if (!isProductList()) return;
        bFavoritesMode = !bFavoritesMode;
        Log.d("FAVOURITES", "ACTIVITY "+ bFavoritesMode + " <------------------------------------");
        ((ListProductosAdapter) lista.getAdapter()).showFavourites(bFavoritesMode);
        if(bFavoritesMode)
            cbox_navigation.setButtonDrawable(R.mipmap.btn_fav_on);
        else
            cbox_navigation.setButtonDrawable(R.mipmap.btn_fav_off);

        // The cleared text reaches the registered watchers, so each filter is run again with an
        // empty query.
        inputSearch.setText("");
    }



    /**
     * Makes a row tap on a brand choice list open another Activity_lista in product search mode.
     * The brand's holder constant goes under STR_TITULAR, and the tapped value goes under the
     * extra that matches _campo. Because STR_MARCA is not set, the new screen takes the generic
     * branch and ends in casAltern.
     */
    public void setItemOnclickLista(ListView v, final String _marca, final String _campo) {
        v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                Intent i = new Intent(context, Activity_lista.class);
                i.putExtra(STR_TIPO_LISTA, STR_MODO_BUSQUEDA_ESPECIFICA);
                i.putExtra(STR_TITULAR, _marca);
                if (_campo.equals(STR_MODO_MAT_ACTIVA))
                    i.putExtra(STR_MAT_ACT, (String) lista.getItemAtPosition(position));
                if (_campo.equals(STR_MODO_AMBITO))
                    i.putExtra(STR_AMBIT, (String) lista.getItemAtPosition(position));
                if (_campo.equals(STR_MODO_CULTIVO))
                    i.putExtra(STR_CULTIU, (String) lista.getItemAtPosition(position));
                // Pest rows are Items, so their Title is sent. Rows of the other lists are plain
                // Strings and are cast directly.
                if (_campo.equals(STR_MODO_PLAGA))
                    i.putExtra(STR_PLAGA, ((Items) lista.getItemAtPosition(position)).Title);
                startActivity(i);
            }


        });
    }



    @Override
    public void subscription() {
        RelativeLayout subscription_options = findViewById(R.id.subscription_options);
        subscription_options.setVisibility(View.VISIBLE);

        subscription_options.setOnClickListener(view->{
            subscription_options.setVisibility(View.GONE);
        });

        ImageView close_button = findViewById(R.id.closeButton);
        close_button.setOnClickListener(view->{
            subscription_options.setVisibility(View.GONE);
        });

        Button buyButtonMensual = findViewById(R.id.button_compra_mensual);
        Button buyButtonAnual = findViewById(R.id.button_compra_anual);

        buyButtonMensual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribeTo("plantcare_mensual");
            }
        });
        buyButtonAnual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribeTo("plantcare_anual");
            }
        });
    }

    /**
     * Refuses, with a Toast, any id already stored as true in preferences. Otherwise it buys
     * through the current client when that client is connected. If not, it builds a new client
     * with the activity as listener, connects it and buys once setup returns OK. A failed setup
     * shows the debug message.
     */
    private void subscribeTo(final String subscribeItem) {

        if (getSubscribeItemValueFromPref(subscribeItem)) {
            Toast.makeText(getApplicationContext(), subscribeItem + " is Already Subscribed", Toast.LENGTH_SHORT).show();
            return;
        }

        if (billingClient.isReady()) {
            initiatePurchase(subscribeItem);
        } else {
            // This replaces the client from billingSetup, so later purchase updates go to this
            // activity's onPurchasesUpdated instead of purchasesUpdatedListener.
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

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    private boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so an id that was never saved counts as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    private void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes the change synchronously before returning.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Checks that Play on the device supports subscriptions, then asks for the details of the one
     * id and launches the billing flow with the first entry returned. An unsupported device, an
     * empty result or a non-OK code each end with a Toast instead.
     */
    private void initiatePurchase(final String PRODUCT_ID) {
        List<String> skuList = new ArrayList<>();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(getApplicationContext(), "Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_SHORT).show();
        } else {
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            // Only the first SkuDetails is used, since the request names a single
                            // id.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            billingClient.launchBillingFlow(Activity_lista.this, flowParams);
                        } else {
                            Toast.makeText(getApplicationContext(), "Subscribe Item " + PRODUCT_ID + " not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        //Hides the main window of subsription, as user has already selected one.
        RelativeLayout subscription_options = findViewById(R.id.subscription_options);
        // The overlay is hidden as soon as the request is sent, before the details arrive, and
        // also when subscriptions are unsupported.
        subscription_options.setVisibility(View.GONE);
    }

    /**
     * Listener method for the clients built with setListener(this) in UserIsSubscribed and
     * subscribeTo. Purchase results from those clients arrive here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    /**
     * Acts only on a purchase whose first product id appears in IAPHelper.subcribeItemIDs. A
     * PURCHASED purchase that is not yet acknowledged is acknowledged with its token through
     * billingClient, since Play Billing refunds purchases that stay unacknowledged. PENDING and
     * unspecified states only show a Toast.
     */
    void handlePurchases(Purchase purchases) {
        Purchase purchase = purchases;

        // indexOf returns -1 for an id not in the list, so the test passes only for known
        // subscription ids. Product ids after the first are not checked.
        if (IAPHelper.subcribeItemIDs.indexOf(purchase.getProducts().get(0))>-1) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // The call is asynchronous, and the response code is read inside the listener.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            billingResult.getResponseCode();
                        }
                    });
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Transacci\u00f3n pendiente, por favor compl\u00e9tela desde subscripciones de Google Play", Toast.LENGTH_SHORT).show();
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(getApplicationContext(), " Estado de compra desconocido", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the display lines from preferences, one per subscription id, each ending in "=
     * true" or "= false" after the id, then tells arrayAdapter to redraw.
     */
    private void notifyList() {
        subscribeItemDisplay.clear();
        for (String subsItem : IAPHelper.subcribeItemIDs)
            subscribeItemDisplay.add("Subscribe Status of " + subsItem + " = "
                    + getSubscribeItemValueFromPref(subsItem));
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates to Security.verifyPurchase with the key string below, the signed data and the
     * signature. An IOException counts as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            String base64Key = "Add Your Key here";
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }


}
