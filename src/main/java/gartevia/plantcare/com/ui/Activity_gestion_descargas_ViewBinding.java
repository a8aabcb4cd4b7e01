/*
 * Connects the three download buttons of Activity_gestion_descargas to its click handlers and
 * removes those listeners again on unbind. Each view is looked up once in the constructor and kept
 * in a field so unbind can detach it.
 */
package gartevia.plantcare.com.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_gestion_descargas_ViewBinding implements Unbinder {
  private Activity_gestion_descargas target;

  private View clientesView;
  private View alertasView;
  private View tratamientosView;

  public Activity_gestion_descargas_ViewBinding(Activity_gestion_descargas target) {
    // This form searches the whole window decor view of the activity for the button ids.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_descargas_ViewBinding(final Activity_gestion_descargas target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.txtClientes, "method 'clickClientes'");
    clientesView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens one dialog
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClientes();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAlertas, "method 'clickAlertas'");
    alertasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlertas();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTratamientos, "method 'clickTratamientos'");
    tratamientosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTratamientos();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails immediately instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clientesView.setOnClickListener(null);
    clientesView = null;
    alertasView.setOnClickListener(null);
    alertasView = null;
    tratamientosView.setOnClickListener(null);
    tratamientosView = null;
  }
}
