/*
 * Shows manufacturer campaigns stored in the local database as a swipeable image carousel.
 * onCreate binds the views and records analytics, then setValues loads the campaigns; with none,
 * it shows a message and closes the screen. For each page the carousel asks imageListener to fill,
 * Picasso loads the campaign image, and a tap opens the campaign's link and logs the click with
 * its title.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Campaign;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.Commons;

public class Activity_utils_campana_fabricantes extends AppCompatActivity {

    private String mTYPE = "ACTIVITY Campaña fabricantes";
    private Tracker mTracker;
    private Context context;
    public static final String TAG = "And_CAMPANA_FAB";
    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.carouselView)
    CarouselView _imageSlider;
    @BindView(R.id.rl_navigation_bar)
    RelativeLayout _navigationBar;

    private int pageSelected;
    private DatabaseHelper mDb;
    private ArrayList<Campaign> arrayCampaign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout reused here must contain carouselView and rl_navigation_bar, or the binding
        // throws.
        setContentView(R.layout.activity_utils_plagas_gallery);
        context = this;
        // Binding must precede setValues, which uses _imageSlider.
        ButterKnife.bind(this);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Commons.setAnalyticTrack(mFirebaseAnalytics, TAG, mTYPE);
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
        setValues();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setValues() {
        arrayCampaign = new ArrayList<>();
        mDb = Commons.getDataBaseConfig(context);
        // getCampaigns is read up to three times; a null or empty result leaves the fresh empty
        // list in place, which leads to showMsgAndClose below.
        if(DatabaseHelper.mCampaignDao.getCampaigns() != null && DatabaseHelper.mCampaignDao.getCampaigns().size()>0){
            arrayCampaign = DatabaseHelper.mCampaignDao.getCampaigns();
        }
        if(arrayCampaign != null && arrayCampaign.size()>0){
            // The page count equals the list size, so each position the carousel asks for indexes
            // a real entry of arrayCampaign.
            _imageSlider.setPageCount(arrayCampaign.size());
            _imageSlider.setImageListener(imageListener);
        }else{
            showMsgAndClose();
        }
    }

    private void showMsgAndClose() {
        Commons.showMsg(this, "No se ha encontrado contenido");
        finish();
    }

    /**
     * This field is set up before onCreate runs, but it reads arrayCampaign only when the carousel
     * calls it, after setValues has filled the list.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            final Campaign campaign = arrayCampaign.get(position);
            // A null or empty image URL leaves the ImageView as it was; the click handler is still
            // set.
            if(!TextUtils.isEmpty(campaign.getImatgeURL())){
                Picasso.get().load(campaign.getImatgeURL()).fit().centerInside().into(imageView);
            }
            // Open the campaign link on click and track it
            imageView.setOnClickListener(v -> {
                String strUrl = campaign.getLink();
                // Without a link the tap only logs the event; with one, a view intent lets the
                // system pick an app for the URL.
                if(!TextUtils.isEmpty(strUrl)){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(strUrl));
                    startActivity(i);
                }
                // The event name carries the campaign title, e.g. a title "Primavera" gives
                // "And_CAMPANA_FAB_click_Primavera".
                Commons.setAnalyticTrack(mFirebaseAnalytics, TAG+"_click_"+campaign.getTitol(), mTYPE);
            });
        }
    };

}
