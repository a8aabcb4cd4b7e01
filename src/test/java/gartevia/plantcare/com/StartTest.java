/*
 * Checks that starting the app leaves the home screen open, with no alert dialog showing and a
 * non-empty product catalogue in the database.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_main;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithTheCatalogue() throws Exception {
        Activity_main home = Fresh.startApp();
        assertFalse(home.isFinishing());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was created and then dismissed still counts as the latest, so the test
        // fails only on one that is still showing.
        assertTrue(shown == null || !shown.isShowing());
        assertTrue(DatabaseHelper.mProductoDao.buscaProductosString().size() > 0);
    }
}
