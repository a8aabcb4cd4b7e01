/*
 * Connects the views of the treatment detail layout to the fields of an
 * Activity_gestion_trabajos_detail, forwards clicks to its handlers, and later clears all of that
 * in unbind. The constructor looks up each id under a given root view, casts the view to the
 * field's type and stores it on the target. The five clickable views (the three buttons and the
 * client and plot labels) also get a debouncing listener that calls the matching method.
 * References to those five views are kept so that unbind can remove their listeners after nulling
 * every field on the target.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class Activity_gestion_trabajos_detail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the sign that the bindings are
   * already gone.
   */
  private Activity_gestion_trabajos_detail target;

  /**
   * These view references are kept only so that unbind can detach the listener from the same view.
   */
  private View viewBtnCancelar;

  private View viewBtnAceptar;

  private View viewBtnEliminar;

  private View viewEditCliente;

  private View viewEditParcela;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public Activity_gestion_trabajos_detail_ViewBinding(Activity_gestion_trabajos_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_trabajos_detail_ViewBinding(final Activity_gestion_trabajos_detail target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type. A layout change therefore shows up when binding, not at first use.
    target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rlNavigationBar'", RelativeLayout.class);
    // For a clickable view, the view is fetched once, cast for the field, remembered, then given
    // its listener. The field and the listener therefore always refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_btn_cancelar, "field 'btnCancelar' and method 'clickCancelar'");
    target.btnCancelar = Utils.castView(view, R.id.img_btn_cancelar, "field 'btnCancelar'", ImageView.class);
    viewBtnCancelar = view;
    // DebouncingOnClickListener drops a click that arrives while the previous click is still being
    // handled, which blunts double taps on the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelar();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_confirmar, "field 'btnAceptar' and method 'clickConfirmar'");
    target.btnAceptar = Utils.castView(view, R.id.img_btn_confirmar, "field 'btnAceptar'", ImageView.class);
    viewBtnAceptar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirmar();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_eliminar, "field 'btnEliminar' and method 'clickEliminar'");
    target.btnEliminar = Utils.castView(view, R.id.img_btn_eliminar, "field 'btnEliminar'", ImageView.class);
    viewBtnEliminar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEliminar();
      }
    });
    // The client and plot labels are TextViewCustomFont views that are clickable, so a tap opens a
    // picker instead of taking typed text.
    view = Utils.findRequiredView(source, R.id.edit_cliente, "field 'editCliente' and method 'clickCliente'");
    target.editCliente = Utils.castView(view, R.id.edit_cliente, "field 'editCliente'", TextViewCustomFont.class);
    viewEditCliente = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCliente();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_parcela, "field 'editParcela' and method 'clickParcela'");
    target.editParcela = Utils.castView(view, R.id.edit_parcela, "field 'editParcela'", TextViewCustomFont.class);
    viewEditParcela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickParcela();
      }
    });
    // editCultivo is bound as a TextViewCustomFont like the two picker labels, but it gets no
    // click handler. The remaining fields are plain lookups.
    target.editCultivo = Utils.findRequiredViewAsType(source, R.id.edit_cultivo, "field 'editCultivo'", TextViewCustomFont.class);
    target.editData = Utils.findRequiredViewAsType(source, R.id.edit_data, "field 'editData'", EditText.class);
    target.editSuperficie = Utils.findRequiredViewAsType(source, R.id.edit_superficie, "field 'editSuperficie'", EditText.class);
    target.editPlaga = Utils.findRequiredViewAsType(source, R.id.edit_plaga, "field 'editPlaga'", EditText.class);
    target.editProblema = Utils.findRequiredViewAsType(source, R.id.edit_problema, "field 'editProblema'", EditText.class);
    target.editAplicador = Utils.findRequiredViewAsType(source, R.id.edit_aplicador, "field 'editAplicador'", EditText.class);
    target.editEquipo = Utils.findRequiredViewAsType(source, R.id.edit_equipo, "field 'editEquipo'", EditText.class);
    target.editProducto = Utils.findRequiredViewAsType(source, R.id.edit_producto, "field 'editProducto'", EditText.class);
    target.editDosis = Utils.findRequiredViewAsType(source, R.id.edit_dosis, "field 'editDosis'", EditText.class);
    target.editEficacia = Utils.findRequiredViewAsType(source, R.id.edit_eficacia, "field 'editEficacia'", EditText.class);
    target.editObservaciones = Utils.findRequiredViewAsType(source, R.id.edit_observaciones, "field 'editObservaciones'", EditText.class);
    target.editLatitud = Utils.findRequiredViewAsType(source, R.id.edit_latitud, "field 'editLatitud'", EditText.class);
    target.editLongitud = Utils.findRequiredViewAsType(source, R.id.edit_longitud, "field 'editLongitud'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets this call finish, while a second
    // call throws.
    Activity_gestion_trabajos_detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor set on the target is nulled here, so the target holds no
    // views once unbind returns.
    target.rlNavigationBar = null;
    target.btnCancelar = null;
    target.btnAceptar = null;
    target.btnEliminar = null;
    target.editCliente = null;
    target.editParcela = null;
    target.editCultivo = null;
    target.editData = null;
    target.editSuperficie = null;
    target.editPlaga = null;
    target.editProblema = null;
    target.editAplicador = null;
    target.editEquipo = null;
    target.editProducto = null;
    target.editDosis = null;
    target.editEficacia = null;
    target.editObservaciones = null;
    target.editLatitud = null;
    target.editLongitud = null;

    // Detaching the listeners removes the views' references back to the target.
    viewBtnCancelar.setOnClickListener(null);
    viewBtnCancelar = null;
    viewBtnAceptar.setOnClickListener(null);
    viewBtnAceptar = null;
    viewBtnEliminar.setOnClickListener(null);
    viewBtnEliminar = null;
    viewEditCliente.setOnClickListener(null);
    viewEditCliente = null;
    viewEditParcela.setOnClickListener(null);
    viewEditParcela = null;
  }
}
