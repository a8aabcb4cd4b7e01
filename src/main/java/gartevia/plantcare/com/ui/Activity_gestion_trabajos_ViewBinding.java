/*
 * Binds the treatment activity's title, add button, empty-results layout and list by view ID, and
 * routes add clicks to clickAddItem through a debouncing listener. unbind nulls those fields,
 * removes the listener and may be called only once.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class Activity_gestion_trabajos_ViewBinding implements Unbinder {
  private Activity_gestion_trabajos target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View addItemView;

  public Activity_gestion_trabajos_ViewBinding(Activity_gestion_trabajos target) {
    // With no root given, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_trabajos_ViewBinding(final Activity_gestion_trabajos target,
      View source) {
    this.target = target;

    // The title is bound as the custom-font type, so a different view class at txt_titulo fails
    // the typed lookup.
    target.titulo = Utils.findRequiredViewAsType(source, R.id.txt_titulo, "field 'titulo'", TextViewCustomFont.class);
    View view;
    // One lookup serves both the addItem field and its click listener.
    view = Utils.findRequiredView(source, R.id.addItem, "field 'addItem' and method 'clickAddItem'");
    target.addItem = Utils.castView(view, R.id.addItem, "field 'addItem'", ImageView.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddItem();
      }
    });
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field 'layoutNoResults'", RelativeLayout.class);
    target.lista = Utils.findRequiredViewAsType(source, R.id.lista_gestion_clientes, "field 'lista'", ListView.class);
  }

  @Override
  public void unbind() {
    Activity_gestion_trabajos target = this.target;
    // Throws when unbind runs a second time, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulo = null;
    target.addItem = null;
    target.layoutNoResults = null;
    target.lista = null;

    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
