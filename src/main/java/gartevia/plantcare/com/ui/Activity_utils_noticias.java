/*
 * Fetches an RSS news feed through Retrofit and lists its items, or shows the no-results panel
 * when the fetch fails or returns nothing. onCreate sets up the views, tracker and top bar, then
 * starts the request with a progress dialog showing. Both callbacks store their outcome in rssObj
 * and call setValueList, which chooses between list and panel and closes the dialog. onResume
 * reports a screen view each time the screen returns.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.adapters.ListNewsAdapter;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import gartevia.plantcare.com.webservice.classes.RSS;

public class Activity_utils_noticias extends AppCompatActivity {
    public static final String TAG = "And_NOTICIAS";

    private Context context;
    private Tracker mTracker;

    @BindView(R.id.lista_util)
    ListView _lista;
    @BindView(R.id.layoutNoResults)
    RelativeLayout _alertaNoResults;

    /**
     * Holds the last parsed feed, or null after a failure; only the request callbacks assign it.
     */
    RSS rssObj;

    //region Activity Lifecyble
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_util_lista);
        context = this;
        ButterKnife.bind(this);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));

        // The request is asynchronous, so onCreate returns before any data arrives and the list
        // stays empty until a callback runs.
        callNewsFromWS(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    //endregion

    //region METHODS

    private void callNewsFromWS(Context context){
        // The progress dialog is hidden in setValueList, which runs on failure and on every
        // response.
        Commons.Show_Progrees(context, "Cargando...", 0L);
        // ApiHelper builds the Retrofit instance, and create turns ApiInterface into a working
        // service object.
        Retrofit retrofit = ApiHelper.readNoticiasFromWS(context);
        ApiInterface service = retrofit.create(ApiInterface.class);

        // enqueue runs the call in the background and reports through exactly one of the two
        // callbacks below.
        Call<RSS> call = service.getNewsFromPhytoma();
        call.enqueue(new Callback<RSS>() {
            @Override
            public void onResponse(Call<RSS> call, Response<RSS> response) {
                // An error status or an empty body gives a null body, which takes the no-results
                // path in setValueList.
                rssObj = response.body();
                setValueList();
            }

            @Override
            public void onFailure(Call<RSS> call, Throwable t) {
                t.printStackTrace();
                // Clearing rssObj makes a failure take the same no-results path as an empty feed.
                rssObj = null;
                setValueList();
            }
        });
    }

    private void setValueList(){
        // A null feed or a null item list shows the panel. rssObj.channel itself is dereferenced
        // without a null check.
        if (rssObj != null && rssObj.channel.itemList != null) {
            // A feed with zero items also shows the panel, so the list only appears with at least
            // one item.
            if (rssObj.channel.itemList.size() > 0) {
                ListNewsAdapter _adapterNoticias = new ListNewsAdapter(context, rssObj.channel.itemList);
                _lista.setAdapter(_adapterNoticias);
            } else {
                _lista.setVisibility(View.GONE);
                _alertaNoResults.setVisibility(View.VISIBLE);
            }
        } else {
            _lista.setVisibility(View.GONE);
            _alertaNoResults.setVisibility(View.VISIBLE);
        }
        // The dialog is hidden after every branch, so both callbacks always close the dialog that
        // callNewsFromWS opened.
        Commons.Hide_Progrees();
    }
    //endregion
}
