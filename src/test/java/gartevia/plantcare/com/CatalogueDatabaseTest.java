package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CatalogueDatabaseTest {

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    @Test
    public void searchByCropAndPestFindsTheCataloguesProducts() {
        ArrayList<Producto> found = DatabaseHelper.mProductoDao.buscaProductos("", "Oidio", "Vid", "", "", "", "");
        assertTrue(found.size() >= 2);
        ArrayList<Producto> none = DatabaseHelper.mProductoDao.buscaProductos("", "Mildiu", "Trigo", "", "", "", "");
        assertEquals(0, none.size());
    }

    @Test
    public void galleryImagesSurviveTheStoredList() {
        GalleryItem item = new GalleryItem("Pulgón", new ArrayList<>(Arrays.asList(
                "http://www.plantapp.example/g/a.png", "http://www.plantapp.example/g/b.png")));
        DatabaseHelper.mGalleryItemDao.saveGalleryItem(item);
        ArrayList<GalleryItem> items = DatabaseHelper.mGalleryItemDao.getGalleryItems();
        assertEquals(item.get_listImages(), items.get(0).get_listImages());
    }
}
