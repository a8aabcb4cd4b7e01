/*
 * Drives the login screen under Robolectric against StubServer. Each test starts the home screen,
 * taps the map tile to reach Activity_login, fills the form through type and enter, and then reads
 * the outcome from the latest alert, the stored preferences, the local database or the activity
 * the login starts. MapTest reuses enter and alert. Every user name in these tests carries
 * System.nanoTime, so accounts made by earlier runs on the same server do not collide with this
 * run's.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_map;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Sets an EditText found by id. A missing id gives a NullPointerException, and a view of
     * another kind gives a ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The message of the last alert shown, or null. */
    static String alert() {
        // Reads whichever AlertDialog was created last. Callers therefore compare against the
        // exact text they expect, rather than only checking that a dialog exists.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    /** Fills the login form and sends it. */
    static void enter(Activity_login login, String user, String pw) {
        type(login, R.id.et_usuario, user);
        type(login, R.id.et_pass, pw);
        // The same button logs in or registers, depending on the mode chosen through
        // rl_switch_registrar.
        login.findViewById(R.id.tv_entrar_registrar).performClick();
    }

    /** Waits until the login, its sync done, closes and names the screen it opened. */
    static String opened(Activity_login login) throws Exception {
        Fresh.idleUntil(login::isFinishing);
        // peekNextStartedActivity leaves the intent queued, so Fresh.follow can still take it
        // afterwards. If the login closed without starting anything, getComponent throws.
        return shadowOf(login).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registerChecksTheFormThenLogsTheNewUserIn() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_login login = Fresh.follow(home, Activity_login.class);
        // Switches the form to registration, so et_pass2 and et_email take part in the checks.
        login.findViewById(R.id.rl_switch_registrar).performClick();
        String user = "reg" + System.nanoTime();
        // A mismatched confirmation is caught before the email field is looked at. The first alert
        // must be the password message even though the email field is still empty.
        type(login, R.id.et_pass2, "otra");
        enter(login, user, "clave");
        assertEquals("Las contraseñas deben coincidir", alert());
        type(login, R.id.et_pass2, "clave");
        type(login, R.id.et_email, "no-es-correo");
        login.findViewById(R.id.tv_entrar_registrar).performClick();
        assertEquals("Debe proporcionar un correo válido", alert());

        type(login, R.id.et_email, user + "@correo.example");
        // a name the server already has is refused: the error shows and no one is logged in
        String taken = "reg" + System.nanoTime();
        // Registers taken directly through ApiHelper, so the server already holds that name when
        // the form submits it.
        ApiHelper.Register(login, taken, "otra", taken + "@correo.example");
        type(login, R.id.et_usuario, taken);
        login.findViewById(R.id.tv_entrar_registrar).performClick();
        // The server's refusal arrives asynchronously, so the test waits for the error text
        // instead of asserting right after the click.
        Fresh.idleUntil(() -> "Error al registar el usuario".equals(alert()));
        assertFalse(PlantCarePreferences.getLogedUser(login));

        type(login, R.id.et_usuario, user);
        login.findViewById(R.id.tv_entrar_registrar).performClick();
        // A successful registration goes straight on to log in and open the map. The direct Login
        // call afterwards confirms the account exists on the server with password clave.
        assertEquals(Activity_map.class.getName(), opened(login));
        assertTrue(PlantCarePreferences.getLogedUser(login));
        assertEquals(user, PlantCarePreferences.getUserName(login));
        assertTrue(ApiHelper.Login(login, user, "clave").contains("\"success\":true"));
    }

    @Test
    public void loginStoresTheUserAndItsDataThenOpensTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = "log" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        // Seeds one client and two treatments and deletes the first treatment. The checks at the
        // end then show that the login downloads only the remaining Vid treatment.
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        ApiHelper.createClient(app, user, "Finca Sol", "", "", "", "Sol", "", "");
        ApiHelper.createTractament(app, user, "41.6", "0.7", "Trigo", "Mildiu", "Quelvio 80 WG", "0", "1",
                "2024-04-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "");
        // get(0) is the only treatment this user has at this point.
        ApiHelper.deleteTractament(app, MapTest.api().getTractaments(user).execute().body().get(0).getId(), user);
        ApiHelper.createTractament(app, user, "41.6", "0.6", "Vid", "Oidio", "Quelvio 80 WG", "1", "1",
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "");

        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_login login = Fresh.follow(home, Activity_login.class);
        // An empty user is rejected on the device, so the alert is already there and no wait is
        // needed.
        enter(login, "", "clave");
        assertEquals("Debe proporcionar un usuario", alert());
        enter(login, user, "mala");
        // A wrong password is refused by the server. The test waits for any alert containing inv
        // before it checks the exact text.
        Fresh.idleUntil(() -> String.valueOf(alert()).contains("inv"));
        assertEquals("Usuario/contraseña invalidos", alert());
        assertFalse(PlantCarePreferences.getLogedUser(login));

        enter(login, user, "clave");
        assertEquals(Activity_map.class.getName(), opened(login));
        // The local tables may still be filling when the login closes, so the test waits for the
        // client row before reading the DAOs.
        Fresh.idleUntil(() -> DatabaseHelper.mClientDao.getClients().size() == 1);
        assertEquals(user, DatabaseHelper.mUserDao.getUser().getStrUser());
        // The stored user id must match the id of the user row written to the local database.
        assertEquals(DatabaseHelper.mUserDao.getUser().getStrId(), PlantCarePreferences.getUserId(login));
        assertEquals(user, PlantCarePreferences.getUserName(login));
        assertEquals("Sol", DatabaseHelper.mClientDao.getClients().get(0).getAlias());
        assertEquals("Vid", DatabaseHelper.mTractamentsDao.getTractaments().get(0).getCultivo());
        assertEquals(1, DatabaseHelper.mTractamentsDao.getTractaments().size());
    }

    @Test
    public void aLoginWhoseDataCannotBeFetchedSaysSoAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = "sin" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_login login = Fresh.follow(home, Activity_login.class);
        enter(login, user, "clave");
        // the server goes away once it has answered the login, before the data is fetched
        for (int i = 0; i < 400 && TextUtils.isEmpty(PlantCarePreferences.getUserId(app)); i++) Thread.sleep(50);
        StubServer.stop();
        Fresh.idleUntil(login::isFinishing);
        assertEquals("No se han podido descargar los tratamientos. Intentelo mas tarde.", ShadowToast.getTextOfLatestToast());
        // The failed download closes the login without starting the map.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
