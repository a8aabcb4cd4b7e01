/*
 * ButterKnife binding for ListAlertasAdapter. The constructor finds the title, id and image views
 * in the row by id and stores them in the adapter's fields, and Utils.findRequiredViewAsType fails
 * if a view is missing or has another type. unbind nulls the three fields and the stored target,
 * so it can run only once.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListAlertasAdapter_ViewBinding implements Unbinder {
  private ListAlertasAdapter target;

  public ListAlertasAdapter_ViewBinding(ListAlertasAdapter target, View source) {
    this.target = target;

    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txtItemTitle, "field 'txtItemTitle'", TextViewCustomFont.class);
    target.txtItemId = Utils.findRequiredViewAsType(source, R.id.txtItemId, "field 'txtItemId'", TextViewCustomFont.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListAlertasAdapter target = this.target;
    // target was set to null by an earlier unbind, so the repeated call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemTitle = null;
    target.txtItemId = null;
    target.imgItem = null;
  }
}
