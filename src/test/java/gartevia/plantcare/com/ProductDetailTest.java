/*
 * Tests the product detail screen and the catalogue lists that lead to it. It reuses
 * CatalogueTest's form, search, row, names and text helpers to open a product by the name a list
 * shows. External storage is marked mounted before each test, and TestBilling is set back to
 * unpaid after each one, so the paid test cannot leak into others. The label button offers the
 * subscription panel to an unpaid user and downloads and opens the PDF for a paid one.
 * offersSubscription and opensDownloadedLabel check those two outcomes on both the list and the
 * detail screen.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.CatalogueTest.names;
import static gartevia.plantcare.com.CatalogueTest.row;
import static gartevia.plantcare.com.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.TestBilling;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_busqueda_producto;
import gartevia.plantcare.com.ui.Activity_detalle_producto;
import gartevia.plantcare.com.ui.Activity_lista;
import gartevia.plantcare.com.utils.Commons;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void unpaid() {
        TestBilling.unpaid();
    }

    /** The whole catalogue, as the magnifier with no filter lists it. */
    static Activity_lista catalogue() throws Exception {
        // A search from an unfiltered form lists every product.
        Activity_lista list = CatalogueTest.search(CatalogueTest.form());
        Fresh.idleUntil(() -> true);
        return list;
    }

    static Activity_detalle_producto detail(Activity_lista list, String name) {
        // indexOf gives -1 when the name is absent, and that -1 is then passed to row. The click
        // opens the detail for that row.
        row(list, names(list).indexOf(name)).findViewById(R.id.rl_items).performClick();
        return Fresh.follow(list, Activity_detalle_producto.class);
    }

    static int color(TextView v, int res) {
        // Resolves a color resource through the view's context, so it can be compared with
        // getCurrentTextColor.
        return v.getContext().getColor(res);
    }

    @Test
    public void registrationNumbersListNumberAndNameAndOpenThatProduct() throws Exception {
        Activity_busqueda_producto form = CatalogueTest.form();
        // The registration-number field opens a list whose rows read number (name).
        form.findViewById(R.id.txt_numregistro).performClick();
        Activity_lista list = Fresh.follow(form, Activity_lista.class);
        List<String> shown = names(list);
        assertTrue(shown.contains("25001 (Quelvio 80 WG)"));
        // Tapping a row of that list opens the product it names. Its number then appears in
        // tvNoRegistro after the No.Reg: prefix.
        row(list, shown.indexOf("ES-00123 (Abaclor 1.8 EC)")).findViewById(R.id.rl_items).performClick();
        Activity_detalle_producto detail = Fresh.follow(list, Activity_detalle_producto.class);
        assertEquals("Abaclor 1.8 EC", text(detail, R.id.tv_nombComercial));
        assertEquals("No.Reg:ES-00123", text(detail, R.id.tvNoRegistro));
    }

    @Test
    public void detailShowsTheLabelAndTheDealers() throws Exception {
        Activity_lista list = catalogue();
        row(list, names(list).indexOf("Botrix 50 WG")).findViewById(R.id.rl_items).performClick();
        // GestionClientsTest.open returns an ActivityController, so the screen can be recreated
        // below.
        ActivityController<Activity_detalle_producto> shown = GestionClientsTest.open(list, Activity_detalle_producto.class);
        assertEquals("Botrix 50 WG", text(shown.get(), R.id.tv_nombComercial));
        Activity_detalle_producto detail = shown.recreate().get(); // turned: the same product again
        assertEquals("Botrix 50 WG", text(detail, R.id.tv_nombComercial));
        assertEquals("No.Reg:21901", text(detail, R.id.tvNoRegistro));
        assertEquals("Demo Cultivos S.L.", text(detail, R.id.tv_titular));
        assertEquals("Agroquímica Ejemplo S.A.", text(detail, R.id.tv_fabricante));
        assertEquals("31/12/2030", text(detail, R.id.tv_caducidad));
        assertEquals("ciprodinil, fludioxonil", text(detail, R.id.tv_composicion));
        assertEquals("Botritis", text(detail, R.id.tv_plagas));
        assertEquals("Vid, Tomate, Lechuga", text(detail, R.id.tv_cultivos));
        assertEquals("Use guantes y mascarilla.", text(detail, R.id.tv_manipulacion));
        assertEquals("Envase de 500 g.", text(detail, R.id.tv_condicionamiento));
        TextView expiry = detail.findViewById(R.id.tv_caducidad);
        // An expiry not yet passed is shown in black.
        assertEquals(color(expiry, R.color.black), expiry.getCurrentTextColor());

        detail.findViewById(R.id.tv_concesionarios).performClick();
        ListView dealers = ShadowDialog.getLatestDialog().findViewById(R.id.list_concesionarios);
        // Botrix has two dealers. Each row is matched against either name, so the order does not
        // matter.
        assertEquals(2, dealers.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView dealer = dealers.getAdapter().getView(i, null, dealers).findViewById(R.id.txtItemTitle);
            assertTrue(dealer.getText().toString().matches("Botrix 50 WG (Nufarm España|Massó)"));
        }

        // a dealer with no sponsor has no logo; its row, reused for a sponsor's dealer, shows that logo
        DatabaseHelper.getInstance(list).getWritableDatabase().execSQL("INSERT INTO DENCOMUNES VALUES "
                + "('0', '0', '21903', 'Lambra 10 CS', 'Agrotienda Local', 'Lambra 10 CS', '01/01/2020')");
        Activity_detalle_producto other = detail(list, "Lambra 10 CS");
        other.findViewById(R.id.tv_concesionarios).performClick();
        ListView two = ShadowDialog.getLatestDialog().findViewById(R.id.list_concesionarios);
        // Row 0 is built fresh. Passing it back as convertView for row 1 checks that the adapter
        // makes the logo visible again instead of keeping the hidden state.
        View reused = two.getAdapter().getView(0, null, two);
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.imgItem).getVisibility());
        reused = two.getAdapter().getView(1, reused, two);
        assertEquals("Lambra 10 CS Massó", ((TextView) reused.findViewById(R.id.txtItemTitle)).getText().toString());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.imgItem).getVisibility());
    }

    @Test
    public void expiryTurnsRedOncePast() throws Exception {
        TextView expiry = detail(catalogue(), "Cuprasol 50 WP").findViewById(R.id.tv_caducidad);
        assertEquals("31/12/2020", expiry.getText().toString());
        // A passed expiry turns the text red.
        assertEquals(color(expiry, R.color.red), expiry.getCurrentTextColor());
    }

    @Test
    public void sponsoredDetailShowsTheHolderLogoAndItsInfoPage() throws Exception {
        Activity_detalle_producto detail = detail(catalogue(), "Quelvio 80 WG");
        // A sponsored holder's logo is drawn and its border shown. rl_btn_info opens a web page
        // whose nc parameter is the trade name with the spaces removed.
        assertNotNull(((ImageView) detail.findViewById(R.id.imv_logo_titular)).getDrawable());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_logo_border).getVisibility());
        detail.findViewById(R.id.rl_btn_info).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.sponsors.example/WebServicePlantCareSponsors.php?nc=Quelvio80WG", page.getDataString());
    }

    /** The subscription panel shows with both plans; choosing one starts the purchase and closes it. */
    static void offersSubscription(Activity screen, int plan) {
        View panel = screen.findViewById(R.id.subscription_options);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_compra_mensual).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_compra_anual).getVisibility());
        screen.findViewById(plan).performClick();
        // Choosing a plan hides the panel, and the screen itself starts no activity.
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unpaidLabelOffersTheSubscription() throws Exception {
        Activity_lista list = catalogue();
        // The PDF button on a list row offers the subscription too when the user has not paid.
        row(list, names(list).indexOf("Quelvio 80 WG")).findViewById(R.id.rl_btn_pdf).performClick();
        offersSubscription(list, R.id.button_compra_mensual);

        Activity_detalle_producto detail = detail(list, "Quelvio 80 WG");
        Fresh.idleUntil(() -> true);
        detail.findViewById(R.id.rl_btn_pdf).performClick();
        offersSubscription(detail, R.id.button_compra_anual);
    }

    /** Taps a label button of a paid user and waits for the downloaded PDF to be handed to a viewer. */
    static void opensDownloadedLabel(Activity screen, View pdfButton, String num) throws Exception {
        // The file is named after the registration number. Deleting an earlier copy means the
        // final check shows this tap downloaded it.
        File pdf = new File(Commons.getDirectory() + num + ".pdf");
        pdf.delete();
        pdfButton.performClick();
        // Peeks so the intent stays queued for the getNextStartedActivity call below.
        Fresh.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is handed over as a content URI with read permission granted, and its bytes must
        // begin with the %PDF header.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/" + num + ".pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    @Test
    public void paidLabelIsDownloadedAndOpened() throws Exception {
        // Makes the user count as subscribed to the monthly plan. The @After hook undoes this.
        TestBilling.paid("plantcare_mensual");
        Activity_lista list = catalogue();
        // Abaclor's label is saved under its registration number ES-00123.
        opensDownloadedLabel(list, row(list, names(list).indexOf("Abaclor 1.8 EC")).findViewById(R.id.rl_btn_pdf), "ES-00123");

        Activity_detalle_producto detail = detail(list, "Tebuvia 25 EW");
        Fresh.idleUntil(() -> true);
        opensDownloadedLabel(detail, detail.findViewById(R.id.rl_btn_pdf), "25002");
    }
}
