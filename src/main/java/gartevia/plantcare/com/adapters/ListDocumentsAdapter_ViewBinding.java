/*
 * Attaches ListDocumentsAdapter's three view fields to a row view. The constructor looks up each
 * view by ID in source, requiring it to exist and to have the given type. unbind sets them to null
 * and throws on a second call, because target is cleared on the first.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListDocumentsAdapter_ViewBinding implements Unbinder {
  private ListDocumentsAdapter target;

  public ListDocumentsAdapter_ViewBinding(ListDocumentsAdapter target, View source) {
    this.target = target;

    // The quoted field name appears in the error if R.id.txtDocId is missing from the row or has
    // another type.
    target._txtDocID = Utils.findRequiredViewAsType(source, R.id.txtDocId, "field '_txtDocID'", TextViewCustomFont.class);
    target._txtDocTitle = Utils.findRequiredViewAsType(source, R.id.txtDocTitle, "field '_txtDocTitle'", TextViewCustomFont.class);
    target._imgDocDelete = Utils.findRequiredViewAsType(source, R.id.imgDocDelete, "field '_imgDocDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListDocumentsAdapter target = this.target;
    // A second unbind stops here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtDocID = null;
    target._txtDocTitle = null;
    target._imgDocDelete = null;
  }
}
