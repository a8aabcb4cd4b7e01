/*
 * ButterKnife binding for ListClientsAdapter. The constructor looks up the title, id and image
 * views in the row and assigns them to the adapter's fields; Utils.findRequiredViewAsType fails if
 * an id is absent or its view has another type. unbind clears those fields and drops the target,
 * so it can be called only once.
 */
package gartevia.plantcare.com.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListClientsAdapter_ViewBinding implements Unbinder {
  private ListClientsAdapter target;

  public ListClientsAdapter_ViewBinding(ListClientsAdapter target, View source) {
    this.target = target;

    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txtItemTitle, "field 'txtItemTitle'", TextViewCustomFont.class);
    target.txtItemId = Utils.findRequiredViewAsType(source, R.id.txtItemId, "field 'txtItemId'", TextViewCustomFont.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListClientsAdapter target = this.target;
    // The first unbind nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemTitle = null;
    target.txtItemId = null;
    target.imgItem = null;
  }
}
