/*
 * Binds the client list activity's view fields, including the navigation bar, to views found in a
 * given tree or, by default, the window's decor view. Clicks on the add button are routed to
 * clickAddItem through a debouncing listener. Every lookup is required, so a layout that lacks one
 * of these ids or gives it another view type fails at bind time. unbind nulls the fields, removes
 * the listener from the saved add-button view, and throws on a second call.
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

public class Activity_gestion_clientes_ViewBinding implements Unbinder {
  private Activity_gestion_clientes target;

  /**
   * Held apart from the target's addItem field because unbind nulls that field before it detaches
   * the listener.
   */
  private View addItemView;

  public Activity_gestion_clientes_ViewBinding(Activity_gestion_clientes target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_clientes_ViewBinding(final Activity_gestion_clientes target, View source) {
    this.target = target;

    View view;
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field 'layoutNoResults'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.lista_gestion_clientes = Utils.findRequiredViewAsType(source, R.id.lista_gestion_clientes, "field 'lista_gestion_clientes'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addItem, "field 'addItem' and method 'clickAddItem'");
    // The add button is found once, and the same view is used for the field and for the listener.
    target.addItem = Utils.castView(view, R.id.addItem, "field 'addItem'", ImageView.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddItem();
      }
    });
    target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txt_titulo, "field 'txtTitulo'", TextViewCustomFont.class);
  }

  @Override
  public void unbind() {
    Activity_gestion_clientes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoResults = null;
    target.navigationBar = null;
    target.lista_gestion_clientes = null;
    target.addItem = null;
    target.txtTitulo = null;

    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
