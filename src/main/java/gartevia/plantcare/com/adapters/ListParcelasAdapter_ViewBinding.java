/*
 * Attaches ListParcelasAdapter's three view fields to a row view. The constructor looks up each
 * view by ID in source, requiring it to exist and to have the given type. unbind sets them to null
 * and throws on any call after the first.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListParcelasAdapter_ViewBinding implements Unbinder {
  private ListParcelasAdapter target;

  public ListParcelasAdapter_ViewBinding(ListParcelasAdapter target, View source) {
    this.target = target;

    // The quoted field name appears in the error if R.id.txtItemTitle is missing from the row or
    // has another type.
    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txtItemTitle, "field 'txtItemTitle'", TextViewCustomFont.class);
    target.txtItemId = Utils.findRequiredViewAsType(source, R.id.txtItemId, "field 'txtItemId'", TextViewCustomFont.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListParcelasAdapter target = this.target;
    // target is cleared on the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemTitle = null;
    target.txtItemId = null;
    target.imgItem = null;
  }
}
