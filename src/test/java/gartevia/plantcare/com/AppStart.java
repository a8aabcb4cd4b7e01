/*
 * Launches the app as Fresh does for every test, then dumps the home screen: print walks the view
 * tree from the decor view depth first, indenting two spaces per level. It prints only views that
 * have a resource id or text, but it still descends through unnamed containers so their children
 * appear.
 */
package gartevia.plantcare.com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gartevia.plantcare.com.ui.Activity_main;

/** Starts the app as Android would (launcher, then home) and prints what the home screen shows: mvn test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity_main home = Fresh.startApp();
        System.out.println("Home screen: " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden view returns before the recursion, so its whole subtree is left out of the
        // dump.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
