/*
 * Robolectric test that creates, edits and deletes a client's parcels from the list and detail
 * screens, checking each step against both the stub server, read through a Retrofit ApiInterface,
 * and the local parcel DAO. The fifteen field ids in SIGPAC follow the same order as the getters
 * in sigpac after the alias. As a result, fillAndConfirm typing tag+i into field i produces
 * exactly the string that expected builds. A second user's parcel is seeded on the server so the
 * test can check that login only syncs the logged-in user's parcels. The last step stops the
 * server and checks that a new parcel is then neither finished nor stored.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.GestionClientsTest.open;
import static gartevia.plantcare.com.GestionClientsTest.tapRow;
import static gartevia.plantcare.com.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_clientes;
import gartevia.plantcare.com.ui.Activity_gestion_clientes_detalle;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_detail;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_list;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GestionParcelasTest {

    /**
     * Order matters: entry i must be the field read by the i-th getter after getAlias in sigpac;
     * 15 entries in all.
     */
    static final int[] SIGPAC = {R.id.edit_codigo_prov, R.id.edit_term_municipal, R.id.edit_codigo_agregado, R.id.edit_zona,
            R.id.edit_num_poligono, R.id.edit_num_parcela, R.id.edit_num_recinto, R.id.edit_uso_sigpack, R.id.edit_superf_sigpack,
            R.id.edit_superf_cultivada, R.id.edit_especie, R.id.edit_variedad, R.id.edit_secano, R.id.edit_aire_libre,
            R.id.edit_sist_adedoramiento};

    /** Types name and every SIGPAC field (tag0..tag14) and confirms. */
    static void fillAndConfirm(Activity_gestion_parcelas_detail detail, String name, String tag) throws Exception {
        type(detail, R.id.edit_nom, name);
        // With tag "n" the fields get "n0" up to "n14".
        for (int i = 0; i < SIGPAC.length; i++) type(detail, SIGPAC[i], tag + i);
        detail.findViewById(R.id.img_btn_confirmar).performClick();
        // Waits until the detail screen finishes, which only happens once the save has been
        // handled.
        Fresh.idleUntil(detail::isFinishing);
    }

    static String sigpac(Parcela p) {
        // Alias comes first and then the fifteen fields; the name typed into edit_nom is expected
        // back as the alias.
        return String.join(",", p.getAlias(), p.getCodigo_provincia(), p.getTermino_municipal(), p.getCodigo_agregado(), p.getZona(),
                p.getNum_poligono(), p.getNum_parcela(), p.getNum_recinto(), p.getUso_sigpac(), p.getSuperficie_sigpac(),
                p.getSuperficie_cultivada(), p.getEspecie(), p.getVariedad(), p.getSecano_regadio(), p.getAire_libre_protegido(),
                p.getSistema_adedoramiento());
    }

    static String expected(String name, String tag) {
        StringBuilder s = new StringBuilder(name);
        // For example, expected("Olivar", "n") gives "Olivar,n0,n1,…,n14", which has 16
        // comma-separated values.
        for (int i = 0; i < SIGPAC.length; i++) s.append(',').append(tag).append(i);
        return s.toString();
    }

    @Test
    public void parcelsOfAClientAreCreatedEditedAndDeletedOnTheServerAndLocally() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = "par" + System.nanoTime(), other = "otro" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(app, user, "clave", user + "@correo.example");
        ApiHelper.createClient(app, user, "Finca Sol", "", "", "", "Sol", "", "sol@correo.example");
        String client = GestionClientsTest.onServer(user).get(0).getId();
        // Retrofit service used to read the server's parcels directly, separate from what the
        // screens show.
        ApiInterface api = ApiHelper.getClient(app, 1).create(ApiInterface.class);
        // The first parcel has every field filled, so it later serves as the row that must stay
        // unchanged.
        ApiHelper.createParcela(app, user, client, "Viña", "25", "Lleida", "0", "1", "7", "12", "1", "TA", "2.5", "2", "Vid", "Tempranillo", "S", "A", "E");
        // another user's parcel on the server
        ApiHelper.Register(app, other, "clave", other + "@correo.example");
        ApiHelper.createClient(app, other, "Huerta", "", "", "", "Huerta", "", "");
        ApiHelper.createParcela(app, other, GestionClientsTest.onServer(other).get(0).getId(), "Bancal", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        Activity_gestion_datos hub = Fresh.loggedIn(home, user);
        // One local parcel means that only this user's "Viña" was synced and the other user's
        // "Bancal" was left out.
        Fresh.idleUntil(() -> DatabaseHelper.mParcelaDao.getParcelas().size() == 1);

        hub.findViewById(R.id.img_clientes).performClick();
        Activity_gestion_clientes clients = Fresh.follow(hub, Activity_gestion_clientes.class);
        tapRow(clients, 0, R.id.imgItem);
        Activity_gestion_clientes_detalle detail = Fresh.follow(clients, Activity_gestion_clientes_detalle.class);
        detail.findViewById(R.id.txt_parcelas).performClick();
        // A controller rather than an activity is kept, so that the list can be paused and resumed
        // to reload its adapter.
        ActivityController<Activity_gestion_parcelas_list> list = open(detail, Activity_gestion_parcelas_list.class);
        ListView lv = list.get().findViewById(R.id.lista_gestion_clientes);
        assertEquals("Viña", ((Parcela) lv.getAdapter().getItem(0)).getNom());

        // create
        list.get().findViewById(R.id.addItem).performClick();
        fillAndConfirm(Fresh.follow(list.get(), Activity_gestion_parcelas_detail.class), "Olivar", "n");
        List<Parcela> server = api.getParcelas(client, user).execute().body();
        // Index 1 because the server lists "Viña" first.
        assertEquals(expected("Olivar", "n"), sigpac(server.get(1)));
        // The server marks deletion as the string "0"/"1", while the local copy exposes it as
        // isEliminat.
        assertEquals("0", server.get(1).getEliminat());
        // Resuming reloads the list, and lv is the same view object, so it shows the new row.
        list.pause().resume();
        assertEquals("Olivar", ((Parcela) lv.getAdapter().getItem(1)).getNom());

        // edit every field of the new parcel: its own row on the server changes
        tapRow(list.get(), 1, R.id.imgItem);
        fillAndConfirm(Fresh.follow(list.get(), Activity_gestion_parcelas_detail.class), "Olivar Viejo", "e");
        server = api.getParcelas(client, user).execute().body();
        assertEquals(expected("Olivar Viejo", "e"), sigpac(server.get(1)));
        // The first parcel keeps its alias, so the edit reached only the row it was opened on.
        assertEquals("Viña", server.get(0).getAlias());
        assertEquals(expected("Olivar Viejo", "e"), sigpac(DatabaseHelper.mParcelaDao.getParcelas().get(1)));

        // delete both
        for (int i = 0; i < 2; i++) {
            // Each pass reloads first, and deleted parcels drop out of the list, so row 0 is
            // always the next parcel that is still live.
            list.pause().resume();
            tapRow(list.get(), 0, R.id.imgItem);
            Activity_gestion_parcelas_detail parcel = Fresh.follow(list.get(), Activity_gestion_parcelas_detail.class);
            parcel.findViewById(R.id.img_btn_eliminar).performClick();
            Fresh.idleUntil(parcel::isFinishing);
        }
        // Deletion is a flag: both rows remain on the server, marked "1".
        assertTrue(api.getParcelas(client, user).execute().body().stream().allMatch(p -> p.getEliminat().equals("1")));
        assertTrue(DatabaseHelper.mParcelaDao.getParcelas().stream().allMatch(Parcela::isEliminat));
        list.pause().resume();
        // With no live parcels the adapter may be left unset or be empty; either one counts.
        assertTrue(lv.getAdapter() == null || lv.getAdapter().isEmpty());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.layoutNoResults).getVisibility());

        // the server out of reach: a new parcel is not kept and its form stays open
        StubServer.stop();
        list.get().findViewById(R.id.addItem).performClick();
        Activity_gestion_parcelas_detail unsent = Fresh.follow(list.get(), Activity_gestion_parcelas_detail.class);
        type(unsent, R.id.edit_nom, "Huerto");
        // The count is taken before the click, so that a new toast can be told apart from the
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        unsent.findViewById(R.id.img_btn_confirmar).performClick();
        // Waits for whichever comes first, finishing or a new toast, so the assertion below can
        // tell the two outcomes apart.
        Fresh.idleUntil(() -> unsent.isFinishing() || ShadowToast.shownToastCount() > toasts);
        assertFalse(unsent.isFinishing());
        // Still only the two deleted parcels; the unsent one was not stored locally.
        assertEquals(2, DatabaseHelper.mParcelaDao.getParcelas().size());
    }
}
