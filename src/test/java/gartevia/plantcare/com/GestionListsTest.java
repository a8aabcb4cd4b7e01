/*
 * Robolectric tests for the list screens reached from the logged-in data hub: the alerts list, the
 * download requests, and the client and parcel pickers of a new treatment. Each test first
 * registers a per-run user on the server through ApiHelper and then logs in with Fresh.loggedIn,
 * so the login's sync pulls in what was seeded. From there it clicks views, follows the started
 * activities with Fresh.follow and waits on background work with Fresh.idleUntil. The picker flows
 * are closed by hand: the caller's started intent is peeked, and the picker's result code and
 * intent are handed back to the caller with receiveResult.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.CatalogueTest.text;
import static gartevia.plantcare.com.GestionClientsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_alertas;
import gartevia.plantcare.com.ui.Activity_gestion_clientes;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_gestion_descargas;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_list;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_map;
import gartevia.plantcare.com.ui.Activity_new_alerta_tractament;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;

@RunWith(RobolectricTestRunner.class)
public class GestionListsTest {
    /**
     * Shared by the ApiHelper calls and the preference writes; every call here passes this same
     * application context.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, and nanoTime makes the name differ each time, so
     * every test registers a user the server has not seen.
     */
    final String user = "lst" + System.nanoTime();
    /**
     * Set from the getMapAsync callback; the treatment test polls until it is non-null before it
     * touches the map.
     */
    GoogleMap map;

    /** Home with a fresh user on the server who has client "Finca Sol" (parcel "Viña"), a treatment and an alert. */
    Activity_main seeded() throws Exception {
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        ApiHelper.createClient(app, user, "Finca Sol", "", "", "", "Sol", "", "");
        // The user has just been given a single client, so entry 0 of the server's list is that
        // client.
        String client = GestionClientsTest.onServer(user).get(0).getId();
        // Only the alias and one other value are filled; every other parcel field is sent as an
        // empty string.
        ApiHelper.createParcela(app, user, client, "Viña", "25", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        ApiHelper.createTractament(app, user, "41.6", "0.6", "Vid", "Oidio", "Quelvio 80 WG", client, "1",
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "");
        // The alert uses the same coordinates as the treatment but a different crop, and its
        // comment is checked on the edit screen.
        ApiHelper.createAlert(app, user, "41.6", "0.6", "Trigo", "Mildiu", "3", "En las hojas", null);
        return home;
    }

    @Test
    public void alertsListShowsTheUsersAlertsAndOpensOneForEdit() throws Exception {
        Activity_main home = seeded();
        // the copy a new-alert screen keeps on the device, with an empty id: the login's fetch replaces it
        Alerta copy = AlertTreatmentTest.serverAlert(user);
        copy.setId("");
        DatabaseHelper.mAlertasDao.saveAlerta(copy);
        Activity_gestion_datos hub = Fresh.loggedIn(home, user);
        // Waits for a row of this user with a non-empty id, meaning the server's alert has been
        // stored; the count of 1 below then checks that the empty-id copy did not show up as a
        // second row.
        Fresh.idleUntil(() -> DatabaseHelper.mAlertasDao.getAlertas().stream().anyMatch(a -> user.equals(a.getUsuari()) && !a.getId().isEmpty()));
        hub.findViewById(R.id.img_Alertas).performClick();
        Activity_gestion_alertas list = Fresh.follow(hub, Activity_gestion_alertas.class);
        assertEquals(1, AlertTreatmentTest.list(list).getCount());
        // The image of a row opens that alert for editing, not for a new entry.
        tapRow(list, 0, R.id.imgItem);
        Activity_new_alerta_tractament edit = Fresh.follow(list, Activity_new_alerta_tractament.class);
        assertEquals("Trigo", text(edit, R.id.txt_cultivo));
        assertEquals("En las hojas", text(edit, R.id.edit_comentarios));
        // The delete button is expected visible because the screen was opened on an alert that
        // already exists.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.img_btn_eliminar).getVisibility());
    }

    @Test
    public void downloadsSendTheMailAndShowTheServersAnswer() throws Exception {
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        Activity_gestion_datos hub = Fresh.loggedIn(home, user);
        hub.findViewById(R.id.img_Descargas).performClick();
        Activity_gestion_descargas downloads = Fresh.follow(hub, Activity_gestion_descargas.class);
        downloads.findViewById(R.id.txtClientes).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is prefilled with the address the user registered with.
        assertEquals(user + "@correo.example", ((EditText) dialog.findViewById(R.id.edit1)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the server's answer has produced its toast.
        Fresh.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Datos descargados correctamente y enviados a la direccion de correo proporcionada", ShadowToast.getTextOfLatestToast());

        // a user id the server does not know: it refuses
        PlantCarePreferences.setUserId(app, "0");
        Fresh.idleUntil(() -> true);
        downloads.findViewById(R.id.txtAlertas).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two toasts in all: the success toast from the first request and the error toast from
        // this one.
        Fresh.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        // Only the prefix is compared, since the error message goes on after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error en la descarga de los datos"));
    }

    @Test
    public void aNewTreatmentPicksAClientAndThenItsParcel() throws Exception {
        Activity_main home = seeded();
        Fresh.loggedIn(home, user);
        // the login's background syncs are done before the map starts its own
        Fresh.idleUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        home.findViewById(R.id.img_btn_mapa).performClick();
        Activity_map mapScreen = Fresh.follow(home, Activity_map.class);
        ((SupportMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        Fresh.idleUntil(() -> map != null);
        // Calls the long-click listener that the map screen set on the map, at the seeded
        // coordinates, which opens the new-entry screen.
        map.onMapLongClickListener.onMapLongClick(new LatLng(41.6, 0.6));
        Activity_new_alerta_tractament treatment = Fresh.follow(mapScreen, Activity_new_alerta_tractament.class);
        // Switches the form to treatment mode, which is the mode that shows the client and parcel
        // fields.
        treatment.findViewById(R.id.btnTractament).performClick();
        Fresh.idleUntil(() -> true);
        treatment.findViewById(R.id.edit_cliente).performClick();
        // Peeks at the intent without taking it off the queue, so the picker can still be opened
        // from it; it is kept to pair with the result.
        Intent pick = shadowOf(treatment).peekNextStartedActivity();
        // turned while the pick list is open: it still picks
        Activity_gestion_clientes clients = GestionClientsTest.open(treatment, Activity_gestion_clientes.class).recreate().get();
        tapRow(clients, 0, R.id.txtItemTitle);
        // Choosing a row finishes the picker, even after the recreate.
        assertTrue(clients.isFinishing());
        // Hands the picker's result back to the treatment screen, as the system would when the
        // picker closes.
        shadowOf(treatment).receiveResult(pick, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        assertEquals("Finca Sol", text(treatment, R.id.edit_cliente));

        Fresh.idleUntil(() -> true);
        treatment.findViewById(R.id.edit_parcela).performClick();
        // The parcel picker starts only after some queued work has run, so the test waits until a
        // started intent appears.
        Fresh.idleUntil(() -> shadowOf(treatment).peekNextStartedActivity() != null);
        pick = shadowOf(treatment).peekNextStartedActivity();
        Activity_gestion_parcelas_list parcels = Fresh.follow(treatment, Activity_gestion_parcelas_list.class);
        // Row 0 is "Viña", the only parcel of the chosen client.
        tapRow(parcels, 0, R.id.txtItemTitle);
        shadowOf(treatment).receiveResult(pick, shadowOf(parcels).getResultCode(), shadowOf(parcels).getResultIntent());
        assertEquals("Viña", text(treatment, R.id.edit_parcela));
    }
}
