/*
 * Binds the alert list activity's view fields to views found in a given tree, by default the
 * window's decor view, and routes clicks on the add button to clickAddItem. A missing or wrongly
 * typed id throws at bind time. unbind clears the fields and the click listener, and throws if it
 * is called twice.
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

public class Activity_gestion_alertas_ViewBinding implements Unbinder {
  private Activity_gestion_alertas target;

  /**
   * Kept so that unbind can still detach the click listener from the add button after the target's
   * fields are cleared.
   */
  private View addItemView;

  public Activity_gestion_alertas_ViewBinding(Activity_gestion_alertas target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_alertas_ViewBinding(final Activity_gestion_alertas target, View source) {
    this.target = target;

    View view;
    target.titulo = Utils.findRequiredViewAsType(source, R.id.txt_titulo, "field 'titulo'", TextViewCustomFont.class);
    view = Utils.findRequiredView(source, R.id.addItem, "field 'addItem' and method 'clickAddItem'");
    target.addItem = Utils.castView(view, R.id.addItem, "field 'addItem'", ImageView.class);
    addItemView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls clickAddItem once.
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
    Activity_gestion_alertas target = this.target;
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
