/*
 * Robolectric tests of the home screen, each started through Fresh.startApp. They cover the
 * start-up sync that fills the local tables, the download of label PDFs, the sending of the last
 * location, quick search, the tiles and partner links, the legal and contact dialogs, the usage
 * guide slider, the rate dialog and the subscription buttons. Server data is seeded either through
 * ApiHelper or through raw form posts with ws, and the stub server's answers fix the counts the
 * assertions expect. The TestBilling state is reset after every test, so a paid state set by one
 * test does not carry into the next.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.TestBilling;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.*;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import stubserver.StubServer;

/** Home screen jobs (Activity_main, SliderActivity), each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs after each test, so the paid state from paidUserSeesTheSubscribedHome does not leak
     * into later tests.
     */
    @After
    public void unpaid() {
        TestBilling.unpaid();
    }

    @Test
    public void syncAtStartFillsTheTablesAndEndsTheProgress() throws Exception {
        String user = "home" + System.nanoTime();
        StubServer.start();
        ws("tipus=usuari&accio=C", "user=" + user + "&psw=x");
        ws("tipus=clients&accio=C", "usuari=" + user + "&nombre=Finca%20Norte&alias=");
        // The (?s) flag lets the dots span line breaks, and the lazy match keeps the first
        // "id":"digits" pair; an answer such as [{"id":"7",…}] leaves just "7".
        String client = ws("tipus=clients&accio=R", "usuari=" + user).replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
        // The alias is the percent-encoded UTF-8 form of "Viña", which is checked at the end of
        // the sync below.
        ws("tipus=parceles&accio=C", "usuari=" + user + "&cliente_id=" + client + "&alias=Vi%C3%B1a");
        Context app = RuntimeEnvironment.getApplication();
        // Marking the user as logged in before start-up makes the sync also fetch this user's
        // clients and parcels.
        PlantCarePreferences.setLogedUser(app, true);
        PlantCarePreferences.setUserName(app, user);

        Fresh.startApp();
        // startApp waits for the start-up progress: it ends with the last call of the chain
        assertEquals(2, DatabaseHelper.mCampaignDao.getCampaigns().size());
        assertEquals(1, DatabaseHelper.mActDBDao.getActDBs().size());
        assertEquals("Campaña de primavera", DatabaseHelper.mPromoDao.getPromoItems().get(0).getStrTitol());
        assertEquals(2, DatabaseHelper.mDocumentDao.getDocuments().size());
        assertEquals(3, DatabaseHelper.mGalleryItemDao.getGalleryItems().size());
        assertEquals("Finca Norte", DatabaseHelper.mClientDao.getClients().get(0).getAlias());
        assertEquals("Viña", DatabaseHelper.mParcelaDao.getParcelas().get(0).getAlias());
        assertEquals(4, PlantCarePreferences.getFabricantsList(app).size());

        // a gallery item changed on the server since the last sync gets the server's images
        GalleryItem mildiu = DatabaseHelper.mGalleryItemDao.getGalleryItems().get(0);
        // Gives the first gallery item an image list that differs from the server's, so that the
        // next sync has something to replace.
        mildiu.set_listImages(new ArrayList<>(List.of("http://www.plantapp.example/plantcare/galeria/antigua.png")));
        DatabaseHelper.mGalleryItemDao.saveGalleryItem(mildiu);
        // A second start runs the sync again against the stored tables.
        Fresh.startApp();
        assertEquals(List.of("http://www.plantapp.example/plantcare/galeria/mildiu_1.png"),
                DatabaseHelper.mGalleryItemDao.getGalleryItems().get(0).get_listImages());

        // calls the server answers with an error page keep what was stored, and each reports failure
        StubServer.fail("actBD", "pdfs", "galeria", "clients");
        try {
            Fresh.startApp();
            // The documents fetched earlier are still there after the failed sync.
            assertEquals(2, DatabaseHelper.mDocumentDao.getDocuments().size());
            // Each endpoint is called directly, and each returned string must carry a failure
            // flag.
            for (String r : new String[]{ApiHelper.getActDB(app), ApiHelper.getDocuments(app), ApiHelper.getGaleria(app), ApiHelper.getLlistaClients(app)})
                assertTrue(r, r.contains("\"success\":false"));
        } finally {
            // Called with no names inside finally, so it runs even when an assertion above throws.
            StubServer.fail();
        }
    }

    @Test
    public void labelPdfsOfTheCatalogueAreDownloadedOneAfterAnother() throws Exception {
        Fresh.startApp();
        // A second start checks that the PDF list is not filled twice.
        Fresh.startApp();
        // Empty strings for all seven filters return every product.
        int products = DatabaseHelper.mProductoDao.buscaProductos("", "", "", "", "", "", "").size();
        // Polls until the download directory holds one file for each product.
        Fresh.idleUntil(() -> new File(Commons.getDirectory()).list().length == products);
        assertTrue(Commons.existFile("ES-00123.pdf"));
        // one entry a product, though home was created twice
        assertEquals(products, Commons.mProductPDFList.size());
    }

    @Test
    public void resumeSendsTheLastLocation() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.6);
        here.setLongitude(0.6);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The location is set before start-up, so the home screen's resume finds it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Fresh.startApp();
        // The send is observed only through ApiHelper's log line, with the message spelled as it
        // is logged.
        Fresh.idleUntil(() -> ShadowLog.getLogsForTag("ApiHelper").stream().anyMatch(l -> l.msg.equals("sendLocation succesfull")));
    }

    @Test
    public void quickSearchOpensTheProductsForTheText() throws Exception {
        Activity_main home = Fresh.startApp();
        int products = DatabaseHelper.mProductoDao.buscaProductos("", "", "", "", "", "", "").size();
        EditText text = home.findViewById(R.id.etBusquedaDirectaHome);
        // a pest; then empty and unknown texts: the ambit and function steps pass no filter, so every product
        String[] texts = {"Oidio", "", "zzzz"};
        // Expected row counts, paired with texts by index: 2 for the pest name, and every product
        // for the other two.
        int[] found = {2, products, products};
        for (int i = 0; i < texts.length; i++) {
            text.setText(texts[i]);
            home.findViewById(R.id.btnBusquedaDirectaHome).performClick();
            // The search field is cleared as soon as the search starts.
            assertEquals("", text.getText().toString());
            Activity_lista lista = Fresh.follow(home, Activity_lista.class);
            assertEquals(found[i], ((ListView) lista.findViewById(R.id.list)).getAdapter().getCount());
        }
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.img_btn_productos).performClick();
        Fresh.follow(home, Activity_busqueda_producto.class);
        home.findViewById(R.id.img_btn_utiles).performClick();
        Fresh.follow(home, Activity_utils.class);
        home.findViewById(R.id.img_btn_partner0_2).performClick();
        // A partner tile opens product search with the sponsor in the extra and also stores it in
        // preferences.
        assertEquals("nufarm", Fresh.follow(home, Activity_busqueda_producto.class).getIntent().getStringExtra("STR_PATROCINADOR"));
        assertEquals("nufarm", home.getSharedPreferences("PLANTCARE_PREFS", 0).getString("current_sponsor", ""));
        home.findViewById(R.id.img_btn_partner1_0).performClick();
        // These partner tiles open a web address instead of a screen.
        assertEquals("http://www.sponsor-one.example/", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.img_btn_partner1_2).performClick();
        assertEquals("http://www.sponsor-three.example/", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.img_btn_mapa).performClick();
        // While logged out, the map tile leads to the login screen.
        Fresh.follow(home, Activity_login.class);
        PlantCarePreferences.setLogedUser(home, true);
        home.findViewById(R.id.img_btn_mapa).performClick();
        assertEquals(Activity_map.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With no active network the map does not start, and an alert mentioning Internet is shown
        // instead.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.img_btn_mapa).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Internet"));
    }

    @Test
    public void legalTextsAndContactRows() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.txtAvisoLegal).performClick();
        assertEquals(home.getString(R.string.texto_legal), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        home.findViewById(R.id.info_no_affiliate).performClick();
        assertEquals(home.getString(R.string.texto_no_afiliacion), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        int[] rows = {R.id.rl_fb, R.id.rl_tw, R.id.rl_web, R.id.rl_email};
        // Paired with rows by index; null marks the email row, which is checked through the
        // chooser's wrapped intent.
        String[] opened = {"https://www.facebook.com/exampleapp", "https://twitter.com/example_app/", "https://www.app.example", null};
        for (int i = 0; i < rows.length; i++) {
            // The contact dialog is opened again on each pass because choosing a row closes it.
            home.findViewById(R.id.txtContacto).performClick();
            Dialog contact = ShadowDialog.getLatestDialog();
            contact.findViewById(rows[i]).performClick();
            assertFalse(contact.isShowing());
            Intent next = shadowOf(home).getNextStartedActivity();
            if (opened[i] != null) assertEquals(opened[i], next.getDataString());
            else assertEquals("info@app.example", ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        }
    }

    @Test
    public void usageGuideWalksTheFivePanels() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.txtGuiaUso).performClick();
        SliderActivity guide = Fresh.follow(home, SliderActivity.class);
        int[] panels = {R.id.slider01, R.id.slider02, R.id.slider03, R.id.slider04, R.id.slider05};
        // Four next buttons for five panels; the last panel is left through the skip button.
        int[] next = {R.id.btn_next1, R.id.btn_next2, R.id.btn_next3, R.id.btn_next4};
        for (int i = 0; i < panels.length; i++) {
            // Exactly panel i is visible, and all the others are not.
            for (int j = 0; j < panels.length; j++)
                assertEquals(i == j, guide.findViewById(panels[j]).getVisibility() == View.VISIBLE);
            if (i < next.length) guide.findViewById(next[i]).performClick();
        }
        guide.findViewById(R.id.btn_skip5).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void rateDialogShowsOnTheSecondLaunchAndOpensTheStore() throws Exception {
        // Stores one earlier launch, so this start is the second one; the count is expected to
        // reach 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putInt("launchTimes", 1).commit();
        Activity_main home = Fresh.startApp();
        // Only the androidx AlertDialog is taken, since other dialogs may also have been shown at
        // start-up.
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        assertEquals(home.getString(R.string.rate_app_message), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fresh.idleUntil(() -> true);
        // The store link ends with the app's own package id.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
        assertTrue(home.getSharedPreferences("Prefs", 0).getBoolean("voted", false));
        assertEquals(2, home.getSharedPreferences("Prefs", 0).getInt("launchTimes", 0));
    }

    @Test
    public void buyButtonsStartTheBillingFlowAndStayUnpaid() throws Exception {
        Activity_main home = Fresh.startApp();
        Fresh.idleUntil(() -> true);
        home.findViewById(R.id.button_home_compra_mensual).performClick();
        home.findViewById(R.id.button_home_compra_anual).performClick();
        // the stand-in's flow starts and the user leaves it: the home's listener logs the cancel
        Fresh.idleUntil(() -> ShadowLog.getLogsForTag(Activity_main.TAG).stream().filter(l -> l.msg.contains("Purchase Canceled")).count() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.containerBotonesCompra).getVisibility());
        // Neither preference nor the shared flag records a purchase after the cancels.
        assertFalse(home.getSharedPreferences(Activity_main.PREF_FILE, 0).getBoolean("plantcare_mensual", false));
        assertFalse(Commons.userHasActiveSubscription);
    }

    @Test
    public void paidUserSeesTheSubscribedHome() throws Exception {
        // The paid state is set before start-up, so the home screen reads it when it loads.
        TestBilling.paid("plantcare_anual");
        Activity_main home = Fresh.startApp();
        // The buy buttons are hidden once the active subscription is known.
        Fresh.idleUntil(() -> home.findViewById(R.id.containerBotonesCompra).getVisibility() == View.GONE);
        assertTrue(Commons.userHasActiveSubscription);
        assertEquals("Usuario con subscripci\u00f3n activa", ((TextView) home.findViewById(R.id.txtBasf)).getText().toString());
    }

    /** Seeds the stub web service with a form post, as the app's own calls are. */
    private static String ws(String query, String form) throws Exception {
        // setDoOutput makes the request a POST; the form is sent as the body in UTF-8 and the JSON
        // answer is returned as a string.
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.plantapp.example/plantcare/webservice.php?" + query).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
