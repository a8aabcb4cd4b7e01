/*
 * Connects a ListTractamentsAdapter's three view fields to children of a given row view, found by
 * id, and sets them back to null on unbind. The constructor fills the fields at once, and unbind
 * can succeed only once.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListTractamentsAdapter_ViewBinding implements Unbinder {
  private ListTractamentsAdapter target;

  public ListTractamentsAdapter_ViewBinding(ListTractamentsAdapter target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, and its message names
    // the field.
    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txtItemTitle, "field 'txtItemTitle'", TextViewCustomFont.class);
    target.txtItemId = Utils.findRequiredViewAsType(source, R.id.txtItemId, "field 'txtItemId'", TextViewCustomFont.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListTractamentsAdapter target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemTitle = null;
    target.txtItemId = null;
    target.imgItem = null;
  }
}
