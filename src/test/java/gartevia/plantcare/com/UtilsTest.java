/*
 * Robolectric tests of the utilities hub and the screens it opens: documents, pest gallery,
 * campaigns, news, data management and the QR scanner tile. Each test starts from utils(), which
 * waits until the home screen's sync has filled the database and preferences before it opens the
 * hub. The scanner tests reach into the scanner library's view by reflection and feed it
 * hand-built camera frames. The news test makes the stub server's feed fail and calls
 * StubServer.fail() again in a finally block.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_utils;
import gartevia.plantcare.com.ui.Activity_utils_campana_fabricantes;
import gartevia.plantcare.com.ui.Activity_utils_contacto_fabricantes;
import gartevia.plantcare.com.ui.Activity_utils_documentos;
import gartevia.plantcare.com.ui.Activity_utils_noticias;
import gartevia.plantcare.com.ui.Activity_utils_plagas;
import gartevia.plantcare.com.ui.Activity_utils_plagas_gallery;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** Home, once its sync has stored documents, gallery, campaigns and manufacturers, then Útiles. */
    static Activity_utils utils() throws Exception {
        Activity_main home = Fresh.startApp();
        // All four stores must be filled before the tap, because the hub's screens read from them;
        // waiting on only one would leave the others possibly still empty.
        Fresh.idleUntil(() -> DatabaseHelper.mDocumentDao.getDocuments().size() > 0
                && DatabaseHelper.mGalleryItemDao.getGalleryItems().size() > 0
                && DatabaseHelper.mCampaignDao.getCampaigns().size() > 0
                && PlantCarePreferences.getFabricantsList(home).size() > 0);
        home.findViewById(R.id.img_btn_utiles).performClick();
        return Fresh.follow(home, Activity_utils.class);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewPager pager(Activity carousel) {
        // Assumes the carousel's first child is the ViewPager; any other view makes the cast throw
        // ClassCastException.
        return (ViewPager) ((ViewGroup) carousel.findViewById(R.id.carouselView)).getChildAt(0);
    }

    @Test
    public void hubOpensEachScreen() throws Exception {
        Activity_utils utils = utils();
        // ids and to are parallel arrays: the tile at each index must open the activity class at
        // the same index.
        int[] ids = {R.id.imgDocumentos, R.id.imgGaleriaPlagas, R.id.imgNoticias, R.id.imgContactoFabricantes, R.id.imgCampanaFabricantes};
        Class<?>[] to = {Activity_utils_documentos.class, Activity_utils_plagas.class, Activity_utils_noticias.class,
                Activity_utils_contacto_fabricantes.class, Activity_utils_campana_fabricantes.class};
        for (int i = 0; i < ids.length; i++) {
            click(utils.findViewById(ids[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity that the latest tap started.
            assertEquals(to[i].getName(), shadowOf(utils).getNextStartedActivity().getComponent().getClassName());
        }
        click(utils.findViewById(R.id.imgGestionDatos));
        // With no logged-in user, the data tile opens login instead of the data screen.
        Intent login = shadowOf(utils).getNextStartedActivity();
        assertEquals(Activity_login.class.getName(), login.getComponent().getClassName());
        assertEquals("And_V3_GESTION_DATOS", login.getStringExtra("TAG"));
        // Once the user is marked as logged in, the same tile opens the data management screen
        // directly.
        PlantCarePreferences.setLogedUser(utils, true);
        click(utils.findViewById(R.id.imgGestionDatos));
        Fresh.follow(utils, Activity_gestion_datos.class);
    }

    @Test
    public void documentIsDownloadedThenOpened() throws Exception {
        Activity_utils utils = utils();
        click(utils.findViewById(R.id.imgDocumentos));
        Activity_utils_documentos docs = Fresh.follow(utils, Activity_utils_documentos.class);
        ListView list = docs.findViewById(R.id.lista_util);
        assertEquals(2, list.getAdapter().getCount());
        Document doc = (Document) list.getAdapter().getItem(0);
        // The expected download path is the directory string followed directly by the file name
        // taken from the document's link.
        File file = new File(Commons.getDirectory() + Commons.getFileNameFromUrl(doc.getStrLink()));
        // The delete icon stays hidden while the document is not on disk; the first tap downloads
        // the file.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgDocDelete).getVisibility());
        list.getChildAt(0).performClick();
        Fresh.idleUntil(() -> file.length() > 0 && list.getChildAt(0).findViewById(R.id.imgDocDelete).getVisibility() == View.VISIBLE);

        // Mounted storage and an activity that accepts ACTION_VIEW for application/pdf are set up
        // before the second tap, which now has to open the file instead of downloading it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName viewer = new ComponentName("pdf.viewer", "pdf.viewer.View");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(docs.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(docs.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The file goes out as a content URI from the app's file provider, with read permission
        // granted, rather than as a file path.
        assertEquals("content", opened.getData().getScheme());
        assertEquals(docs.getPackageName() + ".fileprovider", opened.getData().getAuthority());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void pestGalleryShowsItsCellsAndAnItemsImages() throws Exception {
        Activity_utils utils = utils();
        click(utils.findViewById(R.id.imgGaleriaPlagas));
        Activity_utils_plagas plagas = Fresh.follow(utils, Activity_utils_plagas.class);
        GridView grid = plagas.findViewById(R.id.gridviewGallery);
        assertEquals(3, grid.getAdapter().getCount());
        // getView with a null convertView builds a new cell, outside the grid's own layout pass.
        View cell = grid.getAdapter().getView(0, null, grid);
        GalleryItem item = DatabaseHelper.mGalleryItemDao.getGalleryItems().get(0);
        assertEquals(item.getStrName(), ((TextView) cell.findViewById(R.id.txtTitleGallery)).getText().toString());
        ImageView image = cell.findViewById(R.id.imageGallery);
        Fresh.idleUntil(() -> { // Picasso hands its results over in batches, after a delay
            // Each poll moves the clock 100 ms forward so that delayed deliveries come due;
            // without this the image would stay unset.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        cell.performClick();
        Activity_utils_plagas_gallery gallery = Fresh.follow(plagas, Activity_utils_plagas_gallery.class);
        // The full-screen gallery has one page for each image of the tapped item.
        assertEquals(item.get_listImages().size(), pager(gallery).getAdapter().getCount());
    }

    @Test
    public void campaignTapOpensItsLink() throws Exception {
        Activity_utils utils = utils();
        click(utils.findViewById(R.id.imgCampanaFabricantes));
        Activity_utils_campana_fabricantes campana = Fresh.follow(utils, Activity_utils_campana_fabricantes.class);
        // The stub data holds two campaigns; tapping the first page must open the link of the
        // first stored campaign.
        assertEquals(2, pager(campana).getAdapter().getCount());
        pager(campana).getChildAt(0).performClick();
        Intent open = shadowOf(campana).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(DatabaseHelper.mCampaignDao.getCampaigns().get(0).getLink(), open.getDataString());
    }

    @Test
    public void newsListsTheFeedAndOpensAnItem() throws Exception {
        Activity_utils utils = utils();
        click(utils.findViewById(R.id.imgNoticias));
        Activity_utils_noticias news = Fresh.follow(utils, Activity_utils_noticias.class);
        ListView list = news.findViewById(R.id.lista_util);
        // Rows appear only after the feed has been read, so the test waits until the list has at
        // least one child.
        Fresh.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Aumentan las capturas de mosca blanca en invernaderos", ((TextView) row.findViewById(R.id.txtNewTitle)).getText().toString());
        assertEquals("Mon, 04 Mar 2024 08:30:00 +0100", ((TextView) row.findViewById(R.id.txtNewDate)).getText().toString());
        row.findViewById(R.id.rl_items).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals("http://www.plantapp.example/noticias/mosca-blanca-invernaderos", open.getDataString());

        // an error page in place of the feed: the screen stops loading and says there is nothing
        StubServer.fail("noticias");
        // The finally block calls StubServer.fail() with no argument, even when an assertion
        // inside the try fails.
        try {
            click(utils.findViewById(R.id.imgNoticias));
            Activity_utils_noticias none = Fresh.follow(utils, Activity_utils_noticias.class);
            Fresh.idleUntil(() -> none.findViewById(R.id.layoutNoResults).getVisibility() == View.VISIBLE);
            // No dialog may be left open, such as one shown while the feed was loading.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // and the call itself answers unsuccessful rather than throwing
            assertFalse(ApiHelper.readNoticiasFromWS(news).create(ApiInterface.class).getNewsFromPhytoma().execute().isSuccessful());
        } finally {
            StubServer.fail();
        }
    }

    /** A field of the scanner library's view, which has no getter for its camera or preview. */
    static Object scannerField(ZXingScannerView scanner, String name) {
        try {
            // getDeclaredField sees only the fields declared by the class it is called on, so the
            // lookup goes to BarcodeScannerView rather than to its ZXingScannerView subclass.
            Field f = BarcodeScannerView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(scanner);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test with an AssertionError, instead of a
            // checked exception that every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    /** Once the scanner has opened its camera, its preview surface is ready (Robolectric's surfaces never are). */
    static Camera previewUp(ZXingScannerView scanner) throws Exception {
        // Waits until the view holds a camera wrapper; the preview is shown only after that.
        Fresh.idleUntil(() -> scannerField(scanner, "mCameraWrapper") != null);
        ((CameraPreview) scannerField(scanner, "mPreview")).showCameraPreview();
        // Returns the camera the wrapper holds at this moment; after a pause and resume, the
        // caller fetches it again.
        return ((CameraWrapper) scannerField(scanner, "mCameraWrapper")).mCamera;
    }

    /** The camera sees a QR code of text inside the viewfinder; returns the message of the result shown, then dismisses it. */
    static String scan(ZXingScannerView scanner, Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect finder = scanner.getFramingRectInPreview(size.width, size.height);
        // The code takes four fifths of the framing rectangle's shorter side: a 500 by 300
        // rectangle gives 300 * 4 / 5 = 240 pixels square.
        int side = Math.min(finder.width(), finder.height()) * 4 / 5;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // For example, a 640 by 480 preview gives 640 * 480 * 3 / 2 = 460800 bytes, and the first
        // 307200 of them are luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: the code's luminance, then colour
        // The frame starts all white; only the dark modules are written below, as zero luminance.
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (code.get(x, y)) frame[(finder.top + y) * size.width + finder.left + x] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        // Idling lets the main looper run whatever the decoded frame posted, such as the result
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest until a new one is shown, so a frame that gives no
        // result returns null here instead of the previous message.
        if (shown == null || !shown.isShowing()) return null;
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(shown).getMessage().toString();
    }

    @Test
    public void qrTileScansAndShowsTheResult() throws Exception {
        // Registering camera 0 before any screen starts gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // a back camera
        Activity_utils utils = utils();
        ViewGroup content = utils.findViewById(android.R.id.content);
        ViewGroup tiles = (ViewGroup) content.getChildAt(0);
        ((ViewGroup) tiles.getChildAt(tiles.getChildCount() - 1)).getChildAt(0).performClick();
        assertTrue(content.getChildAt(0) instanceof ZXingScannerView);
        // Calling handleResult directly checks the result dialog without going through the camera.
        utils.handleResult(new Result("LOTE-42", null, null, BarcodeFormat.QR_CODE));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertEquals("Scan Result", shadowOf(shown).getTitle().toString());
        assertEquals("LOTE-42", shadowOf(shown).getMessage().toString());
        shown.dismiss();
        // through the camera: a code, another after dismissing its result, another after leaving the app and coming back
        ZXingScannerView scanner = (ZXingScannerView) content.getChildAt(0);
        Camera camera = previewUp(scanner);
        assertEquals("LOTE-43", scan(scanner, camera, "LOTE-43"));
        assertEquals("LOTE-44", scan(scanner, camera, "LOTE-44"));
        // Pause and resume go through the instrumentation so that the activity's own lifecycle
        // methods run; the camera is fetched again afterwards because it may have been reopened.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(utils);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(utils);
        assertEquals("LOTE-45", scan(scanner, previewUp(scanner), "LOTE-45"));
    }
}
