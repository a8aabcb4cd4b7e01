/*
 * Tests the manufacturer contact screen opened from the utilities hub, reusing UtilsTest's setup
 * and tap helpers. openForm narrows the list to one manufacturer, taps it and gathers the text
 * fields of the dialog that opens. The two tests fill those fields by position, press the dialog's
 * positive button, and then check either the request the stub server recorded or the toast that
 * names the first empty field.
 */
package gartevia.plantcare.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gartevia.plantcare.com.ui.Activity_utils;
import gartevia.plantcare.com.ui.Activity_utils_contacto_fabricantes;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsContactTest {

    /** Home -> Útiles -> manufacturer contact, the list filtered to one name, its form opened. */
    static List<EditText> openForm() throws Exception {
        Activity_utils utils = UtilsTest.utils();
        UtilsTest.click(utils.findViewById(R.id.imgContactoFabricantes));
        Activity_utils_contacto_fabricantes contact = Fresh.follow(utils, Activity_utils_contacto_fabricantes.class);
        ListView list = contact.findViewById(R.id.list);
        // The count before filtering pins the fixture: four manufacturers, of which exactly one
        // matches the search text.
        assertEquals(4, list.getAdapter().getCount());
        EditText search = contact.findViewById(R.id.edit_Buscar);
        search.setText("demo"); // as a soft keyboard types: the text changes, with no key events
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Fitosanidad Demo S.A.", list.getAdapter().getItem(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        List<EditText> fields = new ArrayList<>();
        // Walks the dialog's whole view tree depth first, so the fields come back in layout order;
        // the tests index them by that order.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        assertEquals(5, fields.size());
        return fields;
    }

    /**
     * Pre-order recursion: each view is added before its children are visited.
     */
    static void collect(View v, List<EditText> into) {
        if (v instanceof EditText) into.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    static void accept() {
        // The cast assumes the latest dialog is an androidx AlertDialog; any other kind throws
        // ClassCastException here.
        UtilsTest.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void filledFormIsSent() throws Exception {
        List<EditText> form = openForm();
        String[] values = {"Ana Ruiz", "Finca Ruiz", "ana@finca.example", "600000000", "Quiero informacion"};
        for (int i = 0; i < values.length; i++) form.get(i).setText(values[i]);
        accept();
        // The confirmation comes later than the tap, so the test waits for its message rather than
        // checking right after accept().
        Fresh.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("enviado correctamente"));
        List<Map<String, String>> sent = StubServer.recorded("contacte");
        // The last recorded request is the one just sent, and its first field carries what was
        // typed into the first form field.
        assertEquals("Ana Ruiz", sent.get(sent.size() - 1).get("nom"));
        assertEquals("Fitosanidad Demo S.A.", sent.get(sent.size() - 1).get("cognom")); // the manufacturer tapped
    }

    @Test
    public void emptyRequiredFieldIsNamed() throws Exception {
        List<EditText> form = openForm();
        form.get(0).setText("Ana Ruiz");
        accept();
        // With only the first field filled, the check stops at the second field, and the toast
        // names that field.
        assertEquals("Por favor, introduce tu empresa para continuar", ShadowToast.getTextOfLatestToast());
    }
}
