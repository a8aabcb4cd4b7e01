package gartevia.plantcare.com;

import java.lang.reflect.Field;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.webservice.ApiHelper;

/** Robolectric keeps static fields between tests: drop the app's singletons so each test starts cold. */
final class Fresh {
    private Fresh() {}

    static void reset() throws Exception {
        set(DatabaseHelper.class, "mInstance", null);
        set(ApiHelper.class, "mDb", null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
