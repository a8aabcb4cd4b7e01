/*
 * Robolectric tests that drive the alert and treatment editors through the app's real screens,
 * then check the records on the server, read through MapTest.api(), and in the local DAOs. Alerts
 * and treatments are created from a long press on the map, edited from the data-management lists
 * and deleted. Static helpers play the user and the other apps: they tap views, choose rows in
 * pickers, answer the camera and permission requests, and wait for a form to close with RESULT_OK.
 * Tests that touch the server work under a fresh user name, and settle restores the default time
 * zone that one test pins.
 */
package gartevia.plantcare.com;

import static gartevia.plantcare.com.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_alertas;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_gestion_trabajos;
import gartevia.plantcare.com.ui.Activity_gestion_trabajos_detail;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_map;
import gartevia.plantcare.com.ui.Activity_new_alerta_tractament;
import gartevia.plantcare.com.ui.Activity_utils;
import gartevia.plantcare.com.utils.PlantCarePreferences;
import gartevia.plantcare.com.webservice.ApiHelper;

/**
 * User names are built from System.nanoTime, so the lookups by user name on the server and in the
 * DAOs pick this run's records rather than those left by earlier runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTreatmentTest {

    /**
     * Runs after every test, whether it passes or fails. Without resetting the time zone, the zone
     * pinned by the treatment test would shift the clock for every later test in the same JVM.
     */
    @After
    public void settle() throws Exception {
        MapTest.settleCalls();
        // the JVM's own zone again, after a test that pinned one
        TimeZone.setDefault(null);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next bound click through only after that). */
    static void tap(Activity a, int id) {
        UtilsTest.click(a.findViewById(id));
    }

    /** The first view under v that matches. */
    static View find(View v, Predicate<View> match) {
        // Depth-first and pre-order: v is tested before its children, and the children in index
        // order, so the first match in tree order is returned. It returns null when nothing
        // matches, including for a leaf that fails the test.
        if (match.test(v)) return v;
        // Because the instanceof check sits in the loop condition, the loop ends at once for a
        // plain View and leaves are never cast to ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Gives null when the screen has no ListView, and callers such as tapRow then fail with a
     * NullPointerException.
     */
    static ListView list(Activity a) {
        return (ListView) find(a.getWindow().getDecorView(), v -> v instanceof ListView);
    }

    /** Taps the row showing label (its first clickable view from the label up). */
    static void tapRow(Activity a, String label) {
        ListView lv = list(a);
        // Rows are built fresh through getAdapter().getView with no convertView instead of being
        // read from the on-screen children, so rows that were never laid out can still be reached.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The label must equal the TextView's whole text. From that label the walk climbs
            // toward the row's root, so a row where no view from the label upward has a click
            // listener is passed over like a row without the label.
            View v = find(lv.getAdapter().getView(i, null, lv), t -> t instanceof TextView && ((TextView) t).getText().toString().equals(label));
            while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v != null) {
                v.performClick();
                return;
            }
        }
        // Reached when no row shows the label, or when no matching row has a clickable view above
        // its label.
        throw new AssertionError("no row " + label);
    }

    /** Taps the field, then in the picker it opens chooses the row label and hands its result back. */
    @SuppressWarnings("unchecked")
    static void pick(Activity form, int field, String label) throws Exception {
        while (shadowOf(form).getNextStartedActivityForResult() != null) ;
        // The loop above drains start requests left over from earlier steps, so the request read
        // below is the one this tap makes. peek waits for the request without removing it, because
        // the picker may be started only after the looper has run.
        tap(form, field);
        Fresh.idleUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        IntentForResult r = shadowOf(form).getNextStartedActivityForResult();
        // The picker's class is read from the intent's component, so one helper serves every
        // picker field. The picker is then built with that same intent, so it sees the extras the
        // form sent.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(r.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(c, r.intent).setup().get();
        tapRow(list, label);
        // The result code and intent that the picker set when its row was tapped are handed to the
        // form as if the picker had finished. The picker itself is left as it is.
        shadowOf(form).receiveResult(r.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Plays the camera app: writes a photo where the form asked (a MediaStore row) and answers OK. */
    static void takePhoto(Activity form) throws Exception {
        tap(form, R.id.btnFotoOn);
        // The capture must be started directly by the tap, because the next started activity is
        // taken without any waiting.
        IntentForResult cam = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The form must have put an EXTRA_OUTPUT Uri that already resolves to a MediaStore row
        // with a DATA path. The result below is an empty intent, so the form has to read the photo
        // from the Uri it chose itself.
        try (Cursor row = form.getContentResolver().query(out, null, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
            file.getParentFile().mkdirs();
            // Files.copy without options throws when the target already exists, so each capture
            // must point at a path that is not there yet.
            Files.copy(Paths.get(MapTest.photo()), file.toPath());
        }
        shadowOf(form).receiveResult(cam.intent, Activity.RESULT_OK, new Intent());
    }

    /** Taps the date field and sets the day in the picker it opens. */
    static void pickDate(Activity form, int field, int year, int month, int day) {
        tap(form, field);
        // The tap must open the DatePickerDialog at once, because the latest dialog is read
        // without idling first.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (2024, 4, 1) is May 1, which the tests expect back
        // as 2024-05-01.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the form's date handler, and anything it posts, run before the next step
        // reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the permission request open on the form: allowed. */
    static void allow(Activity form, String permission) throws Exception {
        // The permission is granted in the shadow application first, so any check made while the
        // answer is handled already sees it as granted.
        shadowOf(form.getApplication()).grantPermissions(permission);
        // The answer is fed through Activity's private dispatchActivityResult with the
        // "@android:requestPermissions:" who-string, the platform's route for permission results.
        // The form therefore gets the last request's code, the one permission name and the result
        // 0, which is PERMISSION_GRANTED.
        Method answer = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
        answer.setAccessible(true);
        answer.invoke(form, "@android:requestPermissions:", shadowOf(form).getLastRequestedPermission().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}), "test");
    }

    /** Confirms (or deletes) and waits until the form closes after the server's answer. */
    static void send(Activity form, int button) throws Exception {
        tap(form, button);
        // Waits until the form is finishing, then requires RESULT_OK; the form closing with any
        // other code fails here.
        Fresh.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** Long press on the map at (lat, lon): the form it opens, and the request to answer. */
    static IntentForResult longPress(Activity_map a, GoogleMap map, double lat, double lon) {
        // Calls the long-click listener that the map activity set on the map directly, as a touch
        // would.
        map.onMapLongClickListener.onMapLongClick(new LatLng(lat, lon));
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("wf_create", r.intent.getStringExtra("workflow"));
        // The coordinates travel as strings made by concatenating the doubles, so 0.9 arrives as
        // "0.9", and the latitude arrives in Double.toString form.
        assertEquals("" + lat, r.intent.getStringExtra("lat"));
        assertEquals("" + lon, r.intent.getStringExtra("long"));
        return r;
    }

    /** Utilities, data management (logged in), a list, then the editor its first row opens. */
    static Activity_new_alerta_tractament fromList(Activity_main home, int tile, Class<? extends Activity> cls) {
        // Follows the app's real route from home: the utilities button, the data-management tile,
        // then the given list tile. Each Fresh.follow takes the activity that the previous screen
        // started.
        home.findViewById(R.id.img_btn_utiles).performClick();
        Activity_utils utils = Fresh.follow(home, Activity_utils.class);
        tap(utils, R.id.imgGestionDatos);
        Activity_gestion_datos hub = Fresh.follow(utils, Activity_gestion_datos.class);
        hub.findViewById(tile).performClick();
        Activity list = Fresh.follow(hub, cls);
        ListView lv = list(list);
        // The imgItem of row 0 opens the editor, so the list must show the record under test
        // first. Each test that calls this has stored exactly one record for its user.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.imgItem).performClick();
        return Fresh.follow(list, Activity_new_alerta_tractament.class);
    }

    static Alerta serverAlert(String user) throws Exception {
        // Scans every alert the server returns and gives the first one by this user, or null if
        // there is none. A deleted alert is still returned, which is why the delete test can read
        // getEliminat from it.
        for (Alerta x : MapTest.api().getAlertasAll().execute().body()) if (x.getUsuari().equals(user)) return x;
        return null;
    }

    @Test
    public void newAlertFromALongPressIsSentWithItsPhotoAndShownOnTheMap() throws Exception {
        String me = "alt" + System.nanoTime();
        double lat = MapTest.uniqueLat();
        // Sets the device position before the app starts and the map opens.
        MapTest.location(41.5, 2.1);
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(MapTest.app(), me, "clave", me + "@correo.example");
        Activity_map a = MapTest.openMap(home, me);
        GoogleMap map = MapTest.map(a);
        // The long-click listener is not there straight away, so the press waits for it.
        Fresh.idleUntil(() -> map.onMapLongClickListener != null);
        IntentForResult r = longPress(a, map, lat, 0.9);
        Activity_new_alerta_tractament form = Fresh.follow(a, Activity_new_alerta_tractament.class);
        ViewGroup days = form.findViewById(R.id.layoutDays);
        // Waits until layoutDays holds five day views, which are filled after the form's
        // background work. Tapping layoutMeteo must then leave them visible.
        Fresh.idleUntil(() -> days.getChildCount() == 5);
        tap(form, R.id.layoutMeteo);
        assertEquals(View.VISIBLE, days.getVisibility());

        // Picker labels must match a row's text exactly, because tapRow compares whole strings.
        pick(form, R.id.txt_cultivo, "Vid");
        pick(form, R.id.txt_plaga, "Oidio");
        // nivel4 is sent to the server as the string "4", as checked below.
        tap(form, R.id.nivel4);
        pickDate(form, R.id.txt_data, 2024, 4, 1);
        type(form, R.id.edit_comentarios, "Manchas blancas");
        // Toggling switchPrivada once makes the alert private, which the local copy shows as
        // pubPriv "privada".
        form.findViewById(R.id.switchPrivada).performClick();
        takePhoto(form);
        send(form, R.id.img_btn_confirmar);

        Alerta sent = serverAlert(me);
        assertEquals("4", sent.getNivelAlerta());
        assertEquals("Vid", sent.getCultiu());
        assertEquals("Manchas blancas", sent.getComentaris());
        assertFalse(sent.getFoto().isEmpty());
        // Only the day of the stored date is fixed: 2024-05-01 comes from the picker, and the time
        // part is checked only for its hh:mm:ss shape.
        assertTrue(DatabaseHelper.mAlertasDao.getAlertas().stream().anyMatch(x -> x.getUsuari().equals(me) && x.getPubPriv().equals("privada")
                && x.getData().matches("2024-05-01 \\d\\d:\\d\\d:\\d\\d")));
        // The form's result is handed back to the map as if the form had closed normally. The
        // alert's marker must then be flat and use fletxaalerta2.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Marker m = MapTest.at(map, lat, 0.9);
        assertTrue(m.isFlat() && m.icon.resourceId == R.mipmap.fletxaalerta2);

        // the reopened map's fetch replaces the device's copy (stored with an empty id) by the server's
        home.findViewById(R.id.img_btn_mapa).performClick();
        MapTest.map(Fresh.follow(home, Activity_map.class));
        // Waits until this user's local row has a non-empty id, which means it is the copy fetched
        // from the server.
        Fresh.idleUntil(() -> DatabaseHelper.mAlertasDao.getAlertas().stream().anyMatch(x -> x.getUsuari().equals(me) && !x.getId().isEmpty()));
        // A count of 2 here would mean the empty-id copy was kept beside the server's copy.
        assertEquals(1, DatabaseHelper.mAlertasDao.getAlertas().stream().filter(x -> x.getUsuari().equals(me)).count());
    }

    @Test
    public void alertEditedFromTheListSendsLevelAndPhotoThenIsDeleted() throws Exception {
        String me = "alt" + System.nanoTime();
        double lat = MapTest.uniqueLat();
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(MapTest.app(), me, "clave", me + "@correo.example");
        // The alert is created through ApiHelper with level "2" and the comment "Antes", which the
        // editor must show later.
        ApiHelper.createAlert(MapTest.app(), me, "" + lat, "0.6", "Vid", "Oidio", "2", "Antes", null);
        GoogleMap map = MapTest.map(MapTest.openMap(home, me));
        // Waiting for the marker shows that the map has loaded the alert before the list is
        // opened.
        Fresh.idleUntil(() -> MapTest.at(map, lat, 0.6) != null);

        Activity_new_alerta_tractament form = fromList(home, R.id.img_Alertas, Activity_gestion_alertas.class);
        assertEquals("Antes", ((EditText) form.findViewById(R.id.edit_comentarios)).getText().toString());
        tap(form, R.id.nivel5);
        type(form, R.id.edit_comentarios, "Despues");
        takePhoto(form);
        // a second capture, cancelled: the photo taken stays, and the entry made for it goes
        tap(form, R.id.btnFotoOn);
        IntentForResult cam = shadowOf(form).getNextStartedActivityForResult();
        // The cancelled capture comes back with a null result intent.
        shadowOf(form).receiveResult(cam.intent, Activity.RESULT_CANCELED, null);
        // A count of 0 shows the MediaStore entry made for the cancelled capture is gone. The
        // photo check below shows that the earlier capture still reached the server.
        try (Cursor row = form.getContentResolver().query(cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null, null, null)) {
            assertEquals(0, row.getCount());
        }
        send(form, R.id.img_btn_confirmar);
        Alerta sent = serverAlert(me);
        assertEquals("5", sent.getNivelAlerta());
        assertEquals("Despues", sent.getComentaris());
        assertFalse(sent.getFoto().isEmpty());

        form = fromList(home, R.id.img_Alertas, Activity_gestion_alertas.class);
        send(form, R.id.img_btn_eliminar);
        // Deleting only marks the server's alert as eliminated, while the local copy is removed
        // altogether.
        assertTrue(serverAlert(me).getEliminat());
        assertTrue(DatabaseHelper.mAlertasDao.getAlertas().stream().noneMatch(x -> x.getUsuari().equals(me)));
    }

    /** On the server: user with client "Finca Sol" and its parcel "Bancal"; returns the client id. */
    static String seedClient(String me) throws Exception {
        Application app = MapTest.app();
        ApiHelper.Register(app, me, "clave", me + "@correo.example");
        ApiHelper.createClient(app, me, "Finca Sol", "", "", "", "Sol", "", "");
        // The new client's id is learned by reading the client list back. Taking entry 0 works
        // only because this fresh user has just this one client.
        String client = MapTest.api().getClientsList(me).execute().body().get(0).getId();
        // The parcel is attached to that client id, and the tests pick it by its alias, Bancal.
        ApiHelper.createParcela(app, me, client, "Bancal", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        return client;
    }

    @Test
    public void newTreatmentFromALongPressIsSentWithItsPickedDataAndShownOnTheMap() throws Exception {
        // an afternoon on the device's clock, whenever this runs (15:xx)
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        // The zone set above is UTC plus (15 minus the UTC hour). At 09:40 UTC that is +6 and at
        // 22:10 UTC it is -7, giving local times of 15:40 and 15:10. The offsets therefore stay
        // between -8 and +15, inside ZoneOffset's limit of ±18.
        String me = "trt" + System.nanoTime();
        double lat = MapTest.uniqueLat();
        Activity_main home = Fresh.startApp();
        String client = seedClient(me);
        Activity_map a = MapTest.openMap(home, me);
        GoogleMap map = MapTest.map(a);
        // Also waits until one client is stored on the device, so the seeded client has arrived
        // before the client picker is used.
        Fresh.idleUntil(() -> map.onMapLongClickListener != null && DatabaseHelper.mClientDao.getClients().size() == 1);
        IntentForResult r = longPress(a, map, lat, 0.9);
        Activity_new_alerta_tractament form = Fresh.follow(a, Activity_new_alerta_tractament.class);

        // btnTractament turns the form into a treatment form, whose fields have their own ids,
        // such as edit_cultivo_tract.
        tap(form, R.id.btnTractament);
        pick(form, R.id.edit_cliente, "Finca Sol");
        pick(form, R.id.edit_parcela, "Bancal");
        pick(form, R.id.edit_cultivo_tract, "Vid");
        pick(form, R.id.txt_plaga_tract, "Oidio");
        pick(form, R.id.txt_producto_tract, "Quelvio 80 WG");
        pickDate(form, R.id.edit_data, 2024, 4, 1);
        type(form, R.id.edit_superficie, "2");
        type(form, R.id.edit_problema, "Hongos");
        type(form, R.id.edit_aplicador, "Pep");
        type(form, R.id.edit_equipo, "Mochila");
        type(form, R.id.edit_eficacia, "Buena");
        type(form, R.id.edit_observaciones, "Sin viento");
        send(form, R.id.img_btn_confirmar);

        // Takes the user's first treatment on the server, which is the only one it has.
        Tractament t = MapTest.api().getTractaments(me).execute().body().get(0);
        assertEquals(client, t.getCliente());
        // A single joined string compares ten fields at once, and a mismatch prints both strings
        // in full. The latitude is compared with the string form of lat that the long press sent.
        assertEquals("Vid|Oidio|Quelvio 80 WG|2|Hongos|Pep|Mochila|Buena|Sin viento|" + lat,
                String.join("|", t.getCultivo(), t.getPlaga(), t.getProducto(), t.getSuperficia(), t.getProblema(),
                        t.getAplicador(), t.getEquipo(), t.getEficacia(), t.getObservaciones(), t.getLatitud()));
        // 1[5-9] accepts hours 15 to 19, so the check still passes if the run crosses into a later
        // hour after the zone is pinned at 15:xx.
        assertTrue(t.getData(), t.getData().matches("2024-05-01 1[5-9]:\\d\\d:\\d\\d"));
        assertEquals("Bancal", t.getAliasParcela());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // Unlike an alert's marker, a treatment's marker is not flat.
        assertFalse(MapTest.at(map, lat, 0.9).isFlat());
        // a treatment the server refuses (its user is unknown there) is reported as failed
        assertTrue(ApiHelper.createTractament(MapTest.app(), "x" + me, "41.6", "0.9", "Vid", "Oidio", "Quelvio 80 WG", client, "1",
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "").contains("\"success\":false"));
    }

    @Test
    public void treatmentEditedFromTheListIsUpdatedThenDeleted() throws Exception {
        String me = "trt" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        String client = seedClient(me);
        // The parcel id is read from the server for this client and passed to createTractament.
        String parcela = MapTest.api().getParcelas(client, me).execute().body().get(0).getId();
        // These stored values, such as "Sin viento" and the 10:00:00 date, are what the editor
        // must load and what the edit below keeps or replaces.
        ApiHelper.createTractament(MapTest.app(), me, "41.6", "0.5", "Vid", "Oidio", "Quelvio 80 WG", client, parcela,
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "Sin viento");
        MapTest.openMap(home, me);

        Activity_new_alerta_tractament form = fromList(home, R.id.img_Trabajos, Activity_gestion_trabajos.class);
        assertEquals("Sin viento", ((EditText) form.findViewById(R.id.edit_observaciones)).getText().toString());
        type(form, R.id.edit_observaciones, "Con viento");
        type(form, R.id.edit_eficacia, "Media");
        send(form, R.id.img_btn_confirmar);
        Tractament t = MapTest.api().getTractaments(me).execute().body().get(0);
        assertEquals("Con viento", t.getObservaciones());
        assertEquals("Media", t.getEficacia());
        // The date stays as stored, because the edit touched only the other fields.
        assertEquals("2024-05-01 10:00:00", t.getData());
        // Treatments keep eliminat as a string, "0" while live and "1" after a delete, whereas
        // alerts use a boolean.
        assertEquals("0", DatabaseHelper.mTractamentsDao.getTractaments().get(0).getEliminat());

        form = fromList(home, R.id.img_Trabajos, Activity_gestion_trabajos.class);
        send(form, R.id.img_btn_eliminar);
        assertEquals("1", MapTest.api().getTractaments(me).execute().body().get(0).getEliminat());
        assertTrue(DatabaseHelper.mTractamentsDao.getTractaments().isEmpty());

        // changes the server refuses (no treatment of this user has that id) are reported as failed
        assertTrue(ApiHelper.updateTractament(MapTest.app(), "0", me, "41.6", "0.5", "Vid", "Oidio", "Quelvio 80 WG", client, parcela,
                "2024-05-01 10:00:00", "2", "", "Pep", "Mochila", "Buena", "").contains("\"success\":false"));
        // Id "0" matches no treatment of this user, so the delete reply carries "success":false as
        // well.
        assertTrue(ApiHelper.deleteTractament(MapTest.app(), "0", me).contains("\"success\":false"));
    }

    @Test
    public void aFirstOpeningAsksForTheMissingPermissionsOneAtATime() throws Exception {
        Activity_main home = Fresh.startApp();
        String[] all = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // All five permissions start out denied, so the form has to ask for each one.
        shadowOf(home.getApplication()).denyPermissions(all);
        // The form is built with the extras a map long press would send: workflow wf_create and
        // the coordinates as strings.
        ActivityController<Activity_new_alerta_tractament> c = Robolectric.buildActivity(Activity_new_alerta_tractament.class,
                new Intent(home, Activity_new_alerta_tractament.class).putExtra("workflow", "wf_create")
                        .putExtra("lat", "41.5").putExtra("long", "0.9")).setup();
        for (String permission : all) {
            assertFalse(c.get().isFinishing());
            // Each request must name exactly one permission, in the order of all: fine location,
            // coarse location, camera, write storage, then read storage.
            assertArrayEquals(new String[]{permission}, shadowOf(c.get()).getLastRequestedPermission().requestedPermissions);
            // the dialog pauses the form; it resumes after the answer
            c.pause();
            // Granting only the requested permission leaves the rest denied, so the form's next
            // request must be for the following entry.
            allow(c.get(), permission);
            c.resume();
        }
        // After the fifth grant the form is still open, so the run of requests and answers never
        // closes it.
        assertFalse(c.get().isFinishing());
    }

    static Tractament serverTreatment(String user) {
        try {
            // Like serverAlert, but for treatments, and null when the user has none. The
            // IOException is wrapped as unchecked, so callers such as the conditions passed to
            // Fresh.idleUntil need not handle it.
            List<Tractament> l = MapTest.api().getTractaments(user).execute().body();
            return l.isEmpty() ? null : l.get(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The treatment detail screen, started with the extras its onCreate reads. */
    static Activity_gestion_trabajos_detail detail(Activity from, String workflow, String id) {
        Intent i = new Intent(from, Activity_gestion_trabajos_detail.class).putExtra("workflow", workflow);
        // The id extra is added only when one is given; wf_create is started without one.
        if (id != null) i.putExtra("id", id);
        // setup creates, starts and resumes the screen, so onCreate's checks have already run when
        // it returns.
        return Robolectric.buildActivity(Activity_gestion_trabajos_detail.class, i).setup().get();
    }

    @Test
    public void treatmentDetailCreatesAndDeletesAndClosesOnARecordNotStored() throws Exception {
        String me = "trt" + System.nanoTime();
        Activity_main home = Fresh.startApp();
        ApiHelper.Register(MapTest.app(), me, "clave", me + "@correo.example");
        // The user name is written to preferences directly, without the login screen, before the
        // detail screen opens.
        PlantCarePreferences.setUserName(home, me);

        Activity_gestion_trabajos_detail form = detail(home, "wf_create", null);
        // On this screen plaga, producto and data are plain text fields that are typed into, not
        // pickers.
        type(form, R.id.edit_plaga, "Oidio");
        type(form, R.id.edit_producto, "Quelvio 80 WG");
        type(form, R.id.edit_data, "2024-05-01 10:00:00");
        tap(form, R.id.img_btn_confirmar);
        // The send finishes in the background, so the test polls the server until the treatment
        // exists.
        Fresh.idleUntil(() -> serverTreatment(me) != null);
        Tractament t = serverTreatment(me);
        assertEquals("Oidio|Quelvio 80 WG|2024-05-01 10:00:00", String.join("|", t.getPlaga(), t.getProducto(), t.getData()));

        // The treatment is stored locally so that wf_update with its id finds the record. The last
        // check shows what happens with an id that is not stored.
        DatabaseHelper.mTractamentsDao.saveTractament(t);
        form = detail(home, "wf_update", t.getId());
        tap(form, R.id.img_btn_eliminar);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server marks the treatment deleted, with eliminat "1".
        Fresh.idleUntil(() -> "1".equals(serverTreatment(me).getEliminat()));

        // Id "0" is not in the local store, so the screen is already finishing when setup returns.
        assertTrue(detail(home, "wf_update", "0").isFinishing());
    }
}
