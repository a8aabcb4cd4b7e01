/*
 * Binds the seventeen EditText fields and the delete ImageView of Activity_gestion_parcelas_detail
 * into the activity's own fields. It also connects the delete, cancel and confirm buttons to their
 * click handlers. unbind nulls every bound field on the activity and detaches the three listeners,
 * so none of the views keeps referring back to the activity.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_gestion_parcelas_detail_ViewBinding implements Unbinder {
  private Activity_gestion_parcelas_detail target;

  private View deleteView;
  private View cancelView;
  private View confirmView;

  public Activity_gestion_parcelas_detail_ViewBinding(Activity_gestion_parcelas_detail target) {
    // This form searches the whole window decor view of the activity for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_gestion_parcelas_detail_ViewBinding(
      final Activity_gestion_parcelas_detail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not an EditText, and
    // the error message names the field. The direct assignment works because these fields in the
    // activity are not private.
    target.editAlias = Utils.findRequiredViewAsType(source, R.id.edit_alias, "field 'editAlias'", EditText.class);
    target.editCodProvincia = Utils.findRequiredViewAsType(source, R.id.edit_codigo_prov, "field 'editCodProvincia'", EditText.class);
    target.editTermMunicipal = Utils.findRequiredViewAsType(source, R.id.edit_term_municipal, "field 'editTermMunicipal'", EditText.class);
    target.editCodAgregado = Utils.findRequiredViewAsType(source, R.id.edit_codigo_agregado, "field 'editCodAgregado'", EditText.class);
    target.editZona = Utils.findRequiredViewAsType(source, R.id.edit_zona, "field 'editZona'", EditText.class);
    target.editNumPoligono = Utils.findRequiredViewAsType(source, R.id.edit_num_poligono, "field 'editNumPoligono'", EditText.class);
    target.editNumParcela = Utils.findRequiredViewAsType(source, R.id.edit_num_parcela, "field 'editNumParcela'", EditText.class);
    target.editNumRecinto = Utils.findRequiredViewAsType(source, R.id.edit_num_recinto, "field 'editNumRecinto'", EditText.class);
    target.editUsoSigpakc = Utils.findRequiredViewAsType(source, R.id.edit_uso_sigpack, "field 'editUsoSigpakc'", EditText.class);
    target.editSuperfSigpack = Utils.findRequiredViewAsType(source, R.id.edit_superf_sigpack, "field 'editSuperfSigpack'", EditText.class);
    target.editSuperfCultivada = Utils.findRequiredViewAsType(source, R.id.edit_superf_cultivada, "field 'editSuperfCultivada'", EditText.class);
    target.editEspecie = Utils.findRequiredViewAsType(source, R.id.edit_especie, "field 'editEspecie'", EditText.class);
    target.editVariedad = Utils.findRequiredViewAsType(source, R.id.edit_variedad, "field 'editVariedad'", EditText.class);
    target.editSecano = Utils.findRequiredViewAsType(source, R.id.edit_secano, "field 'editSecano'", EditText.class);
    target.editAireLibre = Utils.findRequiredViewAsType(source, R.id.edit_aire_libre, "field 'editAireLibre'", EditText.class);
    target.editSistAdedoramiento = Utils.findRequiredViewAsType(source, R.id.edit_sist_adedoramiento, "field 'editSistAdedoramiento'", EditText.class);
    target.editNom = Utils.findRequiredViewAsType(source, R.id.edit_nom, "field 'editNom'", EditText.class);
    // The delete button is both a bound field and a click target: it is found once, cast to
    // ImageView for imgDelete, and kept in deleteView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_btn_eliminar, "field 'imgDelete' and method 'clickDelete'");
    target.imgDelete = Utils.castView(view, R.id.img_btn_eliminar, "field 'imgDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not send two delete
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // Cancel and confirm are only click targets, so no field is assigned for them and only their
    // views are kept for unbind.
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
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled, and a second unbind throws instead of running again.
    Activity_gestion_parcelas_detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAlias = null;
    target.editCodProvincia = null;
    target.editTermMunicipal = null;
    target.editCodAgregado = null;
    target.editZona = null;
    target.editNumPoligono = null;
    target.editNumParcela = null;
    target.editNumRecinto = null;
    target.editUsoSigpakc = null;
    target.editSuperfSigpack = null;
    target.editSuperfCultivada = null;
    target.editEspecie = null;
    target.editVariedad = null;
    target.editSecano = null;
    target.editAireLibre = null;
    target.editSistAdedoramiento = null;
    target.editNom = null;
    target.imgDelete = null;

    // Removing the listeners releases the anonymous classes, each of which holds the final target
    // parameter.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
