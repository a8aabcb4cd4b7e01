/*
 * Binds the views of Activity_main's layout to that activity's fields and later releases them. The
 * constructor finds each view by id under the source view and casts it to the expected type,
 * failing if a required view is missing or has another type. unbind drops the target and sets
 * every bound field back to null.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;

public class Activity_main_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which is how a second unbind is detected.
   */
  private Activity_main target;

  @UiThread
  public Activity_main_ViewBinding(Activity_main target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_main_ViewBinding(Activity_main target, View source) {
    this.target = target;

    // The quoted text only labels the error raised when the view is missing or of a different
    // type.
    target.imgBtnOfertaDelDia = Utils.findRequiredViewAsType(source, R.id.img_btn_producto_del_dia, "field 'imgBtnOfertaDelDia'", ImageView.class);
    target.imgBtnUtiles = Utils.findRequiredViewAsType(source, R.id.img_btn_utiles, "field 'imgBtnUtiles'", ImageView.class);
    target.imgBtnMapa = Utils.findRequiredViewAsType(source, R.id.img_btn_mapa, "field 'imgBtnMapa'", ImageView.class);
    target.imgBtnProductos = Utils.findRequiredViewAsType(source, R.id.img_btn_productos, "field 'imgBtnProductos'", ImageView.class);
    target.imgBtnPartnerNufarm = Utils.findRequiredViewAsType(source, R.id.img_btn_partner0_2, "field 'imgBtnPartnerNufarm'", ImageView.class);
    target.imgBtnPartnerArysta = Utils.findRequiredViewAsType(source, R.id.img_btn_partner1_0, "field 'imgBtnPartnerArysta'", ImageView.class);
    target.imgBtnPartnerSapec = Utils.findRequiredViewAsType(source, R.id.img_btn_partner1_2, "field 'imgBtnPartnerSapec'", ImageView.class);
    target.txtAvisoLegal = Utils.findRequiredViewAsType(source, R.id.txtAvisoLegal, "field 'txtAvisoLegal'", TextView.class);
    target.txtInfoNoAffiliate = Utils.findRequiredViewAsType(source, R.id.info_no_affiliate, "field 'txtInfoNoAffiliate'", TextView.class);
    target.txtContacto = Utils.findRequiredViewAsType(source, R.id.txtContacto, "field 'txtContacto'", TextView.class);
    target.txtGuiaUso = Utils.findRequiredViewAsType(source, R.id.txtGuiaUso, "field 'txtGuiaUso'", TextView.class);
    target.etBusquedaDirectaHome = Utils.findRequiredViewAsType(source, R.id.etBusquedaDirectaHome, "field 'etBusquedaDirectaHome'", EditText.class);
    target.btnBusquedaDirectaHome = Utils.findRequiredViewAsType(source, R.id.btnBusquedaDirectaHome, "field 'btnBusquedaDirectaHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_main target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnOfertaDelDia = null;
    target.imgBtnUtiles = null;
    target.imgBtnMapa = null;
    target.imgBtnProductos = null;
    target.imgBtnPartnerNufarm = null;
    target.imgBtnPartnerArysta = null;
    target.imgBtnPartnerSapec = null;
    target.txtAvisoLegal = null;
    target.txtInfoNoAffiliate = null;
    target.txtContacto = null;
    target.txtGuiaUso = null;
    target.etBusquedaDirectaHome = null;
    target.btnBusquedaDirectaHome = null;
  }
}
