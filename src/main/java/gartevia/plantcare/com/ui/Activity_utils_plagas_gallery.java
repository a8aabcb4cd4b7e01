/*
 * Shows the images of one gallery item in a carousel, chosen by the int id in the PARAM_ITEM
 * extra. onCreate reads the extra, getGalleryItem scans all items in the database for that id, and
 * loadData sets the page count and a listener that loads each page's image URL with Picasso. A
 * missing extra, an unknown id or an item with no images shows a message and closes the screen.
 */
package gartevia.plantcare.com.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.Commons;

public class Activity_utils_plagas_gallery extends AppCompatActivity {
    public static final String TAG = "And_PLAGAS_GALLERY";

    /**
     * The intent extra key; its int value is compared with GalleryItem.getID.
     */
    public static final String PARAM_ITEM = "PARAM_ITEM";

    @BindView(R.id.carouselView)
    CarouselView _imageSlider;
    @BindView(R.id.rl_navigation_bar)
    RelativeLayout _navigationBar;

    private DatabaseHelper mDb;
    private GalleryItem _galleryItem;
    /**
     * Starts empty and is replaced by the item's own list in loadData; the carousel listener reads
     * it by page position.
     */
    private ArrayList<String> _arrayImagenes = new ArrayList<>();
    private Tracker mTracker;

    //region Activity Lifecyble
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utils_plagas_gallery);
        ButterKnife.bind(this);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Commons.setTopBarButtons(this, _navigationBar);

        // -1 is the fallback id. Getting a result from it needs an item whose ID is actually -1.
        int item = -1;

        if (getIntent().hasExtra(PARAM_ITEM)) {
            // getIntExtra also returns -1 when the extra holds a non-int value, and that normally
            // ends in the not-found close.
            item = getIntent().getIntExtra(PARAM_ITEM, -1);

        } else {
            // finish() does not return from onCreate, so onCreate returns here itself.
            showMsgAndClose();
            return;
        }

        _galleryItem = getGalleryItem(item);

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    //endregion

    //region METHODS
    private void showMsgAndClose() {
        Commons.showMsg(this, "No se ha encontrado contenido");
        // finish only schedules the close, so callers still run any code that follows.
        finish();
    }

    private void loadData() {
        // Covers all three failure cases: unknown id, no image list, or an empty list.
        if (_galleryItem == null || _galleryItem.get_listImages() == null || _galleryItem.get_listImages().isEmpty()) {
            showMsgAndClose();
        } else {
            _arrayImagenes = _galleryItem.get_listImages();

            // The page count must equal the list size, because the listener is called with
            // positions 0 to size-1 and indexes the list directly.
            _imageSlider.setPageCount(_arrayImagenes.size());
            _imageSlider.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    String img = _arrayImagenes.get(position);

                    // A null or empty URL leaves that page's ImageView unchanged instead of
                    // calling Picasso.
                    if (!TextUtils.isEmpty(img)) {
                        Picasso.get().load(img).into(imageView);
                    }
                }
            });
        }
    }

    /**
     * Linear scan that returns the first item whose ID matches, or null. For example, with IDs [3,
     * 7] an id of 7 returns the second item, and -1 returns null.
     */
    public GalleryItem getGalleryItem(int id) {
        // Reassigns mDb on every call rather than caching it as Activity_utils_plagas does.
        mDb = DatabaseHelper.getInstance(this);
        mDb.getReadableDatabase();
        ArrayList<GalleryItem> lRes = mDb.mGalleryItemDao.getGalleryItems();
        for (GalleryItem tmp : lRes) {
            if (tmp.getID() == id) {
                return tmp;
            }
        }
        return null;
    }

    //endregion

}
