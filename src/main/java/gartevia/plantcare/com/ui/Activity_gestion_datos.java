/*
 * Shows the data-management menu and sends each of its four buttons to its own screen. onCreate
 * logs a screen event, wires the shared top bar and then the buttons. Each tap logs an event
 * before launching its screen. onResume sends a screen view to the tracker every time the menu
 * comes back to the front.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.utils.Commons;

/**
 * Data-management hub of a logged-in user: clients, field work (treatments), alerts and data
 * downloads. Each tap logs a Firebase event named TAG plus a button suffix, then opens its screen.
 */
public class Activity_gestion_datos extends AppCompatActivity {
    /**
     * Serves as both the tracker's screen name and the prefix of each button event: tapping
     * clients logs item_id "And_V3_GESTION_DATOS-Btn_Clientes" with content_type "ACTIVITY Gestion
     * datos".
     */
    public static final String TAG = "And_V3_GESTION_DATOS";
    private String mTYPE = "ACTIVITY Gestion datos";
    private Tracker mTracker;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would return null without the
        // layout.
        setContentView(R.layout.activity_gestion_datos);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG, mTYPE);
        // The lambdas launch screens through this field; because it is an Activity, launchIntent
        // starts them without the new-task flag.
        context = this;
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        findViewById(R.id.img_clientes).setOnClickListener(v -> {
            Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Clientes", mTYPE);
            Commons.launchIntent(context, Activity_gestion_clientes.class);
        });
        findViewById(R.id.img_Trabajos).setOnClickListener(v -> {
            Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Trabajos", mTYPE);
            Commons.launchIntent(context, Activity_gestion_trabajos.class);
        });
        findViewById(R.id.img_Alertas).setOnClickListener(v -> {
            Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Alertas", mTYPE);
            Commons.launchIntent(context, Activity_gestion_alertas.class);
        });
        findViewById(R.id.img_Descargas).setOnClickListener(v -> {
            Commons.setAnalyticTrack(mFirebaseAnalytics, TAG + "-Btn_Descargas", mTYPE);
            Commons.launchIntent(context, Activity_gestion_descargas.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, so returning from a sub-screen counts as a new view.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
