/*
 * Assigns the activity's three view fields from views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails if an id is absent or the view has another type, and the quoted
 * field name identifies the field in that error.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_utils_documentos_ViewBinding implements Unbinder {
  private Activity_utils_documentos target;

  @UiThread
  public Activity_utils_documentos_ViewBinding(Activity_utils_documentos target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_utils_documentos_ViewBinding(Activity_utils_documentos target, View source) {
    this.target = target;

    target._lista = Utils.findRequiredViewAsType(source, R.id.lista_util, "field '_lista'", ListView.class);
    target._alertaNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field '_alertaNoResults'", RelativeLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_utils_documentos target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the guard above.
    this.target = null;

    target._lista = null;
    target._alertaNoResults = null;
    target.llHeader = null;
  }
}
