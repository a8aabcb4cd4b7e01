/*
 * Connects Activity_busqueda_producto's view fields to views in its layout, and clears them again.
 * The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. The two-argument constructor searches any given view tree. Each
 * lookup goes through ButterKnife's Utils, which throws when a view with that id is absent or has
 * a different type, so a layout change that drops or retypes one of these ids fails at bind time.
 * unbind nulls every field set here and may be called only once.
 */
package gartevia.plantcare.com.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class Activity_busqueda_producto_ViewBinding implements Unbinder {
  private Activity_busqueda_producto target;

  public Activity_busqueda_producto_ViewBinding(Activity_busqueda_producto target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_busqueda_producto_ViewBinding(Activity_busqueda_producto target, View source) {
    this.target = target;

    // Field names and ids differ here: txtBotoExtra takes the catalogue text view, and further
    // down imgSponsor holds the RelativeLayout with id rl_btn_sponsor rather than an ImageView.
    target.txtBotoExtra = Utils.findRequiredViewAsType(source, R.id.txt_catalogos, "field 'txtBotoExtra'", TextViewCustomFont.class);
    target.imgCatalogos = Utils.findRequiredViewAsType(source, R.id.img_catalogos, "field 'imgCatalogos'", ImageView.class);
    target.rlCatalogos = Utils.findRequiredViewAsType(source, R.id.rl_catalogos, "field 'rlCatalogos'", RelativeLayout.class);
    target.imgSponsor = Utils.findRequiredViewAsType(source, R.id.rl_btn_sponsor, "field 'imgSponsor'", RelativeLayout.class);
    target.imgFabricante = Utils.findRequiredViewAsType(source, R.id.img_fabricante, "field 'imgFabricante'", ImageView.class);
    target.imgTitular = Utils.findRequiredViewAsType(source, R.id.img_titular, "field 'imgTitular'", ImageView.class);
    target.layoutFabricante = Utils.findRequiredViewAsType(source, R.id.layout_fabricante, "field 'layoutFabricante'", RelativeLayout.class);
    target.layoutTitular = Utils.findRequiredViewAsType(source, R.id.layout_titular, "field 'layoutTitular'", RelativeLayout.class);
    target.layoutTipofuncion = Utils.findRequiredViewAsType(source, R.id.layout_tipofuncion, "field 'layoutTipofuncion'", RelativeLayout.class);
    target.btnDeleteTipoFuncion = Utils.findRequiredViewAsType(source, R.id.img_btn_tipofuncion_close, "field 'btnDeleteTipoFuncion'", ImageView.class);
    target.txtBotoExtraFertilizantes = Utils.findRequiredViewAsType(source, R.id.txt_fertilizantes, "field 'txtBotoExtraFertilizantes'", TextViewCustomFont.class);
    target.imgFertilizantes = Utils.findRequiredViewAsType(source, R.id.img_fertilizantes, "field 'imgFertilizantes'", ImageView.class);
    target.rlFertilizantes = Utils.findRequiredViewAsType(source, R.id.rl_fertilizantes, "field 'rlFertilizantes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_busqueda_producto target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBotoExtra = null;
    target.imgCatalogos = null;
    target.rlCatalogos = null;
    target.imgSponsor = null;
    target.imgFabricante = null;
    target.imgTitular = null;
    target.layoutFabricante = null;
    target.layoutTitular = null;
    target.layoutTipofuncion = null;
    target.btnDeleteTipoFuncion = null;
    target.txtBotoExtraFertilizantes = null;
    target.imgFertilizantes = null;
    target.rlFertilizantes = null;
  }
}
