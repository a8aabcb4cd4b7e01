/*
 * Connects the client detail screen's layout to its fields and click handlers. The constructor
 * looks up each view by id and stores it in the target screen. It keeps the clickable views in its
 * own fields so that unbind can later detach their listeners and clear the target's references.
 * Bind once after the layout is set, and unbind once when the screen goes away.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

/**
 * Binds the seven form fields, the delete button and the parcels link of the client detail screen,
 * and attaches the parcels, cancel, confirm and delete clicks. unbind reverses both.
 */
public class Activity_gestion_clientes_detalle_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Activity_gestion_clientes_detalle target;

  private View deleteView;
  private View parcelasView;
  private View cancelView;
  private View confirmView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  public Activity_gestion_clientes_detalle_ViewBinding(Activity_gestion_clientes_detalle target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_clientes_detalle_ViewBinding(final Activity_gestion_clientes_detalle target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.editDireccion = Utils.findRequiredViewAsType(source, R.id.edit_direccion, "field 'editDireccion'", EditText.class);
    target.editTelefono = Utils.findRequiredViewAsType(source, R.id.edit_telefono, "field 'editTelefono'", EditText.class);
    target.editComentarios = Utils.findRequiredViewAsType(source, R.id.edit_comentarios, "field 'editComentarios'", EditText.class);
    target.editNombre = Utils.findRequiredViewAsType(source, R.id.edit_nombre, "field 'editNombre'", EditText.class);
    target.editAlias = Utils.findRequiredViewAsType(source, R.id.edit_alias, "field 'editAlias'", EditText.class);
    target.editEmpresa = Utils.findRequiredViewAsType(source, R.id.edit_empresa, "field 'editEmpresa'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    // The delete button is both a field and a click target, so it is found once, then cast, then
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_btn_eliminar, "field 'imgDelete' and method 'clickDelete'");
    target.imgDelete = Utils.castView(view, R.id.img_btn_eliminar, "field 'imgDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap runs clickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_parcelas, "field 'txtParcela' and method 'clickSelectParcelas'");
    target.txtParcela = Utils.castView(view, R.id.txt_parcelas, "field 'txtParcela'", TextViewCustomFont.class);
    parcelasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectParcelas();
      }
    });
    // Cancel and confirm are only click targets, so no field of the target receives these views.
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
    Activity_gestion_clientes_detalle target = this.target;
    // A second call throws instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDireccion = null;
    target.editTelefono = null;
    target.editComentarios = null;
    target.editNombre = null;
    target.editAlias = null;
    target.editEmpresa = null;
    target.editEmail = null;
    target.imgDelete = null;
    target.txtParcela = null;

    // Listeners are removed so that the views no longer hold the target screen through these inner
    // classes.
    deleteView.setOnClickListener(null);
    deleteView = null;
    parcelasView.setOnClickListener(null);
    parcelasView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
