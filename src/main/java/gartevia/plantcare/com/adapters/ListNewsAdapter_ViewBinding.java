/*
 * Attaches ListNewsAdapter's four view fields to a row view. The constructor looks up each view by
 * ID in source, requiring it to exist and to have the given type; the container with ID
 * R.id.rl_items goes into rlItemContainer. unbind sets the fields to null and throws if called
 * again after that.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListNewsAdapter_ViewBinding implements Unbinder {
  private ListNewsAdapter target;

  public ListNewsAdapter_ViewBinding(ListNewsAdapter target, View source) {
    this.target = target;

    // The quoted field name appears in the error if the view is missing from the row or is not a
    // TextViewCustomFont.
    target.txtNewTitle = Utils.findRequiredViewAsType(source, R.id.txtNewTitle, "field 'txtNewTitle'", TextViewCustomFont.class);
    target.txtNewDate = Utils.findRequiredViewAsType(source, R.id.txtNewDate, "field 'txtNewDate'", TextViewCustomFont.class);
    target.txtNewLink = Utils.findRequiredViewAsType(source, R.id.txtNewLink, "field 'txtNewLink'", TextViewCustomFont.class);
    target.rlItemContainer = Utils.findRequiredViewAsType(source, R.id.rl_items, "field 'rlItemContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListNewsAdapter target = this.target;
    // The first unbind clears target, so any later call stops with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNewTitle = null;
    target.txtNewDate = null;
    target.txtNewLink = null;
    target.rlItemContainer = null;
  }
}
