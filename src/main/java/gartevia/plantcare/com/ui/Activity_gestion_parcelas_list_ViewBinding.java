/*
 * Binds the plot list activity's views and click handlers by view ID, matching its @BindView and
 * @OnClick annotations. The one-argument constructor uses the window's decor view as the lookup
 * root; the two-argument one finds each required view, stores it in the activity's field and
 * attaches a debouncing listener that calls clickAddItem, clickCancel or clickConfirm. unbind
 * reverses this and may run only once.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_gestion_parcelas_list_ViewBinding implements Unbinder {
  private Activity_gestion_parcelas_list target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View addItemView;
  private View cancelView;
  private View confirmView;

  public Activity_gestion_parcelas_list_ViewBinding(
      Activity_gestion_parcelas_list target) {
    // Lookups start from the decor view, which holds the whole content layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_parcelas_list_ViewBinding(final Activity_gestion_parcelas_list target,
      View source) {
    this.target = target;

    View view;
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field 'layoutNoResults'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.bottomButtons = Utils.findRequiredViewAsType(source, R.id.rl_bottom_buttons, "field 'bottomButtons'", RelativeLayout.class);
    target.lista_gestion_clientes = Utils.findRequiredViewAsType(source, R.id.lista_gestion_clientes, "field 'lista_gestion_clientes'", ListView.class);
    // addItem is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.addItem, "field 'addItem' and method 'clickAddItem'");
    target.addItem = Utils.castView(view, R.id.addItem, "field 'addItem'", ImageView.class);
    addItemView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddItem();
      }
    });
    target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txt_titulo, "field 'txtTitulo'", TextView.class);
    // Cancel and confirm have no field in the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.img_btn_cancelar, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_confirmar, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_gestion_parcelas_list target = this.target;
    // A second unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above catches a repeated call.
    this.target = null;

    target.layoutNoResults = null;
    target.navigationBar = null;
    target.bottomButtons = null;
    target.lista_gestion_clientes = null;
    target.addItem = null;
    target.txtTitulo = null;

    // Listeners are removed so the views no longer call back into the activity.
    addItemView.setOnClickListener(null);
    addItemView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
