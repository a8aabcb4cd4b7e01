/*
 * Drives the product search form, its pick lists, its result list and the sponsor variants of the
 * form as a user would, on data from DatabaseHelper's DAOs and the stub server Fresh starts. Each
 * test starts from a cold app through Fresh.startApp. Each screen that opens is reached with
 * Fresh.follow, which takes the started intent off the queue, so helpers must be called in the
 * order the screens open. A pick list answers the form through a result that pick passes on by
 * hand, while a sponsor pick list opens a second result list instead.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.maps.classes.Items;
import gartevia.plantcare.com.ui.Activity_busqueda_producto;
import gartevia.plantcare.com.ui.Activity_lista;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_menu_kenogard;
import gartevia.plantcare.com.ui.Activity_menu_masso;
import gartevia.plantcare.com.ui.Activity_menu_sponsor;
import gartevia.plantcare.com.utils.Commons;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Each call restarts the app cold and reaches the form through the home's products tile.
     */
    static Activity_busqueda_producto form() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.img_btn_productos).performClick();
        return Fresh.follow(home, Activity_busqueda_producto.class);
    }

    /** The row of a list as the ListView would draw it. */
    static View row(Activity list, int i) {
        // A null convertView makes the adapter build a new row that is not attached to the list,
        // so clicks reach whatever listeners the adapter set on that row.
        ListView v = list.findViewById(R.id.list);
        return v.getAdapter().getView(i, null, v);
    }

    /**
     * Reduces each item to the text the tests compare: a Producto's commercial name, an Items
     * title, or toString for any other item.
     */
    static List<String> names(Activity list) {
        ListView v = list.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < v.getCount(); i++) {
            Object o = v.getItemAtPosition(i);
            out.add(o instanceof Producto ? ((Producto) o).getStrNombreComercial()
                    : o instanceof Items ? ((Items) o).Title : o.toString());
        }
        return out;
    }

    /** Taps a field of the form, picks the given value in the list it opens and hands the result back. */
    static List<String> pick(Activity form, int field, String value) {
        form.findViewById(field).performClick();
        // Peeking leaves the intent queued for Fresh.follow and keeps it as the request that
        // receiveResult answers.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity_lista list = Fresh.follow(form, Activity_lista.class);
        list.findViewById(R.id.cbox_navigation).performClick(); // favourites are of products: a pick list stays whole
        List<String> shown = names(list);
        // The value must appear in the shown list, since its index picks the row whose rl_items
        // area is tapped.
        row(list, shown.indexOf(value)).findViewById(R.id.rl_items).performClick();
        // A pick closes the list at once; the form learns the value only from the result passed on
        // next.
        assertTrue(list.isFinishing());
        // The two activities were built separately, so the list's result code and intent are
        // delivered to the form explicitly.
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return shown;
    }

    static Activity_lista search(Activity form) {
        form.findViewById(R.id.img_btn_lupa).performClick();
        return Fresh.follow(form, Activity_lista.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFieldPicksFromItsListAndClears() throws Exception {
        Activity_busqueda_producto form = form();
        int[] fields = {R.id.txt_materia_activa, R.id.txt_cultivo, R.id.txt_plaga, R.id.txt_ambito,
                R.id.txt_fabricante, R.id.txt_titular, R.id.txt_tipofuncion};
        // The lists come in the same order as the fields; txt_fabricante and txt_titular both
        // expect the buscaTitulares list.
        List<List<String>> daos = List.of(DatabaseHelper.mMateriaActivaDAO.getAllMatAct(), DatabaseHelper.mCultivoDao.buscaCultivos(),
                DatabaseHelper.mPlagaDao.buscaPlagas(), DatabaseHelper.mAmbitoDao.buscaAmbitos(), DatabaseHelper.mTitularDao.buscaTitulares(),
                DatabaseHelper.mTitularDao.buscaTitulares(), DatabaseHelper.mTipoFuncionDao.buscaTipoFunciones());
        for (int i = 0; i < fields.length; i++) {
            // The second entry of each list is picked, so each list needs at least two entries.
            String value = daos.get(i).get(1);
            // The pick list must show the DAO's list whole and in its order, and the field must
            // then show the picked text.
            assertEquals(daos.get(i), pick(form, fields[i], value));
            assertEquals(value, text(form, fields[i]));
        }
        // This close button clears only txt_cultivo: txt_plaga keeps the value picked from
        // buscaPlagas.
        form.findViewById(R.id.img_btn_cultivo_close).performClick();
        assertEquals("", text(form, R.id.txt_cultivo));
        assertEquals(daos.get(2).get(1), text(form, R.id.txt_plaga));
        // Reset empties all seven fields.
        form.findViewById(R.id.img_btn_reset).performClick();
        for (int field : fields) assertEquals("", text(form, field));
    }

    @Test
    public void magnifierListsTheMatchesOrSaysThereAreNone() throws Exception {
        Activity_busqueda_producto form = form();
        // Vid with Oidio matches two products; open keeps the controller so that the list can be
        // recreated.
        pick(form, R.id.txt_cultivo, "Vid");
        pick(form, R.id.txt_plaga, "Oidio");
        form.findViewById(R.id.img_btn_lupa).performClick();
        ActivityController<Activity_lista> shown = GestionClientsTest.open(form, Activity_lista.class);
        assertEquals(List.of("Quelvio 80 WG", "Tebuvia 25 EW"), names(shown.get()));
        assertEquals(List.of("Quelvio 80 WG", "Tebuvia 25 EW"), names(shown.recreate().get())); // turned: the same search

        // These picks replace the earlier ones, and Trigo with Mildiu matches nothing. The list
        // then shows a dialog whose positive button closes the list, which may happen only once
        // the looper runs, hence the wait.
        pick(form, R.id.txt_cultivo, "Trigo");
        pick(form, R.id.txt_plaga, "Mildiu");
        Activity_lista none = search(form);
        assertEquals("No existen coincidencias con la busqueda",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fresh.idleUntil(none::isFinishing);
    }

    @Test
    public void resultListPutsSponsorsFirstFiltersAndKeepsFavourites() throws Exception {
        // With no choice made, the search returns all 14 products.
        Activity_busqueda_producto form = form();
        form.findViewById(R.id.img_btn_lupa).performClick();
        ActivityController<Activity_lista> shown = GestionClientsTest.open(form, Activity_lista.class);
        Activity_lista list = shown.get();
        ListView v = list.findViewById(R.id.list);
        List<String> prioridades = new ArrayList<>();
        for (int i = 0; i < v.getCount(); i++) prioridades.add(((Producto) v.getItemAtPosition(i)).getStrPrioridad());
        assertEquals(14, prioridades.size());
        // Ten sponsored products come first, none of them with priority "0", and the first four
        // all have different priorities; the last four follow in the order given.
        assertEquals(4, new HashSet<>(prioridades.subList(0, 4)).size()); // the four sponsors take turns
        assertFalse(prioridades.subList(0, 10).contains("0"));
        assertEquals(List.of("Botrix 50 WG", "Giberal 1.6 SL", "Lambra 10 CS", "Spinela 48 SC"), names(list).subList(10, 14));

        EditText box = list.findViewById(R.id.edit_Buscar);
        // A lower-case, accented query must still match. The filtered list may appear only after
        // the looper runs, so the test idles until the names match.
        box.setText("quelvío");
        Fresh.idleUntil(() -> names(list).equals(List.of("Quelvio 80 WG")));
        box.setText("ES-00123"); // a number with letters, typed as it is written
        Fresh.idleUntil(() -> names(list).equals(List.of("Abaclor 1.8 EC")));

        // Row 0 is Abaclor, the only row left by the number filter; its cbox_fav marks it as a
        // favourite.
        row(list, 0).findViewById(R.id.cbox_fav).performClick();
        list.findViewById(R.id.cbox_navigation).performClick();
        Fresh.idleUntil(() -> names(list).equals(List.of("Abaclor 1.8 EC")));
        ProductDetailTest.detail(list, "Abaclor 1.8 EC").finish();
        shown.pause().resume(); // back from the product: still in favourites mode
        assertEquals(List.of("Abaclor 1.8 EC"), names(list));
        // Leaving favourites shows all 14 again, even though the box still holds the number.
        list.findViewById(R.id.cbox_navigation).performClick();
        Fresh.idleUntil(() -> names(list).size() == 14);
    }

    /** The home's own way into a sponsor's search (its tiles call it); only nufarm's tile is on the home screen. */
    static Activity_busqueda_producto sponsor(String name) throws Exception {
        Activity_main home = Fresh.startApp();
        // The method is looked up by name and String parameter and made accessible, so it can be
        // called whatever its access.
        Method launch = Activity_main.class.getDeclaredMethod("launchPatrocinador", String.class);
        launch.setAccessible(true);
        launch.invoke(home, name);
        return Fresh.follow(home, Activity_busqueda_producto.class);
    }

    /** Taps a row of a sponsor pick list, which opens that sponsor's search for the value. */
    static List<String> pickInSponsorList(Activity form, int field, String value) {
        form.findViewById(field).performClick();
        Activity_lista picks = Fresh.follow(form, Activity_lista.class);
        ListView v = picks.findViewById(R.id.list);
        int i = names(picks).indexOf(value);
        // Unlike pick, the tap goes through the ListView's item click, with both position and id
        // set to i, and the form gets no result. The names come from the result list that the pick
        // list starts.
        v.performItemClick(row(picks, i), i, i);
        return names(Fresh.follow(picks, Activity_lista.class));
    }

    /** A catalogue row copies its PDF into the app's folder and hands it to a viewer. */
    static void opensPdf(Activity menu, int rowId, String name) {
        menu.findViewById(rowId).performClick();
        // getNextStartedActivity takes the viewer intent off the queue. Its data path must end in
        // the file name, and the copy in Commons.getDirectory() must not be empty.
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath().endsWith("/" + name + ".pdf"));
        assertTrue(new File(Commons.getDirectory() + name + ".pdf").length() > 0);
    }

    @Test
    public void nufarmTileShowsItsCatalogueAndPickListsSearchNufarm() throws Exception {
        Activity_main home = Fresh.startApp();
        home.findViewById(R.id.img_btn_partner0_2).performClick();
        Activity_busqueda_producto form = Fresh.follow(home, Activity_busqueda_producto.class);
        // This tile's form hides layout_titular.
        assertEquals(View.GONE, form.findViewById(R.id.layout_titular).getVisibility());
        // The names are sorted first, so only the set of names counts; one name carries another in
        // parentheses after a line break.
        assertEquals(List.of("Botrinu 50 WG\n (Botrix 50 WG)", "Cuprasol 50 WP", "Glifaro 36 SL", "Mancovel 80 WP"),
                names(search(form)).stream().sorted().collect(Collectors.toList()));
        // Picking Glifosato in txt_materia_activa leads straight to a result list of one product.
        assertEquals(List.of("Glifaro 36 SL"), pickInSponsorList(form, R.id.txt_materia_activa, "Glifosato"));

        form.findViewById(R.id.txt_catalogos).performClick();
        opensPdf(Fresh.follow(form, Activity_menu_sponsor.class), R.id.rl_nufarm_guia, "guia_nufarm");
    }

    @Test
    public void massoPickListsSearchMassoProducts() throws Exception {
        Activity_busqueda_producto form = sponsor("masso");
        assertEquals(List.of("Drometa 2.5 EC", "Parafol 83 EC"), pickInSponsorList(form, R.id.txt_cultivo, "Olivo"));
        form.findViewById(R.id.txt_plaga).performClick(); // "Cochinillas" and "Cochinillas, Araña roja": each pest once
        assertEquals(List.of("Cochinillas", "Araña roja", "Mosca del olivo", "Pulgones"), names(Fresh.follow(form, Activity_lista.class)));

        form.findViewById(R.id.txt_catalogos).performClick();
        opensPdf(Fresh.follow(form, Activity_menu_masso.class), R.id.rl_masso_exilis, "masso_exilis");
    }

    @Test
    public void agripharSearchShowsItsLogoAndNoCatalogue() throws Exception {
        Activity_busqueda_producto form = sponsor("agriphar");
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_btn_sponsor).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rl_catalogos).getVisibility());
    }

    @Test
    public void kenogardCatalogueRowsOpenTheirPages() throws Exception {
        Activity_busqueda_producto form = sponsor("kenogard");
        // Kenogard's search lists a product under its own name, with another name in parentheses
        // after a line break.
        assertTrue(names(search(form)).contains("Spinkeno 48 SC\n (Spinela 48 SC)"));
        form.findViewById(R.id.txt_catalogos).performClick();
        Activity_menu_kenogard menu = Fresh.follow(form, Activity_menu_kenogard.class);
        // This row opens a web page through ACTION_VIEW rather than a copied PDF.
        menu.findViewById(R.id.rl_kenogard_fungicidas).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.agro-supplier.example/catalogo/fungicidas", page.getDataString());
    }
}
