/*
 * Fills the search box and list fields of Activity_utils_contacto_fabricantes from its window, by
 * id and checked class, and nulls them on unbind. A missing or wrongly typed view makes the
 * constructor throw.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_utils_contacto_fabricantes_ViewBinding implements Unbinder {
  private Activity_utils_contacto_fabricantes target;

  public Activity_utils_contacto_fabricantes_ViewBinding(
      Activity_utils_contacto_fabricantes target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_utils_contacto_fabricantes_ViewBinding(Activity_utils_contacto_fabricantes target,
      View source) {
    this.target = target;

    target.editBuscar = Utils.findRequiredViewAsType(source, R.id.edit_Buscar, "field 'editBuscar'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can be cleared after this.target is reset; a second call
    // throws.
    Activity_utils_contacto_fabricantes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBuscar = null;
    target.list = null;
  }
}
