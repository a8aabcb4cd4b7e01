/*
 * Tests the client store, both locally through DatabaseHelper's client DAO and end to end against
 * the stub server. In the end-to-end test, a new user is registered with one client and logged in
 * through Fresh.loggedIn, and then clients are created, edited and deleted on the list and detail
 * screens. After each step the test checks the server through onServer, the local table through
 * the DAO, and the list after a pause and resume, which is what makes the list show the change.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_clientes;
import gartevia.plantcare.com.ui.Activity_gestion_clientes_detalle;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GestionClientsTest {

    /** The screen that from started, built with its controller so that it can be paused and resumed. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Consumes the next started intent and runs setup, so the screen is created, started and
        // resumed before the controller is returned.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Taps the image of row i of the list; the adapter's own view, as the ListView would get it. */
    static void tapRow(Activity list, int i, int viewId) {
        ListView lv = list.findViewById(R.id.lista_gestion_clientes);
        // The row is built with no convertView, so the click reaches the listener the adapter set
        // on that row's view.
        lv.getAdapter().getView(i, null, lv).findViewById(viewId).performClick();
    }

    /**
     * A synchronous call for the user's clients as the server stores them; the indexes used in the
     * test rely on the server's order.
     */
    static ArrayList<Clients> onServer(String user) throws Exception {
        return ApiHelper.getClient(RuntimeEnvironment.getApplication(), 1).create(ApiInterface.class)
                .getClientsList(user).execute().body();
    }

    /**
     * A client saved without an id beside one stored as "1" must get its own row: the table then
     * holds two clients, and "1" keeps its name.
     */
    @Test
    public void aNewClientTakesAnIdNoStoredClientHas() throws Exception {
        Fresh.startApp();
        Clients stored = new Clients();
        stored.setId("1"); // numbered by a server, not 0..n-1
        stored.setNombre("Finca Sol");
        DatabaseHelper.mClientDao.saveClient(stored);
        Clients added = new Clients();
        added.setNombre("Finca Luna");
        DatabaseHelper.mClientDao.saveClient(added);
        assertEquals(2, DatabaseHelper.mClientDao.getClients().size());
        assertEquals("Finca Sol", DatabaseHelper.mClientDao.getClient("1").getNombre());
    }

    @Test
    public void clientsAreCreatedEditedAndDeletedOnTheServerAndInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The time suffix keeps the user name from clashing with one already registered on the
        // stub server.
        String user = "cli" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        // Registration and createClient go straight to the server before login, so the login's
        // sync has one client to download into the local table.
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        ApiHelper.createClient(app, user, "Finca Sol", "", "", "", "Sol", "", "sol@correo.example");
        Activity_gestion_datos hub = Fresh.loggedIn(home, user);
        Fresh.idleUntil(() -> DatabaseHelper.mClientDao.getClients().size() == 1);

        hub.findViewById(R.id.img_clientes).performClick();
        ActivityController<Activity_gestion_clientes> list = open(hub, Activity_gestion_clientes.class);
        ListView lv = list.get().findViewById(R.id.lista_gestion_clientes);
        assertEquals(1, lv.getAdapter().getCount());

        // create: the required fields first
        list.get().findViewById(R.id.addItem).performClick();
        Activity_gestion_clientes_detalle detail = Fresh.follow(list.get(), Activity_gestion_clientes_detalle.class);
        type(detail, R.id.edit_nombre, "Finca Luna");
        detail.findViewById(R.id.img_btn_confirmar).performClick();
        assertEquals("Los campos Nombre, Email y Alias son obligatorios para registrar un nuevo cliente",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A condition that is already true just runs the main looper once, which lets the dialog's
        // posted work run.
        Fresh.idleUntil(() -> true);
        // the parcels link of a new client confirms it with the same checks
        detail.findViewById(R.id.txt_parcelas).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fresh.idleUntil(() -> true);
        assertEquals("Los campos Nombre, Email y Alias son obligatorios para registrar un nuevo cliente",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        type(detail, R.id.edit_alias, "Luna");
        type(detail, R.id.edit_email, "luna@correo.example");
        detail.findViewById(R.id.img_btn_confirmar).performClick();
        // Once all three required fields are filled, saving finishes the form; the new client is
        // then second on the server, after Finca Sol.
        Fresh.idleUntil(detail::isFinishing);
        assertEquals("Luna", onServer(user).get(1).getAlias());
        // Pausing and resuming the list makes it show the new client in row 1 of the same
        // ListView.
        list.pause().resume();
        assertEquals("Finca Luna", ((Clients) lv.getAdapter().getItem(1)).getNombre());

        // edit the new client: its own row on the server changes
        tapRow(list.get(), 1, R.id.imgItem);
        detail = Fresh.follow(list.get(), Activity_gestion_clientes_detalle.class);
        assertEquals("Luna", ((TextView) detail.findViewById(R.id.edit_alias)).getText().toString());
        type(detail, R.id.edit_telefono, "600111222");
        detail.findViewById(R.id.img_btn_confirmar).performClick();
        Fresh.idleUntil(detail::isFinishing);
        assertEquals("600111222", onServer(user).get(1).getTelefono());
        // Editing the new client leaves the first client's alias as it was.
        assertEquals("Sol", onServer(user).get(0).getAlias());
        assertEquals("600111222", DatabaseHelper.mClientDao.getClients().get(1).getTelefono());

        // delete both: gone on the server, in the local table and from the list
        for (int i = 0; i < 2; i++) {
            list.pause().resume();
            tapRow(list.get(), 0, R.id.imgItem);
            detail = Fresh.follow(list.get(), Activity_gestion_clientes_detalle.class);
            detail.findViewById(R.id.img_btn_eliminar).performClick();
            Fresh.idleUntil(detail::isFinishing);
        }
        assertTrue(onServer(user).stream().allMatch(Clients::getEliminat));
        assertTrue(DatabaseHelper.mClientDao.getClients().stream().allMatch(Clients::getEliminat));
        list.pause().resume();
        // With no clients left, the list may have no adapter, which counts as zero; the no-results
        // layout shows and the screen stays open.
        assertEquals(0, lv.getAdapter() == null ? 0 : lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.layoutNoResults).getVisibility());
        assertFalse(list.get().isFinishing());

        // the server out of reach: a new client is not kept and its form stays open
        StubServer.stop();
        list.get().findViewById(R.id.addItem).performClick();
        Activity_gestion_clientes_detalle unsent = Fresh.follow(list.get(), Activity_gestion_clientes_detalle.class);
        type(unsent, R.id.edit_nombre, "Finca Mar");
        type(unsent, R.id.edit_alias, "Mar");
        type(unsent, R.id.edit_email, "mar@correo.example");
        int toasts = ShadowToast.shownToastCount();
        unsent.findViewById(R.id.img_btn_confirmar).performClick();
        Fresh.idleUntil(() -> unsent.isFinishing() || ShadowToast.shownToastCount() > toasts);
        assertFalse(unsent.isFinishing());
        // The table still holds just the two deleted clients, so nothing was stored for Finca Mar.
        assertEquals(2, DatabaseHelper.mClientDao.getClients().size());
    }
}
