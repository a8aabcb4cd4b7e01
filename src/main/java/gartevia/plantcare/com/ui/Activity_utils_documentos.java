/*
 * Shows the documents stored in the local database as a list, or a no-results panel when there are
 * none. onCreate inflates the shared list layout, binds the views, sets up the top bar and
 * analytics tracker, opens the readable database, hides the header and then fills the list once.
 * onResume reports a screen view each time the screen comes back. notifyDataSetChanged and
 * cancelDownload both forward to the adapter, and setListView builds that adapter only when at
 * least one document exists.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListDocumentsAdapter;
import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.Commons;

public class Activity_utils_documentos extends AppCompatActivity {
    /**
     * TAG is also the screen name that onResume sends to analytics.
     */
    public static final String TAG = "And_DOCUMENTOS";

    private DatabaseHelper mDb;
    private Context context;
    private Tracker mTracker;

    @BindView(R.id.lista_util)
    ListView _lista;
    @BindView(R.id.layoutNoResults)
    RelativeLayout _alertaNoResults;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;

    private ListDocumentsAdapter _adapterDocuments;

    //region Activity Lifecyble
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_util_lista);
        context = this;
        // Binding must come after setContentView, because it looks up the bound fields' views in
        // the inflated layout; until then those fields are null.
        ButterKnife.bind(this);
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        //region Google Analytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        //endregion

        mDb = DatabaseHelper.getInstance(this);
        mDb.getReadableDatabase();
        // The shared list layout has a header, and this screen does not show it.
        llHeader.setVisibility(View.GONE);

        // Runs once per creation, so the list does not pick up documents added while this screen
        // stays alive.
        setListView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    //endregion

    //region METHODS

    private void setListView(){
        ArrayList<Document> lDocuments = new ArrayList<>();
        // The DAO is queried twice, once to test the count and once to fill a new list. The
        // adapter gets the list holding whatever the second call returns.
        if (mDb.mDocumentDao.getDocuments().size() > 0) {
            lDocuments.addAll(mDb.mDocumentDao.getDocuments());
        }
        if (lDocuments.size() > 0) {
            _adapterDocuments = new ListDocumentsAdapter(context, lDocuments);
            _lista.setAdapter(_adapterDocuments);
        } else {
            _lista.setVisibility(View.GONE);
            _alertaNoResults.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets other code refresh the rows after it changes the documents behind the adapter; requires
     * the adapter built in setListView.
     */
    public void notifyDataSetChanged(){
        _adapterDocuments.notifyDataSetChanged();
    }

    /**
     * Passes the flag to the adapter unchanged; the adapter decides what it means. Also requires a
     * non-null adapter.
     */
    public void cancelDownload(boolean fromWS_callback){
        _adapterDocuments.cancelDownload(fromWS_callback);
    }
    //endregion
}
