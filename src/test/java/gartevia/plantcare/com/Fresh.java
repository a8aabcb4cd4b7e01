package gartevia.plantcare.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.ui.Activity_splash;
import gartevia.plantcare.com.webservice.ApiHelper;
import stubserver.StubServer;

/** What the tests share: a cold app, the stub server, the start the way Android does it, and waiting for background work. */
public final class Fresh {
    private Fresh() {}

    /** Robolectric keeps static fields between tests: drop the app's singletons so each test starts cold. */
    public static void reset() throws Exception {
        set(DatabaseHelper.class, "mInstance", null);
        set(ApiHelper.class, "mDb", null);
        StubServer.start();
    }

    /** Launcher with every permission granted, followed to the home screen. */
    public static Activity_main startApp() throws Exception {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_splash splash = Robolectric.buildActivity(Activity_splash.class).setup().get();
        return (Activity_main) follow(splash, Activity_main.class);
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        return Robolectric.buildActivity(expected, next).setup().get();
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

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
