/*
 * Shows a menu of image buttons that the binding class wires to the click methods. Each of those
 * methods logs a Firebase event and then opens another screen, and the data-management button goes
 * to login instead when no user is logged in. clickQR swaps the whole layout for a camera barcode
 * scanner. After that, onPause and onResume stop and restart its camera, and each scanned code
 * appears in a dialog whose dismissal resumes scanning.
 */
package gartevia.plantcare.com.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.utils.Commons;

public class Activity_utils extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public static final String TAG = "And_V3_UTILS";
    /**
     * Sent with every Firebase event of this screen, alongside TAG or a TAG-based button label.
     */
    private String mTYPE = "ACTIVITY Utils";
    private Tracker mTracker;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until clickQR creates it, so the null checks in onResume and onPause skip the
     * camera on the plain menu.
     */
    private ZXingScannerView mScannerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utils);

        // The cast needs the app's Application class to be GoogleAnalyticsApplication, otherwise
        // onCreate throws ClassCastException.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG, mTYPE);
        context = this;
        // Binding must come after setContentView, because the generated binding looks the button
        // ids up in the window and throws if one is missing.
        ButterKnife.bind(this);
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen-view hit is sent on every return to the foreground, not only on the first
        // creation.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // onPause stopped the scanner's camera, so it starts again here.
        if(mScannerView != null) {
            mScannerView.startCamera();
        }
    }

    @OnClick(R.id.imgDocumentos)
    public void clickDocumentos(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Documentos", mTYPE);
        Commons.launchIntent(context, Activity_utils_documentos.class);
    }

    @OnClick(R.id.imgGaleriaPlagas)
    public void clickPlagas(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Plagas", mTYPE);
        Commons.launchIntent(context, Activity_utils_plagas.class);
    }

    @OnClick(R.id.imgContactoFabricantes)
    public void clickContacto(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_ContactoFab", mTYPE);
        Commons.launchIntent(context, Activity_utils_contacto_fabricantes.class);
    }

    @OnClick(R.id.imgCampanaFabricantes)
    public void clickCampana(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Campa\u00f1aFab", mTYPE);
        Commons.launchIntent(context, Activity_utils_campana_fabricantes.class);
    }

    @OnClick(R.id.imgNoticias)
    public void clickNoticias(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Noticias", mTYPE);
        Commons.launchIntent(context, Activity_utils_noticias.class);
    }

    public void clickQR(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_QR", mTYPE);
        // Replacing the content view removes the menu and top bar from the screen; the scanner
        // then fills the activity.
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
        // The handler is registered before the camera starts, so the first decoded code already
        // reaches handleResult.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mScannerView != null) {
            mScannerView.stopCamera();           // Stop camera on pause
        }
    }

    @Override
    public void handleResult(Result rawResult) {
            // Both the decoded text and its barcode format go to the log at error level under the
            // tag "handler".
            Log.e("handler", rawResult.getText());
            Log.e("handler", rawResult.getBarcodeFormat().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Scan Result");
            builder.setMessage(rawResult.getText());
            // The scanner stops its preview before handing over a result; dismissing the result
            // resumes it, so the next code can be scanned.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Passing this activity again re-registers it as the result handler for the
                    // next scan.
                    mScannerView.resumeCameraPreview(Activity_utils.this);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
    }

    @OnClick(R.id.imgGestionDatos)
    public void clickDatos(View v){
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_GestionDatos", mTYPE);
        // The login check decides the route: logged-in users open the data screen directly, others
        // get the login flow with this screen's tag.
        if(Commons.isUserLogged(context)){
            Commons.launchIntent(context, Activity_gestion_datos.class);
        }else{
            Commons.launchLogin(context, "And_V3_GESTION_DATOS");
        }
    }

}
