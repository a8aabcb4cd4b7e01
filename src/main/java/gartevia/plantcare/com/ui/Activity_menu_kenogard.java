/*
 * Shows a menu of fourteen tappable rows, each opening one fixed catalogue web page in whichever
 * installed app handles a plain ACTION_VIEW for that URL, and reports a Google Analytics screen
 * view each time the screen comes to the foreground. onCreate inflates the layout and takes the
 * shared tracker from the application object. setControls then binds the rows, and only after that
 * can setValues attach their listeners, because setValues dereferences the fields that setControls
 * assigns. Every listener goes through launchWebView, so changing how pages open means changing
 * that one method.
 */
package gartevia.plantcare.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.utils.Commons;

public class Activity_menu_kenogard extends AppCompatActivity {


    /**
     * Sent as the analytics screen name in onResume, so it identifies this screen in the reports.
     */
    public static final String TAG = "And_MENU_KENOGARD";

    /**
     * Clickable rows of activity_menu_kenogard. Each is assigned once in setControls and gets
     * exactly one listener in setValues, which opens one catalogue page.
     */
    private RelativeLayout rlKenogardAbonos;
    private RelativeLayout rlKenogardAcaricidas;
    private RelativeLayout rlKenogardAntigerm;
    private RelativeLayout rlKenogardCoadyu;
    private RelativeLayout rlKenogardCorrectores;
    private RelativeLayout rlKenogardCuc;
    private RelativeLayout rlKenogardFeromonas;
    private RelativeLayout rlKenogardFungicidas;
    private RelativeLayout rlKenogardHerbicidas;
    private RelativeLayout rlKenogardManzanas;
    private RelativeLayout rlKenogardMoluscos;
    private RelativeLayout rlKenogardNema;
    private RelativeLayout rlKenogardRodenticidas;
    private RelativeLayout rlKenogardVarios;

    /**
     * Assigned in onCreate. onResume always runs after onCreate, so the tracker is set by the time
     * it is used there.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_kenogard);

        //Analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        // Must come before setValues: swapping the two would call setOnClickListener on null
        // fields and crash with a NullPointerException.
        setControls();
        setValues();
        // Runs after setContentView because the navigation bar view is looked up in that layout,
        // and findViewById would return null before it is inflated.
        Commons.setTopBarButtons(this,findViewById(R.id.rl_navigation_bar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before send so the hit carries it. Because this runs on every
        // resume, coming back from the browser counts as another screen view.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setControls() {

        // findViewById returns null for an id that is not in the inflated layout, and the cast
        // passes null through, so a renamed layout id only fails later, in setValues.
        rlKenogardAbonos = (RelativeLayout) findViewById(R.id.rl_kenogard_abonos);
        rlKenogardAcaricidas = (RelativeLayout) findViewById(R.id.rl_kenogard_acaricidas);
        rlKenogardAntigerm = (RelativeLayout) findViewById(R.id.rl_kenogard_antigerm);
        rlKenogardCoadyu = (RelativeLayout) findViewById(R.id.rl_kenogard_coadyu);
        rlKenogardCorrectores = (RelativeLayout) findViewById(R.id.rl_kenogard_correctores);
        rlKenogardCuc = (RelativeLayout) findViewById(R.id.rl_kenogard_cuc);
        rlKenogardFeromonas = (RelativeLayout) findViewById(R.id.rl_kenogard_feromonas);
        rlKenogardFungicidas = (RelativeLayout) findViewById(R.id.rl_kenogard_fungicidas);
        rlKenogardHerbicidas = (RelativeLayout) findViewById(R.id.rl_kenogard_herbicidas);
        rlKenogardManzanas = (RelativeLayout) findViewById(R.id.rl_kenogard_manzanas);
        rlKenogardMoluscos = (RelativeLayout) findViewById(R.id.rl_kenogard_moluscos);
        rlKenogardNema = (RelativeLayout) findViewById(R.id.rl_kenogard_nema);
        rlKenogardRodenticidas = (RelativeLayout) findViewById(R.id.rl_kenogard_rodenticidas);
        rlKenogardVarios = (RelativeLayout) findViewById(R.id.rl_kenogard_varios);
    }


    private void setValues() {

        // All fourteen listeners follow the same pattern with a hard-coded URL. Adding a row means
        // adding a field, a lookup in setControls and a block like this one.
        rlKenogardAbonos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/abonos");
            }
        });

        rlKenogardAcaricidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/acaricidas");
            }
        });

        rlKenogardAntigerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/antigerminantes");
            }
        });

        rlKenogardCoadyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/coadyuvantes");
            }
        });

        rlKenogardCorrectores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/correctores");
            }
        });

        rlKenogardCuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/insecticidas");
            }
        });

        rlKenogardFeromonas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/feromonas-y-atrayentes");
            }
        });

        rlKenogardFungicidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/fungicidas");
            }
        });

        rlKenogardHerbicidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/herbicidas");
            }
        });

        rlKenogardManzanas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/fitoreguladores");
            }
        });

        rlKenogardMoluscos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/molusquicidas");
            }
        });

        rlKenogardNema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/nematicidas");
            }
        });

        rlKenogardRodenticidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/rodenticidas");
            }
        });

        rlKenogardVarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebView("http://www.agro-supplier.example/catalogo/varios");
            }
        });


    }



    /**
     * Builds an implicit intent with no package or type, so Android picks the handler from the URL
     * scheme, usually a browser. If no installed app can view the URI, startActivity throws
     * ActivityNotFoundException, and this method does not catch it.
     */
    private void launchWebView(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
