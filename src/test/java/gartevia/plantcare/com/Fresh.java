package gartevia.plantcare.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_gestion_datos;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_splash;
import gartevia.plantcare.com.ui.Activity_utils;
import gartevia.plantcare.com.webservice.ApiHelper;
import stubserver.StubServer;

/** What the tests share: a cold app, the stub server, the start the way Android does it, and waiting for background work. */
public final class Fresh {
    private Fresh() {}

    static {
        // Retrofit hands enqueue() results to the main thread, as on a device, only if it finds Android's
        // VM when first used in the sandbox: so tests must touch Fresh before any web-service call.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Robolectric keeps static fields between tests: drop the app's singletons so each test starts cold. */
    public static void reset() throws Exception {
        settleTasks();
        set(DatabaseHelper.class, "mInstance", null);
        set(ApiHelper.class, "mDb", null);
        // ButterKnife's click debounce is static; a test that ended right after a click would leave it off
        set(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider caches its roots (the app's dirs, a new temp dir in each test) per authority
        set(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // Android creates the manifest's providers at start; Robolectric creates them only when asked
        Robolectric.setupContentProvider(PicassoProvider.class, "gartevia.plantcare.com.com.squareup.picasso");
        StubServer.start();
    }

    /** Launcher with every permission granted, followed to the home screen. */
    public static Activity_main startApp() throws Exception {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_splash splash = Robolectric.buildActivity(Activity_splash.class).setup().get();
        Activity_main home = (Activity_main) follow(splash, Activity_main.class);
        // home's start-up sync shows a modal progress: a person can use home once it has ended
        Dialog sync = ShadowDialog.getLatestDialog();
        if (sync != null) idleUntil(() -> !sync.isShowing());
        return home;
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** From home: utilities -> "Gestión de datos" -> login as user (on the server, password "clave"); returns the hub. */
    public static Activity_gestion_datos loggedIn(Activity_main home, String user) throws Exception {
        home.findViewById(R.id.img_btn_utiles).performClick();
        Activity_utils utils = follow(home, Activity_utils.class);
        utils.findViewById(R.id.imgGestionDatos).performClick();
        Activity_login login = follow(utils, Activity_login.class);
        LoginTest.enter(login, user, "clave");
        idleUntil(login::isFinishing);
        return follow(login, Activity_gestion_datos.class);
    }

    /** Runs the main looper (and so AsyncTask results) until the condition holds, 20 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(50);
        }
    }

    /**
     * The app's background tasks still queued from the last test (label downloads, the tail of home's
     * sync), and what their results start, run to their end first, so none of them lands in this test.
     */
    static void settleTasks() throws Exception {
        while (true) {
            FutureTask<Void> last = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(last);
            last.get(60, TimeUnit.SECONDS);
            if (shadowOf(Looper.getMainLooper()).isIdle()) return;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
