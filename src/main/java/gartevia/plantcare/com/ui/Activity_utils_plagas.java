/*
 * Shows the gallery items from the local database in a grid, or a no-data panel when there are
 * none. onCreate inflates the layout, binds the views, sets up the tracker and top bar, then calls
 * setDataBase before loadData. That order is required because loadData reads mDb. onResume reports
 * a screen view each time the screen comes back.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ImageAdapter;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.Commons;

public class Activity_utils_plagas extends AppCompatActivity {
    public static final String TAG = "And_PLAGAS";

    @BindView(R.id.gridviewGallery)
    GridView _gridviewGallery;
    @BindView(R.id.noDataLayout)
    RelativeLayout _noDataLayout;

    private DatabaseHelper mDb;
    private Context context;
    private Tracker mTracker;
    /**
     * Holds the DAO result exactly as returned, which may be null.
     */
    private ArrayList<GalleryItem> _arrayGallery;
    private ImageAdapter _adapter;

    //region Activity Lifecyble
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utils_plagas);
        context = this;
        ButterKnife.bind(this);

        //region Google Analytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        //endregion

        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        //region grid view
        setDataBase();
        loadData();
        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //endregion


    //region METHODS
    private void setDataBase() {
        // The helper is fetched only while mDb is null, so repeated calls reuse the same instance.
        if (mDb == null) {
            mDb = DatabaseHelper.getInstance(this);
            mDb.getReadableDatabase();
        }
    }

    private void loadData() {
        // Loaded once from onCreate; later database changes reach the grid only after the activity
        // is recreated.
        _arrayGallery = mDb.mGalleryItemDao.getGalleryItems();

        // A null result and an empty list both show the panel.
        if (_arrayGallery != null && _arrayGallery.size() > 0) {
            _adapter = new ImageAdapter(context, _arrayGallery);
            _gridviewGallery.setAdapter(_adapter);
        } else {
            // Unlike the list screens, this branch only shows the panel and leaves the grid's
            // visibility as the layout sets it.
            _noDataLayout.setVisibility(View.VISIBLE);
        }

    }
    //endregion
}
