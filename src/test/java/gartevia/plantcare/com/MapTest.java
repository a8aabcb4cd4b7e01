/*
 * Exercises Activity_map against StubServer. seed creates a user, a client, a treatment and an
 * alert with a photo on the server through ApiHelper. openMap logs that user in through
 * LoginTest.enter, and map waits for the GoogleMap, whose markers are then found by exact
 * coordinates with at. A per-run latitude from uniqueLat keeps this run's markers apart from other
 * runs' data on the shared server. Dialogs, shared text, toasts and the request handed to the
 * map's loader are read back through Robolectric shadows and reflection. The @After hook waits out
 * running web calls so their callbacks do not spill into the next test.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.LoginTest.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_map;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ApiInterface api() {
        // Reads server state directly through ApiInterface, independent of what the screens have
        // stored locally.
        return ApiHelper.getClient(app(), 1).create(ApiInterface.class);
    }

    /** A latitude of this run only, so its markers stand apart on the shared server. */
    static double uniqueLat() {
        // nanoTime divided by 1000, modulo 500000, gives 0 to 499999, scaled to 0 to 4.99999
        // degrees above 36. For example, 123456789000 ns gives 123456789, remainder 456789, and a
        // latitude of 40.56789.
        return 36 + (System.nanoTime() / 1000 % 500000) / 100000.0;
    }

    /** A photo file (an icon the stub server serves). */
    static String photo() throws Exception {
        File f = new File(app().getCacheDir(), "foto" + System.nanoTime() + ".png");
        // The source path is relative to the working directory, so the copy fails unless tests run
        // from the project root. Each call gives a new cache file.
        Files.copy(new File("stubs/server/data/www/img/w/01d.png").toPath(), f.toPath());
        return f.getPath();
    }

    /** Server: user with client "Finca Sol", a treatment at (lat, 0.5), a level-3 alert with photo at (lat, 0.6). */
    static void seed(String user, double lat) throws Exception {
        ApiHelper.Register(app(), user, "clave", user + "@correo.example");
        ApiHelper.createClient(app(), user, "Finca Sol", "", "", "", "Sol", "", "");
        // The treatment needs the client's server id. It is read back from the list, which holds
        // just this one client for a new user.
        String client = api().getClientsList(user).execute().body().get(0).getId();
        ApiHelper.createTractament(app(), user, "" + lat, "0.5", "Vid", "Oidio", "Quelvio 80 WG", client, "",
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "Sin viento");
        ApiHelper.createAlert(app(), user, "" + lat, "0.6", "Vid", "Oidio", "3", "Hojas blancas", photo());
    }

    /** Map tile, login, then the map the login opens. */
    static Activity_map openMap(Activity_main home, String user) throws Exception {
        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_login login = Fresh.follow(home, Activity_login.class);
        LoginTest.enter(login, user, "clave");
        // Waits for the login to close before following it, as LoginTest.opened does.
        Fresh.idleUntil(login::isFinishing);
        return Fresh.follow(login, Activity_map.class);
    }

    static GoogleMap map(Activity_map a) throws Exception {
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        Fresh.idleUntil(() -> m[0] != null);
        return m[0];
    }

    /** The web calls still under way answer, and their callbacks run, before the test ends. */
    static void settleCalls() throws Exception {
        // Reaches the OkHttp dispatcher behind ApiHelper's Retrofit client. Once no call is
        // running, idling the main looper runs the callbacks those calls posted.
        Dispatcher calls = ((OkHttpClient) ApiHelper.getClient(app(), 1).callFactory()).dispatcher();
        Fresh.idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() throws Exception {
        settleCalls();
    }

    static Marker at(GoogleMap map, double lat, double lon) {
        // Compares doubles exactly. This matches because tests pass the same values they sent to
        // the server as strings. Returns null when no marker is at that spot, for example after it
        // was removed.
        for (Marker m : map.markers) if (m.position.latitude == lat && m.position.longitude == lon) return m;
        return null;
    }

    /** idleUntil with the clock moving on, so Picasso's delayed batches (off the main thread) land. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Fresh.idleUntil(() -> {
            // Each poll moves the shadow clock 100 ms ahead, so work scheduled with a delay
            // becomes due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The text shared through the chooser started last. */
    static String shared(Activity_map a) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one chooser.
        // The shared text sits in the intent wrapped under EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void location(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        // Sets the last known GPS fix, which tests call before the map asks for a position.
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The request the map last gave its loader (a report's reply does not tell whether the id went). */
    @SuppressWarnings("unchecked")
    static Map<String, String> sent(Activity_map a) throws Exception {
        // Reads private fields by name: the map's asyncLoader and that task's request. Renaming
        // either field makes this helper throw NoSuchFieldException.
        Field loader = Activity_map.class.getDeclaredField("asyncLoader");
        loader.setAccessible(true);
        Object task = loader.get(a);
        Field request = task.getClass().getDeclaredField("request");
        request.setAccessible(true);
        return (Map<String, String>) request.get(task);
    }

    @Test
    public void drawsEveryAlertAndTheUsersTreatmentsAndFiltersOwnAlerts() throws Exception {
        String me = "map" + System.nanoTime(), other = "otro" + System.nanoTime();
        double lat = uniqueLat();
        Activity_main home = Fresh.startApp();
        seed(me, lat);
        ApiHelper.Register(app(), other, "clave", other + "@correo.example");
        // The other user's alerts: one near this run's markers and one at longitude 139.7, far
        // from them. Both must still be drawn.
        ApiHelper.createAlert(app(), other, "" + lat, "0.7", "Trigo", "Mildiu", "2", "", null);
        ApiHelper.createAlert(app(), other, "" + lat, "139.7", "Arroz", "Pulgon", "1", "", null);
        Activity_map a = openMap(home, me);
        GoogleMap map = map(a);
        Fresh.idleUntil(() -> at(map, lat, 0.5) != null);

        Marker mine = at(map, lat, 0.6), theirs = at(map, lat, 0.7), far = at(map, lat, 139.7), tract = at(map, lat, 0.5);
        // Alerts are flat markers and treatments are not. The author's own alert uses
        // fletxaalerta2, and another user's alert uses fletxaalerta1.
        assertTrue(mine.isFlat() && theirs.isFlat() && far.isFlat() && !tract.isFlat());
        assertEquals(R.mipmap.fletxaalerta2, mine.icon.resourceId);
        assertEquals(R.mipmap.fletxaalerta1, theirs.icon.resourceId);
        assertEquals(R.mipmap.fletxatractament, tract.icon.resourceId);
        assertEquals(1, DatabaseHelper.mTractamentsDao.getTractaments().size());
        // At least 3, not exactly 3, because alerts from other runs on the shared server are
        // downloaded too.
        assertTrue(DatabaseHelper.mAlertasDao.getAlertas().size() >= 3);

        // tv_propias hides other users' alerts but keeps the user's own alerts and treatments.
        // tv_todas brings them back.
        a.findViewById(R.id.tv_propias).performClick();
        assertTrue(mine.visible && tract.visible && !theirs.visible);
        Fresh.idleUntil(() -> true);
        a.findViewById(R.id.tv_todas).performClick();
        assertTrue(theirs.visible && mine.visible);
    }

    @Test
    public void alertDialogShowsTheAlertAndItsAuthorSharesReportsAndDeletesIt() throws Exception {
        String me = "map" + System.nanoTime();
        double lat = uniqueLat();
        Activity_main home = Fresh.startApp();
        seed(me, lat);
        Activity_map a = openMap(home, me);
        GoogleMap map = map(a);
        Fresh.idleUntil(() -> at(map, lat, 0.6) != null && at(map, lat, 0.5) != null);
        String id = "";
        // seed makes one alert for this user, so the loop leaves that alert's local id in id.
        for (Alerta x : DatabaseHelper.mAlertasDao.getAlertas()) if (x.getUsuari().equals(me)) id = x.getId();

        // Calls the click listener directly, as a tap on the marker would, then reads the dialog
        // it opened.
        map.onMarkerClickListener.onMarkerClick(at(map, lat, 0.6));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Vid Oidio", text(d, R.id.tv_cult_mapa) + " " + text(d, R.id.tv_plag_mapa));
        ImageView level = d.findViewById(R.id.img_nivel), foto = d.findViewById(R.id.imv_foto_alerta);
        // The level icon follows the seeded level 3.
        assertEquals(R.mipmap.alerta3, shadowOf(level.getDrawable()).getCreatedFromResId());
        // The photo arrives through delayed loads, so the wait advances the clock.
        waitFor(() -> foto.getDrawable() != null);
        // The delete icon is visible because the logged-in user wrote this alert.
        assertEquals(View.VISIBLE, d.findViewById(R.id.imv_delete).getVisibility());

        d.findViewById(R.id.imv_share).performClick();
        assertTrue(shared(a).contains("Aviso ! Plaga Oidio detectada en cultivo Vid"));
        d.findViewById(R.id.imv_denunciar).performClick();
        // The id sent with the report must be the local id found above.
        assertEquals(id, sent(a).get("id"));
        Fresh.idleUntil(() -> "Denuncia enviada".equals(alert()));

        // StubServer.fail with a path makes that endpoint fail. The finally calls it with no
        // argument so later steps and tests get answers again.
        StubServer.fail("alertes"); // a delete the server fails is said to have failed, and the alert is kept
        try {
            d.findViewById(R.id.imv_delete).performClick();
            Fresh.idleUntil(() -> "Error al eliminar la Alerta".equals(alert()));
            assertEquals(id, DatabaseHelper.mAlertasDao.getAlerta(id).getId());
        } finally {
            StubServer.fail();
        }
        // A deleted alert leaves the map and the local table but stays on the server with its
        // eliminat flag set. The treatment marker stays visible.
        d.findViewById(R.id.imv_delete).performClick();
        Fresh.idleUntil(() -> "Alerta eliminada".equals(alert()));
        assertNull(at(map, lat, 0.6));
        assertTrue(at(map, lat, 0.5).visible);
        for (Alerta x : DatabaseHelper.mAlertasDao.getAlertas()) assertFalse(x.getId().equals(id));
        for (Alerta x : api().getAlertasAll().execute().body()) if (x.getId().equals(id)) assertTrue(x.getEliminat());
    }

    @Test
    public void treatmentDialogShowsItsDetailsSharesAndDeletesIt() throws Exception {
        String me = "map" + System.nanoTime();
        double lat = uniqueLat();
        Activity_main home = Fresh.startApp();
        seed(me, lat);
        Activity_map a = openMap(home, me);
        GoogleMap map = map(a);
        // The dialog shows the client's name, so the test also waits for the client row.
        Fresh.idleUntil(() -> at(map, lat, 0.5) != null && DatabaseHelper.mClientDao.getClients().size() == 1);

        map.onMarkerClickListener.onMarkerClick(at(map, lat, 0.5));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Producto: Quelvio 80 WG", text(d, R.id.tv_prod_mapa));
        assertEquals("Cliente: Finca Sol", text(d, R.id.tv_cliente_mapa));
        assertEquals("Aplicador: Pep", text(d, R.id.tv_aplic_mapa));
        // The time is shown to the minute, without the seconds of the stored value.
        assertEquals("2024-05-01 10:00", text(d, R.id.tv_fecha));
        d.findViewById(R.id.imv_share).performClick();
        assertTrue(shared(a).contains("TRATAMIENTO: Cliente Finca Sol"));

        d.findViewById(R.id.imv_delete).performClick();
        Fresh.idleUntil(() -> "Tratamiento eliminado correctamente".equals(alert()));
        assertNull(at(map, lat, 0.5));
        assertTrue(DatabaseHelper.mTractamentsDao.getTractaments().isEmpty());
        // On the server the treatment is flagged "1" in eliminat rather than removed, while the
        // local row is gone.
        assertEquals("1", api().getTractaments(me).execute().body().get(0).getEliminat());
    }

    @Test
    public void showsWeatherMovesToTheDeviceAndLogsOut() throws Exception {
        // The fix is set before the app starts, so the map finds it when it opens.
        location(41.5, 2.1);
        Activity_main home = Fresh.startApp();
        // Marks a user as logged in through preferences, so the map tile opens the map directly
        // without the login screen.
        PlantCarePreferences.setLogedUser(home, true);
        PlantCarePreferences.setUserName(home, "map" + System.nanoTime());
        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_map a = Fresh.follow(home, Activity_map.class);
        GoogleMap map = map(a);
        waitFor(() -> a.findViewById(R.id.imgWeather).getVisibility() == View.VISIBLE);

        location(42.2, 2.8);
        a.findViewById(R.id.imgUpdatePos).performClick();
        // imgUpdatePos moves the camera to the new fix at the map's maximum zoom.
        Fresh.idleUntil(() -> map.cameraTarget.latitude == 42.2 && map.cameraZoom == map.getMaxZoomLevel());
        assertEquals(2.8, map.cameraTarget.longitude, 0);

        a.findViewById(R.id.rl_btn_logout).performClick();
        // Logout asks for confirmation. The positive button clears the stored user and name and
        // closes the map.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fresh.idleUntil(a::isFinishing);
        assertFalse(PlantCarePreferences.getLogedUser(a));
        assertEquals("", PlantCarePreferences.getUserName(a));
    }

    @Test
    public void playServicesAndThePositionButtonBeforeTheMapIsReady() throws Exception {
        location(41.5, 2.1);
        Activity_main home = Fresh.startApp();
        PlantCarePreferences.setLogedUser(home, true);
        PlantCarePreferences.setUserName(home, "map" + System.nanoTime());
        home.findViewById(R.id.img_btn_mapa).performClick();
        // Builds the map activity by hand from the intent the home screen queued and stops after
        // create. onConnected and the position tap then arrive before the map exists.
        ActivityController<Activity_map> c = Robolectric.buildActivity(Activity_map.class, shadowOf(home).getNextStartedActivity()).create();
        // Play services may connect, and a person may tap, before the map has come
        c.get().onConnected(null);
        c.get().findViewById(R.id.imgUpdatePos).performClick();
        // Only now does the lifecycle go on. The camera must still end on the fix set earlier, so
        // the early calls were not lost.
        c.start().postCreate(null).resume().visible();
        GoogleMap map = map(c.get());
        Fresh.idleUntil(() -> map.cameraTarget != null && map.cameraTarget.latitude == 41.5);
        assertEquals(2.1, map.cameraTarget.longitude, 0);
    }

    @Test
    public void aFailedAlertFetchTakesTheProgressDownAndSaysSo() throws Exception {
        Activity_main home = Fresh.startApp();
        PlantCarePreferences.setLogedUser(home, true);
        PlantCarePreferences.setUserName(home, "map" + System.nanoTime());
        // With the server stopped, the alert fetch fails. The finally starts it again for later
        // tests.
        StubServer.stop();
        try {
            home.findViewById(R.id.img_btn_mapa).performClick();
            Activity_map a = Fresh.follow(home, Activity_map.class);
            Fresh.idleUntil(() -> "Se ha producido un error...".equals(ShadowToast.getTextOfLatestToast()));
            // The progress bar must be gone after the failure, not left spinning.
            assertEquals(View.GONE, a.findViewById(R.id.progressBar_updateLoc).getVisibility());
        } finally {
            StubServer.start();
        }
    }
}
