/*
 * Attaches ListConcesionariosAdapter's four view fields to a row view. The constructor looks up
 * each view by ID in source, requiring it to exist and to have the given type. unbind sets every
 * field to null and may run only once, because the second call finds target already null and
 * throws.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListConcesionariosAdapter_ViewBinding implements Unbinder {
  private ListConcesionariosAdapter target;

  public ListConcesionariosAdapter_ViewBinding(ListConcesionariosAdapter target, View source) {
    this.target = target;

    // The quoted field name is what the error names if R.id.txtItemTitle is missing from the row
    // or is not a TextViewCustomFont.
    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txtItemTitle, "field 'txtItemTitle'", TextViewCustomFont.class);
    target.txtItemId = Utils.findRequiredViewAsType(source, R.id.txtItemId, "field 'txtItemId'", TextViewCustomFont.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.boxSponsor = Utils.findRequiredViewAsType(source, R.id.box_sponsor, "field 'boxSponsor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListConcesionariosAdapter target = this.target;
    // Clearing target first makes any further unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemTitle = null;
    target.txtItemId = null;
    target.imgItem = null;
    target.boxSponsor = null;
  }
}
